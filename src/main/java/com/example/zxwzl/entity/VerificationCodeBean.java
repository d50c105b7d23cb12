/*
 * Mutable reply holder with a code, a message and a DataBean carrying two String values, ffId and
 * timeId, each with a getter and setter. data is null until set, so callers must check it before
 * reading either value.
 */
package com.example.zxwzl.entity;

/**
 * SMS code request (/user/sms/getVerify).
 */
public class VerificationCodeBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are kept as opaque Strings, and nothing here parses or checks them.
         */
        private String ffId;
        private String timeId;

        public String getFfId() {
            return ffId;
        }

        public void setFfId(String ffId) {
            this.ffId = ffId;
        }

        public String getTimeId() {
            return timeId;
        }

        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }
    }
}
