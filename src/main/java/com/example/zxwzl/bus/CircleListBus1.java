/*
 * Has the same members and code values as CircleListBus but is a separate class. Instances of the
 * two are not interchangeable, even though their type codes are equal.
 */
package com.example.zxwzl.bus;

import com.example.zxwzl.entity.circle.CircleBean;

public class CircleListBus1 {
    public static final int CIRCLE_SHARE = 1;
    public static final int CIRCLE_COLLECT = 2;
    public static final int CIRCLE_COMMENT = 3;
    public static final int CIRCLE_DELETE = 4;
    public static final int CIRCLE_PHONE = 5;
    public static final int CIRCLE_GET_USER_INFO = 6;
    private int type;
    private String userId;
    private CircleBean entity;


    public CircleListBus1(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    /**
     * Leaves entity null; the CircleBean constructor leaves userId null.
     */
    public CircleListBus1(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CircleBean getEntity() {
        return entity;
    }

    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
