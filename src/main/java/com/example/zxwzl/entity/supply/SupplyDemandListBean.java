/*
 * Holds one parsed page of supply or purchase posts. It pairs a status code string with a nested
 * DataBean, which carries the posts on this page and a flag that is true on the final page.
 */
package com.example.zxwzl.entity.supply;

import java.util.List;

/**
 * Page of supply or purchase posts.
 */
public class SupplyDemandListBean {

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

        private List<SupplyDemandBean> content;
        /**
         * True on the last page, so a pager knows there are no further pages to request.
         */
        private boolean last;

        public List<SupplyDemandBean> getContent() {
            return content;
        }

        public void setContent(List<SupplyDemandBean> content) {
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
