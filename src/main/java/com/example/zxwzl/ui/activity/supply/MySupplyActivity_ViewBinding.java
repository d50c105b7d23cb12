/*
 * Connects MySupplyActivity's list, refresh layout and tab views to its fields by view id, and
 * clears them again on unbind. The one-argument constructor looks in the activity window's decor
 * view, and the other looks in a given root view. Each lookup must find a view of the stated type.
 */
package com.example.zxwzl.ui.activity.supply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySupplyActivity_ViewBinding implements Unbinder {
    private MySupplyActivity target;

    public MySupplyActivity_ViewBinding(MySupplyActivity target) {
        // The window's decor view is the root under which the activity's layout ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public MySupplyActivity_ViewBinding(MySupplyActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this lookup throw, naming the field in
        // its message.
        target.mRecyclerViewMySupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply_demand, "field 'mRecyclerViewMySupply'", RecyclerView.class);
        target.mSmartRefreshLayoutMySupply = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_supply, "field 'mSmartRefreshLayoutMySupply'", SmartRefreshLayout.class);
        target.mTabSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_tab_supply_demand, "field 'mTabSupplyDemand'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MySupplyActivity target = this.target;
        // The stored target is set to null before the fields are cleared, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewMySupply = null;
        target.mSmartRefreshLayoutMySupply = null;
        target.mTabSupplyDemand = null;
    }
}
