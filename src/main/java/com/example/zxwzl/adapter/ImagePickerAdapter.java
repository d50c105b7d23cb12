/*
 * Shows picked image paths as tiles and adds one extra "add" tile at the end while fewer than
 * maxImgCount images are chosen. setImages copies the list, appends an empty placeholder path and
 * records that in isAdded. bind then turns the last position into the add tile. onClick reports
 * through the listener either JGApplication.IMAGE_ITEM_ADD for that tile or the image's index.
 */
package com.example.zxwzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zxwzl.R;
import com.example.zxwzl.config.JGApplication;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private List<String> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;
    private Context mContext;
    private int maxImgCount;//允许选择图片最大数

    /**
     * maxImgCount must be assigned before setImages runs, because setImages compares the list size
     * against it.
     */
    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> data) {
        // The copy means later edits to the caller's list don't change what the adapter shows
        // until setImages is called again.
        mData = new ArrayList<>(data);
        // The count here is the size of the new copy. With maxImgCount 9, eight images become nine
        // items (eight plus the placeholder), while nine images stay nine items with no add tile.
        if (getItemCount() < maxImgCount) {
            mData.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        /**
         * Holds the value onClick reports, refreshed on every bind so a recycled holder reports
         * its current item.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            String path = mData.get(position);
            // isAdded has to be checked as well, because without a placeholder the last position
            // is a real image.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = JGApplication.IMAGE_ITEM_ADD;
            } else {
                ImageLoaderManager.loadImage(mContext, path, iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
