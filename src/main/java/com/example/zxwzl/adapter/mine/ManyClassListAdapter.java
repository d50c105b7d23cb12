/*
 * Adapts a list of ManyClass items to rows of the item_pop_list layout, reusing recycled views
 * through a ViewHolder kept in the view tag. A row's background marks whether its item's isShow
 * flag is set.
 */
package com.example.zxwzl.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.classification.ManyClass;

import java.util.List;

public class ManyClassListAdapter extends BaseAdapter {
    private List<ManyClass> mSelectDatas;
    private Context context;

    public ManyClassListAdapter(Context context, List<ManyClass> mSelectDatas) {
        this.context = context;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with a null list.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManyClass manyClas = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the row's root
            // element are not applied from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.tv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(manyClas.getName());
        // The gray background marks items whose isShow is true and white marks the rest, with
        // black text in both cases.
        if (manyClas.isShow()) {
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
    class ViewHolder {
        TextView tv;
    }
}
