/*
 * Mutable record of one card or company entry, with String fields plus one boolean, each behind a
 * getter and setter and none checked. Unlike CardDetailBean.DataBean, it does not implement
 * Serializable, so it cannot be passed where Serializable is required.
 */
package com.example.zxwzl.entity.businesscard;

/**
 * A business card or company in a list.
 */
public class BusinessCardBean {

    /**
     * userId is a String, while PopularCompanyBean.DataBean uses an int id.
     */
    private String userId;
    private String name;
    private String avatarUrl;
    private String phone;
    private String userType;
    private String district;
    private String companyName;
    /**
     * factoryLogo is separate from avatarUrl, and the class never falls back from one to the
     * other.
     */
    private String factoryLogo;
    /**
     * False when never set, and read through getManufactorTop() rather than an is-prefixed getter.
     */
    private boolean manufactorTop;
    /**
     * supplyInfo and demandInfo are each one String kept as given; nothing here splits or formats
     * them.
     */
    private String supplyInfo;
    private String demandInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFactoryLogo() {
        return factoryLogo;
    }

    public void setFactoryLogo(String factoryLogo) {
        this.factoryLogo = factoryLogo;
    }

    public boolean getManufactorTop() {
        return manufactorTop;
    }

    public void setManufactorTop(boolean manufactorTop) {
        this.manufactorTop = manufactorTop;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }
}
