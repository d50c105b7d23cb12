/*
 * Fills one home-page business-card row. It finds the avatar, company-name and supply views once
 * in the constructor. setEntityView then loads the avatar with rounded corners and sets the two
 * texts from the entity.
 */
package com.example.zxwzl.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvCompanyName;
    private TextView mTvSupplyInfo;

    public HomeBusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
        mTvSupplyInfo = itemView.findViewById(R.id.id_tv_supply_info);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {
        // An empty or missing avatar URL falls back to the app's logo resource, passed as a boxed
        // Integer id. Both paths use a corner radius of 5, so cards with and without a photo look
        // alike.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatarUrl(), mIvHeadPortrait, 5);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), Integer.valueOf(R.mipmap.icon_logo), mIvHeadPortrait, 5);
        }
        mTvCompanyName.setText(entity.getCompanyName());
        mTvSupplyInfo.setText(entity.getSupplyInfo());
    }
}
