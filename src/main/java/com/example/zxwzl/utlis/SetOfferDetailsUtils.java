/*
 * Opens an offer's detail screen after asking the backend for its detail URL. getOfferDetails
 * sends the offer id with an Authorization header built from JGApplication's access token. A "000"
 * reply starts the given activity class with a Bundle holding the URL and the offer's share data,
 * and any other code hands both beans to SetViewPermissionDialogUtils. Network errors are only
 * logged.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.offer.OfferBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class SetOfferDetailsUtils {
    private Activity mActivity;

    public SetOfferDetailsUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    //进入详情
    public void getOfferDetails(OfferBean bean, Class<?> activity) {
        HashMap map = new HashMap<>();
        // Concatenating with "" sends the id as text.
        map.put("priceId", bean.getId() + "");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean bean1 = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(bean1.getCode())) {
                            Bundle bundle = new Bundle();
                            // The detail URL is the reply's data field, and detailsId and priceId
                            // both carry the same offer id.
                            bundle.putString("url", bean1.getData());
                            bundle.putString("detailsId", bean.getId() + "");
                            // Concatenating with "" turns a null share field into the text "null"
                            // rather than leaving the extra null.
                            bundle.putString("shareDesc", bean.getShareContent() + "");
                            bundle.putString("shareTitle", bean.getShareTitle() + "");
                            bundle.putString("shareUrl", bean.getShareUrl() + "");
                            bundle.putString("priceId", bean.getId() + "");
                            bundle.putInt("status", bean.getStatus());
                            UiManager.startActivity(mActivity, activity, bundle);
                        } else {
                            // Every code other than "000" takes this dialog path, whatever the
                            // reply's reason.
                            SetViewPermissionDialogUtils utils = new SetViewPermissionDialogUtils(mActivity);
                            utils.setOfferViewPermissionDialog(bean1, bean);
                        }
                    }
                });

    }
}
