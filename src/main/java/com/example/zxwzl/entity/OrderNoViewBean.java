package com.example.zxwzl.entity;

/**
 * Whether the user has unviewed orders (/mine/getIsOrderNotViewed).
 */
public class OrderNoViewBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
