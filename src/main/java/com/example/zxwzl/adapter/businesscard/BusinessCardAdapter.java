/*
 * Binds business-card entries into item_business_card rows. Each row shows a round avatar, the
 * name with an optional user-type suffix, a phone number passed through Utils.mobileEncrypt and
 * the district. It also shows demand and supply sections that are hidden when their text is empty.
 * Every visibility is reset to VISIBLE before the checks, so the result depends only on the
 * current item.
 */
package com.example.zxwzl.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.utlis.Utils;
import com.radish.framelibrary.utils.StringUtils;

public class BusinessCardAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public BusinessCardAdapter() {
        super(R.layout.item_business_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView mIvHeadPortrait = helper.getView(R.id.id_iv_head_portrait);
        TextView mTvName = helper.getView(R.id.id_tv_name);
        TextView mTvPosition = helper.getView(R.id.id_tv_district);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        LinearLayout mLinearLayout = helper.getView(R.id.mLinearLayout);
        LinearLayout llSupply = helper.getView(R.id.llSupply);
        LinearLayout llDemand = helper.getView(R.id.llDemand);
        TextView tvDemand = helper.getView(R.id.tvDemand);
        TextView tvSupply = helper.getView(R.id.tvSupply);

        GlideUtils.loadCircularImg(getContext(), item.getAvatarUrl(), mIvHeadPortrait);
        if (StringUtils.isNotEmpty(item.getUserType())) {
            // The "·" separator and user type are added only when the user type is non-empty.
            mTvName.setText(item.getName() + "·" + item.getUserType());
        } else {
            mTvName.setText(item.getName());
        }
        tvPhone.setText("电话：" + Utils.mobileEncrypt(item.getPhone()));
        mTvPosition.setText(item.getDistrict());
        // recycled holders may still have sections hidden from a previous item
        mLinearLayout.setVisibility(View.VISIBLE);
        llDemand.setVisibility(View.VISIBLE);
        llSupply.setVisibility(View.VISIBLE);
        // The outer container is hidden only when both demand and supply are empty. For example,
        // an empty demand with supply "steel" keeps the container, hides llDemand, and the later
        // check fills tvSupply.
        if (StringUtils.isNotEmpty(item.getDemandInfo()) || StringUtils.isNotEmpty(item.getSupplyInfo())) {
            if (StringUtils.isNotEmpty(item.getDemandInfo())) {
                tvDemand.setText(item.getDemandInfo());
            } else {
                llDemand.setVisibility(View.GONE);
            }
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }

        // This check runs whatever the outer branch chose, so when both texts are empty llSupply
        // is also set GONE inside the already hidden container.
        if (StringUtils.isNotEmpty(item.getSupplyInfo())) {
            tvSupply.setText(item.getSupplyInfo());
        } else {
            llSupply.setVisibility(View.GONE);
        }
    }
}
