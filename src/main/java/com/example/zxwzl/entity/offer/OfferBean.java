/*
 * Describes one offer by int id, title, int status, create and update times as longs, and three
 * share strings for content, title and URL.
 */
package com.example.zxwzl.entity.offer;

/**
 * A price offer.
 */
public class OfferBean {

    private int id;
    private String title;
    /**
     * An int status with no named values here; it reads 0 until set, which matches a real status
     * of 0 if one exists.
     */
    private int status;
    private long createTime;
    private long updateTime;
    /**
     * The three share fields are independent strings; none is derived from title or id, so each
     * must be set on its own.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
