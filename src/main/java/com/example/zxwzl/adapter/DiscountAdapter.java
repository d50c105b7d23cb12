/*
 * Binds each coupon into an item_discount row. The use status picks between an active look and an
 * expired look. The validity field, parsed as a long, is shown as a formatted date next to the
 * amount.
 */
package com.example.zxwzl.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.mine.DiscountBean;
import com.example.zxwzl.utlis.DateUtils;

/**
 * 优惠券
 */
public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean item) {
        String string;
        TextView tv_use = helper.getView(R.id.tv_use);
        TextView tv_info = helper.getView(R.id.tv_info);

        // Only the exact string "0" gets the active styling, and any other status, including null,
        // gets the expired styling. Both branches set the same background, colours, label and
        // button image, so a recycled row never keeps the previous coupon's look.
        if ("0".equals(item.getUseStatus())) {
            helper.setImageResource(R.id.ic_discount_bg,R.mipmap.ic_discount_bg);
            tv_info.setTextColor(Color.parseColor("#4C170A"));
            tv_use.setTextColor(Color.parseColor("#4C170A"));
            tv_use.setText("去使用");
            tv_use.setBackgroundResource(R.mipmap.discount_button_backg);
        } else {
            helper.setImageResource(R.id.ic_discount_bg,R.mipmap.ic_discount_bg_use);
            tv_info.setTextColor(Color.parseColor("#666666"));
            tv_use.setTextColor(Color.parseColor("#ffffff"));
            tv_use.setText("已失效");
            tv_use.setBackgroundResource(R.mipmap.discount_no_button);
        }
        string = String.format(
                "注：仅限购买一年及以上会员使用（供求会员、报价会员、广告推广会员）", item.getUseThreshold());
        tv_info.setText(string);
        // Long.parseLong throws NumberFormatException when the validity field is null or not a
        // plain integer, so binding that row fails instead of showing an empty date.
        String startTime = DateUtils.convertToString(Long.parseLong(item.getTermOfValidity()), "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, "有效期：" + startTime);
        helper.setText(R.id.tv_price, item.getAmountOfMoney());
    }
}
