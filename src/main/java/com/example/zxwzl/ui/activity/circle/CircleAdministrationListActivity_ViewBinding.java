/*
 * Binds a CircleAdministrationListActivity to its layout. The constructor finds the search box,
 * the area and state label and arrow views, the list and its refresh container by id, and stores
 * each in the activity. It sends clicks on the area and state selector rows to onViewClicked.
 * unbind nulls those fields and removes both listeners, and it may be called only once.
 */
package com.example.zxwzl.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleAdministrationListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Its being null tells unbind that bindings were already cleared.
   */
  private CircleAdministrationListActivity target;

  /**
   * Both selector views are held only so unbind can detach their click listeners.
   */
  private View viewSelectArea;

  private View viewSelectSelectionState;

  public CircleAdministrationListActivity_ViewBinding(CircleAdministrationListActivity activity) {
    // The decor view is the lookup root, so it covers the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  public CircleAdministrationListActivity_ViewBinding(
      final CircleAdministrationListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, and the quoted field name appears
    // in the error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mTvSelectArea'", TextView.class);
    target.mIvSelectArea = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mIvSelectArea'", ImageView.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewCircleAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_administration, "field 'mRecyclerViewCircleAdministration'", RecyclerView.class);
    target.mSmartRefreshLayoutCircleAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_administration, "field 'mSmartRefreshLayoutCircleAdministration'", SmartRefreshLayout.class);
    // Both selector rows share onViewClicked, which switches on the clicked view's id. The
    // debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    viewSelectSelectionState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleAdministrationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second call fail at the check above.
    this.target = null;

    target.mEtSearch = null;
    target.mTvSelectArea = null;
    target.mIvSelectArea = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewCircleAdministration = null;
    target.mSmartRefreshLayoutCircleAdministration = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewSelectSelectionState.setOnClickListener(null);
    viewSelectSelectionState = null;
  }
}
