/*
 * Stand-in for com.radish.framelibrary (utils.ToastUtil), which no registry serves: shows toasts.
 */
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.radish.framelibrary.base.BaseApplication;

public class ToastUtil {

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence msg) {
        showShort(BaseApplication.getInstance(), msg);
    }

    public static void showMakeTextShort(Context context, CharSequence msg) {
        showShort(context, msg);
    }

    public static void showLong(Context context, Object msg) {
        Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_LONG).show();
    }
}
