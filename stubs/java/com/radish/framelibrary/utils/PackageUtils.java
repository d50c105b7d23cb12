/*
 * Stand-in for com.radish.framelibrary (utils.PackageUtils), which no registry serves: the app's
 * version and the device id.
 */
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.radish.framelibrary.base.BaseApplication;

public class PackageUtils {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return info(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return info(context).versionCode;
    }

    /** 设备标识（ANDROID_ID），取不到时为 "" */
    public static String getDeviceID() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
