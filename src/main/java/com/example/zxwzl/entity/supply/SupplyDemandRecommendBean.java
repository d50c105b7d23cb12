/*
 * Holds a response with a status code string and a flat list of recommended supply or purchase
 * posts. Unlike the page bean, it has no paging wrapper.
 */
package com.example.zxwzl.entity.supply;

import java.util.List;

/**
 * Recommended supply or purchase posts.
 */
public class SupplyDemandRecommendBean {

    private String code;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
