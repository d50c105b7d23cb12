/*
 * Binds BusinessCardFragment's annotated fields and its click handler to views in the inflated
 * layout, and undoes that binding in unbind. The constructor looks up each required view by id,
 * fills the seven view fields, and routes clicks on three rows to onViewClicked through debouncing
 * listeners. It keeps those three row views so unbind can later remove their listeners. unbind
 * works once: it clears target first, and a second call throws.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCardFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private BusinessCardFragment target;

  /**
   * Kept only so unbind can detach this row's click listener.
   */
  private View identityRowView;

  private View areaRowView;

  private View publishView;

  public BusinessCardFragment_ViewBinding(final BusinessCardFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_business_card, "field 'mRecyclerViewBusinessCard'", RecyclerView.class);
    target.mSmartRefreshLayoutBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_business_card, "field 'mSmartRefreshLayoutBusinessCard'", SmartRefreshLayout.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    identityRowView = view;
    // Clicks are filtered for repeats before reaching the fragment, in addition to the fragment's
    // own double-click check on two of the rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All three rows share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    areaRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardFragment target = this.target;
    // Throws on a second call, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind.
    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewBusinessCard = null;
    target.mSmartRefreshLayoutBusinessCard = null;
    target.mTvAdvertisement = null;

    // Removing the listeners stops clicks from reaching the fragment once bindings are cleared.
    identityRowView.setOnClickListener(null);
    identityRowView = null;
    areaRowView.setOnClickListener(null);
    areaRowView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
