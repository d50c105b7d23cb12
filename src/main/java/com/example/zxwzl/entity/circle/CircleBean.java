/*
 * Serializable record of one circle post: author details, text, media links, counters, a list of
 * comments, time and status values, and share text. Each field sits behind a getter and setter
 * with no checks. Serializing a post also serializes its comments, which works because
 * CircleCommentBean is Serializable too, provided the list set into it is a serializable list
 * implementation. No serialVersionUID is declared, so changing fields changes the default id, and
 * older serialized copies no longer read back.
 */
package com.example.zxwzl.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post.
 */
public class CircleBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userPhone;
    private String userType;
    private String avatar;
    private String title;
    private String district;
    /**
     * pic, videoUrl and videoPic are independent Strings. Nothing here ties a video link to its
     * cover or requires either one.
     */
    private String pic;
    private String videoUrl;
    private String videoPic;
    /**
     * Both counts are Strings, not numbers, so adding one to a count means parsing it first. The
     * caller must handle a null or non-numeric value.
     */
    private String countCollect;
    private String countComment;
    /**
     * Null until set. The list reference is stored and returned as given, so changes made to that
     * list show up in this bean.
     */
    private List<CircleCommentBean> comments;
    /**
     * updateTime is a long, unlike the String createTime in CircleCommentBean, so the times of a
     * post and its comments need different handling.
     */
    private long updateTime;
    /**
     * status is a plain int, 0 when never set, with no check on its range.
     */
    private int status;
    private boolean top;
    private boolean collect;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(String countCollect) {
        this.countCollect = countCollect;
    }

    public String getCountComment() {
        return countComment;
    }

    public void setCountComment(String countComment) {
        this.countComment = countComment;
    }

    public List<CircleCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CircleCommentBean> comments) {
        this.comments = comments;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
