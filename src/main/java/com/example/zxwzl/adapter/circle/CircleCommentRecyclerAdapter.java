/*
 * Supplies rows for a comment list. Each row inflates the details-comment layout and wraps it in a
 * CircleCommentViewHolder. Storing the CircleCommentBean list and binding each position are left
 * to BaseRecyclerViewAdapter.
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

public class CircleCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleCommentViewHolder, CircleCommentBean> {

    public CircleCommentRecyclerAdapter(Context context, List<CircleCommentBean> lists) {
        super(context, lists);
    }

    @Override
    public CircleCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_details_comment, null);
        return new CircleCommentViewHolder(view);
    }


}
