/*
 * Holds a code string and the list of FuseMyMemberBean records directly in data; the getter hands
 * back the stored list itself, not a copy.
 */
package com.example.zxwzl.entity.member;

import java.util.List;

/**
 * The user's fused memberships (/mine/getMemberFuseList).
 */
public class FuseMyMemberListBean {

    private String code;
    private List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
