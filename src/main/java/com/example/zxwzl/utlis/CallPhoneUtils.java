/*
 * Opens the phone dialer with a number filled in, either directly or after a confirm dialog whose
 * confirm button calls the direct version.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.radish.framelibrary.widget.GeneralDialog;

public class CallPhoneUtils {

    /**
     * 打开拨号界面
     */
    public static void DIALPhone(Context context, String phone) {
        // ACTION_DIAL only shows the number in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity needs a new task, otherwise
        // startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 先弹框提示（hint 为标题，内容为号码），确定后打开拨号界面
     */
    public static void DIALPhone(Context context, String phone, String hint) {
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt(hint);
        dialog.setContentTxt(phone);
        dialog.setYesTxt("拨打");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            DIALPhone(context, phone);
        });
        dialog.show();
    }
}
