/*
 * Carries an int id, a title and a creation time as a long; unset numbers read 0 and the title
 * reads null.
 */
package com.example.zxwzl.entity.news;

/**
 * A news item.
 */
public class NewsBean {

    private int id;
    private String title;
    private long createTime;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
