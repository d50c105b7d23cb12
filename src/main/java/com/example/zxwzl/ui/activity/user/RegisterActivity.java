/*
 * Registers a new account from a phone number, an SMS code and a password typed twice. Tapping the
 * send-code view first checks the phone, then shows a swipe-captcha dialog whose success callback
 * runs getCode. getCode starts the shared countdown and asks the server for an SMS; a successful
 * reply stores the serial id in mServiceCodeStr and a timeId in JGApplication. Tapping register
 * validates every field in order and posts phone, password, code and that serial, and a "000"
 * reply closes the screen. checkPhone also writes mPhoneStr, so both requests rely on it having
 * run first.
 */
package com.example.zxwzl.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.VerificationCodeBean;
import com.example.zxwzl.utlis.CountDownTimerUtils;
import com.example.zxwzl.utlis.TOTP;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.dialog.SwipeCaptchaViewDialog;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 注册：手机号 + 短信验证码 + 密码，成功后回到登录页
 */
public class RegisterActivity extends MyBaseActivity {

    @BindView(R.id.register_phone_et)
    ClearWriteEditText mPhoneEt;
    @BindView(R.id.register_send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.register_code_et)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.register_see_iv)
    ImageView mSeePwdIv;
    @BindView(R.id.register_psw_et)
    ClearWriteEditText mPswEt;
    @BindView(R.id.register_psw_confirm_et)
    ClearWriteEditText mPswConfirmEt;

    /**
     * Toggled by the eye icon; false means both password fields are masked.
     */
    private boolean IsSee = false;//密码是否可见
    /**
     * Static, so the serial survives this screen being closed and reopened within the same
     * process; it is sent back as verifySerial and stays null until a code request has succeeded.
     */
    private static String mServiceCodeStr; //服务器获取的验证码id
    /**
     * Set only by checkPhone; getCode and register read it, so it holds the last number that was
     * read, valid or not.
     */
    private String mPhoneStr;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // 倒计时未结束时接着倒数（与忘记密码共用剩余时间）
        if (JGApplication.millisUntilFinished != 60000) {
            countDown();
        }
    }

    private void countDown() {
        // Ticks every 1000 ms starting from whatever remainder JGApplication currently holds, and
        // the timer drives mSendCodeTv.
        new CountDownTimerUtils(mSendCodeTv, JGApplication.millisUntilFinished, 1000).start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.id_iv_back, R.id.register_send_code_tv, R.id.register_see_iv, R.id.register_bt})
    public void onViewClicked(View view) {
        // A click that NoDoubleClickUtils flags as repeated is ignored for every button, including
        // back.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.register_send_code_tv:
                if (checkPhone()) {
                    // The captcha must be passed before any SMS is requested; getCode runs only
                    // from its success listener, after checkPhone has already set mPhoneStr.
                    SwipeCaptchaViewDialog swipeCaptchaViewDialog = new SwipeCaptchaViewDialog(this);
                    swipeCaptchaViewDialog.setOnSuccessClickListener(this::getCode);
                    swipeCaptchaViewDialog.show();
                }
                break;
            case R.id.register_see_iv:
                IsSee = !IsSee;
                // 129 密文，145 明文
                mPswEt.setInputType(IsSee ? 129 + 16 : 129);
                mPswConfirmEt.setInputType(IsSee ? 129 + 16 : 129);
                // Changing the input type can reset the cursor, so it is moved back to the end of
                // the first field.
                mPswEt.setSelection(mPswEt.getText().length());
                mSeePwdIv.setImageResource(IsSee ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_close);
                break;
            case R.id.register_bt:
                String code = mCodeEt.getText().toString().trim();
                String psw = mPswEt.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: phone, code not
                // empty, password not empty, length 6 to 14 after trimming, then confirmation
                // equal. For example "abc12" (5 characters) fails the length check and shakes the
                // password field, and a 15-character password fails the upper bound.
                if (!checkPhone()) {
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    mCodeEt.setShakeAnimation();
                    ToastUtil.showShort(this, "验证码不能为空！");
                    return;
                } else if (TextUtils.isEmpty(psw)) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "密码不能为空！");
                    return;
                } else if (psw.length() < 6) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "确认密码长度过短!");
                    return;
                } else if (psw.length() > 14) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "确认密码长度过长!");
                    return;
                } else if (!psw.equals(mPswConfirmEt.getText().toString().trim())) {
                    mPswConfirmEt.setShakeAnimation();
                    ToastUtil.showShort(this, "两次密码输入不一致!");
                    return;
                }
                register(code, psw);
                break;
        }
    }

    //读取并校验手机号
    private boolean checkPhone() {
        // Stores the trimmed number in the field before validating, so later requests use exactly
        // the text checked here.
        mPhoneStr = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneStr)) {
            ToastUtil.showShort(this, "手机号不能为空！");
        } else if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
            ToastUtil.showShort(this, "手机号格式不正确！");
        } else {
            return true;
        }
        // Reached for both failure cases; the success branch returns before this.
        mPhoneEt.setShakeAnimation();
        return false;
    }

    //请求接口注册
    private void register(String code, String psw) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mPhoneStr);
        map.put("password", psw);
        map.put("verifyCode", code);
        // Pairs the typed code with the serial returned by the last successful getCode reply.
        map.put("verifySerial", mServiceCodeStr);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(InterfaceUrl.USER_REG))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("注册" + e.toString());
                        ToastUtil.showShort(mActivity, "注册失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The message of any parsed reply is shown, success or not; only code
                        // "000" closes the screen.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        if ("000".equals(baseBean.getCode())) {
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The countdown starts before the request is sent, so it runs even if the request fails.
        countDown();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mPhoneStr);
        map.put("verify", "1");
        // A value from TOTP.generateMyTOTP is sent alongside the phone on every code request.
        map.put("checkCode", TOTP.generateMyTOTP());
        // The timeId from an earlier successful reply is sent back when present; the first request
        // omits the key.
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
                        // Network failures are only logged; no toast is shown and the countdown
                        // keeps running.
                        LogUtils.i("获得验证码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VerificationCodeBean codeBean = JSON.parseObject(response, VerificationCodeBean.class);
                        if ("000".equals(codeBean.getCode())) {
                            // Both ids are updated only on "000"; a failed reply leaves the
                            // earlier values in place and shows the server message.
                            mServiceCodeStr = codeBean.getData().getFfId();
                            JGApplication.timeId = codeBean.getData().getTimeId();
                        } else {
                            ToastUtil.showLong(mActivity, codeBean.getMessage());
                        }
                    }
                });
    }
}
