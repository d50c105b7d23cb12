/*
 * Drives the list of the user's own posts: rows use the same item_layout_circle_list layout as the
 * general post list but are bound by MyCircleListViewHolder.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.circle.CircleBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MyCircleListRecyclerAdapter extends BaseRecyclerViewAdapter<MyCircleListViewHolder, CircleBean> {
    public MyCircleListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public MyCircleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new MyCircleListViewHolder(view);
    }

}
