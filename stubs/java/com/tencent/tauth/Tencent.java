/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), a service not rebuilt here and served by no
 * registry: a share goes to the QQ app if one answers the share intent (ACTION_SHARE), and QQ's
 * result comes back through onActivityResultData (RESULT_OK completes, anything else cancels).
 * Without QQ, as in this build, every share reports an error to its listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** The intent QQ answers; it carries the share's params as extras. */
    public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";
    /** The request code of a share, as the SDK's Constants.REQUEST_QQ_SHARE. */
    public static final int REQUEST_QQ_SHARE = 10103;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE).putExtras(params);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-1, "QQ分享不可用"));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /** Hands QQ's answer to a share to the listener; false for a result that is not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else {
            listener.onCancel();
        }
        return true;
    }
}
