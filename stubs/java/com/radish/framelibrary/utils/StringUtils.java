/*
 * Stand-in for com.radish.framelibrary (utils.StringUtils), which no registry serves: string helpers.
 */
package com.radish.framelibrary.utils;

public class StringUtils {

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** 依次拼接，跳过 null */
    public static String appand(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
