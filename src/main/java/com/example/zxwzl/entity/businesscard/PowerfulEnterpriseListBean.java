/*
 * Holds a code and a plain list of BusinessCardBean in data, with no paging wrapper or last flag,
 * so no field says whether more entries follow.
 */
package com.example.zxwzl.entity.businesscard;

import java.util.List;

/**
 * Top manufacturers.
 */
public class PowerfulEnterpriseListBean {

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
