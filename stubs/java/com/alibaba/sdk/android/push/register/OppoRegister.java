/*
 * Stand-in for Aliyun push's OPPO channel (com.alibaba.sdk.android.push.register), a service not
 * rebuilt here and served by no registry: there is no such channel, so nothing is registered.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
