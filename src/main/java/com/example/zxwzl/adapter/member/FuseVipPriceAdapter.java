/*
 * Shows the purchasable durations of a combined membership as price cards. The chosen card is
 * marked through the selected state of its background, and the original price is struck through
 * beside the discounted one. The card at layout position 1 carries the hot tag, and a static div
 * helper does rounded decimal division.
 */
package com.example.zxwzl.adapter.member;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.FuseMemberListBean;

import java.math.BigDecimal;
import java.util.List;

public class FuseVipPriceAdapter extends BaseQuickAdapter<FuseMemberListBean, BaseViewHolder> {
    public FuseVipPriceAdapter(List<FuseMemberListBean> data) {
        super(R.layout.item_demand_vip_price);
        setNewInstance(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FuseMemberListBean bean) {
        LinearLayout llBg = holder.getView(R.id.ll_bg);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        tvGoodsName.setSelected(true);
        TextView tvRealPrice = holder.getView(R.id.tv_real_price);
        TextView tvDesc = holder.getView(R.id.tv_desc);

        // The bean's selection flag sets the background's selected state, so moving the highlight
        // means changing the flags and rebinding.
        llBg.setSelected(bean.getSelection());
        tvGoodsName.setText(bean.getDurationDesc());
        tvRealPrice.setText("¥" + bean.getPriceDisc());
        tvPrice.setText("¥" + bean.getPriceOrig() + "元");
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Positions count from 0, so only the second card shows the hot tag.
        holder.setVisible(R.id.tv_hot, holder.getLayoutPosition() == 1);
    }

    /**
     * Divides with BigDecimals built from Double.toString, so the digits are kept as printed, and
     * rounds half up to scale places. For example, div(10, 3, 2) gives 3.33 and div(2, 3, 0) gives
     * 1. A zero divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
