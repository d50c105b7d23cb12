/*
 * Holds one int type fixed at construction. Callers must pass it explicitly because there is no
 * no-argument constructor.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 检查更新结果：0 无需更新
 ***********************************************************/

public class IsUpdateBus {
    private int type;

    public IsUpdateBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
