package com.example.zxwzl.ui.activity.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zxwzl.BuildConfig;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.StringUtils;

/**
 * 关于我们：版本号与客服电话
 */
public class AboutUsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.about_us_version_tv)
    TextView mVersionTv;
    @BindView(R.id.about_us_phone_tv)
    TextView mPhoneTv;

    private String mPhone;

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("关于我们")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mVersionTv.setText("当前版本 " + BuildConfig.VERSION_NAME);
        //客服电话，没有配置则用默认号码
        mPhone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();
        if (StringUtils.isEmpty(mPhone)) {
            mPhone = getString(R.string.custom_phone);
        }
        mPhoneTv.setText("客服电话：" + mPhone);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.about_us_phone_tv)
    public void onViewClicked() {
        CallPhoneUtils.DIALPhone(mActivity, mPhone);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
