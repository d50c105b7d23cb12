/*
 * Holds a code string and a data holder whose content lists DiscountBean coupons; unlike the other
 * paged holders it carries no last flag.
 */
package com.example.zxwzl.entity.mine;

import java.util.List;

/**
 * Page of coupons.
 */
public class DiscountListBean {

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
         * Null until setContent is called; the getter returns the stored list itself.
         */
        private List<DiscountBean> content;

        public List<DiscountBean> getContent() {
            return content;
        }

        public void setContent(List<DiscountBean> content) {
            this.content = content;
        }
    }
}
