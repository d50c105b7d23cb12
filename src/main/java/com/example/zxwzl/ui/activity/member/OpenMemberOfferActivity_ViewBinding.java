/*
 * Wires an OpenMemberOfferActivity's view fields to views looked up by id under a source view,
 * attaches debounced click handlers to the pay button and the discount row, and reverses all of
 * this in unbind. The constructor fills every field before returning, and it keeps the two
 * clickable views in its own fields so that unbind can detach their listeners later. unbind works
 * once per binding; calling it a second time throws.
 */
package com.example.zxwzl.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class OpenMemberOfferActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private OpenMemberOfferActivity target;

    /**
     * The pay button view, kept only so unbind can remove its click listener.
     */
    private View view7f0801a8;
    /**
     * The discount row view, kept only so unbind can remove its click listener.
     */
    private View view7f080322;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set;
     * otherwise every required lookup fails and throws.
     */
    public OpenMemberOfferActivity_ViewBinding(OpenMemberOfferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType throws if the id is absent under source or the view has the
     * wrong class, and the quoted description string names the field in that error.
     */
    public OpenMemberOfferActivity_ViewBinding(final OpenMemberOfferActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
        // The lookup and the cast are split so the raw View can be stored for unbind and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
        target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
        view7f0801a8 = view;
        // A debouncing listener drops rapid repeat clicks, so one tap burst triggers onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
        target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        view7f080322 = view;
        // Same debounced pattern for the discount row, which calls selDis on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selDis();
            }
        });
        target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
        target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price2, "field 'tvFinalPrice2'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvFinalDiscountPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price1, "field 'tvFinalDiscountPrice1'", TextView.class);
        target.cbDiscount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cbDiscount'", CheckBox.class);
        target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tvDiscountTime'", TextView.class);
        target.tvDiscountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_discount_describe, "field 'tvDiscountDescribe'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind hits the
        // null check and throws IllegalStateException.
        OpenMemberOfferActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the activity; any later use of them in the
        // activity throws NullPointerException.
        target.mTvPhone = null;
        target.mRecyclerViewOrderStyle = null;
        target.mRbAlipay = null;
        target.mTvRemark = null;
        target.mPaymentBt = null;
        target.tv_name = null;
        target.llDiscount = null;
        target.tvVipTag = null;
        target.tvDiscountPrice = null;
        target.tvNoDiscountPrice = null;
        target.tvFinalDiscountPrice = null;
        target.tvFinalPrice = null;
        target.tvFinalPrice2 = null;
        target.ivHead = null;
        target.tvFinalDiscountPrice1 = null;
        target.cbDiscount = null;
        target.tvDiscountTime = null;
        target.tvDiscountDescribe = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the target,
        // and nulling the stored views releases them from this binding.
        view7f0801a8.setOnClickListener(null);
        view7f0801a8 = null;
        view7f080322.setOnClickListener(null);
        view7f080322 = null;
    }
}
