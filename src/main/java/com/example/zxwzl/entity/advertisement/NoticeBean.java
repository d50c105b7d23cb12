/*
 * Holds one title String with a getter and setter, and it is null until set.
 */
package com.example.zxwzl.entity.advertisement;

/**
 * A notice.
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
