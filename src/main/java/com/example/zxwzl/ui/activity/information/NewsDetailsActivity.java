/*
 * Shows one news item's detail page in a web view and lets the user share it. initView reads the
 * newsId and shareTitle extras, and loadData needs newsId before it sends it to /news/getDetail. A
 * response with code "000" makes its data string the URL the web view loads. initTitle sets up the
 * web view and the title bar, whose share text passes the same data string and the title to
 * ShareActivity.
 */
package com.example.zxwzl.ui.activity.information;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewsDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_web_view_offer_detail)
    MyWebView mShowDetailWv;

    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;

    /**
     * Last parsed detail response: it stays null until an answer arrives, and the share action
     * reads it.
     */
    private BaseBean baseBean;

    String newsId;

    String shareTitle;


    @Override
    protected int initLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // A missing extra reads as null, and newsId is then sent as is.
        newsId = getIntent().getStringExtra("newsId");
        shareTitle = getIntent().getStringExtra("shareTitle");
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId",newsId);

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/news/getDetail"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs, so the page stays blank and sharing does
                        // nothing.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only the code "000" loads the page, and any other code leaves the web
                        // view empty.
                        if ("000".equals(baseBean.getCode())) {
                            setWebViewConfig(baseBean.getData());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        // Network images are allowed and loaded automatically.
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load plain-HTTP resources; the setting exists only from Android
            // 5.0, hence the version check.
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Initial scale is given in percent, so the page opens at 30%.
        mShowDetailWv.setInitialScale(30);
        mShowDetailWv.getSettings().setDisplayZoomControls(true);
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        // Together with the wide viewport, this zooms the page out to fit its width on screen when
        // it first loads.
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //滚动条效果
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        //支持js设置（和js交互）
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);
        mShowDetailWv.getSettings().setSupportZoom(true);
        // 容许放大缩小
        mShowDetailWv.getSettings().setBuiltInZoomControls(true);
        // Each load goes to the network instead of the web cache, so a reopened item shows the
        // server's current page.
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE   );

        DisplayMetrics dm = new DisplayMetrics();
        int densityDpi = dm.densityDpi;

        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }

        // 指定编码
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");


        // The right-hand text is the share button, and onClick handles it.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("分析详情")
                .setRightText("分享")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Nothing is shared before the detail has answered, or after a network error.
                if (baseBean == null) {
                    return;
                }
                Bundle bun = new Bundle();
                bun.putString("shareUrl", baseBean.getData());
                bun.putString("shareTitle", shareTitle);
                UiManager.startActivity(this, ShareActivity.class, bun);
                break;
        }
    }

    /**
     * The data field of the detail response is loaded directly as a URL.
     */
    private void setWebViewConfig(String detail) {
        mShowDetailWv.loadUrl(detail);
    }
}
