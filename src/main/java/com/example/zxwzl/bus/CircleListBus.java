/*
 * An event value that carries one of six action codes together with either a CircleBean or a user
 * id. Which one is set depends on the constructor, and the other stays null. Setters let any field
 * change after creation.
 */
package com.example.zxwzl.bus;

import com.example.zxwzl.entity.circle.CircleBean;

public class CircleListBus {
    /**
     * Codes run from 1 to 6. The constructors do not check type, so any int is accepted.
     */
    public static final int CIRCLE_SHARE = 1;
    public static final int CIRCLE_COLLECT = 2;
    public static final int CIRCLE_COMMENT = 3;
    public static final int CIRCLE_DELETE = 4;
    public static final int CIRCLE_PHONE = 5;
    public static final int CIRCLE_GET_USER_INFO = 6;
    private int type;
    private String userId;
    private CircleBean entity;


    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    /**
     * Leaves entity null, so receivers of a user-id event must not read getEntity.
     */
    public CircleListBus(String userId, int type) {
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
