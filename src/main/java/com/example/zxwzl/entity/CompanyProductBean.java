/*
 * Holds a product picture reference and its introduction text, both null until set; the fields are
 * package-private, so classes in the same package can read them directly.
 */
package com.example.zxwzl.entity;

public class CompanyProductBean {

    String pic;
    String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }
}
