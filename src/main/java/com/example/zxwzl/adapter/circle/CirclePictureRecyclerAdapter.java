/*
 * Feeds a post's media grid: each entry is a URL string, and each cell inflates
 * item_layout_circle_picture and is bound by CirclePictureViewHolder.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CirclePictureRecyclerAdapter extends BaseRecyclerViewAdapter<CirclePictureViewHolder, String> {
    public CirclePictureRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public CirclePictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_picture, parent, false);
        return new CirclePictureViewHolder(view);
    }

}
