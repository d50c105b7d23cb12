/*
 * Holds a code string and a list of OfferBean items directly in data; there is no last flag, so no
 * paging state comes with it.
 */
package com.example.zxwzl.entity.offer;

import java.util.List;

/**
 * Latest offers (/price/getNewPriceList).
 */
public class LikeOfferBean {

    private String code;
    private List<OfferBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OfferBean> getData() {
        return data;
    }

    public void setData(List<OfferBean> data) {
        this.data = data;
    }
}
