/*
 * Holds a code and a list of AdvertisementBean directly in data, without the DataBean wrapper that
 * AdvertisementListBean uses. Callers therefore read getData() as the list itself.
 */
package com.example.zxwzl.entity.advertisement;

import java.util.List;

/**
 * Random adverts (/ad/getRandomAd).
 */
public class RandomAdvertisementListBean {

    private String code;
    private List<AdvertisementBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdvertisementBean> getData() {
        return data;
    }

    public void setData(List<AdvertisementBean> data) {
        this.data = data;
    }
}
