/*
 * Masks the middle four digits of an 11-character phone number. Null or any other length is
 * returned unchanged.
 */
package com.example.zxwzl.utlis;

public class Utils {

    /**
     * 手机号中间四位打码，如 13812345678 -> 138****5678
     */
    public static String mobileEncrypt(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
