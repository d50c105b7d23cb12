/*
 * Fills an order row: a confirm button enabled only for orders not yet confirmed, the member type,
 * the user, the limit shown as either a duration or a count, the deal status, an optional coupon
 * discount, the total price and the paid amount. The text labels are rebuilt on every bind.
 */
package com.example.zxwzl.adapter.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.mine.OrderBean;
import com.radish.framelibrary.utils.StringUtils;

public class OrderAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder>{
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean bean) {
        // The button is enabled only while the order is unconfirmed; blue marks it actionable, and
        // gray marks a confirmed order.
        helper.setEnabled(R.id.btn_ok,!bean.isConfirm());
        if (!bean.isConfirm()){
            helper.setTextColor(R.id.btn_ok, Color.parseColor("#5570F4"));
        }else {
            helper.setTextColor(R.id.btn_ok, Color.parseColor("#999999"));
        }
        // The member type description takes precedence over the fuse name; when both are empty,
        // tv_vip_type is left as it was.
        if(StringUtils.isNotEmpty(bean.getMemberTypeDesc())){
            helper.setText(R.id.tv_vip_type, bean.getMemberTypeDesc());
        }else if(StringUtils.isNotEmpty(bean.getMemberFuseName())){
            helper.setText(R.id.tv_vip_type, bean.getMemberFuseName());
        }
        helper.setText(R.id.tvName, bean.getUserName());
        helper.setText(R.id.tvPhone, bean.getUserPhone());
        // Limit type "2" shows a count, so times 5 renders as "5条"; "1" and every other value,
        // null included, show the duration description.
        if("1".equals(bean.getLimitType())){
            helper.setText(R.id.textView13,"开通时长：");
            helper.setText(R.id.tvTime, bean.getDurationDesc());
        }else if("2".equals(bean.getLimitType())){
            helper.setText(R.id.textView13,"开通条数：");
            helper.setText(R.id.tvTime, bean.getTimes()+"条");
        }else {
            helper.setText(R.id.textView13,"开通时长：");
            helper.setText(R.id.tvTime, bean.getDurationDesc());
        }
        helper.setText(R.id.tv_order_state, bean.getDealStatusDesc());
        TextView mTextView = helper.getView(R.id.tvDiscount);
        if(bean.isUseCoupons()){
            // recycled rows may have hidden this view before
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText("优惠：¥ "+bean.getCouponPrice());
        }else{
            mTextView.setVisibility(View.GONE);
        }
        // The total falls back to "0" when the original price is empty; otherwise the discounted
        // price is the figure shown.
        if(StringUtils.isNotEmpty(bean.getPriceOrig())){
            helper.setText(R.id.tvTotalPrice, "总价：¥ "+bean.getPriceDisc());
        }else{
            helper.setText(R.id.tvTotalPrice, "总价：¥ 0");
        }
        // An empty paid price shows as 0 rather than being left blank.
        if(StringUtils.isNotEmpty(bean.getPaidPrice())){
            helper.setText(R.id.tvActual, "实付：¥ "+bean.getPaidPrice());
        }else{
            helper.setText(R.id.tvActual, "实付：¥ 0");
        }
    }
}
