/*
 * Logs in with two chained requests. The credentials are exchanged for a token, then the token is
 * used to fetch the login user. Only after both succeed are the tokens kept in JGApplication, the
 * user fields written to SP and LoginInBus(1) posted. Every failure goes to one handler that acts
 * by type: the login page shows a message, while auto-login falls back to a guest entry. setInfo
 * runs on its own and uses whatever access token is stored at that moment.
 */
package com.example.zxwzl.utlis;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.MainActivity;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录：换取 token，取登录用户并保存，然后发出 LoginInBus(1)
 */
public class LogInUtils {

    /**
     * @param type 0 登录页：成功后关闭登录页，失败提示原因；1 启动页用保存的账号自动登录：失败时以游客身份进入首页
     */
    public static void login(Activity activity, String user, String password, int type) {
        // Form fields for the password grant. Username and password are sent exactly as given.
        Map<String, String> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("username", user);
        map.put("password", password);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/oauth/token"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("登录" + e.toString());
                        // Network errors pass refused=false, so auto-login keeps the saved
                        // password and can try again on the next start.
                        fail(activity, type, "登录失败，请检查网络", false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject data = bean.getJSONObject("data");
                        // Success needs both code "000" and a non-null data object. Any other
                        // answer counts as a refusal and shows the server's message.
                        if ("000".equals(bean.getString("code")) && data != null) {
                            getLogin(activity, user, password, type, data);
                        } else {
                            fail(activity, type, bean.getString("message"), true);
                        }
                    }
                });
    }

    //登录用户的 id、角色等；都取到后才保存 token
    private static void getLogin(Activity activity, String user, String password, int type, JSONObject token) {
        // The token object comes from login's data and nothing has been stored yet. A failure here
        // therefore drops the new token, and the stored tokens are left as they were unless fail
        // clears them for type 1.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/login/getLogin"))
                .addHeader("Authorization", "bearer" + token.getString("access_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("登录用户" + e.toString());
                        fail(activity, type, "登录失败，请检查网络", false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject data = bean.getJSONObject("data");
                        if (!"000".equals(bean.getString("code")) || data == null) {
                            fail(activity, type, bean.getString("message"), true);
                            return;
                        }
                        // Tokens are stored only once the user fetch has succeeded, so a login
                        // that fails at the user step leaves no new token behind.
                        JGApplication.setAccess_token(token.getString("access_token"));
                        JGApplication.setRefresh_token(token.getString("refresh_token"));
                        SPUtils.put(activity, "userId", data.getString("id"));
                        SPUtils.put(activity, "role", data.getString("role"));
                        SPUtils.put(activity, "isPublish", data.getString("isPublish"));
                        // The username and password are kept so the start page can log in
                        // automatically with type 1.
                        SPUtils.put(activity, "username", user);
                        SPUtils.put(activity, "password", password);
                        SPUtils.put(activity, "phone", data.getString("phone"));
                        SPUtils.put(activity, "name", data.getString("name"));
                        JGApplication.setUserTypeBean(null);//换了账号时不再显示上一个用户的资料
                        // Subscribers hear of the login before the login page is closed.
                        EventBus.getDefault().post(new LoginInBus(1));
                        // Type 1 shows no toast and leaves the activity open.
                        if (type == 0) {
                            ToastUtil.showShort(activity, "登录成功");
                            activity.finish();
                        }
                    }
                });
    }

    //refused：账号被拒绝（而非网络错误），自动登录时删除保存的密码
    private static void fail(Activity activity, int type, String message, boolean refused) {
        // On the login page a failure only shows the message; nothing stored is touched.
        if (type == 0) {
            ToastUtil.showShort(activity, message);
            return;
        }
        // A rejected account loses its saved password, so the next start does not retry the same
        // credentials. The username stays.
        if (refused) {
            SPUtils.remove(activity, "password");
        }
        // Set to empty strings rather than null, which matches the isEmpty checks TokenInterceptor
        // makes on these values. The user then continues as a guest.
        JGApplication.setAccess_token("");
        JGApplication.setRefresh_token("");
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 取当前用户资料存入 JGApplication；所在地区另存 SP "district"（发布时读取）
     */
    public static void setInfo(Activity activity) {
        // Errors are only logged, and the stored profile is replaced only on code "000" with data.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("用户资料" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserDetailsBean bean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(bean.getCode()) && bean.getData() != null) {
                            JGApplication.setUserTypeBean(bean);
                            // This write goes through the application context, not the activity
                            // passed in.
                            SPUtils.put(JGApplication.context, "district", bean.getData().getDistrict());
                        }
                    }
                });
    }
}
