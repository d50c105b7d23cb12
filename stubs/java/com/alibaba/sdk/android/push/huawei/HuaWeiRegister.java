/*
 * Stand-in for Aliyun push's Huawei channel (com.alibaba.sdk.android.push.huawei), a service not
 * rebuilt here and served by no registry: there is no such channel, so nothing is registered.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static boolean register(Application application) {
        return false;
    }
}
