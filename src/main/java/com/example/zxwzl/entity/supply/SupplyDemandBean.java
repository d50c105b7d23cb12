/*
 * Describes one post in a list: an id, a supplyType code, title, category and purpose texts,
 * picture and video strings, count, unit and price strings, district, an update time, an int
 * status and a top flag. Most of these fields reappear in SupplyDemandDetailsBean.DataBean, which
 * adds user, category, tax and share details; top exists only here.
 */
package com.example.zxwzl.entity.supply;

/**
 * A supply or purchase post in a list; supplyType "2" supply, "4" purchase.
 */
public class SupplyDemandBean {

    private String id;
    /**
     * Compare with "2".equals(supplyType) or "4".equals(supplyType); a null or any other value
     * matches neither.
     */
    private String supplyType;
    private String title;
    private String categoryDesc;
    private String purpose;
    /**
     * pic and videoUrl are single strings, each null until set and unrelated to the other.
     */
    private String pic;
    private String videoUrl;
    /**
     * count and totalPrice are text, so values such as "5" and "120.50" must be parsed before any
     * arithmetic.
     */
    private String count;
    private String unit;
    private String totalPrice;
    private String district;
    private long updateTime;
    private int status;
    /**
     * Read through isTop and false until set; the detail bean has no matching field.
     */
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
