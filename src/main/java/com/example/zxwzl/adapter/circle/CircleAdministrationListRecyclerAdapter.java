/*
 * Supplies the rows of the circle post list. Each row inflates the administration-list item layout
 * and wraps it in a CircleAdministrationListViewHolder. Storing the CircleBean list and binding
 * each position to its holder is left to BaseRecyclerViewAdapter.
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

public class CircleAdministrationListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdministrationListViewHolder, CircleBean> {

    public CircleAdministrationListRecyclerAdapter(Context context, List<CircleBean> lists) {
        super(context, lists);
    }

    @Override
    public CircleAdministrationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the item's layout params,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_administration_list, parent, false);
        return new CircleAdministrationListViewHolder(view);
    }
}
