/*
 * Stand-in for the album/camera picker library (com.zhongjh), which no registry serves: one picked
 * file, copied to a local path, with its MIME type, size in bytes and (for images) pixel size.
 */
package com.zhongjh.common.entity;

public class LocalFile {
    private final String path, mimeType;
    private final long size;
    private int width, height;
    private long duration;

    public LocalFile(String path, String mimeType, long size, int width, int height) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
