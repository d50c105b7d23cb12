/*
 * Shows one media entry of a post's grid: the URL is loaded into the picture view, and the
 * mIvSuspend overlay appears only when FormatUtils classifies the URL as video, which marks the
 * video entries that the post row puts first.
 */
package com.example.zxwzl.adapter.circle;

import android.view.View;
import android.widget.ImageView;

import com.example.zxwzl.R;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class CirclePictureViewHolder extends BaseRecyclerViewHolder<String> {
    ImageView mIvPicture;
    ImageView mIvSuspend;

    public CirclePictureViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String url) {
        ImageLoaderManager.loadImage(itemView.getContext(), url, mIvPicture);
        // Both branches set visibility, so a recycled cell never keeps the overlay from an earlier
        // video.
        if ("video".equals(FormatUtils.getFileType(url))) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
