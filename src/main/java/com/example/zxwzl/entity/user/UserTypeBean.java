/*
 * Holds the parsed user-type list response: a status code string and a DataBean whose content list
 * feeds the identity picker. The activity asks for page 0 with size Integer.MAX_VALUE, so every
 * type arrives in one page.
 */
package com.example.zxwzl.entity.user;

import java.util.List;

/**
 * Page of user types (/user/userType/getList).
 */
public class UserTypeBean {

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

        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
