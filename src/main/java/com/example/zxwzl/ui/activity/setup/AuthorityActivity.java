package com.example.zxwzl.ui.activity.setup;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.permissions.Permissions;

/**
 * 权限设置：应用用到的权限及其状态，点击打开系统的应用详情页去开关
 */
public class AuthorityActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.authority_camera_tv)
    TextView mCameraTv;
    @BindView(R.id.authority_storage_tv)
    TextView mStorageTv;
    @BindView(R.id.authority_phone_tv)
    TextView mPhoneTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_authority;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("权限设置")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    //从系统设置页回来时刷新状态
    @Override
    protected void onResume() {
        super.onResume();
        setState(mCameraTv, Manifest.permission.CAMERA);
        setState(mStorageTv, Manifest.permission.READ_EXTERNAL_STORAGE);
        setState(mPhoneTv, Manifest.permission.CALL_PHONE);
    }

    private void setState(TextView textView, String permission) {
        textView.setText(Permissions.isHasPermission(mActivity, permission) ? "已开启" : "去设置");
    }

    @OnClick({R.id.authority_camera_tv, R.id.authority_storage_tv, R.id.authority_phone_tv})
    public void onViewClicked() {
        Permissions.gotoPermissionSettings(mActivity);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
