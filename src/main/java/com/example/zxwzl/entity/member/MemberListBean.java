package com.example.zxwzl.entity.member;

/**
 * A price of a single membership.
 */
public class MemberListBean {

    private boolean selection;
    private int memberTypeCode;
    private String durationDesc;
    private String timesDesc;
    private String priceDisc;
    private String priceOrig;

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public int getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(int memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getTimesDesc() {
        return timesDesc;
    }

    public void setTimesDesc(String timesDesc) {
        this.timesDesc = timesDesc;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }
}
