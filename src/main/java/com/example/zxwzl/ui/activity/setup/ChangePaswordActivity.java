/*
 * Lets a signed-in user change their password. onViewClicked trims the three inputs, checks that
 * each is 6 to 14 characters long and that the new password matches its confirmation, then commit
 * posts the old and new passwords. On a "000" reply the local session is torn down: a LoginInBus
 * event is posted, the push account is unbound, preferences and tokens are cleared and
 * notifications are cancelled. A one-button dialog then sends the user to LoginActivity, while any
 * other reply code shows the server's message. The String fields are snapshots that
 * getInputContent refreshes before each validation and that commit reads afterwards.
 */
package com.example.zxwzl.ui.activity.setup;

import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.PushFactory;
import com.example.zxwzl.view.ClearWriteEditText;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangePaswordActivity extends MyBaseActivity {

    @BindView(R.id.id_et_original_password)
    ClearWriteEditText mOldEt;
    @BindView(R.id.id_et_news_password)
    ClearWriteEditText mNewPswEt;
    @BindView(R.id.id_et_again_password)
    ClearWriteEditText mAgainPswEt;

    /**
     * Trimmed copies of the inputs written by getInputContent; commit sends only the first two,
     * and the third is used only for the match check.
     */
    private String mOldStr;
    private String mNewPswStr;
    private String mAgainPswStr;


    @Override
    protected int initLayout() {
        return R.layout.activity_change_pasword;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rlBack,R.id.forget_psw_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.forget_psw_bt:
                // Ignores a quick repeat tap so one press cannot send two change requests.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // Goes on only when CheckLoginDialog.againJudgeLogin returns true for this
                // activity.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)){
                    return;
                }
                getInputContent();
                // The fields are checked in order (old, new, confirm), so only the first failing
                // field shakes and shows a toast.
                if (TextUtils.isEmpty(mOldStr)){
                    mOldEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"旧密码不能为空!");
                    return;
                }
                // The bounds are inclusive: 6 and 14 characters pass, while 5 or 15 fail.
                if (mOldStr.length()<6){
                    mOldEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"旧密码长度过短!");
                    return;
                }
                if (mOldStr.length()>14){
                    mOldEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"旧密码长度过长!");
                    return;
                }

                if (TextUtils.isEmpty(mNewPswStr)){
                    mNewPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"新密码不能为空!");
                    return;
                }
                if (mNewPswStr.length()<6){
                    mNewPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"新密码长度过短!");
                    return;
                }
                if (mNewPswStr.length()>14){
                    mNewPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"新密码长度过长!");
                    return;
                }

                if (TextUtils.isEmpty(mAgainPswStr)){
                    mAgainPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"确认密码不能为空!");
                    return;
                }
                if (mAgainPswStr.length()<6){
                    mAgainPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"确认密码长度过短!");
                    return;
                }
                if (mAgainPswStr.length()>14){
                    mAgainPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"确认密码长度过长!");
                    return;
                }

                // The comparison runs on trimmed text, so "abc123 " and "abc123" count as equal;
                // on a mismatch both new-password fields shake.
                if (!mNewPswStr.equals(mAgainPswStr)){
                    mNewPswEt.setShakeAnimation();
                    mAgainPswEt.setShakeAnimation();
                    ToastUtil.showShort(mActivity,"两次密码输入不一致!");
                    return;
                }

                commit();

                break;
        }
    }

    private void commit() {
        // Only the old and new passwords are sent; the confirmation stays on the device.
        HashMap<String,String> map = new HashMap<>();
        map.put("oldPassword",mOldStr);
        map.put("password",mNewPswStr);
        // The access token held by JGApplication goes into the Authorization header, and the reply
        // arrives in the StringCallback below.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/changePassword"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the error is logged and a toast shown, and the
                        // inputs are left as they were so the user can retry.
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity,"修改吗密码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // The body is parsed into a BaseBean, and only code "000" counts as
                        // success.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())){

                            // The teardown runs before the dialog is shown, so the stored tokens
                            // and preferences are already cleared even if the user never taps OK.
                            EventBus.getDefault().post(new LoginInBus(2));
                            PushFactory.unbindAccount();
                            SPUtils.clear(mActivity);
                            JGApplication.setAccess_token("");
                            JGApplication.setUserTypeBean(null);
                            JGApplication.setRefresh_token("");
                            //在用户退出账号时，应该取消所有的通知。
                            cancelNotification();
                            GeneralDialog exitDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            exitDialog.setContentTxt("密码修改成功，请重新登录");
                            // View.GONE is passed for the second button so the dialog offers only
                            // OK; the listener below just dismisses it.
                            exitDialog.setCure(View.GONE);
                            exitDialog.setYesTxt("确定");
                            exitDialog.setOnSureButtonClickListener(dialog -> {
                                dialog.dismiss();
                                // OK closes the dialog and then calls logInAgain to open the login
                                // screen.
                                logInAgain();
                            });
                            exitDialog.setOnCureButtonClickListener(dialog -> {
                                dialog.dismiss();
                            });
                            exitDialog.show();

                        }else {
                            ToastUtil.showShort(ChangePaswordActivity.this,baseBean.getMessage());
                        }
                    }
                });
    }

    private void logInAgain () {
        // This screen finishes before LoginActivity starts, so it is not left on the back stack
        // beneath the login screen.
        finish();
        Intent i = new Intent();
        i.setClass(mActivity, LoginActivity.class);
        startActivity(i);
    }

    /**
     * 清空通知
     */
    public void cancelNotification() {
        // Takes the NotificationManager from the application context and cancels every
        // notification this app has posted.
        NotificationManager nm = (NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private void getInputContent (){
        // Trimming means input made only of spaces reads as empty and fails the empty check in
        // onViewClicked.
        mOldStr = mOldEt.getText().toString().trim();
        mNewPswStr = mNewPswEt.getText().toString().trim();
        mAgainPswStr = mAgainPswEt.getText().toString().trim();
    }

}
