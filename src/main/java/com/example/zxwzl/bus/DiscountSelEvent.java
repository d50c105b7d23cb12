/*
 * Wraps one DiscountBean as an event value. It holds the reference as given and can be replaced
 * through setBean.
 */
package com.example.zxwzl.bus;

import com.example.zxwzl.entity.mine.DiscountBean;

public class DiscountSelEvent {
    DiscountBean bean;

    public DiscountSelEvent(DiscountBean bean) {
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return this.bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
