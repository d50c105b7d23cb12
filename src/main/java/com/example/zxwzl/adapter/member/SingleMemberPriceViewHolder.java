/*
 * Holds the three price views of one membership option row. They are looked up once when the
 * holder is built and filled on each bind by setEntityView: the type description, the discounted
 * price and, struck through, the original price.
 */
package com.example.zxwzl.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.SingleMemberPriceListBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class SingleMemberPriceViewHolder extends BaseRecyclerViewHolder<SingleMemberPriceListBean.DataBean> {

    TextView mTvDisplayTime;

    TextView mTvDiscountPrice;

    TextView mTvOriginalPrice;

    public SingleMemberPriceViewHolder(View itemView) {
        super(itemView);

        mTvDisplayTime = itemView.findViewById(R.id.id_tv_display_time);
        mTvDiscountPrice= itemView.findViewById(R.id.id_tv_discount_price);
        mTvOriginalPrice=itemView.findViewById(R.id.id_tv_original_price);

    }

    @Override
    public void setEntityView(SingleMemberPriceListBean.DataBean dataBean) {

        mTvDisplayTime.setText(dataBean.getMemberTypeDesc());

        mTvDiscountPrice.setText("￥"+ dataBean.getPriceDisc());
        mTvOriginalPrice.setText("￥"+ dataBean.getPriceOrig());
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The original price is hidden when the two prices compare equal and shown otherwise; both
        // branches set it, so a reused holder does not keep an earlier visibility.
        if(dataBean.getPriceDisc() == dataBean.getPriceOrig()) {
            mTvOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
        }

    }
}
