/*
 * Holds a reply code and a data holder listing CircleBean items plus a last flag, all set and read
 * through unchecked accessors.
 */
package com.example.zxwzl.entity.circle;

import java.util.List;

/**
 * Page of circle posts.
 */
public class CircleListBean {

    /**
     * Kept as text, so compare it with equals rather than ==; it reads null until set.
     */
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

        private List<CircleBean> content;
        private boolean last;

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<CircleBean> getContent() {
            return content;
        }

        public void setContent(List<CircleBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
