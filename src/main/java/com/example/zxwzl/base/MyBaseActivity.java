package com.example.zxwzl.base;

import android.os.Bundle;

import com.radish.framelibrary.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * The screens' base: binds the screen's *_ViewBinding as soon as its layout is set, and keeps the
 * screen registered with EventBus while it lives when registerEventBus() returns true.
 */
public abstract class MyBaseActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 返回 true 时注册 EventBus，页面销毁时注销
     */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
