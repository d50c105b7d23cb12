/*
 * Mutable holder of a code plus a nested DataBean of settings, each field read and written through
 * its own getter and setter. The outer object and the DataBean are separate instances. data stays
 * null until setData is called, so callers must check it before reading settings.
 */
package com.example.zxwzl.entity;

/**
 * System config (/config/system/get); JGApplication builds a blank one until it arrives.
 */
public class ConfigSystem {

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
     * Flat settings record. Fields never set read as null for Strings, 0 for the ints and false
     * for the booleans. A blank instance therefore reports the ad block off with 0 days and the
     * video module off.
     */
    public static class DataBean {

        private String id;
        /**
         * createTime is a String, not a number, so any date arithmetic needs parsing first.
         */
        private String createTime;
        private String customerServiceName;
        private String customerServicePhone;
        private String customerServicePic;
        private String shareDesc;
        private String shareTitle;
        /**
         * Kept as an int rather than a String, so comparisons against it are numeric.
         */
        private int privacyAgreementCode;
        /**
         * Read through getAdBlockSwitch(), while videoModule uses isVideoModule(). Both getters
         * return the plain field.
         */
        private boolean adBlockSwitch;
        /**
         * Held as a plain int with no range check, so a negative value is stored as given.
         */
        private int adBlockDays;
        private boolean videoModule;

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

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getPrivacyAgreementCode() {
            return privacyAgreementCode;
        }

        public void setPrivacyAgreementCode(int privacyAgreementCode) {
            this.privacyAgreementCode = privacyAgreementCode;
        }

        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }
    }
}
