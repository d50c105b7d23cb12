/*
 * Lets a user reset a password by phone. The send-code control checks the phone number and shows a
 * swipe captcha dialog; on success it starts a countdown and asks the server for an SMS code,
 * storing the returned code id and timeId. The submit button reads the three fields, validates
 * them in order, and posts the phone, new password, entered code and stored code id to the reset
 * endpoint, closing the screen on a "000" reply. The remaining time lives on JGApplication and the
 * code id in a static field, so reopening the screen during a countdown picks both up again.
 */
package com.example.zxwzl.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 忘记密码
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    @BindView(R.id.forget_psw_phone_et)
    ClearWriteEditText mPhoneEt;
    @BindView(R.id.forget_psw_send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.forget_psw_code_et)
    ClearWriteEditText mCodeEt;
    @BindView(R.id.forget_password_see_iv)
    ImageView mSeePwdIv;
    @BindView(R.id.forget_psw_new_et)
    ClearWriteEditText mPswEt;
    @BindView(R.id.forget_psw_bt)
    Button mCommitBt;

    /**
     * A new timer is created on each countDown call, with the remaining time read from
     * JGApplication at that moment.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private boolean IsSee = false;//密码是否可见
    private String mUserCodeStr; //用户输入的验证码
    private static String mServiceCodeStr; //服务器获取的验证码id
    /**
     * This and the phone and code fields below hold trimmed text; they are filled only by
     * getInputContent, which each click handler calls before validating.
     */
    private String mPswStr;
    private String mPhoneStr;

    @Override
    protected int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView() {
        // 60000 is treated as the idle value, so a timer starts here only when JGApplication holds
        // some other remaining time.
        if (JGApplication.millisUntilFinished != 60000) {
            countDown();
        }
    }

    private void countDown() {
        // Starts from JGApplication.millisUntilFinished and ticks every 1000 ms, so a stored 42000
        // gives a 42-second countdown on the send-code view.
        mCountDownTimerUtils = new CountDownTimerUtils(mSendCodeTv, JGApplication.millisUntilFinished, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The back icon has no field of its own and is reached only through this click binding.
     */
    @OnClick({R.id.forget_psw_send_code_tv, R.id.forget_password_see_iv, R.id.forget_psw_bt,R.id.id_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.forget_psw_send_code_tv:
                // This check repeats in every branch except back, on top of the debouncing that
                // the binding already applies.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The fields are read fresh on each click, so the checks below see the current
                // text.
                getInputContent();
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(this, "手机号不能为空！");
                    return;
                } else if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(this, "手机号格式不正确！");
                    return;
                } else {
                    // No code is requested until the captcha succeeds; getCode then sends the
                    // phone number read at this click, even if the field is edited while the
                    // dialog is open.
                    SwipeCaptchaViewDialog swipeCaptchaViewDialog = new SwipeCaptchaViewDialog(this);
                    swipeCaptchaViewDialog.setOnSuccessClickListener(new SwipeCaptchaViewDialog.OnSuccessClickListener() {
                        @Override
                        public void OnSuccessClickListener() {
                            getCode();
                        }
                    });
                    swipeCaptchaViewDialog.show();
                }
                break;
            case R.id.forget_password_see_iv:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (IsSee) {
                    IsSee = false;
                    mPswEt.setInputType(129); //设置文本显示密文
                    // The cursor moves to the end after the input type changes; it uses the
                    // trimmed length, so trailing spaces end up after the cursor.
                    mPswEt.setSelection(mPswEt.getText().toString().trim().length());

                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    mPswEt.setInputType(129 + 16); //设置文本显示明文
                    mPswEt.setSelection(mPswEt.getText().toString().trim().length());
                }
                break;
            case R.id.forget_psw_bt:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                getInputContent();
                // Checks run in this order and stop at the first failure, shaking the offending
                // field. The password must be 6 to 14 characters after trimming: "12345" fails as
                // too short, and a 15-character entry fails as too long.
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(this, "手机号不能为空！");
                    return;
                } else if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mPhoneEt.setShakeAnimation();
                    ToastUtil.showShort(this, "手机号格式不正确！");
                    return;
                } else if (TextUtils.isEmpty(mUserCodeStr)) {
                    mCodeEt.setShakeAnimation();
                    ToastUtil.showShort(this, "验证码不能为空！");
                    return;
                } else if (TextUtils.isEmpty(mPswStr)) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "新密码不能为空！");
                    return;
                } else if (mPswStr.length() < 6) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "确认密码长度过短!");
                    return;
                } else if (mPswStr.length() > 14) {
                    mPswEt.setShakeAnimation();
                    ToastUtil.showShort(this, "确认密码长度过长!");
                    return;
                }

                // Runs only when every check above has passed.
                getFindPsw();
                break;
        }
    }

    //请求接口找回密码
    private void getFindPsw() {
        // mServiceCodeStr is whatever the last successful code request stored; it stays null if no
        // code was obtained since the class was loaded.
        HashMap<String, String> map = new HashMap<>();
        map.put("password", mPswStr);
        map.put("phone", mPhoneStr);
        map.put("verifyCode", mUserCodeStr);
        map.put("verifySerial", mServiceCodeStr);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/resetPassword"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the user sees no message and stays on
                        // the screen.
                        LogUtils.i("找回密码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only the code "000" counts as success and closes the screen; any other
                        // reply shows the server's message and keeps the input.
                        if ("000".equals(baseBean.getCode())) {

                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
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
        // The fixed value "1" is sent with every code request made from this screen.
        map.put("verify", "1");
        map.put("checkCode", TOTP.generateMyTOTP());
        // timeId is added only once an earlier successful reply has stored one on JGApplication;
        // the first request goes without it.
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
                        LogUtils.i("获得验证码" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        VerificationCodeBean codeBean = JSON.parseObject(response, VerificationCodeBean.class);
                        // On failure neither the code id nor timeId changes, so an earlier code id
                        // remains in use for the reset.
                        if ("000".equals(codeBean.getCode())) {
                            // Kept for getFindPsw, across a reopening of the screen while the
                            // countdown runs. The returned timeId is stored on JGApplication,
                            // so later requests from any screen send it.
                            mServiceCodeStr = codeBean.getData().getFfId();
                            JGApplication.timeId = codeBean.getData().getTimeId();
                        } else {
                            ToastUtil.showLong(mActivity, codeBean.getMessage());
                        }
                    }
                });
    }

    //读取用户输入
    private void getInputContent() {
        // Text is trimmed, so input made only of spaces counts as empty in the checks.
        mPhoneStr = mPhoneEt.getText().toString().trim();
        mUserCodeStr = mCodeEt.getText().toString().trim();
        mPswStr = mPswEt.getText().toString().trim();
    }

}
