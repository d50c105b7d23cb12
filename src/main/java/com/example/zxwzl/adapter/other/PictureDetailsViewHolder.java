/*
 * Binds one media URL to a row. The image is loaded from the URL, and an overlay icon is shown
 * only when the URL's file type is video.
 */
package com.example.zxwzl.adapter.other;

import android.view.View;
import android.widget.ImageView;

import com.example.zxwzl.R;
import com.example.zxwzl.utlis.FormatUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class PictureDetailsViewHolder extends BaseRecyclerViewHolder<String> {
    ImageView mIvPicture, mIvSuspend;

    public PictureDetailsViewHolder(View view) {
        super(view);
        mIvPicture = (ImageView) view.findViewById(R.id.id_iv_picture);
        mIvSuspend = (ImageView) view.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String entity) {
        // The URL is loaded directly even for videos, so a video row relies on the loader
        // producing a frame or placeholder.
        ImageLoaderManager.loadImage(itemView.getContext(), entity, mIvPicture);
        String type = FormatUtils.getFileType(entity);
        // Any type other than "video", including null, hides the overlay with GONE so it takes no
        // space.
        if ("video".equals(type)) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
