/*
 * Binds OfferListActivity's four view fields to views found by id, in the window's decor view or
 * in a given root, and fails when a view is missing or has the wrong type. unbind sets those
 * fields to null and may run only once.
 */
package com.example.zxwzl.ui.activity.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfferListActivity_ViewBinding implements Unbinder {
  private OfferListActivity target;

  public OfferListActivity_ViewBinding(OfferListActivity target) {
    // Uses the decor view, so the activity's layout must already be set, or the required-view
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OfferListActivity_ViewBinding(OfferListActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the check above and
    // throws.
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerViewOffer = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
