/*
 * Serializable record of one comment with six String fields, each with a getter and setter. It
 * must stay Serializable so that CircleBean, which holds a list of these, can be serialized. Every
 * field is null until set.
 */
package com.example.zxwzl.entity.circle;

import java.io.Serializable;

/**
 * A comment on a circle post.
 */
public class CircleCommentBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userAvatar;
    private String content;
    /**
     * createTime is kept as a String, not a number, so ordering or comparing comments by it needs
     * parsing first.
     */
    private String createTime;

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

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
