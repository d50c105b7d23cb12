/*
 * Stand-in for com.radish.framelibrary (utils.CheckFormatUtil), which no registry serves: format
 * checks of user input.
 */
package com.radish.framelibrary.utils;

public class CheckFormatUtil {

    /** 11 位大陆手机号：1 开头，第二位 3-9 */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
