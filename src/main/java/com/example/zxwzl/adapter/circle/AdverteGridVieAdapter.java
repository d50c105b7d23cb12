/*
 * Feeds a GridView with image URLs: each cell inflates an ImageView and loads its string as a
 * circular image. The list is kept by reference, and a null list yields zero cells. Recycled cells
 * reuse the ViewHolder stored in the view's tag instead of calling findViewById again.
 */
package com.example.zxwzl.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.zxwzl.R;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

public class AdverteGridVieAdapter extends BaseAdapter {
    private List<String> mDatas;
    private Context mContext;
    public AdverteGridVieAdapter(Context context, List<String> data){
        mContext = context;
        mDatas = data;
    }

    public class ViewHolder {
        private ImageView mShowIv;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a position and the list is
        // not read.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view is inflated only when the grid has none to recycle. A recycled view already
        // carries its holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, viewGroup, false);
            holder = new ViewHolder();
            holder.mShowIv = view.findViewById(R.id.item_imageview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String s = mDatas.get(i);

        ImageLoaderManager.loadCircleImage(mContext,s, holder.mShowIv);

        return view;
    }

}
