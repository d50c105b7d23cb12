/*
 * Supplies the home-page business-card list. It only inflates item_layout_home_business_card and
 * wraps it in HomeBusinessCardViewHolder. The context and data list are handed to
 * BaseRecyclerViewAdapter, and each row is filled by the holder's setEntityView.
 */
package com.example.zxwzl.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class HomeBusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<HomeBusinessCardViewHolder, BusinessCardBean> {

    public HomeBusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> dataList) {
        super(context, dataList);
    }

    @Override
    public HomeBusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout's params from the row XML
        // and leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_business_card, parent, false);
        return new HomeBusinessCardViewHolder(view);
    }
}
