/*
 * Binds the three password inputs of a ChangePaswordActivity and sends clicks on the back and
 * submit views to its onViewClicked through debounced listeners. unbind nulls those fields,
 * removes both listeners and throws if it is called a second time.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;

public class ChangePaswordActivity_ViewBinding implements Unbinder {
  private ChangePaswordActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view7f080402;

  /**
   * Kept only so unbind can remove the submit view's click listener.
   */
  private View view7f08015f;

  public ChangePaswordActivity_ViewBinding(ChangePaswordActivity target) {
    // Uses the decor view as the lookup root, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaswordActivity_ViewBinding(final ChangePaswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldEt = Utils.findRequiredViewAsType(source, R.id.id_et_original_password, "field 'mOldEt'", ClearWriteEditText.class);
    target.mNewPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_news_password, "field 'mNewPswEt'", ClearWriteEditText.class);
    target.mAgainPswEt = Utils.findRequiredViewAsType(source, R.id.id_et_again_password, "field 'mAgainPswEt'", ClearWriteEditText.class);
    // The back view has no field; it is looked up only to attach the listener, and
    // findRequiredView throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f080402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw_bt, "method 'onViewClicked'");
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePaswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldEt = null;
    target.mNewPswEt = null;
    target.mAgainPswEt = null;

    view7f080402.setOnClickListener(null);
    view7f080402 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
  }
}
