/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: the size
 * and duration (ms) read from a video file.
 */
package com.zhongjh.common.entity;

public class MediaExtraInfo {
    private final int width, height;
    private final long duration;

    public MediaExtraInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
