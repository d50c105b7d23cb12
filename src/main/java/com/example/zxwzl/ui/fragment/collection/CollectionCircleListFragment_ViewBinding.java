/*
 * Binds the fragment's two view fields to views looked up by id in the given root view, and sets
 * them back to null on unbind. The constructor fails if either view is missing or has another
 * type.
 */
package com.example.zxwzl.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zxwzl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionCircleListFragment_ViewBinding implements Unbinder {
    private CollectionCircleListFragment target;

    public CollectionCircleListFragment_ViewBinding(CollectionCircleListFragment target, View source) {
        this.target = target;

        target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectionCircleListFragment target = this.target;
        // unbind works once; a second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewCollection = null;
        target.mSmartRefreshLayout = null;
    }
}
