/*
 * Connects RegisterActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up six views under the given root and stores them in the activity's fields. It
 * attaches a debouncing listener to four clickable views that all forward to onViewClicked, and
 * keeps its own references to those four so unbind can detach them. unbind clears both the
 * activity fields and the listeners, and it can run only once.
 */
package com.example.zxwzl.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f080134;

  private View view7f080299;

  private View view7f080298;

  private View view7f080293;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'mPhoneEt'", ClearWriteEditText.class);
    // The descriptive string only appears in the error raised when the id is absent from the
    // layout; this view serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.register_send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.register_send_code_tv, "field 'mSendCodeTv'", TextView.class);
    view7f080299 = view;
    // Every listener forwards the clicked view itself, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'mCodeEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.register_see_iv, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.register_see_iv, "field 'mSeePwdIv'", ImageView.class);
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.register_psw_et, "field 'mPswEt'", ClearWriteEditText.class);
    target.mPswConfirmEt = Utils.findRequiredViewAsType(source, R.id.register_psw_confirm_et, "field 'mPswConfirmEt'", ClearWriteEditText.class);
    // The back and register views are looked up only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClicked'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt, "method 'onViewClicked'");
    view7f080293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mSeePwdIv = null;
    target.mPswEt = null;
    target.mPswConfirmEt = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
  }
}
