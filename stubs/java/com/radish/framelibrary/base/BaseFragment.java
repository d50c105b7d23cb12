/*
 * Stand-in for com.radish.framelibrary (base.BaseFragment), which no registry serves: a fragment
 * template that inflates the layout, binds ButterKnife views and runs the init steps in order.
 */
package com.radish.framelibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, mView);
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initView();
        initListener();
        initData();
        return mView;
    }

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /** 宿主 Activity（既是 Context 也是 LifecycleOwner） */
    protected FragmentActivity getLifecycleActivity() {
        return mActivity;
    }

    /** 返回 true 时注册 EventBus，销毁时注销 */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
