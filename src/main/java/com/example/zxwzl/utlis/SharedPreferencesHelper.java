/*
 * Static accessors over the "app_settings" preferences file, each reading or writing one boolean
 * or long. Writes use apply, so they are saved asynchronously.
 */
package com.example.zxwzl.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.zxwzl.config.JGApplication;

/**
 * 不随退出登录清除的设置（SPUtils.clear 只清 share_data）：协议同意、广告关闭、权限提示
 */
public class SharedPreferencesHelper {

    private static SharedPreferences sp() {
        return JGApplication.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    //是否已同意用户协议与隐私政策
    public static boolean getRegistrationID() {
        // The default false means a fresh install has not yet agreed.
        return sp().getBoolean("registration", false);
    }

    public static void saveRegistrationId(boolean agreed) {
        sp().edit().putBoolean("registration", agreed).apply();
    }

    //某位置的广告是否被关闭
    public static boolean getBannerView(String key) {
        // The key is chosen by the caller, one per ad position. A key never saved reads as not
        // closed.
        return sp().getBoolean(key, false);
    }

    public static void saveBannerView(String key, boolean closed) {
        sp().edit().putBoolean(key, closed).apply();
    }

    //广告关闭的时间
    public static long getBannerViewTime(String key) {
        // Returns 0 when no close time has been saved for the key.
        return sp().getLong(key, 0);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }

    //首次启动时申请权限
    public static boolean getPowerPermission() {
        // The default true means permissions are requested until false is saved.
        return sp().getBoolean("powerPermission", true);
    }

    public static void savePowerPermission(boolean ask) {
        sp().edit().putBoolean("powerPermission", ask).apply();
    }
}
