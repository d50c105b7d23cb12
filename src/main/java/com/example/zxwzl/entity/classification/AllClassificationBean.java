/*
 * Holds a code string and a data holder whose only member is the list of
 * AllClassificationContentBean entries.
 */
package com.example.zxwzl.entity.classification;

import java.util.List;

/**
 * Offer categories.
 */
public class AllClassificationBean {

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

        /**
         * Unlike the paged holders there is no last flag here; a null list means setContent was
         * never called.
         */
        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
