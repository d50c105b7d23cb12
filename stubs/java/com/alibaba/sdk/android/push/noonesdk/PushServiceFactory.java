/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), a service not rebuilt here and served
 * by no registry: its push channel has no server, so registering reports failure to the callback.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void setLogLevel(int level) {
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onFailed("-1", "no push service here");
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            callback.onFailed("-1", "no push service here");
        }

        @Override
        public void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback) {
            callback.onFailed("-1", "no push service here");
        }

        @Override
        public void closeDoNotDisturbMode() {
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
