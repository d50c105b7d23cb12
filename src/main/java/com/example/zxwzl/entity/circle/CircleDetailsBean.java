/*
 * Pairs a string code with one CircleBean; because the class is Serializable, writing an instance
 * also serializes data, which works only if that object is serializable too.
 */
package com.example.zxwzl.entity.circle;

import java.io.Serializable;

/**
 * A circle post's details (/circle/getDetail).
 */
public class CircleDetailsBean implements Serializable {

    private String code;
    private CircleBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CircleBean getData() {
        return data;
    }

    public void setData(CircleBean data) {
        this.data = data;
    }
}
