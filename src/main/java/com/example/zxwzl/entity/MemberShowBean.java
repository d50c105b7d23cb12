/*
 * Wraps a code String and a DataBean holding one boolean flag. The flag reads false if it was
 * never set, and data itself is null until setData is called.
 */
package com.example.zxwzl.entity;

/**
 * Member display config (/config/system/get/memberShow).
 */
public class MemberShowBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean supdemMember;

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }
    }
}
