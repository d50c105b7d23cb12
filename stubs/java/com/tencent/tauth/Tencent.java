/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), a service not rebuilt here and served by no
 * registry: there is no QQ in this build, so every share reports an error to its listener and no
 * QQ screen ever answers.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ分享不可用"));
    }

    /** No QQ screen was started, so no result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
