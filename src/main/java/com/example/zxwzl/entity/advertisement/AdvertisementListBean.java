/*
 * Wraps a code and a DataBean whose content is a list of AdvertisementBean. data and content both
 * stay null until set, so an absent list is null rather than empty.
 */
package com.example.zxwzl.entity.advertisement;

import java.util.List;

/**
 * Page of adverts (/ad/getList).
 */
public class AdvertisementListBean {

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
         * The setter stores the list reference as given and the getter returns that same
         * reference, without copying.
         */
        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
