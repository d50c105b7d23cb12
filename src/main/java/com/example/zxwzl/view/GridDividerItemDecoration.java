/*
 * Sets item offsets so columns in a RecyclerView share equal gaps, with or without an outer
 * margin. The column comes from the adapter position and the span count. A non-grid layout is
 * treated as a single column.
 */
package com.example.zxwzl.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格条目间留出等宽间隔（spacing 单位 dp），includeEdge 为 true 时四周也留
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridDividerItemDecoration(Context context, int spacing, boolean includeEdge) {
        // Converts dp to px, with the fraction dropped.
        mSpacing = (int) (spacing * context.getResources().getDisplayMetrics().density);
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position, as for a view being removed, gets no offsets.
        if (position < 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // Assumes each item takes one span.
        int column = position % span;
        if (mIncludeEdge) {
            // With spacing 12, span 3 and edges on, the left and right offsets are column 0: 12
            // and 4, column 1: 8 and 8, column 2: 4 and 12. Each inner gap adds up to 12.
            outRect.left = mSpacing - column * mSpacing / span;
            outRect.right = (column + 1) * mSpacing / span;
            outRect.top = position < span ? mSpacing : 0;
            outRect.bottom = mSpacing;
        } else {
            // Without edges, the same numbers give 0/8, 4/4 and 8/0: the gaps stay 12 and the
            // outer sides get nothing.
            outRect.left = column * mSpacing / span;
            outRect.right = mSpacing - (column + 1) * mSpacing / span;
            // Only rows after the first get a top gap, and no bottom gap is set.
            outRect.top = position >= span ? mSpacing : 0;
        }
    }
}
