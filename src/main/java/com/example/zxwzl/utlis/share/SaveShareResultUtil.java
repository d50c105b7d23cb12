/*
 * Posts a record of one share to the server, built from the static fields WXCallBack holds about
 * the shared item and its target. The request is fire-and-forget: the response is only logged.
 */
package com.example.zxwzl.utlis.share;

import android.app.Activity;

import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 记录一次分享：分享的内容（WXCallBack.detailsId / moduleType）和去向（shareTarget）
 */
public class SaveShareResultUtil {

    //分享页随即关闭，回调里不再用 activity
    public static void share(Activity activity) {
        // Reads the values before they are cleared, so each record carries the item that was just
        // shared.
        Map<String, String> map = new HashMap<>();
        map.put("detailsId", WXCallBack.detailsId);
        map.put("moduleType", WXCallBack.moduleType);
        map.put("shareTarget", WXCallBack.shareTarget);
        //用完清空，之后分享 App 本身时不会记到上一条内容上
        WXCallBack.detailsId = "";
        // shareTarget is not reset and keeps its last value.
        WXCallBack.moduleType = "";
        PostFormBuilder builder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/Share/shareAfter"))
                .params(map);
        // Guests send the record without an Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        // No retry is made. A failed record is only logged.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("分享记录" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("分享记录" + response);
            }
        });
    }
}
