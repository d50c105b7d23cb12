/*
 * A picker filter that rejects GIFs that are too small or too large. Returning null accepts the
 * file, and returning a string rejects it with that message.
 */
package com.example.zxwzl.utlis.configuration;

import android.content.Context;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.entity.LocalFile;

/**
 * 过滤掉宽或高小于下限、或大于 maxSize 字节的 gif
 */
public class GifSizeFilter implements BaseFilter {

    private final int mMinWidth, mMinHeight, mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, LocalFile file) {
        // Non-GIF files are always accepted here.
        if (!"image/gif".equals(file.getMimeType())) {
            return null;
        }
        if (file.getWidth() < mMinWidth || file.getHeight() < mMinHeight || file.getSize() > mMaxSize) {
            // The limit is shown in whole megabytes by integer division, so a limit of 1.5 MB
            // prints as 1.
            return "GIF 图片需不小于 " + mMinWidth + "×" + mMinHeight + "，且不超过 " + mMaxSize / (1024 * 1024) + "M";
        }
        return null;
    }
}
