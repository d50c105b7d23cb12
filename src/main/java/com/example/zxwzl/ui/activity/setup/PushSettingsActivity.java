/*
 * Shows one switch that turns push messages for this account on or off on the server. initView
 * sets the switch from the stored preference, which defaults to on. A click sends the opposite of
 * the last confirmed value. Only a response with code "000" then updates the field, the switch and
 * the stored preference together. myJgPushStatus is the state that the click handler reads and the
 * response callback writes, so it holds either the stored value or the last value the server
 * accepted.
 */
package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PushSettingsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_switch_push_settings)
    Switch mSwitchPushSettings;
    /**
     * Last confirmed push setting. The click handler negates it to choose the value to send, and
     * it changes only after a successful response.
     */
    private boolean myJgPushStatus;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The key and default here must match the put in the response handler. With nothing stored
        // yet, push counts as enabled.
        myJgPushStatus = SPUtils.get(mActivity, "jgSendStatus", true);
        mSwitchPushSettings.setChecked(myJgPushStatus);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_push_settings;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
            .setMiddleTitleText("消息设置")
            .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        mSwitchPushSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, not the switch's checked state, so the value sent comes from
                // the last confirmed setting. For example, a stored true sends status "0".
                jgPushStatus(!myJgPushStatus);
            }
        });
    }

    private void jgPushStatus(final boolean jgPushStatus) {
        Map<String, String> params = new HashMap<>();
        // The server takes the flag as the string "1" or "0".
        if (jgPushStatus) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        OkHttpUtils.post()
            .url(InterfaceUrl.getInterfaceUrl("/user/jgPushStatus"))
            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request changes no field, switch or preference.
                    LogUtils.i("注册" + e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    // Any other code leaves the state unchanged and shows no message.
                    if ("000".equals(bean.getCode())) {
                        myJgPushStatus = jgPushStatus;
                        mSwitchPushSettings.setChecked(myJgPushStatus);
                        SPUtils.put(mActivity, "jgSendStatus", myJgPushStatus);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                    }
                }
            });
    }

    @Override
    public void onClick(View view) {
        finish();
    }

}
