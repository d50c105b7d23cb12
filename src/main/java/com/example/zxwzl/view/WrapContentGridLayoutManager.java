/*
 * Keeps a grid list from crashing during layout. The standard layout pass runs unchanged, and if
 * it throws IndexOutOfBoundsException, that pass is dropped and the stack trace is printed.
 */
package com.example.zxwzl.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据与通知不一致时不崩溃的 GridLayoutManager
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
