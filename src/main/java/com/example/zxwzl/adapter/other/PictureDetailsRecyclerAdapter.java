/*
 * Shows media URLs as a RecyclerView grid or list using the item_layout_picture row. Each row is
 * bound by a PictureDetailsViewHolder, and the URL list is held by BaseRecyclerViewAdapter.
 */
package com.example.zxwzl.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class PictureDetailsRecyclerAdapter extends BaseRecyclerViewAdapter<PictureDetailsViewHolder, String> {
    public PictureDetailsRecyclerAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public PictureDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_picture, parent, false);
        return new PictureDetailsViewHolder(view);
    }
}
