/*
 * Binds every view field that OpenMemberPayActivity declares onto an OpenMemberCompanyActivity
 * target, looking each one up under the given root view. Two views serve as both field and click
 * target: the pay button calls onViewClicked and the coupon row calls selDis, each through a
 * debouncing listener. unbind nulls every bound field, removes both listeners and throws if the
 * bindings were already cleared.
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

public class OpenMemberCompanyActivity_ViewBinding implements Unbinder {
  private OpenMemberCompanyActivity target;

  /**
   * Coupon row, kept so unbind can remove its listener.
   */
  private View view7f08020d;

  /**
   * Pay button, kept for the same reason.
   */
  private View view7f08011c;

  public OpenMemberCompanyActivity_ViewBinding(OpenMemberCompanyActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberCompanyActivity_ViewBinding(final OpenMemberCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout chosen by initLayout (activity_open_member_fuse for the company and offer screens)
    // must contain every id bound here.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'mTvRemark'", TextView.class);
    // The view is found once, stored in the field after castView checks its type, and then given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    view7f08011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Same pattern for the coupon row, whose click opens the coupon picker through selDis.
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    view7f08020d = view;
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
    target.tvFinalDiscountPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price1, "field 'tvFinalDiscountPrice1'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price2, "field 'tvFinalPrice2'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.cbDiscount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cbDiscount'", CheckBox.class);
    target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tvDiscountTime'", TextView.class);
    target.tvDiscountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_discount_describe, "field 'tvDiscountDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenMemberCompanyActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds its views after unbinding.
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
    target.tvFinalDiscountPrice1 = null;
    target.tvFinalPrice = null;
    target.tvFinalPrice2 = null;
    target.ivHead = null;
    target.cbDiscount = null;
    target.tvDiscountTime = null;
    target.tvDiscountDescribe = null;

    // Both listeners capture target, so they are removed together with the stored views.
    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
    view7f08011c.setOnClickListener(null);
    view7f08011c = null;
  }
}
