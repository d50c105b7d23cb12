/*
 * Shows PerfectInfoModel.DataBean items as rows of identity names and reports a row click by its
 * position rather than by its bean. Every click requests a redraw before the listener is called.
 * notifyAdapter swaps in a new list and redraws. Rows are reused through a ViewHolder kept in the
 * view's tag, as in the string-list adapter.
 */
package com.example.zxwzl.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PopIdentityAdapter extends BaseAdapter {
    /**
     * The empty ArrayList is replaced by the constructor argument, which may be null. getCount
     * turns a null list into zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();
    private Context context;
    OnMyItemClickListener onMyItemClickListener;

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> list) {
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list,
                    null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.pop_list_item_layout);
            holder.NameTV = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.NameTV.setText(mDatas.get(position).getIdentityName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged only asks for a refresh. Changes the listener makes to the
                // beans still show in the next layout pass.
                notifyDataSetChanged();
                if (onMyItemClickListener != null) {
                    // Only the index is passed, so the receiver must look it up in the same list
                    // this adapter holds. After notifyAdapter with a different list, the position
                    // refers to the new list.
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView NameTV;
        RelativeLayout layout;
    }

    public void setOnMyItemClickListener(
            OnMyItemClickListener OnMyItemClickListener) {
        this.onMyItemClickListener = OnMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(int position);
    }

    /**
     * Keeps the caller's list reference instead of copying it. Passing null empties the view
     * through getCount.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }


}
