package com.example.zxwzl.ui.activity.other;

import android.view.View;
import android.webkit.WebView;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.view.TitleBuilderView;

/**
 * 网页：标题取 "name"，加载 "url"
 */
public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {
    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mWebView = findView(R.id.my_web_wv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    //网页内可后退时先后退
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
