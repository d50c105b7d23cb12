/*
 * Shows one quotation's detail page in a WebView and lets the user switch that quotation between
 * enabled and shielded from the title bar. initView reads the page url, priceId and current status
 * from the launching intent. setWebViewConfig then loads the page and sets the title icon, and a
 * tap on the right title icon opens a confirmation dialog. Confirming posts priceId to the disable
 * endpoint when status is 1, or to the enable endpoint otherwise. On a "000" reply, loadData flips
 * the local status, redraws the icon and posts an OfferRefreshBus event.
 */
package com.example.zxwzl.ui.activity.offer;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.OfferRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:报价详情
 */
public class OfferAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * 1 is treated as currently enabled; any other value (0 when the intent omits it) is treated
     * as shielded. It picks the icon, the dialog wording and the endpoint.
     */
    private int status;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String url;
    private String priceId;
    private String category;

    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;


    private TitleBuilderView mTitleView;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_administration_details;
    }

    @Override
    protected void initTitle() {
        // The builder is kept so setStatus can later swap the right-hand image; this activity
        // handles both the back-icon and right-icon clicks in onClick.
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // A missing extra stays null: url goes straight to loadUrl, and priceId becomes the "ids"
        // request parameter.
        category = getIntent().getStringExtra("category");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");
        priceId = getIntent().getStringExtra("priceId");
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void initData() {
        setWebViewConfig();
    }

    @Override
    protected void initListener() {

    }


    /**
     * Needs url from initView and mTitleView from initTitle, because it ends by loading the page
     * and calling setStatus.
     */
    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mShowDetailWv.setInitialScale(30);   //初始缩放30%

        //支持缩放，默认为true
        mShowDetailWv.getSettings().setDisplayZoomControls(true);

        //5.支持自动加载图片
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);

        //6.自适应
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);//将页面调整到适合的大小
        mShowDetailWv.getSettings().setUseWideViewPort(true); // 支持viewport

        //单列显示
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //隐藏水平滚动条
        mShowDetailWv.setHorizontalScrollBarEnabled(false);

        //7.启用JavaScript
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        mShowDetailWv.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);

        //不使用缓存
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //获取当前机型的屏幕密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mDensity = dm.densityDpi;

        // Only exact matches pick FAR (240 dpi) or MEDIUM (160 dpi); any other density, such as
        // 320 or 480 dpi, falls through to CLOSE.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");//设置字符编码

        // 加载页面
        mShowDetailWv.loadUrl(url);

        setStatus();
    }

    /**
     * Status 1 shows icon_start_up and any other value shows icon_shield, so the icon follows the
     * last confirmed status.
     */
    private void setStatus() {
        if (status == 1) {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
        } else {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
        }

    }

    /**
     * The dialog text is fixed from status when the dialog is built, but the sure-button lambda
     * reads status only when tapped.
     */
    private void showDialog() {
        final GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条报价，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        // 设置确认按钮的点击监听事件
        dialog.setOnSureButtonClickListener(generalDialog -> {
            // The dialog is dismissed before the request is sent, so it closes whatever the
            // network outcome.
            generalDialog.dismiss();
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        // 设置取消按钮的点击监听事件
        dialog.setOnCureButtonClickListener(generalDialog -> generalDialog.dismiss());
        // 显示弹窗
        dialog.show();
    }

    /**
     * 启动
     */
    private void startUp() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", priceId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/price/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; status and icon stay unchanged, so the user
                        // can confirm again.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other code leaves status
                        // untouched and shows the user nothing.
                        if ("000".equals(bean.getCode())) {
                            loadData();
                        }
                    }
                });


    }


    /**
     * 屏蔽
     */
    private void shield() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", priceId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/price/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            loadData();
                        }
                    }
                });
    }

    /**
     * Fetches nothing: it flips status so that 1 becomes 0 and any other value becomes 1 (for
     * example 2 becomes 1), redraws the icon, then posts OfferRefreshBus on the default EventBus.
     */
    private void loadData() {
        if (status == 1) {
            status = 0;
        } else {
            status = 1;
        }
        setStatus();
        // Posted only after a confirmed change, so any registered subscriber learns that this
        // quotation's state moved.
        EventBus.getDefault().post(new OfferRefreshBus());
    }

}
