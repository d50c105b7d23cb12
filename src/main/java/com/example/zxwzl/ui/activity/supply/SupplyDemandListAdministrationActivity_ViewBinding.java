/*
 * Connects SupplyDemandListAdministrationActivity's layout to its fields and click handler, and
 * undoes that on unbind. The two-argument constructor finds nine views by id under a root view and
 * stores them in the activity's fields. It then attaches a debouncing click listener to three row
 * views, and each listener forwards the tapped view to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind nulls the same fields and detaches the
 * listeners, and it can run only once because it clears target first.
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

public class SupplyDemandListAdministrationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views. unbind sets this to null, and that is how a
     * repeated unbind is detected.
     */
    private SupplyDemandListAdministrationActivity target;

    /**
     * The three clickable rows are held here only so unbind can remove their listeners; the
     * activity has no field for them.
     */
    private View rlSelectTypeView;
    private View rlSelectClassifyView;
    private View rlSelectSelectionStateView;

    public SupplyDemandListAdministrationActivity_ViewBinding(SupplyDemandListAdministrationActivity target) {
        // Looks up every id under the window's decor view, so the activity's layout must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandListAdministrationActivity_ViewBinding(final SupplyDemandListAdministrationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mTvSelectClassify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mTvSelectClassify'", TextView.class);
        target.mIvSelectClassify = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIvSelectClassify'", ImageView.class);
        target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
        target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
        target.mRecyclerViewSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_seek_administration, "field 'mRecyclerViewSupplySeekAdministration'", RecyclerView.class);
        target.mSmartRefreshLayoutSupplySeekAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply_seek_administration, "field 'mSmartRefreshLayoutSupplySeekAdministration'", SmartRefreshLayout.class);
        target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'mTvSelectType'", TextView.class);
        target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
        View view;
        // All three rows call the same onViewClicked with the tapped view, so the activity must
        // tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.id_rl_select_type, "method 'onViewClicked'");
        rlSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
        rlSelectClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
        rlSelectSelectionStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }


        });
    }

    @Override
    public void unbind() {
        SupplyDemandListAdministrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvSelectClassify = null;
        target.mIvSelectClassify = null;
        target.mTvSelectSelectionState = null;
        target.mIvSelectSelectionState = null;
        target.mRecyclerViewSupplySeekAdministration = null;
        target.mSmartRefreshLayoutSupplySeekAdministration = null;
        target.mTvSelectType = null;
        target.mIvSelectType = null;

        // Clearing the listeners drops the anonymous callbacks, each of which still holds the
        // activity through the captured constructor parameter even after this.target is null.
        rlSelectTypeView.setOnClickListener(null);
        rlSelectTypeView = null;
        rlSelectClassifyView.setOnClickListener(null);
        rlSelectClassifyView = null;
        rlSelectSelectionStateView.setOnClickListener(null);
        rlSelectSelectionStateView = null;
    }
}
