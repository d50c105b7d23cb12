/*
 * Binds a list of ManyClass items to ListView rows for a dialog, inflating item_layout_many_class
 * once per recycled view and caching its TextView in a ViewHolder stored as the view's tag. Each
 * row shows the item's name and is highlighted gray when the item's isShow flag is set.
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

public class ManyClassDialogAdapter extends BaseAdapter{
    private List<ManyClass> manyClassList;
    private Context context;

    public ManyClassDialogAdapter(Context context, List<ManyClass> manyClassList) {
        this.context = context;
        this.manyClassList = manyClassList;
    }

    @Override
    public int getCount() {
        return manyClassList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return manyClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers can't tell rows apart by id and must use the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed; if inflation itself fails,
        // convertView is still null and that null is what gets returned.
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.tv = convertView.findViewById(R.id.id_tv_btn);
                convertView.setTag(holder);
            }
            ManyClass manyClas = getItem(position);
            // The holder is read back from the tag for both freshly inflated and recycled views,
            // so this path works the same in both cases.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv.setText(getItem(position).getName());
            // Both branches set the background and the text color, so a recycled row never keeps
            // the highlight from the item it showed before.
            if (manyClas.isShow()) {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
