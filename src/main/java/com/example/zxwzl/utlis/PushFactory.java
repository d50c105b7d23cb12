/*
 * Wraps the push SDK's cloud push service to unbind the account and to turn a fixed do-not-disturb
 * window on or off.
 */
package com.example.zxwzl.utlis;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.radish.framelibrary.utils.LogUtils;

/**
 * 阿里推送的账号与免打扰设置
 */
public class PushFactory {

    /**
     * One shared callback that only logs the result; callers get no success or failure signal.
     */
    private static final CommonCallback LOG = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            LogUtils.i("推送设置成功" + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e("推送设置失败" + errorCode + errorMessage);
        }
    };

    //退出登录后不再向本机推送该账号的消息
    public static void unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(LOG);
    }

    //打开免打扰：22:00 至次日 8:00
    public static void setDoNotDisturb() {
        // The arguments are start hour, start minute, end hour and end minute.
        PushServiceFactory.getCloudPushService().setDoNotDisturb(22, 0, 8, 0, LOG);
    }

    //关闭免打扰
    public static void closeDoNotDisturbMode() {
        // No callback is passed here, so unlike the other two calls its result is not logged.
        PushServiceFactory.getCloudPushService().closeDoNotDisturbMode();
    }
}
