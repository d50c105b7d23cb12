/*
 * Supplies rows for an AdapterView from a list of HistoryBean entries. Each row is a single
 * left-aligned TextView showing the entry's name. Row views are reused through the convertView and
 * ViewHolder tag pattern. Tapping a row's text reports that entry's type and name to an optional
 * listener registered by the caller.
 */
package com.example.zxwzl.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    OnMyItemClickListener onMyItemClickListener;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * treats null as zero rows.
     */
    private List<HistoryBean> mSelectDatas = new ArrayList<>();

    public SearchHistoryAdapter(Context mContext, List<HistoryBean> mDatas) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so changes to it show after the adapter is told
        // to refresh.
        mSelectDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Setup that is the same for every row, such as gravity and text size, runs only when a
        // new view is inflated. Recycled views keep those settings through the tagged holder.
        if (convertView == null) {
            // A null root means the item layout's own root layout params are not applied, and the
            // parent assigns defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            holder = new ViewHolder();
            holder.mSelectTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.mSelectTv.setGravity(Gravity.LEFT);
            // The single-argument setTextSize uses scaled pixels, so this is 16sp.
            holder.mSelectTv.setTextSize(16);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // A fresh listener is set on each bind so that a recycled view reports the position it now
        // shows, not the one it was created for.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(), mSelectDatas.get(position).getName());
                }
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Receives the tapped entry's type first and its name second, matching the order used in
     * getView.
     */
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }

    class ViewHolder {
        TextView mSelectTv;
    }
}
