/*
 * Immutable pair of an int type and a circle id. The single constructor fixes both, and afterwards
 * they are only read back.
 */
package com.example.zxwzl.bus;

/***********************************************************
 * * 圈子刷新：1 刷新列表，2 删除，3 重新获取该圈子
 ***********************************************************/

public class CircleRefreshBus {
    private int type;
    private String circleId;

    /**
     * Neither argument is checked, so a null circleId is stored as is.
     */
    public CircleRefreshBus(int type, String circleId) {
        this.type = type;
        this.circleId = circleId;
    }

    public int getType() {
        return type;
    }

    public String getCircleId() {
        return circleId;
    }
}
