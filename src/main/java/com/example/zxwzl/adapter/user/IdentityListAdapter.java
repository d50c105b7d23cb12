/*
 * Backs a list view with plain strings. Each row inflates item_pop_list, shows one string, and
 * sends a click on the row layout to the registered listener as that string. Rows are reused
 * through a ViewHolder kept in the view's tag. The listener is read only when a click happens, so
 * it can be set before or after the list is shown.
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

import java.util.List;

public class IdentityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mSelectDatas;
    /**
     * Null until setOnMyItemClickListener is called; clicks before then are ignored.
     */
    OnMyItemClickListener onMyItemClickListener;

    public IdentityListAdapter(Context mContext, List<String> mDatas) {
        this.mContext = mContext;
        this.mSelectDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no items.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            // The tag carries the holder so a reused row skips findViewById. This only works if
            // every convertView handed back was made by this method.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSelectTv.setText(mSelectDatas.get(position));
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position. A reused row therefore always reports the string it shows now.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mSelectTv;
        RelativeLayout layout;

    }

    public void setOnMyItemClickListener(
        OnMyItemClickListener OnMyItemClickListener) {
        this.onMyItemClickListener = OnMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String item);
    }

}
