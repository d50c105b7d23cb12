/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), a service not rebuilt here and served
 * by no registry: the push channel (see PushServiceFactory for the one this build has).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback);

    void closeDoNotDisturbMode();
}
