/*
 * Describes one price option with id, duration text and two prices, all kept as strings, plus a
 * selection flag that reads false until setSelection(true) is called.
 */
package com.example.zxwzl.entity.member;

/**
 * A price of a fused membership.
 */
public class FuseMemberListBean {

    private boolean selection;
    private String durationDesc;
    /**
     * Prices are strings, so arithmetic or comparison needs parsing first; compared as text, "9.9"
     * sorts after "10".
     */
    private String priceDisc;
    private String priceOrig;
    private String id;

    public boolean getSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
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
}
