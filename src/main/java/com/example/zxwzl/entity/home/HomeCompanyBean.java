/*
 * Holds a code string and a list of BusinessCardBean entries carried directly in data, with no
 * nested holder or last flag in between.
 */
package com.example.zxwzl.entity.home;

import com.example.zxwzl.entity.businesscard.BusinessCardBean;

import java.util.List;

/**
 * Recommended companies (/card/getRecommendList).
 */
public class HomeCompanyBean {

    private String code;
    private List<BusinessCardBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
