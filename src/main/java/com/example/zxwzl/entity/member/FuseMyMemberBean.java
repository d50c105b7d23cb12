/*
 * Records one owned fused membership: its own id, the id and name of the fused type, an open
 * status string, and start and expire times as longs.
 */
package com.example.zxwzl.entity.member;

/**
 * One of the user's fused memberships.
 */
public class FuseMyMemberBean {

    private String id;
    private String memberFuseId;
    private String memberFuseName;
    /**
     * A string status, so compare it with equals.
     */
    private String openStatus;
    /**
     * Both times are longs that read 0 until set; the code does not state their unit, so convert
     * them with whatever unit the sender uses.
     */
    private long startTime;
    private long expireTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberFuseId() {
        return memberFuseId;
    }

    public void setMemberFuseId(String memberFuseId) {
        this.memberFuseId = memberFuseId;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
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
}
