/*
 * Binds the views of the open-member screen to fields on OpenMemberSingleActivity and wires one
 * debounced click handler, then releases both on unbind. The constructor looks up each view by
 * resource id under a root view and assigns it to the matching activity field. Butter Knife's
 * required-view helpers throw if an id is missing or the view has the wrong type. unbind nulls
 * every field and detaches the listener, and it may be called only once per instance.
 */
package com.example.zxwzl.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class OpenMemberSingleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null to mark that the bindings are
     * cleared.
     */
    private OpenMemberSingleActivity target;

    /**
     * The payment button is kept here as well as in mPaymentBt, so unbind can still reach it to
     * remove its listener after the activity field has been nulled.
     */
    private View openMemberView;

    /**
     * Searches from the window's decor view, so the layout must already be set on the window or
     * the required lookups throw.
     */
    public OpenMemberSingleActivity_ViewBinding(OpenMemberSingleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenMemberSingleActivity_ViewBinding(final OpenMemberSingleActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);

        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);

        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
        View view;
        // The button is looked up once as a plain View and then cast, so one reference serves both
        // the field and the click wiring; the description string names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
        target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
        openMemberView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
        target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.tvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price2, "field 'tvFinalPrice2'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    }

    @Override
    public void unbind() {
        OpenMemberSingleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Uses the saved reference because target.mPaymentBt is already null at this point.
        openMemberView.setOnClickListener(null);
        openMemberView = null;

    }
}
