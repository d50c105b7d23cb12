/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: reads a
 * video's size and duration with android.media.MediaMetadataRetriever (zeros if it can't be read).
 */
package com.zhongjh.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.zhongjh.common.entity.MediaExtraInfo;

public class MediaUtils {

    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            int w = (int) number(r, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int h = (int) number(r, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            long rotation = number(r, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            long duration = number(r, MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A clip shot upright is stored turned by 90 or 270 degrees.
            return rotation % 180 == 0 ? new MediaExtraInfo(w, h, duration) : new MediaExtraInfo(h, w, duration);
        } catch (RuntimeException e) {
            return new MediaExtraInfo(0, 0, 0);
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long number(MediaMetadataRetriever r, int key) {
        String s = r.extractMetadata(key);
        return s == null ? 0 : Long.parseLong(s);
    }
}
