/*
 * Holds the parsed user profile response: a status code string and a DataBean whose fields are all
 * strings. The enterprise editing screen fills its form from these fields. It splits district on
 * slashes and each picture field on commas. When saving, it posts the same field names back.
 */
package com.example.zxwzl.entity.user;

/**
 * The user's profile (/user/userInfo/get).
 */
public class UserDetailsBean {

    /**
     * The activity treats "000" as success and reads data only in that case.
     */
    private String code;
    /**
     * Profile payload; read it only after code has been checked, as the activity does.
     */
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

    public static class DataBean {

        private String name;
        private String phone;
        /**
         * Not edited by the enterprise screen, which sends the loaded value back unchanged.
         */
        private String avatarUrl;
        /**
         * Shown as the identity text, which can be replaced by a name from the user-type list.
         */
        private String userType;
        /**
         * Stored as "province/city/district" with lower levels optional, so "A", "A/B" and "A/B/C"
         * are all possible.
         */
        private String district;
        private String companyName;
        private String mainBusiness;
        private String demandInfo;
        private String supplyInfo;
        /**
         * Comma-separated URLs for the main publicity grid, which is picture group 3 in the
         * activity.
         */
        private String photoAlbum;
        /**
         * Fills the enterprise introduction field.
         */
        private String companyDetails;
        /**
         * The activity shows only the first URL of this field, in its top-poster slot (group 2).
         */
        private String companyPic;
        /**
         * The activity shows only the first URL of this field, in its head-portrait slot (group
         * 0).
         */
        private String factoryLogo;
        /**
         * The activity shows only the first URL of this field, in its company-map slot (group 1).
         */
        private String factoryPic;
        /**
         * Comma-separated URLs for the product grid, which is group 4.
         */
        private String productPic;
        private String productPicIntroduce;
        /**
         * Comma-separated URLs for the raw-material grid, which is group 5.
         */
        private String enterpriseAlbum;
        /**
         * Fills the raw-material text field, not an album field.
         */
        private String enterpriseAlbumIntroduce;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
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

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public void setDemandInfo(String demandInfo) {
            this.demandInfo = demandInfo;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public void setCompanyDetails(String companyDetails) {
            this.companyDetails = companyDetails;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }
    }
}
