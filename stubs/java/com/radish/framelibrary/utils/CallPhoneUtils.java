/*
 * Stand-in for com.radish.framelibrary (utils.CallPhoneUtils), which no registry serves: opens the
 * dialer with a number.
 */
package com.radish.framelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallPhoneUtils {

    /** 打开拨号界面 */
    public static void DIALPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
