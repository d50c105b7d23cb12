/*
 * Supplies rows for a list of single-membership price options, inflating one layout per row into a
 * SingleMemberPriceViewHolder, which does the binding.
 */
package com.example.zxwzl.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.SingleMemberPriceListBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SingleMemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<SingleMemberPriceViewHolder,SingleMemberPriceListBean.DataBean> {

    public SingleMemberPriceRecyclerAdapter(Context context, List<SingleMemberPriceListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public SingleMemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_price_selection, parent, false);
        return new SingleMemberPriceViewHolder(view);
    }

}
