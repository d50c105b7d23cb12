/*
 * Makes a RecyclerView page one item at a time and reports page events to one listener. The scroll
 * overrides record the latest scroll step in mDrift, and the detach callback reads it to say which
 * way a page left. Selection is reported only when scrolling goes idle, using the view the snap
 * helper settled on.
 */
package com.example.zxwzl.ui.activity.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一次滑一整页的 LinearLayoutManager（PagerSnapHelper 对齐），页面初始化、选中、滑出时回调监听
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private int mDrift; // 最近一次滑动的距离，正数为向后一页

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        // Removing first keeps the listener registered only once if the manager is attached to a
        // window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires when a child attaches while it is the only child, that is, when the first page has
        // just been laid out.
        if (mListener != null && getChildCount() == 1) {
            mListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mListener != null) {
            // A drift of zero or more reports true, for example dy = 120 while swiping to the next
            // page; a negative last step reports false.
            mListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View view = mSnapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // The second argument is true for the last item: with 5 items, settling on
                // position 4 passes true.
                mListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the axis that matches the orientation is scrolled, so only one of these two
        // overrides updates mDrift.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
