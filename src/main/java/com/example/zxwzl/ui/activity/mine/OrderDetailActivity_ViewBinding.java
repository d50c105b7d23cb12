/*
 * Links OrderDetailActivity's annotated fields to their views by id and routes btn_ok clicks to
 * onViewClicked. Construction does all lookups at once, starting from the activity's decor view or
 * a given root, and unbind reverses them by nulling every field and removing the click listener.
 * An instance binds exactly one target and can be unbound only once.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btnOkView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type; the string
    // names the field in that error.
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOkTime = Utils.findRequiredViewAsType(source, R.id.tv_ok_time, "field 'tvOkTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // btn_ok is looked up once and used both for the btnOk field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops taps that come too close together, so a fast double tap sends
    // one confirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tvStateTime, "field 'tvStateTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The view with id textView21 becomes tvOkTimeLabel, the caption hidden and shown together
    // with tvOkTime.
    target.tvOkTimeLabel = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'tvOkTimeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipType = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvVipInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOkTime = null;
    target.tvPayTime = null;
    target.btnOk = null;
    target.tvOrderNumber = null;
    target.tvStateTime = null;
    target.tvTime = null;
    target.tvOkTimeLabel = null;

    // Removing the listener stops the button from still calling into the activity after unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
