/*
 * Connects MyVideoActivity's list and refresh layout fields to the inflated views and routes taps
 * on the delete view to delete(). unbind clears the two fields and detaches that listener, and it
 * throws if called a second time.
 */
package com.example.zxwzl.ui.activity.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  private View view7f080377;

  /**
   * Searches from the window's decor view when no root is supplied.
   */
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // delete() takes no arguments, so the clicked view is not passed on.
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
