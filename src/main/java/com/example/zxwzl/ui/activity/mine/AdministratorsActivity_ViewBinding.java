/*
 * Wires the three administration rows of AdministratorsActivity to its onViewClicked handler and
 * unwires them on unbind. No activity fields are assigned. Each row view is kept in this object so
 * that its listener can be cleared later. Every listener passes the clicked view through, which
 * lets the single handler branch on its id.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;

public class AdministratorsActivity_ViewBinding implements Unbinder {
    private AdministratorsActivity target;

    /**
     * There is one saved reference per row, because the activity has no fields for these views.
     */
    private View offerAdministrationView;
    private View circleAdministrationView;
    private View supplyDemandAdministrationView;

    public AdministratorsActivity_ViewBinding(AdministratorsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdministratorsActivity_ViewBinding(final AdministratorsActivity target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id, so all three rows must exist in
        // activity_administrators.
        offerAdministrationView = Utils.findRequiredView(source, R.id.id_ll_offer_administration, "method 'onViewClicked'");
        offerAdministrationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the row that was tapped; onViewClicked switches on its id to pick the
                // screen to open.
                target.onViewClicked(p0);
            }
        });
        circleAdministrationView = Utils.findRequiredView(source, R.id.id_ll_circle_administration, "method 'onViewClicked'");
        circleAdministrationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        supplyDemandAdministrationView = Utils.findRequiredView(source, R.id.id_ll_supply_demand_administration, "method 'onViewClicked'");
        supplyDemandAdministrationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdministratorsActivity target = this.target;
        // unbind can be called only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener drops the anonymous class that captured the activity. The saved
        // view is then nulled.
        offerAdministrationView.setOnClickListener(null);
        offerAdministrationView = null;
        circleAdministrationView.setOnClickListener(null);
        circleAdministrationView = null;
        supplyDemandAdministrationView.setOnClickListener(null);
        supplyDemandAdministrationView = null;

    }
}
