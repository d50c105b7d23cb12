/*
 * Robolectric tests of the account flows against the test backend. One test opens login from the
 * mine tab, checks each kind of wrong input, and then expects a correct login to show the user.
 * The other registers a new number with the SMS code the backend recorded, then logs in with it.
 */
package com.example.zxwzl;

import android.widget.CheckBox;
import android.widget.SeekBar;

import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.ui.activity.user.RegisterActivity;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.VerifyCodeView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Logging in from 我的 (with its mistakes), and registering with an SMS code.
 */
@Config(qualifiers = "h2000dp")
public class AccountTest extends AppTestCase {

    @Test
    public void loggingInFromMineShowsTheUserAndMistakesShowTheirMessages() {
        MainActivity main = open(MainActivity.class);
        // Tab index 4 is selected without animation, which brings up the not-logged-in prompt that
        // leads to the login screen.
        main.<com.next.easynavigation.view.EasyNavigationBar>findViewById(R.id.navigationBar).selectTab(4, false);
        await(() -> main.findViewById(R.id.tvNoLogin).isShown());
        click(main.findViewById(R.id.tvNoLogin));
        LoginActivity login = (LoginActivity) next(main);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);

        // The real captcha code is read back from its own view, so each attempt has exactly one
        // wrong field: first the phone, then the code, then the password.
        logIn(login, "", "123456", code(login));
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "123456", "0000");
        assertEquals("验证码输入有误!", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "654321", code(login));
        // A wrong password is only detected by the backend, so this toast arrives asynchronously,
        // and the login screen must stay open afterwards.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        logIn(login, "13800000001", "123456", code(login));
        await(login::isFinishing);
        await(() -> texts(main).contains("张伟") && texts(main).contains("13800000001"));
        // Once logged in, the test expects role "2" to be saved in shared preferences for this
        // user.
        assertEquals("2", SPUtils.get(main, "role", ""));
    }

    @Test
    public void registeringWithAnSmsCodeMakesAnAccountThatLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        later(login.findViewById(R.id.id_btn_register));
        RegisterActivity register = (RegisterActivity) next(login);
        type(register, R.id.register_phone_et, "13900000009");
        later(register.findViewById(R.id.register_send_code_tv));
        // Sending the code first shows the slide captcha. Setting the bar to its max from code
        // passes it, because the dialog ignores fromUser.
        SeekBar slider = shownDialog().findViewById(R.id.sb_captcha);
        slider.setProgress(slider.getMax());
        await(() -> backend.lastSms("13900000009") != null);
        type(register, R.id.register_code_et, backend.lastSms("13900000009"));
        type(register, R.id.register_psw_et, "abc12345");
        type(register, R.id.register_psw_confirm_et, "abc12345");
        later(register.findViewById(R.id.register_bt));
        await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen is still open under the finished register screen, and logging in there
        // shows the new account works.
        logIn(login, "13900000009", "abc12345", code(login));
        await(login::isFinishing);
        // The saved userId must match the id the backend gave the new account, and an access token
        // must be set.
        assertEquals(backend.user("13900000009").getString("id"), SPUtils.get(login, "userId", ""));
        assertFalse(JGApplication.getAccess_token().isEmpty());
    }

    /**
     * Fills in phone, password and code, then clicks login through later, which waits out the
     * app's double-tap guard.
     */
    private void logIn(LoginActivity login, String phone, String password, String code) {
        type(login, R.id.id_et_login_psd_phone, phone);
        type(login, R.id.id_et_login_psd_password, password);
        type(login, R.id.id_et_login_psd_code, code);
        later(login.findViewById(R.id.id_btn_login_psd));
    }

    private static String code(LoginActivity login) {
        return ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText();
    }
}
