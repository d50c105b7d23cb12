/*
 * Finds the activity's list and refresh views in its layout, stores them in the matching fields,
 * and sets those fields back to null on unbind.
 */
package com.example.zxwzl.ui.activity.information;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationListActivity_ViewBinding implements Unbinder {
  private InformationListActivity target;

  @UiThread
  public InformationListActivity_ViewBinding(InformationListActivity target) {
    // Looks the views up under the window's decor view, which holds the whole content set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has another type, and the quoted field name
    // appears in that error.
    target.mRecyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_information_, "field 'mRecyclerViewInformation'", RecyclerView.class);
    target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InformationListActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewInformation = null;
    target.mSmartRefreshLayoutOffer = null;
  }
}
