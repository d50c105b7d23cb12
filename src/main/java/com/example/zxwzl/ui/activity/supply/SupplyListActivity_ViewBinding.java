/*
 * Binds the supply list screen of a SupplyListActivity. It stores the search box, three filter
 * rows (classify, purpose, area, each a label plus an icon), the list and the refresh layout in
 * fields. Taps on the back row, the three filter row containers and rlFaBu go to
 * onViewClicked(View). Views that only need a field are found and type-checked in one step; the
 * clickable ones get no field and are kept here only so that unbind can detach their listeners.
 * unbind may run only once and clears both groups.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplyListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private SupplyListActivity target;

  /**
   * Each of these five references exists only so that unbind can remove the listener from its
   * view.
   */
  private View view7f080284;

  private View view7f080167;

  private View view7f080169;

  private View view7f080287;

  private View view7f080166;

  /**
   * Uses the decor view as the search root, so call it only after the activity's content view has
   * been set.
   */
  public SupplyListActivity_ViewBinding(SupplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyListActivity_ViewBinding(final SupplyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view is not of the given class.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mPurposeNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_purpose, "field 'mPurposeNameTv'", TextView.class);
    target.mPurposeIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_purpose, "field 'mPurposeIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // These views get a listener but no field, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    view7f080284 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, and that gate is shared by every such listener, so two fast taps on different rows
    // give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the handler can tell the five clickable views apart by
        // it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_purpose, "method 'onViewClicked'");
    view7f080169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyListActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mPurposeNameTv = null;
    target.mPurposeIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewSupplyDemand = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}
