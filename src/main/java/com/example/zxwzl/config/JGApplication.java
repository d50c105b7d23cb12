/*
 * Sets up process-wide services when the app starts and exposes shared state through static
 * accessors. onCreate first stores the instance in the static context, then installs an OkHttp
 * client with token and duplicate-request interceptors into OkHttpUtils, creates the notification
 * channel and initializes the push SDK. Push registration, the VM policy and the WeChat API handle
 * are set up only when init() is called separately. Tokens, the user id and the supply-demand
 * string persist through SPUtils and need context set first. The user type, member show and system
 * config beans live only in memory, and the cache proxies are built lazily per application
 * instance.
 */
package com.example.zxwzl.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.zxwzl.R;
import com.example.zxwzl.entity.ConfigSystem;
import com.example.zxwzl.entity.MemberShowBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.utlis.http.SameRequestFilterInterceptor;
import com.example.zxwzl.utlis.http.TokenInterceptor;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JGApplication extends BaseApplication {


    /**
     * Assigned in onCreate and again in init, and null before onCreate runs; every SPUtils-backed
     * accessor below passes it as the Context, so those accessors need onCreate to have run first.
     */
    public static JGApplication context;

    private static MemberShowBean memberShowBean;

    /**
     * Static, so one value is shared by every screen for the life of the process; it starts empty
     * and nothing in this class resets it.
     */
    public static String timeId = "";//短信发送周期Id

    /**
     * Remaining countdown in milliseconds, starting at 60000, which is 60 seconds; being static,
     * it keeps its last written value across activities until the process ends.
     */
    public static long millisUntilFinished = 60000;//短信发送倒计时


    /**
     * One static value shared by all screens without synchronization; it is 0 until something
     * writes it.
     */
    public static int indext;   //存储点击行标识

    public static int IMAGE_ITEM_ADD = -1;

    /**
     * Held only in memory, unlike the tokens and user id kept through SPUtils, so it is null after
     * a process restart until setUserTypeBean is called again.
     */
    private static UserDetailsBean userTypeBean;//用户类型

    private static ConfigSystem configSystem;//系统配置表

    static {
        // Runs once when the class loads, before any SmartRefreshLayout is created, so every
        // layout that sets no header or footer of its own gets these classic ones with the
        // Translate spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Returns whatever onCreate or init last stored, which is null before onCreate.
     */
    public static synchronized JGApplication getInstance() {
        return context;
    }

    /**
     * Builds the path from the app-specific external files directory; the trailing slash lets
     * callers append a file name directly, and if the platform returns null for that directory,
     * the string begins with "null".
     */
    public String SDPATH() {

        return getExternalFilesDir("") + "/uploadImage/PPPE/Images/";

    }

    /**
     * 获取 刷新token
     */
    public static String getRefresh_token() {
        // Reads the "refresh_token" key with "" as the default, so a missing value comes back
        // empty rather than null; setRefresh_token must write the same key.
        return SPUtils.get(JGApplication.context, "refresh_token", "");
    }

    /**
     * 设置 刷新token
     *
     * @param token refresh_token
     */
    public static void setRefresh_token(String token) {

        SPUtils.put(JGApplication.context, "refresh_token", token);
    }

    /**
     * 获取 accessToken
     */
    public static String getAccess_token() {
        // Same pattern as the refresh token, under the separate key "access_token", with "" as the
        // default.
        return SPUtils.get(JGApplication.context, "access_token", "");
    }

    /**
     * 设置 accessToken
     *
     * @param token access_token
     */
    public static void setAccess_token(String token) {
        SPUtils.put(JGApplication.context, "access_token", token);
    }


    /**
     * 获取 用户ID
     * <p>
     * Not named getUserId: the platform's Context has an instance method of that name.
     */
    public static String getSavedUserId() {
        // Reads the "userId" key that setUserId writes, with "" as the default when nothing has
        // been saved.
        return SPUtils.get(JGApplication.context, "userId", "");
    }

    /**
     * 设置 用户ID
     *
     * @param userId 用户ID
     */
    public static void setUserId(String userId) {
        SPUtils.put(JGApplication.context, "userId", userId);
    }

    /**
     * Null until setUserTypeBean is called in this process.
     */
    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean userTypeBean) {
        JGApplication.userTypeBean = userTypeBean;
    }

    public static ConfigSystem getConfigSystem() {
        // Never returns null: on the first call, or after setConfigSystem(null), it builds a
        // ConfigSystem whose data has each listed string set to "", caches it, and then returns
        // that same object until setConfigSystem replaces it.
        if (configSystem == null) {
            configSystem = new ConfigSystem();
            ConfigSystem.DataBean dataBean = new ConfigSystem.DataBean();
            configSystem.setData(dataBean);

            dataBean.setCreateTime("");
            dataBean.setCustomerServiceName("");
            dataBean.setCustomerServicePhone("");
            dataBean.setCustomerServicePic("");
            dataBean.setId("");
            dataBean.setShareDesc("");
            dataBean.setShareTitle("");
        }
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem configSystem) {
        JGApplication.configSystem = configSystem;
    }

    /**
     * 设置 supplyDemand
     *
     * @param memberSupplyDemand
     */
    public static void setMemberSupplyDemand(String memberSupplyDemand) {
        // Persisted under "memberSupplyDemand", which getMemberSupplyDemand reads back with "" as
        // the default.
        SPUtils.put(JGApplication.context, "memberSupplyDemand", memberSupplyDemand);
    }

    /**
     * 获取 supplyDemand
     */
    public static String getMemberSupplyDemand() {
        return SPUtils.get(JGApplication.context, "memberSupplyDemand", "");
    }


    /**
     * Memory only, and null until setMemberShowBean is called.
     */
    public static MemberShowBean getMemberShowBean() {
        return memberShowBean;
    }

    public static void setMemberShowBean(MemberShowBean memberShowBean) {
        JGApplication.memberShowBean = memberShowBean;
    }

    /**
     * Used both to create WX_API and to register it in initview, so the two calls always agree on
     * the id.
     */
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";   //appID

    public static final String QQ_ID = "YOUR_QQ_APP_ID"; //QQ_appID

    // 微信分享
    public static IWXAPI WX_API;

    /**
     * Two independent caches: proxy uses the library defaults, and videoProxy has explicit size
     * and file-count limits.
     */
    private HttpProxyCacheServer videoProxy;
    private HttpProxyCacheServer proxy;

    private HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer(context);
    }

    private HttpProxyCacheServer newVideoProxy(Context context) {
        // Builds on the application itself, so the context argument does not change the result;
        // 1024 * 1024 * 1024 is 1,073,741,824 bytes, which still fits in an int, and the cache
        // holds at most 30 files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .maxCacheFilesCount(30)
                .build();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Throws ClassCastException if the application context is not a JGApplication; the first
        // call creates the proxy and later calls reuse it.
        JGApplication app = (JGApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy(context)) : app.proxy;
    }

    public static HttpProxyCacheServer getVideoProxy(Context context) {
        JGApplication app = (JGApplication) context.getApplicationContext();
        // Same lazy pattern as getProxy, but it fills the separate videoProxy field with its
        // limited configuration.
        return app.videoProxy == null ? (app.videoProxy = app.newVideoProxy(context)) : app.videoProxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the two setup calls because initAlipush passes context to
        // PushServiceFactory.init.
        context = this;
        setOkHttpUtils();
        initAlipush();
    }

    private void initAlipush() {
        // 兼容8.0通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(
                    "1",
                    "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Alternating off and on durations in milliseconds, starting with a 100 ms delay; the
            // whole pattern lasts 100+200+300+400+500+400+300+200+400 = 2800 ms.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
        // 初始化SDK
        PushServiceFactory.init(context);

    }

    /**
     * 注册push
     */
    private void registerPush() {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(2);
        // The callback only logs the outcome, so a failed registration does not stop the vendor
        // channel registrations below.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("阿里推送init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("阿里推送init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // Each vendor channel is registered right after the cloud channel, whatever that
        // registration's outcome.
        MiPushRegister.register(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");  // 初始化小米辅助推送
        HuaWeiRegister.register(this);  // 接入华为辅助推送
        VivoRegister.register(context);  // 接入VIVO推送通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");  // 接入OPPO推送通道
    }

    /**
     * Not called from onCreate, so push registration, the VM policy and WX_API stay unset until
     * something calls init.
     */
    public void init() {
        context = this;

        registerPush();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a fresh builder, replacing whatever VM policy was
        // active.
        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

        initview();

    }

    private void setOkHttpUtils() {

        // Both timeouts are 10000 ms, or 10 seconds. Application interceptors run in the order
        // added, so TokenInterceptor sees each request before SameRequestFilterInterceptor, and
        // with redirects off, 3xx responses reach the caller unchanged.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new SameRequestFilterInterceptor())
                //其他配置
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        // Must run before any request goes through OkHttpUtils, which is why onCreate calls it
        // first.
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initview() {
        // WX_API is static and stays null until init runs this.
        WX_API = WXAPIFactory.createWXAPI(this, WECHAT_APPID);  //app_id
        WX_API.registerApp(WECHAT_APPID);  //app_id
    }

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time onCreate uses them.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
