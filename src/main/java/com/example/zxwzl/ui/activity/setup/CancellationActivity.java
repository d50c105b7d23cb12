/*
 * Lets the logged-in account delete itself. initView loads the terms page and shows the stored
 * username. The send-code text opens a swipe captcha, and only its success runs getCode. getCode
 * stores the server's serial in the static mServiceCodeStr, which userRemove later sends as
 * verifySerial, so a code must be requested before committing. The commit button validates code,
 * password and reason before userRemove posts them. On a "000" reply the form is swapped for the
 * success panel, local login state is wiped and a LoginInBus event is posted.
 */
package com.example.zxwzl.ui.activity.setup;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.VerificationCodeBean;
import com.example.zxwzl.utlis.CountDownTimerUtils;
import com.example.zxwzl.utlis.PushFactory;
import com.example.zxwzl.utlis.TOTP;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.dialog.SwipeCaptchaViewDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号：阅读注销条款，短信验证码 + 登录密码 + 注销原因，成功后本地退出登录
 */
public class CancellationActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.webview)
    WebView mClauseWebview;
    @BindView(R.id.id_et_phone)
    TextView mPhoneEt;
    @BindView(R.id.id_tv_send_code)
    TextView mSendCodeTv;
    @BindView(R.id.id_et_cancellation_code)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.id_et_cancellation_psw)
    ClearWriteEditText mPswEt;
    @BindView(R.id.id_et_reasons_cancellation)
    EditText mEtReasonsCancellation;
    @BindView(R.id.id_btn_cancellation_commit)
    Button mCommitBt;
    @BindView(R.id.id_apply_succeeded)
    ScrollView mApplySucceeded;
    @BindView(R.id.id_ll_logout_succeeded)
    LinearLayout mLlLogoutSucceeded;

    /**
     * Read from the "username" preference in initView and sent as the phone in both the code
     * request and the removal request.
     */
    private String mPhoneStr;
    /**
     * Static, so it outlives this activity instance; it is assigned only by a getCode reply with
     * code "000".
     */
    private static String mServiceCodeStr; //服务器获取的验证码id

    @Override
    protected int initLayout() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("注销账号")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mClauseWebview.loadUrl("https://api.app.example/api/cancellationTerms.html");
        mPhoneStr = SPUtils.get(mActivity, "username", "");
        mPhoneEt.setText("当前账号：" + mPhoneStr);
        // A remaining time other than 60000 in the application-wide timer value is treated as an
        // unfinished countdown, so the send-code text resumes counting from that value instead of
        // starting out idle.
        if (JGApplication.millisUntilFinished != 60000) {
            countDown();
        }
    }

    private void countDown() {
        // Counts down on mSendCodeTv from the shared remaining time, in steps of 1000 ms.
        new CountDownTimerUtils(mSendCodeTv, JGApplication.millisUntilFinished, 1000).start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.id_tv_send_code, R.id.id_btn_cancellation_commit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before either branch runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.id_tv_send_code) {
            // The code is never requested directly from this click; getCode runs only through the
            // dialog's success callback.
            SwipeCaptchaViewDialog swipeCaptchaViewDialog = new SwipeCaptchaViewDialog(this);
            swipeCaptchaViewDialog.setOnSuccessClickListener(this::getCode);
            swipeCaptchaViewDialog.show();
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        String psw = mPswEt.getText().toString().trim();
        String reason = mEtReasonsCancellation.getText().toString().trim();
        // Fields are checked in the order code, password, reason, and only the first empty one is
        // reported; because of the trimming, input of only whitespace counts as empty.
        if (TextUtils.isEmpty(code)) {
            mCodeEt.setShakeAnimation();
            ToastUtil.showShort(this, "验证码不能为空！");
        } else if (TextUtils.isEmpty(psw)) {
            mPswEt.setShakeAnimation();
            ToastUtil.showShort(this, "密码不能为空！");
        } else if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort(this, "注销原因不能为空！");
        } else {
            userRemove(code, psw, reason);
        }
    }

    //请求接口注销账号
    private void userRemove(String code, String psw, String reason) {
        // Sends the current phone, the password, the typed code, the serial stored by getCode and
        // the reason; until a successful getCode reply has set the serial, that entry is null.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mPhoneStr);
        map.put("password", psw);
        map.put("verifyCode", code);
        map.put("verifySerial", mServiceCodeStr);
        map.put("reason", reason);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.USER_USER_USER_REMOVE))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("注销账号" + e.toString());
                        // A network failure only shows a toast; the form and login state stay as
                        // they were.
                        ToastUtil.showShort(mActivity, "注销失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Any reply code other than "000" shows the server's message and leaves
                        // the form and login state untouched.
                        if (!"000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            return;
                        }
                        // Swaps the form panel for the success panel; the activity itself stays
                        // open.
                        mApplySucceeded.setVisibility(View.GONE);
                        mLlLogoutSucceeded.setVisibility(View.VISIBLE);
                        // 与设置页退出登录相同；先清登录信息，监听者收到时已是未登录
                        SPUtils.clear(mActivity);
                        JGApplication.setAccess_token("");
                        JGApplication.setRefresh_token("");
                        JGApplication.setUserTypeBean(null);
                        PushFactory.unbindAccount();
                        EventBus.getDefault().post(new LoginInBus(2));
                    }
                });
    }

    /**
     * 获取验证码（发往当前账号的手机号）
     */
    private void getCode() {
        // The countdown starts before the request is sent, so it keeps running even if the request
        // fails.
        countDown();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mPhoneStr);
        map.put("verify", "1");
        map.put("checkCode", TOTP.generateMyTOTP());
        // A timeId kept from an earlier reply is sent back only when it is non-empty; a successful
        // reply then replaces it.
        if (StringUtils.isNotEmpty(JGApplication.timeId)) {
            map.put("timeId", JGApplication.timeId);
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/sms/getVerify"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; no toast is shown, and the countdown that has
                        // already started keeps running.
                        LogUtils.i("获得验证码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VerificationCodeBean codeBean = JSON.parseObject(response, VerificationCodeBean.class);
                        if ("000".equals(codeBean.getCode())) {
                            // Saved for userRemove's verifySerial; the new timeId is kept on the
                            // application object for the next code request.
                            mServiceCodeStr = codeBean.getData().getFfId();
                            JGApplication.timeId = codeBean.getData().getTimeId();
                        } else {
                            ToastUtil.showLong(mActivity, codeBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Registered as the title bar's left-side listener in initTitle, so tapping the back icon
        // closes the screen.
        finish();
    }
}
