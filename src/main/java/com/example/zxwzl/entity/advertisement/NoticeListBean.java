/*
 * Same shape as the advert list: a code plus a DataBean whose content list holds NoticeBean items.
 * Unlike AdvertisementBean, NoticeBean does not implement Serializable.
 */
package com.example.zxwzl.entity.advertisement;

import java.util.List;

/**
 * Page of notices (/ann/getList).
 */
public class NoticeListBean {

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
         * Stored and returned by reference, and null rather than empty when never set.
         */
        private List<NoticeBean> content;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
            this.content = content;
        }
    }
}
