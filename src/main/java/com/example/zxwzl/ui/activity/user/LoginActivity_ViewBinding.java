/*
 * Binds the login screen of a LoginActivity. The phone, password and code inputs, the
 * VerifyCodeView and the permission checkbox are stored as fields. The mSeePwdIv icon is stored
 * and also clickable. Seven more views (the clause texts, back icon, register and login buttons,
 * forgot-password text and permission-setting text) only get listeners. Every listener passes the
 * tapped view to onViewClicked(View). unbind clears the six fields and all eight listeners, and
 * throws if called twice.
 */
package com.example.zxwzl.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.radish.framelibrary.widget.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private LoginActivity target;

  /**
   * Each of these eight references exists only so that unbind can remove its view's listener.
   */
  private View view7f080196;

  private View view7f080122;

  private View view7f08010d;

  private View view7f08010b;

  private View view7f08019e;

  private View view7f080126;

  private View view7f080195;

  private View view7f080194;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from source or the view
    // is not of the requested class.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_phone, "field 'mEtPhone'", ClearWriteEditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_password, "field 'mEtPsw'", ClearWriteEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_code, "field 'mEtCode'", ClearWriteEditText.class);
    // Found once, cast to ImageView with an error naming the field, then given a listener of its
    // own.
    view = Utils.findRequiredView(source, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv' and method 'onViewClicked'");
    target.mSeePwdIv = Utils.castView(view, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv'", ImageView.class);
    view7f080126 = view;
    // The debouncing gate is shared by every such listener, so a second tap on any view before the
    // main thread re-enables it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the handler can tell the eight targets apart.
        target.onViewClicked(p0);
      }
    });
    target.mCodeVc = Utils.findRequiredViewAsType(source, R.id.id_vc_login_psd_code, "field 'mCodeVc'", VerifyCodeView.class);
    // The checkbox is only bound as a field; it gets no listener here.
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    // From here on the views have no field, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.id_tv_login_quick_clause, "method 'onViewClicked'");
    view7f080196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'onViewClicked'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_register, "method 'onViewClicked'");
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_login_psd, "method 'onViewClicked'");
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_psd_forget_psw, "method 'onViewClicked'");
    view7f08019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_privacy_clause, "method 'onViewClicked'");
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_permission_setting, "method 'onViewClicked'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPsw = null;
    target.mEtCode = null;
    target.mSeePwdIv = null;
    target.mCodeVc = null;
    target.mCbPermissionSetting = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f08019e.setOnClickListener(null);
    view7f08019e = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
