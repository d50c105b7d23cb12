/*
 * Binds a BusinessCardBean to the item_home_company row, showing the company name, the factory
 * logo loaded through GlideUtils and a top badge. convert runs per row and sets the badge in both
 * branches, so a recycled row never keeps the previous company's badge.
 */
package com.example.zxwzl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.example.zxwzl.utlis.GlideUtils;

public class HomeCompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView id_iv_head_portrait = helper.getView(R.id.id_iv_head_portrait);
        TextView id_tv_name = helper.getView(R.id.id_tv_name);
        id_tv_name.setText(item.getCompanyName());
        TextView tvTop = helper.getView(R.id.tvTop);
        // The badge is visible only when getManufactorTop is true.
        if (item.getManufactorTop()) {
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }
        GlideUtils.loadImg(getContext(), item.getFactoryLogo(), 10, id_iv_head_portrait);

    }
}
