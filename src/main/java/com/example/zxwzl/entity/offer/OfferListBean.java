/*
 * Holds a code string and a data holder listing OfferBean items, plus a last flag that is read
 * through getLast rather than isLast.
 */
package com.example.zxwzl.entity.offer;

import java.util.List;

/**
 * Page of offers.
 */
public class OfferListBean {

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

        private List<OfferBean> content;
        /**
         * False until set; the accessor is getLast, not isLast as in the other paged holders, so
         * callers must use that name.
         */
        private boolean last;

        public List<OfferBean> getContent() {
            return content;
        }

        public void setContent(List<OfferBean> content) {
            this.content = content;
        }

        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
