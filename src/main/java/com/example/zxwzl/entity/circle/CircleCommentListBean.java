/*
 * Wraps one reply in a data holder whose list of CircleCommentBean entries and last flag are read
 * and written only through plain accessors, with no checks.
 */
package com.example.zxwzl.entity.circle;

import java.util.List;

/**
 * Page of comments (/circle/comment/getList).
 */
public class CircleCommentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CircleCommentBean> content;
        /**
         * Reads false until setLast(true) is called; nothing here derives it from the size of
         * content.
         */
        private boolean last;

        public List<CircleCommentBean> getContent() {
            return content;
        }

        public void setContent(List<CircleCommentBean> content) {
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
