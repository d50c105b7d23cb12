/*
 * Holds a code string and a list of MyMemberBean entries directly in data, with every accessor
 * storing or returning the reference unchanged.
 */
package com.example.zxwzl.entity.member;

import java.util.List;

/**
 * The user's single memberships.
 */
public class MyMemberListBean {

    private String code;
    private List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
