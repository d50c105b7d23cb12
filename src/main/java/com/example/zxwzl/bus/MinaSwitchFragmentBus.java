/*
 * Carries one int type chosen at construction and read back unchanged. Any int is accepted, not
 * only the listed one.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 首页切换栏目：2 采购
 ***********************************************************/

public class MinaSwitchFragmentBus {
    private int type;

    public MinaSwitchFragmentBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
