/*
 * Shows a list of strings as pop-up rows and reports a tapped row to an optional
 * OnMyItemClickListener. The listener can be set before or after rows are drawn, because each
 * click reads the field only when the click happens.
 */
package com.example.zxwzl.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zxwzl.R;

import java.util.List;

public class SelectionStateListAdapter extends BaseAdapter{
    private List<String> mSelectDatas;
    private Context mContext;
    /**
     * Stays null until setOnMyItemClickListener is called; taps made while it is null do nothing.
     */
    OnMyItemClickListener onMyItemClickListener;

    public SelectionStateListAdapter(Context mContext, List<String> mSelectDatas){
        this.mContext = mContext;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the unguarded get calls are never reached.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's String; the declared type is Object, so callers have to cast.
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.mSelectTv.setText(mSelectDatas.get(position));

        // A new listener is attached on every bind so that a recycled row reports its current
        // position rather than the one it was first built for.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onMyItemClickListener != null){
                    // Only the row's text is passed; the id argument is always null from this
                    // adapter.
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position),null);
                }
            }
        });

        return convertView;
    }


    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    class ViewHolder{
        RelativeLayout layout;
        TextView mSelectTv;
    }

    /**
     * Callback for a tapped row, receiving its title and an id, which this adapter passes as null.
     */
    public interface OnMyItemClickListener{
         void OnMyItemClickListener(String title, String id);
    }

}
