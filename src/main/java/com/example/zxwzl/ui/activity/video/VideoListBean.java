/*
 * Holds one page of a video list as parsed from a response: a code string, plus a data part whose
 * content list carries the videos and whose last flag is kept as given.
 */
package com.example.zxwzl.ui.activity.video;

import java.util.List;

/**
 * Page of videos.
 */
public class VideoListBean {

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
         * Null until set. Items are ContentBean, which adds no fields, so each one can be handed
         * to code that takes a VideoInformationBean.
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

        /**
         * A video of the page, with the same fields as a feed video.
         */
        public static class ContentBean extends VideoInformationBean {
        }
    }
}
