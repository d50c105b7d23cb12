/*
 * Pairs a code string with a single OrderBean in data; getData returns the stored order object
 * itself.
 */
package com.example.zxwzl.entity.mine;

/**
 * An order's details.
 */
public class OrderDetailBean {

    private String code;
    private OrderBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
}
