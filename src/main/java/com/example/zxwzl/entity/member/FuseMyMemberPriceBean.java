/*
 * Mutable holder for one member price record, read and written through paired accessors, with
 * is-prefixed getters for the boolean flags. Compared with PriceTemplateBean in the same package,
 * its id is an int rather than a String, it has no manufactor, order or memberFuseDesc fields, and
 * it does not implement Serializable.
 */
package com.example.zxwzl.entity.member;

public class FuseMyMemberPriceBean {

    /**
     * Primitive ints, so an id, person id, status or count that is never set reads as 0 rather
     * than null.
     */
    private int id;
    private String createTime;
    private String memberFuseName;
    /**
     * Numeric person reference, paired with publish_manName for display; the two are set
     * independently and nothing keeps them consistent.
     */
    private int publish_man;
    private String publish_manName;
    /**
     * Each boolean flag defaults to false and sits beside a String category id; nothing here ties
     * a flag to whether its category id is set.
     */
    private boolean price;
    private String priceCategoryId;
    private boolean supply;
    private String supplyCategoryId;
    private boolean demand;
    private String demandCategoryId;
    private boolean card;
    private boolean client;
    private int status;
    private String statusDesc;
    private int updateMan;
    private String updateManName;
    /**
     * Stored as a long while createTime is a String, so the two timestamps need different handling
     * when compared or shown.
     */
    private long updateTime;
    /**
     * Defaults to 0 when never set; nothing here links it to the card flag.
     */
    private int cardFreeNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public int getCardFreeNum() {
        return cardFreeNum;
    }

    public void setCardFreeNum(int cardFreeNum) {
        this.cardFreeNum = cardFreeNum;
    }
}
