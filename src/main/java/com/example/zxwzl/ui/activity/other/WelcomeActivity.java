/*
 * Runs the launch screen: it fetches the system config, makes sure the current privacy agreement
 * has been accepted, requests storage permissions, initialises the application, fetches a random
 * ad list and then opens either the ad screen or the main screen. Each step starts the next from a
 * network or dialog callback, so the order is config, then setBootSpring, then startApp, then
 * isCheckAd, then loginIn. When saved credentials exist, the screen waits for a LoginInBus event
 * before leaving. The fields content, isCheckAd and configSystemGet carry state between these
 * callbacks.
 */
package com.example.zxwzl.ui.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.MainActivity;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.IsUpdateBus;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.AccessRecord;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.ConfigSystem;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.entity.advertisement.RandomAdvertisementListBean;
import com.example.zxwzl.utlis.GetNetype;
import com.example.zxwzl.utlis.LogInUtils;
import com.example.zxwzl.utlis.SharedPreferencesHelper;
import com.example.zxwzl.view.dialog.MyDialog;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends MyBaseActivity {
    View mWelcomeBg;
    private String mNeverNotify;
    private final boolean access=false;
    /**
     * Ad list from the last successful ad reply; it is copied into the intent for
     * ActiveAdActivity.
     */
    private List<AdvertisementBean> content;
    /**
     * "1" sends the user to ActiveAdActivity, and "" (the start value) sends them to MainActivity.
     */
    private String isCheckAd = "";
    private boolean checkAd = false;
    /**
     * Set once the config request has finished, whether it succeeded or failed; until then
     * background taps do nothing.
     */
    private boolean configSystemGet = false;

    @Override
    protected int initLayout() {
        // Set before the layout is returned, so the welcome content draws under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_welcome;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // setBootSpring runs once this request finishes, on success or error. Tapping the
        // background calls it again after that, while the agreement is not accepted (its dialog
        // was cancelled).
        getConfigSystem();
        mWelcomeBg = findView(R.id.id_welcome_bg);

        mWelcomeBg.setOnClickListener(v -> {
            if (configSystemGet && !SharedPreferencesHelper.getRegistrationID()) {
                setBootSpring();
            }
        });
    }

    private void setBootSpring() {
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        // Reads the agreement version that was accepted before, or 0 on first run.
        int privacyAgreementCode = (int) SPUtils.get(mActivity, "privacyAgreementCode", 0);

        // The stored version is updated here, but the local privacyAgreementCode keeps the old
        // value, so the check below still sees the change. Example: stored 0, server 2: the store
        // becomes 2, the local value stays 0, and the dialog is shown. On the next launch both are
        // 2. With no config (the request failed), only the accepted flag decides.
        if (configSystem != null)
            if (configSystem.getData().getPrivacyAgreementCode() != privacyAgreementCode)
                SPUtils.put(mActivity, "privacyAgreementCode", configSystem.getData().getPrivacyAgreementCode());

        boolean isRegistration = SharedPreferencesHelper.getRegistrationID();
        // 未同意过协议，或协议版本已更新时，重新弹出协议提示
        if (!isRegistration || (configSystem != null && configSystem.getData().getPrivacyAgreementCode() != privacyAgreementCode)) {
            // Clearing the flag means a cancelled dialog leaves it false, which lets a background
            // tap reopen the dialog.
            SharedPreferencesHelper.saveRegistrationId(false);
            showTipsDialog();
        } else {
            startApp();
        }
    }

    /**
     * Accepting goes straight to the permission request; declining opens the second, confirming
     * dialog.
     */
    private void showTipsDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_show_protocol, null);
        MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView btnNeg = view.findViewById(R.id.btn_neg);
        TextView btnPos = view.findViewById(R.id.btn_pos);
        btnPos.setOnClickListener(v -> {
            SharedPreferencesHelper.saveRegistrationId(true);
            dialog.dismiss();
            permissionOkDialog();
        });
        btnNeg.setOnClickListener(v -> {
            showOKPrivacyDialog();
            dialog.dismiss();
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder("你可通过阅读完整版《用户服务协议》和《隐私政策》了解全部的条款内容。");
        // Indices follow the string: 9 is the first 《 and 16 is its closing 》, so the range 9 to
        // 17 covers 《用户服务协议》. The range 18 to 24 covers 《隐私政策》, ending before 了.
        ssb.setSpan(new TextAgreementClick(mActivity), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextPrivacyClick(this), 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
        // hides the press colour.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setHighlightColor(getResources().getColor(R.color.transparent));
        tvMsg.setText(ssb);

        // Back or an outside tap dismisses without accepting, so the flag stays false.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Second chance after a decline: accepting continues as in the first dialog, and declining
     * closes the launch screen.
     */
    private void showOKPrivacyDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_show_protocol1, null);
        MyDialog dialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);

        TextView btnNeg = view.findViewById(R.id.btn_neg);
        TextView btnPos = view.findViewById(R.id.btn_pos);
        btnPos.setOnClickListener(v -> {
            // 在这里处理确定按钮的点击事件
            SharedPreferencesHelper.saveRegistrationId(true);
            dialog.dismiss();
            permissionOkDialog();
        });
        btnNeg.setOnClickListener(v -> {
            dialog.dismiss();
            // Finishing here ends the launch, so nothing after the agreement step runs.
            finish();
        });

        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Requests the two storage permissions. The callback ignores allGranted and the granted and
     * denied lists, so the app starts whatever the user chooses.
     */
    private void permission() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        PermissionX.init(this)
                .permissions(list)
                .request((allGranted, grantedList, deniedList) -> {
                    startApp();
                });

    }

    /**
     * Callers have already set the accepted flag; setting it again is harmless, and then the
     * permission request follows.
     */
    private void permissionOkDialog() {
        SharedPreferencesHelper.saveRegistrationId(true);
        permission();
    }

    private void startApp() {
        // Measures how long JGApplication initialisation takes on this thread and logs the
        // milliseconds before the ad request starts.
        long start = System.currentTimeMillis();
        JGApplication.getInstance().init();

        LogUtils.e("启动时间" + (System.currentTimeMillis() - start));
        isCheckAd();
    }

    /**
     * Both callbacks set configSystemGet and call setBootSpring, so launch goes on with or without
     * a config; on error the application's config is left unchanged.
     */
    private void getConfigSystem() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("开机系统配置" + e.getMessage());
                        configSystemGet = true;
                        setBootSpring();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        ConfigSystem configSystem = null;
                        try {
                            // A parse failure is only printed, leaving configSystem null.
                            configSystem = JSON.parseObject(response, ConfigSystem.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        configSystemGet = true;
                        // An empty or unreadable body, or a reply without data, stores no config.
                        if (configSystem != null && "000".equals(configSystem.getCode()) && configSystem.getData() != null) {
                            JGApplication.setConfigSystem(configSystem);
                        }
                        setBootSpring();
                    }
                });
    }

    /**
     * 获取随机广告列表
     */
    private void isCheckAd() {
        Map<String, String> params = new HashMap<>();
        params.put("adPosition", "8");
        params.put("size", "10");
        ((GetBuilder) OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getRandomAd")))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                        // On failure isCheckAd keeps its start value "", so loginIn opens the main
                        // screen.
                        checkAd = true;
                        loginIn();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i("广告列表" + response);
                            RandomAdvertisementListBean advertisementListBean = JSON.parseObject(response, RandomAdvertisementListBean.class);
                            // The ad screen is chosen only when the code is "000" and the list is
                            // non-empty; the ad-block check below can then turn it off again.
                            if ("000".equals(advertisementListBean.getCode())) {
                                content = advertisementListBean.getData();
                                if (content != null && content.size() > 0) {
                                    isCheckAd = "1";
                                    // When the config's ad-block switch and the stored
                                    // "ActivePosition" flag are both on, the ad is shown only if
                                    // enough days have passed since the stored "ActiveTime".
                                    if (JGApplication.getConfigSystem().getData().getAdBlockSwitch())
                                        if (SharedPreferencesHelper.getBannerView("ActivePosition")) {
                                            long time = SharedPreferencesHelper.getBannerViewTime("ActiveTime");
                                            // Converts elapsed milliseconds to fractional days.
                                            // Example: a time four days ago gives about 4.0, which
                                            // is greater than the default 3, so isCheckAd stays
                                            // "1"; two days ago gives "".
                                            float day = (float) (System.currentTimeMillis() - time) / 1000.0f / 60.0f / 60.0f / 24.0f;
                                            int days = JGApplication.getConfigSystem().getData().getAdBlockDays();
                                            // A configured value of 0 falls back to a three-day
                                            // window.
                                            if (days == 0) {
                                                days = 3;
                                            }

                                            if (day > days) {
                                                isCheckAd = "1";
                                            } else {
                                                isCheckAd = "";
                                            }
                                        }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here is printed and leaves isCheckAd at the value it
                            // had reached; the step below still runs.
                            e.printStackTrace();
                        }
                        // The power-permission flag is cleared the first time through. Both
                        // branches then run getParameter and then checkUpdate.
                        if (SharedPreferencesHelper.getPowerPermission()) {
                            SharedPreferencesHelper.savePowerPermission(false);
                            getPermissions();
                        } else {
                            getParameter();
                            checkUpdate();
                        }
                    }
                });


    }

    private void getPermissions() {
        getParameter();
        checkUpdate();
    }

    private void checkUpdate() {
        LogUtils.i("checkUpdate");
        loginIn();
    }

    /**
     * Fills the static AccessRecord fields. The SDK level is stored as text, and brand and model
     * are joined with no separator.
     */
    private void getParameter() {
        AccessRecord.networkType = GetNetype.getNetype(this);
        AccessRecord.systemVersion = Build.VERSION.SDK_INT + "";
        AccessRecord.phonemodel = Build.BRAND + Build.MODEL;

    }

    /**
     * Missing credentials lead straight to navigation. With both present, the screen leaves only
     * when the LoginInBus subscriber receives a login value of 1.
     */
    private void loginIn() {
        String password = (String) SPUtils.get(this, "password", "");
        String un = (String) SPUtils.get(this, "username", "");
        if ("".equals(password) || "".equals(un)) {
            if ("1".equals(isCheckAd)) {
                ArrayList<AdvertisementBean> list = new ArrayList<>();
                // Copied into an ArrayList so the extra can be passed as a Serializable.
                list.addAll(content);
                startActivity(new Intent(this, ActiveAdActivity.class).putExtra("content", (Serializable) list));
                finish();
            } else {
                try {
                    // Blocks the calling thread for 500 ms before the main screen opens.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

        } else {
            LogInUtils.login(this, un, password, 1);
        }
    }

    /**
     * Runs on the main thread. A null event or any login value other than 1 leaves this screen
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        if (bus == null) {
            return;
        }
        if (bus.getLogin() == 1) {
            if ("1".equals(isCheckAd)) {
                ArrayList<AdvertisementBean> list = new ArrayList<>();
                list.addAll(content);
                startActivity(new Intent(this, ActiveAdActivity.class).putExtra("content", (Serializable) list));
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }


    /**
     * Type 0, or any exception while reading the event, including a null event, restarts loginIn;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IsUpdateBus bus) {
        try {
            if (bus.getType() == 0) {
                loginIn();
            }
        } catch (Exception e) {
            loginIn();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        // Opts this activity into event delivery, which both Event subscribers depend on.
        return true;
    }

    /**
     * Link style for the service agreement span; a tap opens MyWebActivity titled 用户服务协议 with the
     * agreement page.
     */
    private class TextAgreementClick extends ClickableSpan {
        Activity mActivity;

        public TextAgreementClick(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Applied after the default link style, so it replaces the link colour with orange and
            // removes the underline.
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "用户服务协议")
                    .putExtra("url", "https://portal.example/api/userConsentTerms.html"));
        }
    }

    /**
     * Same styling as the agreement span; a tap opens MyWebActivity titled 隐私政策 with the privacy
     * page.
     */
    private class TextPrivacyClick extends ClickableSpan {
        Activity mActivity;

        public TextPrivacyClick(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FE6735"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(mActivity, MyWebActivity.class)
                    .putExtra("name", "隐私政策")
                    .putExtra("url", "https://portal.example/api/privacyPolicy.html"));
        }
    }
}
