/*
 * Robolectric tests that drive the app's account and settings screens against the `backend`
 * inherited from AppTestCase. The tests seed and read its `db`, its `failing` map, and its `user`
 * and `lastSms` lookups. Each test signs in or opens a screen, taps views, waits with `await` for
 * asynchronous replies, then checks toasts, dialogs, started intents and stored backend records.
 * Private helpers at the end bundle repeated flows: sending an SMS through the slider captcha,
 * filling the password-change and login forms, picking and cropping an avatar, and choosing a list
 * item. `newUser` and the update test add rows to the shared backend db.
 */
package com.example.zxwzl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.mine.CustomerServiceActivity;
import com.example.zxwzl.ui.activity.other.ClippingViewActivity;
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.example.zxwzl.ui.activity.other.WelcomeActivity;
import com.example.zxwzl.ui.activity.setup.AboutUsActivity;
import com.example.zxwzl.ui.activity.setup.AuthorityActivity;
import com.example.zxwzl.ui.activity.setup.CancellationActivity;
import com.example.zxwzl.ui.activity.setup.ChangePaswordActivity;
import com.example.zxwzl.ui.activity.setup.FeedBackActivity;
import com.example.zxwzl.ui.activity.setup.PushSettingsActivity;
import com.example.zxwzl.ui.activity.setup.SetActivity;
import com.example.zxwzl.ui.activity.user.ForgetPasswordActivity;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.ui.activity.user.PersonalInfoActivity;
import com.example.zxwzl.utlis.SharedPreferencesHelper;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.VerifyCodeView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and settings: forgotten password, profile with avatar, settings, password change,
 * cancellation, push switch, feedback, customer service, about us and permissions.
 */
@Config(qualifiers = "h2000dp")
public class SettingsTest extends AppTestCase {

    /**
     * Resets a password by SMS code, then checks that the old password is refused and the new one
     * accepted on the same login screen.
     */
    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() {
        // Every login screen that logs in within this file has this permission checkbox ticked
        // before the login button is pressed.
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        later(login.findViewById(R.id.id_tv_psd_forget_psw));
        // `next` returns the activity the tap started, so the cast fails if the forgotten-password
        // row leads anywhere else.
        ForgetPasswordActivity first = (ForgetPasswordActivity) next(login);
        // Without a phone number, the send-code tap is refused at once, so the toast is checked
        // directly rather than awaited.
        later(first.findViewById(R.id.forget_psw_send_code_tv));
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(first, R.id.forget_psw_phone_et, "13800000003");
        sendSms(first, R.id.forget_psw_send_code_tv, "13800000003");
        // Finishing the first screen while its countdown runs lets the next step show that a new
        // instance still sees the countdown.
        first.finish();
        // reopened while the countdown runs, the screen still resets with the code sent before
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        // The button text ending in the countdown suffix shows the resend delay carries over to
        // the reopened screen.
        assertTrue(text(forget, R.id.forget_psw_send_code_tv).endsWith("秒后重新获取"));
        type(forget, R.id.forget_psw_phone_et, "13800000003");
        type(forget, R.id.forget_psw_new_et, "654321");
        // Appending a digit gives a code that differs from the one sent, so the server must answer
        // with the wrong-code toast.
        type(forget, R.id.forget_psw_code_et, backend.lastSms("13800000003") + "1");
        later(forget.findViewById(R.id.forget_psw_bt));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.forget_psw_code_et, backend.lastSms("13800000003"));
        later(forget.findViewById(R.id.forget_psw_bt));
        await(forget::isFinishing);
        // The backend's record holds the new password as plain text, so it can be compared
        // directly.
        assertEquals("654321", backend.user("13800000003").getString("password"));

