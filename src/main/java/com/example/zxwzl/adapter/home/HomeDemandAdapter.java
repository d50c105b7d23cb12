/*
 * Binds a SupplyDemandBean to the item_details_demand row, which is the one layout difference from
 * DemandAdapter. It shows title, category, count with optional unit, district, update date as
 * yyyy-MM-dd and a top badge, all set on every convert call so recycled rows stay current.
 */
package com.example.zxwzl.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.supply.SupplyDemandBean;
import com.example.zxwzl.utlis.DateUtils;
import com.radish.framelibrary.utils.StringUtils;

public class HomeDemandAdapter extends BaseQuickAdapter<SupplyDemandBean, BaseViewHolder> {

    public HomeDemandAdapter() {
        super(R.layout.item_details_demand);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDemandBean item) {
        TextView mTvTitle = helper.getView(R.id.mTvTitle);
        TextView tvClassify = helper.getView(R.id.tvClassify);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        TextView mTvAddress = helper.getView(R.id.mTvAddress);
        TextView mTvTime = helper.getView(R.id.mTvTime);
        TextView tvTop = helper.getView(R.id.tvTop);

        mTvTitle.setText(item.getTitle());
        tvClassify.setText(item.getCategoryDesc());
        // Count and unit are joined with no space, e.g. 20 and 吨 give 20吨; without a unit only the
        // count shows.
        if (StringUtils.isNotEmpty(item.getUnit())) {
            tvNumber.setText(item.getCount() + item.getUnit());
        } else {
            tvNumber.setText(item.getCount());
        }
        mTvAddress.setText(item.getDistrict());
        mTvTime.setText(DateUtils.convertToString(item.getUpdateTime(), "yyyy-MM-dd"));
        tvTop.setVisibility(item.isTop()?View.VISIBLE:View.GONE);
    }
}
