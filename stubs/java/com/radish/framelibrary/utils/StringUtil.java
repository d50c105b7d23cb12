/*
 * Stand-in for com.radish.framelibrary (utils.StringUtil), which no registry serves: string helpers.
 */
package com.radish.framelibrary.utils;

public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static String appand(Object... parts) {
        return StringUtils.appand(parts);
    }
}
