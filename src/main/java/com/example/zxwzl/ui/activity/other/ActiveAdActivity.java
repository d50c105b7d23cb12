package com.example.zxwzl.ui.activity.other;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zxwzl.MainActivity;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.ClassificationModule;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.utlis.AdClickUitls;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.utlis.SharedPreferencesHelper;

import java.util.List;

/**
 * 开屏广告：显示 5 秒后（或点跳过）进入首页；点广告按其跳转方式打开，回来后进入首页
 */
public class ActiveAdActivity extends MyBaseActivity {
    private CountDownTimer mTimer;
    private boolean isClicked;

    @Override
    protected int initLayout() {
        return R.layout.activity_active_ad;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // WelcomeActivity 只在广告列表非空时打开本页，随机列表取第一条
        AdvertisementBean bean = ((List<AdvertisementBean>) getIntent().getSerializableExtra("content")).get(0);
        ImageView adIv = findView(R.id.active_ad_iv);
        GlideUtils.loadImg(this, bean.getPic(), adIv);
        adIv.setOnClickListener(v -> {
            if (bean.getJumpType() != ClassificationModule.NO) {
                mTimer.cancel();
                isClicked = true;
                AdClickUitls.click(mActivity, bean);
            }
        });
        TextView skipTv = findView(R.id.active_ad_skip_tv);
        skipTv.setOnClickListener(v -> toMain());
        // 开启了广告屏蔽时可关闭开屏广告，WelcomeActivity 在屏蔽天数内不再显示
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            View closeTv = findView(R.id.active_ad_close_tv);
            closeTv.setVisibility(View.VISIBLE);
            closeTv.setOnClickListener(v -> {
                SharedPreferencesHelper.saveBannerView("ActivePosition", true);
                SharedPreferencesHelper.saveBannerViewTime("ActiveTime", System.currentTimeMillis());
                toMain();
            });
        }
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipTv.setText("跳过 " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                toMain();
            }
        }.start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    //从广告内容返回
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isClicked) {
            toMain();
        }
    }

    private void toMain() {
        mTimer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mTimer.cancel();
        super.onDestroy();
    }
}
