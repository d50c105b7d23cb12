/*
 * An Application subclass whose static fields are process-wide device and location strings. Each
 * starts empty and any code can write it. It also keeps a fixed log keep time of 5, with no unit
 * given here.
 */
package com.example.zxwzl.config;

import android.app.Application;

public class AccessRecord extends Application {
    public static final int LOG_MAX_KEEP_TIME = 5;
    public static String longitude = "";       // 经度
    public static String latitude = "";       // 纬度
    public static String phonemodel = ""; //手机型号
    public static String networkType = "";// 手机上网方式
    public static String systemVersion = "";
}
