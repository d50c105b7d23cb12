/*
 * Stand-in for com.radish.framelibrary (base.BaseActivity), which no registry serves: a screen
 * template that sets the layout and runs the init steps in order.
 */
package com.radish.framelibrary.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initLayoutBefore();
        setContentView(initLayout());
        initBundle();
        initView();
        initTitle();
        initListener();
        initData();
    }

    protected void initLayoutBefore() {
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
