/*
 * Immutable carrier of one int type, set once by the only constructor, with no setter and no range
 * check.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 微信支付结果：5/6/7 成功，8/9/10 失败
 ***********************************************************/

public class IntentTypeBus {
    private int type;

    public IntentTypeBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
