/*
 * Mutable reply holder of a code, a message and one DataBean of company details, all exposed
 * through paired getters and setters with no checks. The Strings and data start null and the id
 * starts at 0, so a caller should test data before reading it.
 */
package com.example.zxwzl.entity;

/**
 * A strong enterprise's details.
 */
public class PopularCompanyBean {

    private String code;
    private String message;
    /**
     * A single object, not a list, unlike the paged list beans that hold content lists.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is an int here, while BusinessCardBean and CardDetailBean key a user by a String
         * userId. Moving a value between them needs a conversion.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * userType is kept as free text, and nothing here restricts it to a set of values.
         */
        private String userType;
        private String companyName;
        private String companyDetails;
        private String companyPic;
        /**
         * photoAlbum, productPic and factoryPic each hold one String as received. This class does
         * no splitting or validation of their contents.
         */
        private String photoAlbum;
        private String productPic;
        /**
         * productPicIntroduce is separate text kept alongside productPic, and no code here ties
         * the two together.
         */
        private String productPicIntroduce;
        private String factoryPic;
        private String district;
        private String mainBusiness;
        /**
         * Stored as given with no format check, so an empty or malformed value reaches whoever
         * uses it.
         */
        private String manufacturerDetailsShareUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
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

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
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

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }

        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
            this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
        }
    }
}
