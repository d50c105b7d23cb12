/*
 * Binds CircleReportActivity's text field and reason list from a root view and wires the submit
 * button to onViewClicked through a debouncing click listener. unbind clears the fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class CircleReportActivity_ViewBinding implements Unbinder {
  private CircleReportActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View view7f080118;

  public CircleReportActivity_ViewBinding(CircleReportActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReportActivity_ViewBinding(final CircleReportActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id or the view has another type.
    target.mEtReleaseContent = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEtReleaseContent'", EditText.class);
    target.mReportLv = Utils.findRequiredViewAsType(source, R.id.id_list_view_report, "field 'mReportLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_submission, "method 'onViewClicked'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReleaseContent = null;
    target.mReportLv = null;

    view7f080118.setOnClickListener(null);
    view7f080118 = null;
  }
}
