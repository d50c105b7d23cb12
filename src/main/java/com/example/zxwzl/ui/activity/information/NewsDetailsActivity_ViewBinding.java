/*
 * Finds the activity's web view in its layout, stores it in mShowDetailWv, and sets that field
 * back to null on unbind.
 */
package com.example.zxwzl.ui.activity.information;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.radish.framelibrary.widget.MyWebView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MyWebView, and the quoted field name
    // appears in that error.
    target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowDetailWv = null;
  }
}
