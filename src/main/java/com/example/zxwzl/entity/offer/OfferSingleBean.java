/*
 * Wraps a code string and a data holder with a single url string, so reaching the link takes
 * getData().getUrl(), which throws if data is null.
 */
package com.example.zxwzl.entity.offer;

/**
 * A bought offer (/member/getOnePieceDetail).
 */
public class OfferSingleBean {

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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
