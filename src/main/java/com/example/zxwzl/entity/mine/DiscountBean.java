/*
 * Describes one coupon through five strings (status, threshold, validity, amount and id), each set
 * and returned unchanged.
 */
package com.example.zxwzl.entity.mine;

/**
 * A coupon; useStatus "0" when usable.
 */
public class DiscountBean {

    /**
     * Compare with "0".equals(useStatus); a null status then counts as not usable instead of
     * throwing.
     */
    private String useStatus;
    /**
     * Threshold and amount are text, so parse both before checking whether a total reaches the
     * threshold, for example "100" against "50".
     */
    private String useThreshold;
    private String termOfValidity;
    private String amountOfMoney;
    private String id;

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
