/*
 * Binds and releases the two views of CollectionDemandListFragment. The constructor finds the
 * RecyclerView and the SmartRefreshLayout in the inflated layout by id and stores them in the
 * fragment's fields, and unbind clears those fields again.
 */
package com.example.zxwzl.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
  private CollectionDemandListFragment target;

  public CollectionDemandListFragment_ViewBinding(CollectionDemandListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the fragment never receives a null view here.
    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionDemandListFragment target = this.target;
    // target is nulled on the first call, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
