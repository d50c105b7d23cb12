/*
 * Holds a code string and one DataBean describing a membership price, where id, duration and times
 * are ints and both prices are doubles, unlike the string fields in MemberListBean.
 */
package com.example.zxwzl.entity.member;

/**
 * Price of a single membership.
 */
public class SingleMemberPriceListBean {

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

    public static class DataBean {

        /**
         * An int id here, while MemberListBean keeps id as a string, so values moved between the
         * two need conversion; for example String.valueOf(7) gives "7".
         */
        private int id;
        private String memberTypeDesc;
        private String desc;
        /**
         * Primitive ints that read 0 when never set, so a missing duration or count looks like a
         * zero.
         */
        private int duration;
        private int times;
        /**
         * Binary doubles: 19.9 is stored as the nearest double, so round when formatting, or use
         * BigDecimal, before showing or summing money.
         */
        private double priceDisc;
        private double priceOrig;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public double getPriceDisc() {
            return priceDisc;
        }

        public void setPriceDisc(double priceDisc) {
            this.priceDisc = priceDisc;
        }

        public double getPriceOrig() {
            return priceOrig;
        }

        public void setPriceOrig(double priceOrig) {
            this.priceOrig = priceOrig;
        }
    }
}
