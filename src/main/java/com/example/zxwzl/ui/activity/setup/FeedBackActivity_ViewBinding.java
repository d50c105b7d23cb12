/*
 * Binds the title and content inputs of a FeedBackActivity and sends clicks on the commit and call
 * views to its onViewClicked through debounced listeners. unbind nulls both fields, removes both
 * listeners and throws on a repeat call.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the commit view's click listener.
   */
  private View view7f080144;

  /**
   * Kept only so unbind can remove the call view's click listener.
   */
  private View view7f080143;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Lookups start from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.feedback_title_et, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'mContentEt'", EditText.class);
    // Bound for its click only, with no field; the lookup throws if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.feedback_commit_bt, "method 'onViewClicked'");
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_call_ll, "method 'onViewClicked'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEt = null;
    target.mContentEt = null;

    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
  }
}
