/*
 * Mutable price template record that implements Serializable, so it can be placed in an Intent
 * extra or a Bundle. It carries the same flags and category ids as FuseMyMemberPriceBean, plus
 * manufactor, order and memberFuseDesc, and uses a String id. It declares no serialVersionUID, so
 * Java computes one from the class structure, and adding or removing fields changes it, which
 * breaks reading back any serialized copies.
 */
package com.example.zxwzl.entity.member;

import java.io.Serializable;

/**
 * Every field is private and reached through a getter and setter pair, with is-prefixed getters
 * for booleans; the accessors follow a different order from the field declarations.
 */
public class PriceTemplateBean implements Serializable {

    private boolean card;
    private int cardFreeNum;
    private boolean client;
    private String createTime;
    private boolean demand;
    private String demandCategoryId;
    /**
     * A String here, unlike the int id in FuseMyMemberPriceBean, so an id cannot pass between the
     * two beans without conversion.
     */
    private String id;
    /**
     * Appears only in this bean, not in FuseMyMemberPriceBean, and defaults to false.
     */
    private boolean manufactor;
    private String memberFuseDesc;
    private String memberFuseName;
    /**
     * Primitive int, so a template with no order set reads as 0 and cannot be told apart from one
     * set to 0 explicitly.
     */
    private int order;
    private boolean price;
    private String priceCategoryId;
    /**
     * Numeric person reference kept beside publish_manName; the two are set independently.
     */
    private int publish_man;
    private String publish_manName;
    private int status;
    private String statusDesc;
    private boolean supply;
    private String supplyCategoryId;
    private int updateMan;
    private String updateManName;
    /**
     * A long while createTime is a String, so the two time values use different representations.
     */
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberFuseDesc() {
        return memberFuseDesc;
    }

    public void setMemberFuseDesc(String memberFuseDesc) {
        this.memberFuseDesc = memberFuseDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public int getPublish_man() {
        return publish_man;
    }

    public void setPublish_man(int publish_man) {
        this.publish_man = publish_man;
    }

    public String getPublish_manName() {
        return publish_manName;
    }

    public void setPublish_manName(String publish_manName) {
        this.publish_manName = publish_manName;
    }

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public String getPriceCategoryId() {
        return priceCategoryId;
    }

    public void setPriceCategoryId(String priceCategoryId) {
        this.priceCategoryId = priceCategoryId;
    }

    public boolean isSupply() {
        return supply;
    }

    public void setSupply(boolean supply) {
        this.supply = supply;
    }

    public String getSupplyCategoryId() {
        return supplyCategoryId;
    }

    public void setSupplyCategoryId(String supplyCategoryId) {
        this.supplyCategoryId = supplyCategoryId;
    }

    public boolean isDemand() {
        return demand;
    }

    public void setDemand(boolean demand) {
        this.demand = demand;
    }

    public String getDemandCategoryId() {
        return demandCategoryId;
    }

    public void setDemandCategoryId(String demandCategoryId) {
        this.demandCategoryId = demandCategoryId;
    }

    public boolean isCard() {
        return card;
    }

    public void setCard(boolean card) {
        this.card = card;
    }

    public boolean isManufactor() {
        return manufactor;
    }

    public void setManufactor(boolean manufactor) {
        this.manufactor = manufactor;
    }

    public boolean isClient() {
        return client;
    }

    public void setClient(boolean client) {
        this.client = client;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getUpdateMan() {
        return updateMan;
    }

    public void setUpdateMan(int updateMan) {
        this.updateMan = updateMan;
    }

    public String getUpdateManName() {
        return updateManName;
    }

    public void setUpdateManName(String updateManName) {
        this.updateManName = updateManName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Plain accessor for the order field; nothing in this bean sorts by it or checks its range.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getCardFreeNum() {
        return cardFreeNum;
    }

    public void setCardFreeNum(int cardFreeNum) {
        this.cardFreeNum = cardFreeNum;
    }
}
