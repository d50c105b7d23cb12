/*
 * Supplies rows for the short comment list inside a circle post. Each row inflates the
 * list-details-comment layout and wraps it in a CircleItemCommentViewHolder.
 * BaseRecyclerViewAdapter stores the CircleCommentBean list and binds each position.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.circle.CircleCommentBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleItemCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleItemCommentViewHolder, CircleCommentBean> {

    public CircleItemCommentRecyclerAdapter(Context context, List<CircleCommentBean> lists) {
        super(context, lists);
    }

    @Override
    public CircleItemCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's layout attributes are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_list_details_comment, null);
        return new CircleItemCommentViewHolder(view);
    }


}
