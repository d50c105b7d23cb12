/*
 * Looks up CircleFragment's search box, its two lists, its refresh layout and its identity and
 * area selector views in the given source view, and stores them in the fragment's fields. It also
 * attaches click listeners to three views, each of which calls the fragment's onViewClicked with
 * the clicked view. unbind reverses both steps, clearing every stored field and detaching the
 * listeners, and it may run only once per binding.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.example.zxwzl.view.ClearWriteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how a second unbind call is
     * detected.
     */
    private CircleFragment target;

    /**
     * These are kept only so unbind can remove their click listeners; the fragment itself holds no
     * field for these three views.
     */
    private View view7f080406;
    private View view7f080239;
    private View view7f080237;

    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if source lacks the id
        // or the view has another type, so source must contain every id used here.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
        target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
        target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);

        target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
        target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);

        // All three clicks reach the same onViewClicked, so the fragment must tell them apart by
        // the passed view's id. The debouncing listener drops a click that follows another too
        // closely.
        View view = Utils.findRequiredView(source, R.id.rlFaBu, "method 'onViewClicked'");
        view7f080406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
        view7f080239 = view;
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
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the fields means a repeat call throws at the check above
        // instead of running the clearing again.
        this.target = null;

        target.mEtSearch = null;
        target.llSearch = null;
        target.mRecyclerViewCircleList = null;
        target.mSmartRefreshLayoutCircleList = null;
        target.mRecyclerViewCircleAdvertisementList = null;

        target.mIdentityNameTv = null;
        target.mIdentityIv = null;
        target.mAreaNameTv = null;
        target.mAreaIv = null;

        // Setting each listener to null drops the anonymous listener, and with it the fragment
        // reference that the listener captured.
        view7f080406.setOnClickListener(null);
        view7f080406 = null;
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f080237.setOnClickListener(null);
        view7f080237 = null;
    }
}
