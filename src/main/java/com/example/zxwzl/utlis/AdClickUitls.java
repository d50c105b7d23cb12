/*
 * Handles a tap on an advertisement. It first posts a click record for the ad, then acts on the
 * ad's jump type: calling the ad's phone number through CallPhoneUtils.DIALPhone, fetching and
 * opening a business card, or opening the ad's link in a web page. Both server calls go through
 * post, which sends the ad id as a form field and adds the login token when there is one. The
 * record request is not waited for, so the jump runs whatever its result.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.config.ClassificationModule;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;

/**
 * 广告点击：记录点击，再打开广告指向的内容
 */
public class AdClickUitls {

    public static void click(Activity activity, com.example.zxwzl.entity.advertisement.AdvertisementBean bean) {
        // Only logged either way; a failed record does not stop the jump below.
        post("/ad/addClickRecord", bean.getId(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告点击记录" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告点击记录" + response);
            }
        });
        // Jump types other than these three only get the click record.
        switch (bean.getJumpType()) {
            case ClassificationModule.CALL:
                CallPhoneUtils.DIALPhone(activity, bean.getMemberPhone());
                break;
            case ClassificationModule.TURN_2_CARD:
                post("/card/getAdDetail", bean.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告名片" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code "000" opens the card page, passing the user id and the parsed
                        // bean; any other code leaves the user where they are.
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            activity.startActivity(new Intent(activity, BusinessCardDetailsActivity.class)
                                    .putExtra("userId", cardDetailBean.getData().getUserId())
                                    .putExtra("cardDetailBean", cardDetailBean));
                        }
                    }
                });
                break;
            case ClassificationModule.OUT_LINK:
                // An empty or missing link opens nothing.
                if (StringUtils.isNotEmpty(bean.getJumpUrl())) {
                    // The web page is opened with a fixed title and the ad's link as extras.
                    activity.startActivity(new Intent(activity, MyWebActivity.class).putExtra("name", "广告详情").putExtra("url", bean.getJumpUrl()));
                }
                break;
        }
    }

    //登录时带上 token，游客也记录
    private static void post(String path, String adId, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(path))
                .params(Collections.singletonMap("adId", adId));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(callback);
    }
}
