/*
 * Holds payment and sharing context in static strings, each starting empty, so the WeChat callback
 * activities can read it without Intent extras; values persist process-wide until overwritten.
 */
package com.example.zxwzl.wxapi;

/**
 * 作为微信支付回调的中间数据存储类
 */

public class WXCallBack {

    public static String outTradeNo = "";
    public static String detailsId = "";
    public static String openNum = "";
    public static String openIntroduce = "";
    public static String shareTitle = "";
    public static String shareDesc = "";
    public static String shareTarget = "";
    public static String shareType = "";
    public static String shareUrl = "";
    public static String moduleType = "";
    public static String priceClassID = "";
    public static String foreignId = "";
    public static String WXPriceClass = "";
    /**
     * Read by WXPayEntryActivity as a route code.
     */
    public static String mark = "";
    public static String infoId = "";
}
