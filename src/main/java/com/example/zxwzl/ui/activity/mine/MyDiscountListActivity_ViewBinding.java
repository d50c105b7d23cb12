/*
 * Finds MyDiscountListActivity's list and refresh layout by id in a source view and assigns them
 * to its fields, then clears them on unbind; the one-argument constructor uses the window's decor
 * view.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiscountListActivity_ViewBinding implements Unbinder {
  private MyDiscountListActivity target;

  public MyDiscountListActivity_ViewBinding(MyDiscountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDiscountListActivity_ViewBinding(MyDiscountListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested class, so a layout without
    // these views fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_discount, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_discount, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDiscountListActivity target = this.target;
    // Calling unbind a second time throws, because the target field was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
