/*
 * Supplies the post list: each row inflates item_layout_circle_list and is wrapped in a
 * CircleListViewHolder, which does all binding and click handling, while list storage and context
 * come from BaseRecyclerViewAdapter through the super call.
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

public class CircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleListViewHolder, CircleBean> {
    public CircleListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CircleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new CircleListViewHolder(view);
    }

}
