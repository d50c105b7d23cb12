/*
 * Settings screen that links to legal pages, password change, feedback, about, update check, push
 * and permission settings, account cancellation and the app's system settings page, and handles
 * logout. It also holds one server-backed switch for personalized recommendation. Every row listed
 * in the click annotation enters onViewClicked, which branches on the view id and, for actions
 * tied to an account, first calls CheckLoginDialog.againJudgeLogin. setLoginOutTv derives the
 * login label from the access token at start-up and again whenever a LoginInBus event arrives on
 * the main thread.
 */
package com.example.zxwzl.ui.activity.setup;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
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
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.PushFactory;
import com.example.zxwzl.utlis.UpdateManagerUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.my_update_hint_tv)
    TextView mVersionTv;
    @BindView(R.id.my_custom_set_loginout_tv)
    TextView mLoginOutTv;
    @BindView(R.id.id_tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.id_switch_personalized_recommendation)
    Switch mSwitchPersonalizedRecommendation;
    /**
     * Last server-confirmed recommendation setting. It decides the value sent on the next click
     * and changes only after a "000" response.
     */
    private boolean myPersonalizedRecommendationStatus;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // The label is computed here and again from Event. Logout is the only other place that
        // writes it, and it does so directly.
        setLoginOutTv();
        //版本号
        mVersionTv.setText(PackageUtils.getVersionName(mActivity));

    }

    private void setLoginOutTv() {
        // A non-empty token means logged in, so the label offers logout. A null or empty token
        // makes the label offer login.
        String access_token = JGApplication.getAccess_token();
        if (!TextUtils.isEmpty(access_token)) {
            mLoginOutTv.setText("退出登录");
        } else {
            mLoginOutTv.setText("登录");
        }

    }

    @Override
    protected void initView() {
        // Defaults to off when nothing is stored. The key matches the one written in the response
        // handler.
        myPersonalizedRecommendationStatus = SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
        mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("设置")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        mSwitchPersonalizedRecommendation.setOnClickListener(view -> {
            // Without a login no request is sent, and the confirmed value stays as it is.
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                personalizedRecommendationStatus(!myPersonalizedRecommendationStatus);
            }

        });
    }

    private void personalizedRecommendationStatus(final boolean personalizedRecommendationStatus) {
        Map<String, String> params = new HashMap<>();
        // Called with the opposite of the confirmed field, so a stored false arrives here as true
        // and is sent as "1".
        if (personalizedRecommendationStatus) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/personalizedRecommendationStatus"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the field and the preference keep their old values.
                        LogUtils.i("注册" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" commits the change. The field, the preference and the
                        // switch are updated in that order, before the push mode call.
                        if ("000".equals(bean.getCode())) {
                            myPersonalizedRecommendationStatus = personalizedRecommendationStatus;
                            SPUtils.put(mActivity, "personalizedRecommendationStatus", myPersonalizedRecommendationStatus);
                            mSwitchPersonalizedRecommendation.setChecked(myPersonalizedRecommendationStatus);
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            // A false setting calls closeDoNotDisturbMode and a true one calls
                            // setDoNotDisturb, so the push side follows the value the server just
                            // accepted.
                            if (!personalizedRecommendationStatus) {
                                //关闭勿扰模式
                                PushFactory.closeDoNotDisturbMode();
                            } else {
                                //打开勿扰模式
                                PushFactory.setDoNotDisturb();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.fragment_my_change_psw_rl, R.id.id_ll_clear_cache, R.id.fragment_my_feedback_rl, R.id.fragment_my_aboutus_rl, R.id.fragment_my_qualification_publicity_rl, R.id.fragment_me_update_rl, R.id.fragment_my_push_settings_rl, R.id.fragment_my_authority_rl, R.id.fragment_my_privacy_policy_rl, R.id.fragment_cancellation_terms_rl, R.id.fragment_my_user_terms_rl, R.id.my_custom_set_loginout_tv})
    public void onViewClicked(View view) {
        // Only ids in the annotation above reach this switch. A row left out of that list never
        // gets here.
        switch (view.getId()) {
            case R.id.fragment_my_user_terms_rl:
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "用户服务协议")
                        .putExtra("url", "https://api.app.example/api/userConsentTerms.html"));
                break;
            case R.id.fragment_my_privacy_policy_rl:
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "隐私协议")
                        .putExtra("url", "https://api.app.example/api/privacyPolicy.html"));
                break;
            case R.id.fragment_my_qualification_publicity_rl:
                startActivity(new Intent(mActivity, MyWebActivity.class)
                        .putExtra("name", "资质公示")
                        .putExtra("url", "https://api.app.example/api/qualificationPublicity.html"));
                break;
            // Password change, feedback and account cancellation open only when againJudgeLogin
            // passes. The legal pages, about, update, push and permission rows open for anyone.
            case R.id.fragment_my_change_psw_rl:
                //未登录判断
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, ChangePaswordActivity.class));
                }

                break;
            case R.id.fragment_my_feedback_rl:
                //未登录判断
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, FeedBackActivity.class));
                }
                break;
            case R.id.fragment_my_aboutus_rl:
                startActivity(new Intent(mActivity, AboutUsActivity.class));

                break;
            case R.id.fragment_me_update_rl:
                checkUpdate();

                break;
            case R.id.fragment_my_push_settings_rl://消息推送设置
                // A rapid repeat tap returns from onViewClicked before a second copy of the screen
                // is started.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, PushSettingsActivity.class);
                break;
            case R.id.fragment_my_authority_rl://权限设置
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, AuthorityActivity.class);
                break;
            case R.id.id_ll_clear_cache://清除缓存
                // The action and data set next replace the "/" action, so this opens the system
                // details page for this app's own package.
                Intent intent = new Intent("/");
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.my_custom_set_loginout_tv:
                String access_token = JGApplication.getAccess_token();
                // 有access_token说明当前是登录状态 ，否则未登录
                if (!StringUtils.isEmpty(access_token)) {
                    // The dialog only asks for confirmation. Nothing is cleared until the sure
                    // button's listener runs.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("确定退出登录？");
                    generalDialog.setYesTxt("确定");
                    generalDialog.setCureTxt("取消");
                    generalDialog.setOnCureButtonClickListener(new GeneralDialog
                            .OnCureButtonClickListener() {
                        @Override
                        public void OnCureButtonClickListener(GeneralDialog cureDialog) {
                            cureDialog.dismiss();
                        }
                    });
                    generalDialog.setOnSureButtonClickListener(new GeneralDialog
                            .OnSureButtonClickListener() {
                        @Override
                        public void OnSureButtonClickListener(GeneralDialog sureDialog) {
                            // The event goes out before the token is cleared, so a subscriber that
                            // reads the token on delivery can still see the old one. The label is
                            // therefore written directly further down instead of through
                            // setLoginOutTv.
                            EventBus.getDefault().post(new LoginInBus(2));

                            // // 清空Application中关于用户登录信息的变量
                            SPUtils.clear(mActivity);
                            // Tokens are reset to empty strings, so any later check of the token
                            // treats the user as logged out.
                            JGApplication.setAccess_token("");
                            JGApplication.setUserTypeBean(null);
                            JGApplication.setRefresh_token("");
                            // Removes this app's notifications before the push account is unbound.
                            cancelNotification();
                            PushFactory.unbindAccount();

                            mLoginOutTv.setText("登录");
                            sureDialog.dismiss();

                            // The login screen is started on top of this one, and this settings
                            // screen is not finished.
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    generalDialog.show();
                } else {
                    // 跳转登录界面
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.fragment_cancellation_terms_rl:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //未登录判断
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, CancellationActivity.class);
                }
                break;
            default:
                break;
        }
    }


    /**
     * cancelAll removes every notification this app has posted, not only push ones.
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); // 取消所有的通知栏信息
    }


    private void checkUpdate() {
        // Builds a new checker on each tap and starts it at once.
        UpdateManagerUtils updateManagerUtils = new UpdateManagerUtils(this, 1);
        updateManagerUtils.Update();
    }


    @Override
    public void onClick(View view) {
        // Only the title's back control is given this listener, so any click here closes the
        // screen.
        finish();
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus loginInBus) {
        // Values 1 and 2 both recompute the label from the current token. Any other value is
        // ignored.
        switch (loginInBus.getLogin()) {
            case 1: {
                setLoginOutTv();
                break;
            }
            case 2: {
                setLoginOutTv();
                break;
            }
        }
    }

    /**
     * EventBus开关
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
