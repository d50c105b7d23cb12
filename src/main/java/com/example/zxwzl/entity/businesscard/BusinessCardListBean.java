/*
 * Wraps a code and a DataBean page holding a content list of BusinessCardBean and a last flag.
 * last is false when never set, so a page whose flag is absent looks as if more pages follow.
 */
package com.example.zxwzl.entity.businesscard;

import java.util.List;

/**
 * Page of business cards (/card/getList).
 */
public class BusinessCardListBean {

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

        private List<BusinessCardBean> content;
        /**
         * Read through getLast(), whereas RecommendAlllistBean reads the same field through
         * isLast().
         */
        private boolean last;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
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
