/*
 * Looks up DemandFragment's search box, list, refresh layout and its classify, purpose and area
 * label and arrow views in the source view, and stores them in the fragment's fields. It routes
 * clicks on four views, rlFaBu and the three selector rows, to the fragment's onViewClicked; these
 * are the same four ids that onViewClicked switches on. unbind clears every field and listener,
 * and it throws if called a second time.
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
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DemandFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to reject a second call.
     */
    private DemandFragment target;

    /**
     * Each of these fields holds one clicked view so that unbind can set its listener back to
     * null; the fragment keeps no field for these views.
     */
    private View view7f080406;
    private View view7f080237;
    private View view7f08023a;
    private View view7f080238;

    public DemandFragment_ViewBinding(final DemandFragment target, View source) {
        this.target = target;

        // Every required lookup throws with the quoted field name if the id is missing or the view
        // is not of the requested class, so the source view must contain all the ids looked up
        // here.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mRecyclerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewSupplyDemand'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);

        target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
        target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);

        target.mPurposeNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_purpose, "field 'mPurposeNameTv'", TextView.class);
        target.mPurposeIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_purpose, "field 'mPurposeIv'", ImageView.class);

        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);


        // The clicks from all four views reach the fragment through one method, and
        // DemandFragment's switch tells them apart by id. The debouncing listener ignores a click
        // that comes right after the previous one.
        View view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
        view7f080406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        view7f080237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_rl_select_purpose, "method 'onViewClicked'");
        view7f08023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
        view7f080238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DemandFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat call stops at the check above instead of reaching
        // the null listener fields below.
        this.target = null;

        target.mEtSearch = null;
        target.mRecyclerViewSupplyDemand = null;
        target.mSmartRefreshLayout = null;

        target.mClassifyNameTv = null;
        target.mClassifyIv = null;

        target.mPurposeNameTv = null;
        target.mPurposeIv = null;

        target.mAreaIv = null;
        target.mAreaNameTv = null;

        // Nulling each listener releases the anonymous listener and, with it, the fragment that
        // the listener captured.
        view7f080406.setOnClickListener(null);
        view7f080406 = null;
        view7f080237.setOnClickListener(null);
        view7f080237 = null;
        view7f08023a.setOnClickListener(null);
        view7f08023a = null;
        view7f080238.setOnClickListener(null);
        view7f080238 = null;
    }
}
