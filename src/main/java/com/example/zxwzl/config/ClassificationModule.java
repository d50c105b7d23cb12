/*
 * Holds only constants. Module codes are strings "1" to "8", while states and flags are ints. The
 * VIP ad location codes use their hundreds digit for the module code: 1xx goes with "1", up to 6xx
 * with "6". The last two digits name the slot: 11 member, 12 notice, 14 advertisement, 16 add, 17
 * roof, 28 single. BUSINESS_CARD_MEMBER is the exception, with 321 ending in 21.
 */
package com.example.zxwzl.config;

/***********************************************************
 * 模块分类
 ***********************************************************/
public class ClassificationModule {


    //VIP是否开通
    public static final String VIP_STATE_OPEN = "1";
    /**
     * These are strings, so compare them with equals, not ==.
     */
    public static final String VIP_STATE_CLOSE = "2";

    //行情
    public static final String MODULE_PRICE = "1";
    //供应
    public static final String MODULE_SUPPLY = "2";
    //名片
    public static final String MODULE_CARD = "3";
    //需求
    public static final String MODULE_DEMADN = "4";
    //圈子
    public static final String MODULE_CIRCLE = "5";
    //供需（兼职单）
    public static final String MODULE_SUP_DEM = "6";
    //（快速信息）
    public static final String MODULE_INDEX = "7";
    //谢邑资讯
    public static final String MODULE_HELLO = "8";

    //是否认证：认证通过
    public static final int authentication_adopt = 2;
    //是否认证：未认证\认证失败
    public static final int authentication_refuse = -1;
    //是否认证：已认证\待审核
    public static final int authentication_Submit = 1;

    //联系方式访问状态
    public static final int CALL = 1;
    /**
     * The contact codes are 1, 3 and 4; no constant here uses 2.
     */
    public static final int OUT_LINK = 3;
    public static final int SHOPS = 4;

    //黑名单配置
    //审核
    public static final int APPROVED = 0;//是
    /**
     * The review values are 0 and 32, so test against these constants rather than treating the
     * field as a 0/1 boolean.
     */
    public static final int NOT_APPROVED = 32;//否

    //跳转
    public static final int TURN_2_CARD = 2;//跳转名片
    /**
     * 0 is shared with APPROVED and DISCOUNT_NO_USE, and 2 with TURN_2_CARD, authentication_adopt
     * and DISCOUNT_LOSE. A value only means something inside its own group.
     */
    public static final int NO = 0;//不做跳转

    //供需跳转
    public static final int REJECT = -1;

    //优惠券
    public static final int DISCOUNT_LOSE = 2;//已失效
    /**
     * Only 0 and 2 are defined for coupon state.
     */
    public static final int DISCOUNT_NO_USE = 0;//未使用


    //VIP 广告location字段
    public static final int OFFER_MEMBER = 111;
    public static final int OFFER_MEMBER_NOTICE = 112;
    public static final int OFFER_MEMBER_ADVERTISEMENT = 114;
    public static final int OFFER_MEMBER_ADD = 116;
    public static final int OFFER_MEMBER_SINGLE = 128;

    public static final int SUPPLY_MEMBER = 211;
    public static final int SUPPLY_MEMBER_NOTICE = 212;
    public static final int SUPPLY_MEMBER_ADVERTISEMENT = 214;
    public static final int SUPPLY_MEMBER_ADD = 216;
    public static final int SUPPLY_MEMBER_ROOF = 217;

    public static final int BUSINESS_CARD_MEMBER = 321;
    public static final int BUSINESS_CARD_MEMBER_NOTICE = 312;
    public static final int BUSINESS_CARD_MEMBER_ADVERTISEMENT = 314;
    /**
     * 328 follows the xx28 single pattern of OFFER_MEMBER_SINGLE (128). The card group has no add
     * or roof code.
     */
    public static final int BUSINESS_CARD_MEMBER_SINGLE = 328;

    public static final int DEMAND_MEMBER = 411;
    public static final int DEMAND_MEMBER_NOTICE = 412;
    public static final int DEMAND_MEMBER_ADVERTISEMENT = 414;
    public static final int DEMAND_MEMBER_ADD = 416;
    public static final int DEMAND_MEMBER_ROOF = 417;

    public static final int CIRCLE_MEMBER = 511;
    public static final int CIRCLE_MEMBER_NOTICE = 512;
    public static final int CIRCLE_MEMBER_ADVERTISEMENT = 514;
    public static final int CIRCLE_MEMBER_ADD = 516;
    public static final int CIRCLE_MEMBER_ROOF = 517;

    public static final int SUPPLY_DEMAND_MEMBER = 611;
    public static final int SUPPLY_DEMAND_MEMBER_NOTICE = 612;
    public static final int SUPPLY_DEMAND_MEMBER_ADVERTISEMENT = 614;
    public static final int SUPPLY_DEMAND_MEMBER_ADD = 616;
    public static final int SUPPLY_DEMAND_MEMBER_ROOF = 617;


}
