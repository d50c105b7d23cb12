/*
 * Supplies the rows of the advertisement list shown among circles. Each row inflates the
 * advertisement item layout and wraps it in a CircleAdvertisementListViewHolder. Storing the
 * AdvertisementBean list and binding each position is left to BaseRecyclerViewAdapter.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CircleAdvertisementListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdvertisementListViewHolder, AdvertisementBean> {

    public CircleAdvertisementListRecyclerAdapter(Context context, List<AdvertisementBean> lists) {
        super(context, lists);
    }

    @Override
    public CircleAdvertisementListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent so its layout params resolve, while RecyclerView
        // performs the attach.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_advertisement_list, parent, false);
        return new CircleAdvertisementListViewHolder(view);
    }
}
