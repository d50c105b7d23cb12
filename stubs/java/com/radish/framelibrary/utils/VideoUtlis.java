/*
 * Stand-in for com.radish.framelibrary (utils.VideoUtlis), which no registry serves: reads a video's
 * first frame and length with MediaMetadataRetriever (local path or http URL).
 */
package com.radish.framelibrary.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class VideoUtlis {

    private static MediaMetadataRetriever open(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path.startsWith("http")) {
            retriever.setDataSource(path, new HashMap<>());
        } else {
            retriever.setDataSource(path);
        }
        return retriever;
    }

    /** 视频首帧，读不到时为 null */
    public static Bitmap getVideoThumbnail(String path) {
        try {
            MediaMetadataRetriever retriever = open(path);
            Bitmap bitmap = retriever.getFrameAtTime();
            retriever.release();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** 视频时长（毫秒），读不到时为 0 */
    public static long getVideoTime(String path) {
        try {
            MediaMetadataRetriever retriever = open(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        }
    }
}
