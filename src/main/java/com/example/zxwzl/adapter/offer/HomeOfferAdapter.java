/*
 * Renders OfferBean rows through BaseQuickAdapter, which inflates item_layout_offer for each
 * holder and calls convert on every bind. Each row shows the title and the creation date as
 * yyyy-MM-dd, red when that date is today and gray6 otherwise.
 */
package com.example.zxwzl.adapter.offer;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.offer.OfferBean;
import com.example.zxwzl.utlis.DateUtils;

import java.util.Date;

public class HomeOfferAdapter extends BaseQuickAdapter<OfferBean, BaseViewHolder> {
    public HomeOfferAdapter() {
        // No data is passed here, so items must be supplied to the base adapter after
        // construction.
        super(R.layout.item_layout_offer);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.id_tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.id_tv_time);
        tv_title.setText(item.getTitle());
        tv_time.setText(DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"));
        // createTime is read as epoch milliseconds to build the Date used in the today check.
        if (DateUtils.isToday(new Date(item.getCreateTime()))) {
            tv_time.setTextColor(getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            tv_time.setTextColor(getContext().getResources().getColor(R.color.gray6));
        }
    }
}
