/*
 * Mutable reply holder with three String fields, each with a getter and setter. Fields that were
 * never set stay null.
 */
package com.example.zxwzl.entity;

/**
 * Common reply: code "000" on success, message, and data as text.
 */
public class BaseBean {

    private String code;
    private String message;
    /**
     * data is kept as raw text, so the caller must parse any structured payload separately.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
