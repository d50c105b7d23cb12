/*
 * Holds one video's id, description, address, owner phone, top and collect flags, and share text,
 * title and link, each exposed through a matching getter and setter pair.
 */
package com.example.zxwzl.ui.activity.video;

/**
 * A video.
 */
public class VideoInformationBean {

    private String id;
    private String describe;
    private String videoAddress;
    private String userPhone;
    /**
     * Boolean properties default to false and use is-prefixed getters, isTop and isCollect,
     * following the bean naming pattern.
     */
    private boolean top;
    private boolean collect;
    private String shareContent;
    private String shareTitle;
    /**
     * Every String field starts as null until its setter is called.
     */
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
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
