/*
 * Immutable holder of one int type set in the constructor. Nothing checks or limits the value.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 分享完成后刷新
 ***********************************************************/

public class RefreshBus {
    private int type;

    public RefreshBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
