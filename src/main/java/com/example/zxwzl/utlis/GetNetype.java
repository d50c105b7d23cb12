/*
 * Reports how the phone is online by reading the active network from ConnectivityManager; a
 * missing manager or no connected network gives the no-network label.
 */
package com.example.zxwzl.utlis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 手机上网方式
 */
public class GetNetype {

    //返回 "WIFI"、移动网络的制式（如 "LTE"）或 "无网络"
    public static String getNetype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        // Any connected type other than Wi-Fi, such as mobile data, returns its subtype name, for
        // example LTE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }
}
