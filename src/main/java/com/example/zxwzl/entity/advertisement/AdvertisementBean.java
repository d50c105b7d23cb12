/*
 * Serializable record of one advert, each field with a getter and setter: picture, text, button
 * label, member name and phone, a jumpType int and a jumpUrl. No serialVersionUID is declared, so
 * adding or removing fields changes the default id, and older serialized copies no longer read
 * back.
 */
package com.example.zxwzl.entity.advertisement;

import java.io.Serializable;

/**
 * An advert.
 */
public class AdvertisementBean implements Serializable {

    private String id;
    private String pic;
    private String content;
    private String buttonName;
    private String memberName;
    private String memberPhone;
    /**
     * Defaults to 0 when never set, and any int is stored without being checked against the listed
     * cases.
     */
    private int jumpType;//点击后：0 不跳转，1 拨打 memberPhone，2 打开广告的企业名片，3 打开 jumpUrl（见 ClassificationModule）
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
