/*
 * Password login screen. Every action other than back, the agreement links and the permission page
 * first requires the consent checkbox. Login validates phone, password length and a locally drawn
 * image code before handing the credentials to LogInUtils. The isFirstStart extra decides whether
 * leaving the screen, by the back icon or the back key, opens MainActivity first. Other controls
 * open registration, forgot-password, the two agreement pages and the permission settings screen.
 */
package com.example.zxwzl.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zxwzl.MainActivity;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.example.zxwzl.ui.activity.setup.AuthorityActivity;
import com.example.zxwzl.utlis.LogInUtils;
import com.example.zxwzl.view.ClearWriteEditText;
import com.radish.framelibrary.utils.CheckFormatUtil;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.VerifyCodeView;

public class LoginActivity extends MyBaseActivity {

    @BindView(R.id.id_et_login_psd_phone)
    ClearWriteEditText mEtPhone;
    @BindView(R.id.id_et_login_psd_password)
    ClearWriteEditText mEtPsw;
    @BindView(R.id.id_et_login_psd_code)
    ClearWriteEditText mEtCode;
    @BindView(R.id.id_iv_login_psd_password_see)
    ImageView mSeePwdIv;
    @BindView(R.id.id_vc_login_psd_code)
    VerifyCodeView mCodeVc;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;

    private String mPhoneStr;
    private String mPswStr;
    private String mCodeStr;

    private boolean IsSee = false;//密码是否可见
    /**
     * Never read.
     */
    private int where = 0;

    /**
     * Read from the intent in initData and defaults to false when the extra is absent.
     */
    private boolean isFirstStart;//返回时是否需要打开主页面

    @Override
    protected int initLayout() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        isFirstStart = getIntent().getBooleanExtra("isFirstStart", false);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.id_tv_login_quick_clause, R.id.id_iv_back, R.id.id_btn_register, R.id.id_btn_login_psd,
            R.id.id_tv_psd_forget_psw, R.id.id_iv_login_psd_password_see, R.id.id_tv_login_privacy_clause, R.id.id_tv_login_permission_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                // When true, MainActivity is started with CLEAR_TOP before this screen finishes,
                // so the user lands on the main page rather than whatever was beneath.
                if (isFirstStart) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.id_tv_login_quick_clause://用户协议，与隐私协议共用下面的处理
            case R.id.id_tv_login_privacy_clause://隐私协议
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The privacy link keeps these defaults; only the user-terms id replaces both name
                // and URL before MyWebActivity opens.
                String name = "隐私协议";
                String url = "https://api.example/app/privacyPolicy.html";
                if (view.getId() == R.id.id_tv_login_quick_clause) {
                    name = "用户服务协议";
                    url = "https://api.example/app/userConsentTerms.html";
                }
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", name)
                        .putExtra("url", url));
                break;
            case R.id.id_btn_register:  //注册
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Registration is blocked until the consent checkbox is ticked; the permission
                // settings page and the agreement links are not gated.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                } else {
                    startActivity(new Intent(mActivity, RegisterActivity.class));
                }
                break;
            case R.id.id_tv_login_permission_setting://权限设置
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, AuthorityActivity.class));
                break;
            case R.id.id_btn_login_psd:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Consent is checked before the input is read, so an unticked box shows this
                // message even when the fields are empty.
                if (!mCbPermissionSetting.isChecked()) {
                    ToastUtil.showShort(mActivity, "请您阅读并同意《权限说明》、《用户服务协议》和《隐私政策》");
                    return;
                }
                LogUtils.e("登录点击次数");
                getInputContent();
                // Checks stop at the first failure: empty phone, phone format, empty password,
                // password length 6 to 14 after trimming, empty code, then a code mismatch.
                // "abc12" fails as too short.
                if (TextUtils.isEmpty(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号不能为空!");
                    return;
                } else if (!CheckFormatUtil.isPhoneNumberValid(mPhoneStr)) {
                    mEtPhone.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "手机号格式不正确!");
                    return;
                } else if (TextUtils.isEmpty(mPswStr)) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "密码不能为空!");
                    return;
                } else if (mPswStr.length() < 6) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过短!");
                    return;
                } else if (mPswStr.length() > 14) {
                    mEtPsw.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "确认密码长度过长!");
                    return;
                } else if (TextUtils.isEmpty(mCodeStr)) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码不能为空!");
                    return;
                } else if (!mCodeStr.equals(mCodeVc.getCodeText().trim())) {
                    mEtCode.setShakeAnimation();
                    ToastUtil.showShort(mActivity, "验证码输入有误!");
                    mCodeVc.refresh();
                    mEtCode.setText("");
                    return;
                }

                // Runs only after every local check passes; the credentials here are trimmed.
                LogInUtils.login(mActivity, mPhoneStr, mPswStr, 0);
                break;
            case R.id.id_iv_login_psd_password_see://密码是否可见
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (IsSee) {
                    IsSee = false;
                    mEtPsw.setInputType(129); //设置文本显示密文
                    // The cursor goes back to the end after the input type changes; it uses the
                    // trimmed length.
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());

                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_close);
                } else {
                    IsSee = true;
                    mSeePwdIv.setImageResource(R.mipmap.icon_eye_open);
                    mEtPsw.setInputType(129 + 16); //设置文本显示明文
                    mEtPsw.setSelection(mEtPsw.getText().toString().trim().length());
                }
                break;
            case R.id.id_tv_psd_forget_psw:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
        }
    }


    private void getInputContent() {
        mPhoneStr = mEtPhone.getText().toString().trim();
        mPswStr = mEtPsw.getText().toString().trim();
        mCodeStr = mEtCode.getText().toString().trim();
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It repeats the back icon's handling before the key
        // still passes to super; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下的如果是BACK
            if (isFirstStart) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
