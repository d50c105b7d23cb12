/*
 * Shows OfferBean items in a RecyclerView with the item_layout_offer_administration row. Each row
 * is wrapped in an OfferAdministrationViewHolder for binding, while BaseRecyclerViewAdapter keeps
 * the list.
 */
package com.example.zxwzl.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.offer.OfferBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class OfferAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<OfferAdministrationViewHolder, OfferBean> {
    public OfferAdministrationRecyclerAdapter(Context context, List<OfferBean> datas) {
        super(context, datas);
    }

    @Override
    public OfferAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given only for layout params, since attachToRoot is false and RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer_administration, parent, false);
        return new OfferAdministrationViewHolder(view);
    }
}