        // `login` is still alive from the start of the test and is reused for both attempts. The
        // old password must now fail.
        logIn(login, "13800000003", "123456");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000003", "654321");
        await(login::isFinishing);
    }

    /**
     * Edits identity, area, avatar, name and company, saves, and checks both the backend record
     * and the Mine tab.
     */
    @Test
    public void theProfileIsSavedWithACroppedAvatarAndMineShowsIt() throws Exception {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        // Waiting for the seeded name ensures the Mine tab has loaded before its profile row is
        // tapped.
        await(() -> shown(main).contains("李娜"));
        later(main.findViewById(R.id.id_rl_mine_data));
        PersonalInfoActivity info = (PersonalInfoActivity) next(main);
        // The company field fills only after the profile request returns, so edits are made after
        // this wait.
        await(() -> "绍兴鑫达贸易有限公司".equals(text(info, R.id.id_et_corporate_name)));
        later(info.findViewById(R.id.id_tv_identity));
        // Item 2 of the identity list is the one the later assertion expects to be stored as the
        // user type "加工厂".
        choose(((ListView) shownDialog().findViewById(R.id.lv_list)), 2);
        // Province, city and district are chosen in this order, taking the first entry of each
        // dialog. City and district refuse to open earlier, as the area test shows.
        for (int id : new int[]{R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district}) {
            click(info.findViewById(id));
            choose(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        }
        // The expected district is rebuilt from the three labels joined by "/", for example
        // "A/B/C", and must equal the stored value.
        String district = text(info, R.id.id_tv_province) + "/" + text(info, R.id.id_tv_city) + "/" + text(info, R.id.id_tv_district);
        pickAvatar(info);

        type(info, R.id.id_et_member_name, "李娜娜");
        type(info, R.id.id_et_corporate_name, "绍兴新达塑业有限公司");
        later(info.findViewById(R.id.tvSave));
        await(info::isFinishing);
        JSONObject user = backend.user("13800000002");
        assertEquals("加工厂", user.getString("userType"));
        assertEquals(district, user.getString("district"));
        // The uploaded avatar must be served from the backend address in the `zxwzl.backend`
        // system property under "/files/".
        assertTrue(user.getString("avatarUrl").startsWith(System.getProperty("zxwzl.backend") + "/files/"));
        // Returning to MainActivity must refresh the Mine tab with both the new name and the new
        // company.
        await(() -> shown(main).contains("李娜娜") && shown(main).contains("绍兴新达塑业有限公司"));
    }

    /**
     * Checks that Save does nothing until the profile has loaded, and that a failed upload closes
     * the waiting dialog.
     */
    @Test
    public void noSaveBeforeTheProfileHasLoadedAndAFailedAvatarUploadEndsTheWait() throws Exception {
        signIn("13800000002");
        // Making the profile request fail keeps the screen unloaded. Tapping Save then shows no
        // dialog at all.
        backend.failing.put("/user/userInfo/get", "001");
        PersonalInfoActivity refused = open(PersonalInfoActivity.class);
        later(refused.findViewById(R.id.tvSave));
        assertNull(shownDialog());

        backend.failing.clear();
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        // The expected company is read from the backend so the wait ends exactly when the form has
        // loaded.
        String company = backend.user("13800000002").getString("companyName");
        await(() -> company.equals(text(info, R.id.id_et_corporate_name)));
        pickAvatar(info);
        // The upload is made to fail only after the avatar is picked, so just the save step hits
        // the error.
        backend.failing.put("/FileHandle/uploadImage", "500");
        later(info.findViewById(R.id.tvSave));
        await(() -> shownDialog() == null);
        // After the failed upload the latest toast reads "0", and the screen stays open.
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void theAreaIsChosenProvinceFirstThenCity() {
        // A fresh user has no area yet, so both the city and district guards can be reached.
        signIn(newUser("91", "13900000091"));
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        click(info.findViewById(R.id.id_tv_city));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.id_tv_province));
        choose(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        click(info.findViewById(R.id.id_tv_district));
        assertEquals("请先选择市区", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers the recommendation switch, the three agreement pages, the app-details shortcut and
     * logging out.
     */
    @Test
    public void settingsStoreTheRecommendationSwitchOpenTheirPagesAndLogOut() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        await(() -> shown(main).contains("张伟"));
        later(main.findViewById(R.id.id_rl_mine_set_up));
        SetActivity set = (SetActivity) next(main);
        Switch recommendation = set.findViewById(R.id.id_switch_personalized_recommendation);
        // One tap must update both the backend field (to "1") and the local SPUtils flag. The wait
        // ends only when both are set.
        click(recommendation);
        await(() -> "1".equals(backend.user("13800000001").getString("personalizedRecommendationStatus"))
                && SPUtils.get(set, "personalizedRecommendationStatus", false));
        assertTrue(recommendation.isChecked());
        // A newly opened settings screen must show the switch checked as well.
        assertTrue(open(SetActivity.class).<Switch>findViewById(R.id.id_switch_personalized_recommendation).isChecked());

        // `pages` and `rows` are parallel by index: row i must open MyWebActivity titled
        // pages[i][0] with a url ending in pages[i][1].
        String[][] pages = {{"用户服务协议", "userConsentTerms.html"}, {"隐私协议", "privacyPolicy.html"}, {"资质公示", "qualificationPublicity.html"}};
        int[] rows = {R.id.fragment_my_user_terms_rl, R.id.fragment_my_privacy_policy_rl, R.id.fragment_my_qualification_publicity_rl};
        for (int i = 0; i < rows.length; i++) {
            click(set.findViewById(rows[i]));
            Activity web = next(set);
            assertTrue(web instanceof MyWebActivity && texts(web).contains(pages[i][0]));
            assertTrue(web.getIntent().getStringExtra("url").endsWith(pages[i][1]));
        }
        // The clear-cache row opens the system app-details settings for this package instead of
        // clearing anything in-app.
        click(set.findViewById(R.id.id_ll_clear_cache));
        Intent details = shadowOf(set).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.example.zxwzl", details.getData().toString());

        // Logout asks for confirmation. Confirming starts LoginActivity, empties the access token,
        // and makes the Mine tab show its logged-out view.
        click(set.findViewById(R.id.my_custom_set_loginout_tv));
        assertTrue(texts(shownDialog()).contains("确定退出登录？"));
        press(shownDialog(), "确定");
        assertEquals(LoginActivity.class, next(set).getClass());
        assertEquals("", JGApplication.getAccess_token());
        // `main` stays alive underneath, so it must react to the logout by hiding the user's name.
        await(() -> main.findViewById(R.id.tvNoLogin).isShown() && !shown(main).contains("张伟"));
    }

    @Test
    public void checkingForUpdatesSaysUpToDateOrDownloadsTheStandInsNewerPackage() throws Exception {
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.fragment_me_update_rl));
        // With only the seeded versions, the check reports that the app is up to date.
        await(() -> "当前应用是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Adding a version with a higher code makes an update available. The "=" separators in
        // "discribe" must appear as line breaks in the dialog.
        backend.db.getJSONArray("versions").add(new JSONObject().fluentPut("client", "1").fluentPut("code", 61)
                .fluentPut("versionName", "v1.6.1").fluentPut("must", false).fluentPut("discribe", "修复已知问题=优化体验"));
        click(set.findViewById(R.id.fragment_me_update_rl));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("修复已知问题\n优化体验"));
        assertTrue(texts(shownDialog()).contains("以后更新"));
        // Storage permissions and package-install permission are granted before "立即更新" is pressed
        // so the download can proceed.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(set.getPackageManager()).setCanRequestPackageInstalls(true);
        press(shownDialog(), "立即更新");
        File apk = new File(set.getExternalFilesDir(""), "zxwAPK/pppe/pppe.apk");
        await(() -> apk.length() > 0);
        // The downloaded file's bytes must be the text "pppe v1.6.1", written under the external
        // files dir at zxwAPK/pppe/pppe.apk.
        assertEquals("pppe v1.6.1", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));

        backend.db.getJSONArray("versions").add(new JSONObject().fluentPut("client", "1").fluentPut("code", 62)
                .fluentPut("versionName", "v1.6.2").fluentPut("must", true).fluentPut("discribe", "必须更新"));
        click(set.findViewById(R.id.fragment_me_update_rl));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("必须更新"));
        // When `must` is true, the dialog drops the "以后更新" option, so the update cannot be
        // postponed.
        assertFalse(texts(shownDialog()).contains("以后更新"));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndLeadsToLoggingInWithTheNewOne() {
        signIn("13800000001");
        // The interceptor records every request URL sent through the OkHttp client so the last
        // assertion can search them.
        List<String> urls = new ArrayList<>();
        OkHttpUtils.initClient(OkHttpUtils.getClient().newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.fragment_my_change_psw_rl));
        ChangePaswordActivity change = (ChangePaswordActivity) next(set);
        // Mismatched new passwords are rejected locally with an immediate toast, before any
        // request is made.
        changePassword(change, "123456", "abc12345", "abc12346");
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        // A wrong old password is rejected by the server, so its toast has to be awaited.
        changePassword(change, "654321", "abc12345", "abc12345");
        await(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changePassword(change, "123456", "abc12345", "abc12345");
        await(() -> shownDialog() != null && texts(shownDialog()).contains("密码修改成功，请重新登录"));
        // The token is already cleared while the success dialog is still open.
        assertEquals("", JGApplication.getAccess_token());
        press(shownDialog(), "确定");
        LoginActivity login = (LoginActivity) next(change);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        logIn(login, "13800000001", "abc12345");
        await(login::isFinishing);
        // The new password must not appear in any recorded request URL.
        assertFalse(urls.toString().contains("abc12345"));
    }

    @Test
    public void cancellingTheAccountNeedsItsSmsCodeAndPasswordAndRemovesIt() {
        // A fresh user is used because this test deletes the account.
        signIn(newUser("90", "13900000090"));
        SetActivity set = open(SetActivity.class);
        later(set.findViewById(R.id.fragment_cancellation_terms_rl));
        CancellationActivity cancel = (CancellationActivity) next(set);
        // The screen must show the phone number of the signed-in account.
        assertTrue(texts(cancel).contains("当前账号：13900000090"));
        sendSms(cancel, R.id.id_tv_send_code, "13900000090");
        type(cancel, R.id.id_et_cancellation_code, backend.lastSms("13900000090"));
        type(cancel, R.id.id_et_cancellation_psw, "654321");
        type(cancel, R.id.id_et_reasons_cancellation, "不再使用");
        later(cancel.findViewById(R.id.id_btn_cancellation_commit));
        // The right SMS code with the wrong password still fails, which shows both values are
        // checked.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(cancel, R.id.id_et_cancellation_psw, "123456");
        later(cancel.findViewById(R.id.id_btn_cancellation_commit));
        await(() -> cancel.findViewById(R.id.id_ll_logout_succeeded).isShown());
        // A successful cancellation removes the user record, stores the typed reason as the first
        // cancellation row, and empties the token.
        assertNull(backend.user("13900000090"));
        assertEquals("不再使用", backend.db.getJSONArray("cancellations").getJSONObject(0).getString("reason"));
        assertEquals("", JGApplication.getAccess_token());

        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // The deleted account can no longer log in with its old password.
        logIn(login, "13900000090", "123456");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePushSwitchIsStoredAndShownAgain() {
        signIn("13800000003");
        SetActivity set = open(SetActivity.class);
        later(set.findViewById(R.id.fragment_my_push_settings_rl));
        // This seeded user starts with push enabled.
        Switch push = next(set).findViewById(R.id.id_switch_push_settings);
        assertTrue(push.isChecked());
        click(push);
        // Turning the switch off must write "0" to the backend and false to the local
        // "jgSendStatus" key. A missing key would read as the default true.
        await(() -> "0".equals(backend.user("13800000003").getString("jgPushStatus")) && !SPUtils.get(set, "jgSendStatus", true));
        assertFalse(push.isChecked());
        assertFalse(open(PushSettingsActivity.class).<Switch>findViewById(R.id.id_switch_push_settings).isChecked());
    }

    @Test
    public void feedbackNeedsATitleKeeps150CharactersAndIsStoredForTheUser() {
        signIn("13800000002");
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.fragment_my_feedback_rl));
        FeedBackActivity feedback = (FeedBackActivity) next(set);
        later(feedback.findViewById(R.id.feedback_commit_bt));
        assertEquals("标题不能为空!", ShadowToast.getTextOfLatestToast());
        EditText content = feedback.findViewById(R.id.feedback_content_et);
        // Fills the field with 150 copies of "好" by replacing every NUL char of a 150-char array.
        content.setText(new String(new char[150]).replace('\0', '好'));
        content.setSelection(150);
        // Inserting a 151st character at the end must raise the limit toast and leave the text at
        // exactly 150 characters.
        content.getText().insert(150, "多");
        assertEquals("您输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(150, content.length());
        type(feedback, R.id.feedback_title_et, "发布页打不开");
        later(feedback.findViewById(R.id.feedback_commit_bt));
        await(feedback::isFinishing);
        JSONObject stored = backend.db.getJSONArray("suggestions").getJSONObject(0);
        // The stored suggestion must carry the id of the signed-in user, and its content must keep
        // all 150 characters.
        assertEquals(backend.user("13800000002").get("id"), stored.get("userId"));
        assertEquals("发布页打不开", stored.getString("title"));
        assertEquals(150, stored.getString("content").length());
    }

    @Test
    public void customerServiceShowsTheConfigsNumberAndDialsIt() {
        // The flags and the privacy agreement code, copied from the backend config, are set so
        // that WelcomeActivity finishes and starts MainActivity.
        backend.removeAds("8");
        SharedPreferencesHelper.saveRegistrationId(true);
        SharedPreferencesHelper.savePowerPermission(false);
        SPUtils.put(JGApplication.context, "privacyAgreementCode", backend.db.getJSONObject("config").getIntValue("privacyAgreementCode"));
        WelcomeActivity welcome = open(WelcomeActivity.class);
        await(welcome::isFinishing);
        MainActivity main = (MainActivity) next(welcome);
        tab(main, "我的");
        click(main.findViewById(R.id.id_ll_business_service_customer_service));
        CustomerServiceActivity service = (CustomerServiceActivity) next(main);
        // The number shown on the screen must be passed unchanged to the dialer as a "tel:" URI.
        assertTrue(texts(service).contains("400-800-1234"));
        click(service.findViewById(R.id.id_tv_call_now));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());

        // The feedback screen's call row asks for confirmation first. Pressing "拨打" starts the
        // dialer.
        FeedBackActivity feedback = open(FeedBackActivity.class);
        click(feedback.findViewById(R.id.feedback_call_ll));
        press(shownDialog(), "拨打");
        assertEquals(Intent.ACTION_DIAL, shadowOf(feedback).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutUsAndThePermissionsOpenFromSettingsAndLogin() {
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.fragment_my_aboutus_rl));
        Activity about = next(set);
        assertTrue(about instanceof AboutUsActivity && texts(about).contains("当前版本 v1.6.0"));
        assertTrue(texts(about).contains("客服电话："));

        // Only the camera permission is granted, so the permissions screen must show camera as on
        // and storage as needing setup.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        later(set.findViewById(R.id.fragment_my_authority_rl));
        assertEquals(AuthorityActivity.class, next(set).getClass());
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.id_tv_login_permission_setting));
        AuthorityActivity authority = (AuthorityActivity) next(login);
        assertEquals("已开启", text(authority, R.id.authority_camera_tv));
        assertEquals("去设置", text(authority, R.id.authority_storage_tv));
        // The storage row opens the package's app-details page, where the permission can be
        // changed.
        click(authority.findViewById(R.id.authority_storage_tv));
        assertEquals("package:com.example.zxwzl", shadowOf(authority).getNextStartedActivity().getData().toString());
    }

    /** A user with only an account, as registering leaves it. */
    private static String newUser(String id, String phone) {
        // Password "123456" is what the login and cancellation tests type. The phone is returned
        // so the result can be passed straight to `signIn`.
        backend.db.getJSONArray("users").add(new JSONObject().fluentPut("id", id).fluentPut("phone", phone)
                .fluentPut("password", "123456").fluentPut("name", "").fluentPut("role", "1"));
        return phone;
    }

    /**
     * Remembers the latest code for this phone, taps the send button, and drags the captcha slider
     * to its maximum to pass it. It then waits until the backend holds a code different from the
     * remembered one; a null before the first send counts as different.
     */
    private void sendSms(Activity screen, int button, String phone) {
        String before = backend.lastSms(phone);
        later(screen.findViewById(button));
        SeekBar slider = shownDialog().findViewById(R.id.sb_captcha);
        slider.setProgress(slider.getMax());
        await(() -> backend.lastSms(phone) != null && !backend.lastSms(phone).equals(before));
    }

    /**
     * Fills old, new and repeated password, then taps the submit button, whose id is
     * `forget_psw_bt` on this screen too.
     */
    private void changePassword(ChangePaswordActivity change, String old, String password, String again) {
        type(change, R.id.id_et_original_password, old);
        type(change, R.id.id_et_news_password, password);
        type(change, R.id.id_et_again_password, again);
        later(change.findViewById(R.id.forget_psw_bt));
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.id_et_login_psd_phone, phone);
        type(login, R.id.id_et_login_psd_password, password);
        // The image captcha is read from VerifyCodeView and typed back, so the captcha always
        // matches and only phone and password decide the result.
        type(login, R.id.id_et_login_psd_code, ((VerifyCodeView) login.findViewById(R.id.id_vc_login_psd_code)).getCodeText());
        later(login.findViewById(R.id.id_btn_login_psd));
    }

    /** Picks a picture for the avatar and crops it, as the profile's avatar row leads to. */
    private void pickAvatar(PersonalInfoActivity info) throws Exception {
        // Permissions are granted before the avatar is tapped so the picker can start without a
        // permission request.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        later(info.findViewById(R.id.id_iv_head_portrait));
        // Item 1 of the avatar dialog leads to the picker that the intent-for-result check below
        // expects.
        choose(((ListView) shownDialog().findViewById(R.id.lv_list)), 1);
        File picked = new File(info.getCacheDir(), "picked.png");
        // Writes a 60x40 PNG to the cache dir to act as the picked picture.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        // Feeding the picked file back as the picker's result makes the profile screen start the
        // crop screen next.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop intent is opened as a real ClippingViewActivity. Its confirm button sets the
        // result, which is then handed back to the profile screen.
        ClippingViewActivity clipping = open(ClippingViewActivity.class, crop.intent);
        click(clipping.findViewById(R.id.clipping_ok_bt));
        shadowOf(info).receiveResult(crop.intent, shadowOf(clipping).getResultCode(), shadowOf(clipping).getResultIntent());
    }

    /**
     * Clicks the item with no view, using the position as its id too, then idles the main looper
     * so any work the click posted runs before returning.
     */
    private static void choose(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
