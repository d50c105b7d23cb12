/*
 * Reads the interface locale from the resources configuration of the given context.
 */
package com.example.zxwzl.ui.activity.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * 视频页的小工具
 */
public class VideoUtil {

    /**
     * 界面当前的语言区域，用于格式化视频文件名里的时间
     */
    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // API 24 and up keep a locale list, whose first entry is taken; older versions expose only
        // the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }
}
