/*
 * Holds one order: order number, buyer name and phone, membership and fused names, limit and
 * duration texts, a count, four price strings, service and status texts, two long times and two
 * booleans. Setters store values unchecked and getters return them as stored, so any formatting or
 * arithmetic happens in the caller.
 */
package com.example.zxwzl.entity.mine;

/**
 * A membership order.
 */
public class OrderBean {

    /**
     * A string order number, so leading zeros survive, and so does any digit run longer than a
     * long can hold.
     */
    private String orderNo;
    private String userName;
    private String userPhone;
    /**
     * Both a single membership name and a fused name are present; nothing here ensures that only
     * one of them is set.
     */
    private String memberTypeDesc;
    private String memberFuseName;
    private String limitType;
    private String durationDesc;
    /**
     * The one int among the order figures; it reads 0 when never set.
     */
    private int times;
    /**
     * All four prices are strings; to sum or compare them, parse with new BigDecimal("19.90"),
     * which keeps the exact two decimals that a double would not.
     */
    private String priceOrig;
    private String priceDisc;
    private String couponPrice;
    private String paidPrice;
    private String serviceContent;
    private String dealStatusDesc;
    /**
     * Longs that read 0 until set, so a zero confirmTime cannot be told apart from one that was
     * never set.
     */
    private long startTime;
    private long confirmTime;
    /**
     * Both flags default to false; isConfirm and isUseCoupons follow the JavaBeans is form for
     * booleans.
     */
    private boolean confirm;
    private boolean useCoupons;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getDealStatusDesc() {
        return dealStatusDesc;
    }

    public void setDealStatusDesc(String dealStatusDesc) {
        this.dealStatusDesc = dealStatusDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public boolean isUseCoupons() {
        return useCoupons;
    }

    public void setUseCoupons(boolean useCoupons) {
        this.useCoupons = useCoupons;
    }
}
