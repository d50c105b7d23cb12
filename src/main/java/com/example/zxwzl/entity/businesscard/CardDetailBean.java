/*
 * Serializable holder of a code and one DataBean of card details, each with a getter and setter.
 * Both the outer class and DataBean implement Serializable. The outer class can be serialized only
 * because its data field's type is Serializable too, so removing that from DataBean breaks
 * serializing the whole bean.
 */
package com.example.zxwzl.entity.businesscard;

import java.io.Serializable;

/**
 * Business card details (/card/getDetail).
 */
public class CardDetailBean implements Serializable {

    /**
     * Neither class declares a serialVersionUID, so changing their fields changes the default id,
     * and earlier serialized copies fail to read back.
     */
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

    public static class DataBean implements Serializable {

        /**
         * userId is a String, matching BusinessCardBean, so an id taken from a list entry can be
         * compared here directly.
         */
        private String userId;
        private String name;
        private String avatarUrl;
        private String phone;
        private String userType;
        private String companyName;
        private String district;
        /**
         * mainBusiness is free text kept as given.
         */
        private String mainBusiness;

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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }
    }
}
