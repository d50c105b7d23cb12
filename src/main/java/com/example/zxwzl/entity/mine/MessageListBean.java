/*
 * Holds one page of messages as a data holder with a list of ContentBean entries and a last flag,
 * with no reply code at this level. Each ContentBean carries text, a creation time, an int
 * sendType and a string sendValue.
 */
package com.example.zxwzl.entity.mine;

import java.util.List;

/**
 * Page of messages.
 */
public class MessageListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shares its name with ContentBean's own content field, but this one is the list and that
         * one is the message text; the nested class scope keeps them apart.
         */
        private List<ContentBean> content;
        private boolean last;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public static class ContentBean {

            private String content;
            /**
             * A string here, unlike the long createTime of NewsBean, so it is shown or parsed as
             * text.
             */
            private String createTime;
            private int sendType;
            private String sendValue;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getSendType() {
                return sendType;
            }

            public void setSendType(int sendType) {
                this.sendType = sendType;
            }

            public String getSendValue() {
                return sendValue;
            }

            public void setSendValue(String sendValue) {
                this.sendValue = sendValue;
            }
        }
    }
}
