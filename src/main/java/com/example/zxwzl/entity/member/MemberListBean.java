/*
 * Describes one price option for a single membership: a type code, an id, descriptive texts,
 * duration and count values, two prices and a selection flag. Everything except the type code and
 * the flag is a string, so numeric use needs parsing, and every accessor stores or returns values
 * without checking them.
 */
package com.example.zxwzl.entity.member;

/**
 * A price of a single membership.
 */
public class MemberListBean {

    /**
     * Read through getSelection, not isSelection; it is false until set, so a new bean starts
     * unselected.
     */
    private boolean selection;
    /**
     * The only numeric field here; an unset bean reads 0, which cannot be told apart from a real
     * code of 0.
     */
    private int memberTypeCode;
    private String durationDesc;
    private String timesDesc;
    private String priceDisc;
    private String priceOrig;
    private String id;
    private String memberTypeDesc;
    private String desc;
    /**
     * duration and times are strings next to durationDesc and timesDesc; for example
     * Integer.parseInt("12") gives 12, while a blank value throws NumberFormatException.
     */
    private String duration;
    private String times;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
