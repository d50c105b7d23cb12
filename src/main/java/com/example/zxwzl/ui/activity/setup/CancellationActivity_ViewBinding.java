/*
 * Connects the cancellation screen's views to a CancellationActivity. The constructor looks up
 * each required view under the source root and stores it in the activity's fields. It also
 * attaches debounced click listeners to the send-code view and the commit view, and both forward
 * to onViewClicked. unbind is valid once after binding: it nulls every view field it set and
 * removes both listeners so nothing keeps the activity alive.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the send-code view; nothing else reads
   * it.
   */
  private View view7f080292;

  /**
   * Kept only so unbind can remove the click listener from the commit button.
   */
  private View view7f0801a3;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.mClauseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mClauseWebview'", WebView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'mPhoneEt'", TextView.class);
    // findRequiredView throws if the id is missing. The description names both the field and the
    // click method, so the error message points at whichever binding failed.
    view = Utils.findRequiredView(source, R.id.id_tv_send_code, "field 'mSendCodeTv' and method 'onViewClicked'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_tv_send_code, "field 'mSendCodeTv'", TextView.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_cancellation_code, "field 'mCodeEt'", ClearWriteEditText.class);
    target.mPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_cancellation_psw, "field 'mPswEt'", ClearWriteEditText.class);
    target.mEtReasonsCancellation = Utils.findRequiredViewAsType(source, R.id.id_et_reasons_cancellation, "field 'mEtReasonsCancellation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_cancellation_commit, "field 'mCommitBt' and method 'onViewClicked'");
    target.mCommitBt = Utils.castView(view, R.id.id_btn_cancellation_commit, "field 'mCommitBt'", Button.class);
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplySucceeded = Utils.findRequiredViewAsType(source, R.id.id_apply_succeeded, "field 'mApplySucceeded'", ScrollView.class);
    target.mLlLogoutSucceeded = Utils.findRequiredViewAsType(source, R.id.id_ll_logout_succeeded, "field 'mLlLogoutSucceeded'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // Clearing target on the first call makes a second call throw instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClauseWebview = null;
    target.mPhoneEt = null;
    target.mSendCodeTv = null;
    target.mCodeEt = null;
    target.mPswEt = null;
    target.mEtReasonsCancellation = null;
    target.mCommitBt = null;
    target.mApplySucceeded = null;
    target.mLlLogoutSucceeded = null;

    view7f080292.setOnClickListener(null);
    view7f080292 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
  }
}
