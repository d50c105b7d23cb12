/*
 * Stand-in for com.radish.framelibrary (utils.NoDoubleClickUtils), which no registry serves: tells
 * a repeated click within a short time.
 */
package com.radish.framelibrary.utils;

public class NoDoubleClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClick;

    /** 距上次点击不足 500 毫秒时返回 true */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
