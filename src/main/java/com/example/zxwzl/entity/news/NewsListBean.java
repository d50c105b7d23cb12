/*
 * Holds one page as a data holder with a list of NewsBean items and a last flag, with no reply
 * code at this level.
 */
package com.example.zxwzl.entity.news;

import java.util.List;

/**
 * Page of news.
 */
public class NewsListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<NewsBean> content;
        /**
         * Reads false unless setLast(true) is called.
         */
        private boolean last;

        public List<NewsBean> getContent() {
            return content;
        }

        public void setContent(List<NewsBean> content) {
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
