/*
 * Holds a code string and one DataBean with the full details of a post. It gives the post's id and
 * supplyType, the poster's id, name, phone and company, a status and title, an int category with
 * short and full descriptions, and media, quantity and price strings. It also holds tax, tags,
 * remark, district, an update time, a collect flag and three share strings. Only DataBean is
 * Serializable, so the details can be serialized on their own. Every accessor stores or returns
 * values without checks or copies.
 */
package com.example.zxwzl.entity.supply;

import java.io.Serializable;

/**
 * A supply or purchase post's details (/supply/getDetail).
 */
public class SupplyDemandDetailsBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it holds no hidden reference to the outer bean and serializing it writes only its
     * own fields; with no serialVersionUID declared, the runtime derives one from the class shape,
     * so adding or renaming a field stops earlier serialized forms from reading back.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * User id, name, phone and company are plain strings carried alongside the post, each null
         * until set.
         */
        private String userId;
        private String userName;
        private String userPhone;
        private String userCompany;
        /**
         * Kept as a string like SupplyDemandBean's supplyType; compare with equals on a literal,
         * which returns false instead of throwing when the field is null.
         */
        private String supplyType;
        /**
         * An int, whereas the neighbouring code-like fields are strings; it reads 0 until set.
         */
        private int status;
        private String title;
        /**
         * category is an int code while categoryDesc and categoryAllDesc are separate texts;
         * nothing here keeps the three in step, so updating one leaves the others as they were.
         */
        private int category;
        private String categoryDesc;
        private String categoryAllDesc;
        private String purpose;
        /**
         * pic, videoUrl and videoPic are independent strings; setting videoUrl does not fill
         * videoPic, which stays null until set itself.
         */
        private String pic;
        private String videoUrl;
        private String videoPic;
        /**
         * Quantity, unit, total price and tax are all text; parse them, for example with new
         * BigDecimal("120.50"), before any arithmetic so no decimals are lost.
         */
        private String count;
        private String unit;
        private String totalPrice;
        private String tax;
        /**
         * tags is one string; any splitting into separate tags is up to the caller.
         */
        private String tags;
        private String remark;
        private String district;
        /**
         * A long that reads 0 until set; the code does not state its unit.
         */
        private long updateTime;
        /**
         * False until set; setCollect changes only this object.
         */
        private boolean collect;
        /**
         * The share strings are set independently of title and id; none is derived here.
         */
        private String shareContent;
        private String shareTitle;
        private String shareUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getCategoryAllDesc() {
            return categoryAllDesc;
        }

        public void setCategoryAllDesc(String categoryAllDesc) {
            this.categoryAllDesc = categoryAllDesc;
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

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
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

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
