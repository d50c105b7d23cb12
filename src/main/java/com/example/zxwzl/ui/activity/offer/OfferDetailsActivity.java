/*
 * Shows a quotation detail page in a WebView, with an advertisement banner plus back and share
 * buttons. initView reads the page url and share fields from the intent and starts loading the
 * page at once. initData then requests one random advert for position 1; on a "000" reply it fills
 * the banner, or hides it when the list is empty. Banner taps map the position back to the advert
 * in content, and the share button passes the share fields to ShareActivity after recording the
 * detail id in WXCallBack.
 */
package com.example.zxwzl.ui.activity.offer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ImageAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.entity.advertisement.RandomAdvertisementListBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.utlis.AdClickUitls;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:报价详情
 */
public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;
    private String url;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String detailsId;

    /**
     * Holds the adverts from the last successful reply, in the same order as imageList, so a
     * banner position indexes both lists.
     */
    private List<AdvertisementBean> content;

    private ArrayList<String> imageList;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlShare).setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        detailsId = getIntent().getStringExtra("detailsId");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");
        setWebViewConfig();
    }

    @Override
    protected void initData() {
        getAdvertisement();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取广告
     */
    private void getAdvertisement() {
        Map<String, String> map = new HashMap<>();
        // Requests advert position "1" with a size of "1".
        map.put("adPosition", "1");
        map.put("size", "1");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getRandomAd"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the banner is left unconfigured and nothing is retried.
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        RandomAdvertisementListBean bean = JSON.parseObject(response, RandomAdvertisementListBean.class);
                        if ("000".equals(bean.getCode())) {
                            content = bean.getData();
                            setHomePageAdvertisement();
                        }
                    }
                });
    }

    private void setHomePageAdvertisement() {
        // An empty reply hides the banner so no blank slot is shown.
        if (content.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        imageList = new ArrayList<>();
        for (AdvertisementBean bean : content) {
            imageList.add(bean.getPic());
        }
        setBannerAdapter(imageList);
    }

    /**
     * 广告
     */
    private void setBannerAdapter(ArrayList<String> imageList) {

        // Any exception while configuring the banner is only printed, which can leave the banner
        // partly set up instead of closing the screen.
        try {
            mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new ImageAdapter(imageList))
                    .setBannerRound(10f)
                    .setIndicator(new CircleIndicator(this))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    .setIndicatorMargins(new IndicatorConfig.Margins(30))
                    .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                    .setIndicatorNormalColor(Color.parseColor("#999999"));
            // Only the position is passed; the advert is looked up in content at tap time.
            mBanner.setOnBannerListener((data, position) -> setOnItemClickListener(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setOnItemClickListener(int position) {
        // A tap that NoDoubleClickUtils counts as a repeat is dropped before any advert action
        // runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean bean = content.get(position);
        AdClickUitls.click(mActivity, bean);
    }


    /**
     * Called from initView, so url must already be read above it; the page starts loading before
     * the WebViewClient below is attached.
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

        // Exactly 240 dpi picks FAR and exactly 160 dpi picks MEDIUM; any other value, for example
        // 320 or 480 dpi, gets CLOSE.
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
        //注册一个WebViewClient，它接收关于渲染内容的通知和影响网视图请求
        mShowDetailWv.setWebViewClient(new WebViewClient() {

            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // For "tel:123" the prefix is stripped and "123" goes to the dial helper;
                // returning true stops the WebView from trying to load the tel link itself.
                if (url.startsWith("tel:")) {// 拨号
                    CallPhoneUtils.DIALPhone(mActivity, url.replace("tel:", ""));
                    return true;
                } else {
                    // Every other link loads in this same WebView, and returning true reports that
                    // the navigation is already handled.
                    view.loadUrl(url);
                    return true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShare://分享
                share();
                break;
            case R.id.rlBack:
                finish();
                break;

        }

    }

    /**
     * Sends the share text, link and title to ShareActivity with shareType "1".
     */
    private void share() {
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", shareDesc);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareType", "1");
        // These static fields on WXCallBack are set before ShareActivity starts, so any later
        // reader sees this quotation's id and module type "1".
        WXCallBack.detailsId = detailsId;
        WXCallBack.moduleType = "1";
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }
}
