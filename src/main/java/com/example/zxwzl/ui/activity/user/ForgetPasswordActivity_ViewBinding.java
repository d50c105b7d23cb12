/*
 * Wires the forgot-password screen's views to the activity: each required view is looked up by id
 * and stored in the matching activity field. Every clickable view, including the back icon, gets a
 * debouncing listener that forwards to onViewClicked. unbind reverses this, clearing the fields
 * and listeners, and may run only once.
 */
package com.example.zxwzl.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewSendCode;

  private View viewSeePwd;

  private View viewCommit;

  private View viewBack;

  /**
   * Binds against the window's decor view, so any view in the activity's layout can be found.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups stop with an error that names the field when the id is missing from the
    // layout, so layout and fields must stay in step.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_phone_et, "field 'mPhoneEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv'", TextView.class);
    // The view is kept so unbind can remove its listener after the activity field has been
    // cleared.
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_code_et, "field 'mCodeEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_see_iv, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.forget_password_see_iv, "field 'mSeePwdIv'", ImageView.class);
    viewSeePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_new_et, "field 'mPswEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_psw_bt, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.forget_psw_bt, "field 'mCommitBt'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is set for the back icon; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of clearing
    // views that no longer exist.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mSeePwdIv = null;
    target.mPswEt = null;
    target.mCommitBt = null;

    // Removing the listeners stops clicks from reaching the activity once it has been unbound.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSeePwd.setOnClickListener(null);
    viewSeePwd = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
