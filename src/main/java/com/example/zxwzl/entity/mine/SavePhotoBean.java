/*
 * The file list sits one level down, so reading it takes getUrl().getHttps(), which throws if url
 * is null.
 */
package com.example.zxwzl.entity.mine;

import java.util.List;

/**
 * Upload reply: code 1 on success, url.https the stored files.
 */
public class SavePhotoBean {

    /**
     * An int code, unlike the string codes in the other beans; an unset code reads 0, which is not
     * the success value.
     */
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public static class UrlBean {

        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
