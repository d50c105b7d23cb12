/*
 * Carries a contact name, a phone number and a registration flag, all as strings with no checks.
 */
package com.example.zxwzl.entity.mine;

/**
 * A phone book contact; isRegister "1" when registered.
 */
public class BooksListBean {

    private String contactName;
    private String phoneNumber;
    /**
     * A string flag: "1".equals(getIsRegister()) stays false when it is null, while
     * getIsRegister().equals("1") would throw.
     */
    private String isRegister;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}
