/*
 * Describes one owned single membership: ids and status text, a limitType code, start and expire
 * times as longs, and total and remaining counts as strings. Which of the time or count fields
 * matters depends on limitType.
 */
package com.example.zxwzl.entity.member;

/**
 * One of the user's single memberships; limitType "1" by time, "2" by count.
 */
public class MyMemberBean {

    private String id;
    private String memberTypeDesc;
    private String openStatus;
    /**
     * A text code; "1".equals(limitType) stays false rather than throwing when the field is null.
     */
    private String limitType;
    private long startTime;
    private long expireTime;
    /**
     * Counts held as text: if they carry digits, compareTo orders "10" before "3", so parse them
     * before comparing remaining against total.
     */
    private String totalTimes;
    private String remainTimes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(String remainTimes) {
        this.remainTimes = remainTimes;
    }
}
