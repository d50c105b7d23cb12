/*
 * Shows the customer service phone number and picture, with actions to dial the number or copy it
 * to the clipboard. initTitle takes the number from the application's system config and falls back
 * to a string resource, then stores it in customerServicePhone. Both click actions later read that
 * field. The base activity must therefore run initTitle before any click can reach onViewClicked.
 */
package com.example.zxwzl.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class CustomerServiceActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_tv_copy_number)
    TextView mTvCopyNumber;
    @BindView(R.id.id_tv_custom_phone)
    TextView mTvCustomPhone;
    @BindView(R.id.id_tv_call_now)
    TextView mTvCallNow;
    @BindView(R.id.id_iv_customer_service_pic)
    ImageView id_iv_customer_service_pic;
    /**
     * Resolved in initTitle and read by both the dial and the copy actions; it stays null until
     * initTitle runs.
     */
    private String customerServicePhone;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        //下划线
        mTvCallNow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Paint.setFlags replaces the paint's existing flags with the underline flag alone, for
        // both the call and copy texts.
        mTvCopyNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("联系客服")
                .setLeftTextOrImageListener(this);

        customerServicePhone = JGApplication.getConfigSystem().getData().getCustomerServicePhone();//获取客服电话，没有则用默认号码
        // Falls back to the custom_phone string resource whenever StringUtils.isNotEmpty rejects
        // the configured value.
        if (!StringUtils.isNotEmpty(customerServicePhone)) {
            customerServicePhone = getResources().getString(R.string.custom_phone);
        }

        mTvCustomPhone.setText(customerServicePhone);
        // The picture address is passed from the config to the image loader as is.
        ImageLoaderManager.loadImage(mActivity, JGApplication.getConfigSystem().getData().getCustomerServicePic(), id_iv_customer_service_pic);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @OnClick({R.id.id_tv_call_now, R.id.id_tv_copy_number})
    public void onViewClicked(View view) {
        // Both the call and copy texts arrive here. Each case uses the number resolved in
        // initTitle, including the fallback.
        switch (view.getId()) {
            case R.id.id_tv_call_now://拨打电话
                CallPhoneUtils.DIALPhone(mActivity, customerServicePhone);
                break;
            case R.id.id_tv_copy_number://复制号码
                copyNumber();
                break;
        }
    }

    /*
    复制客服电话
     */
    public void copyNumber() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", customerServicePhone);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // Confirms the copy after the clip holding the number has been set as the primary clip.
        Toast.makeText(JGApplication.context, " 已复制", Toast.LENGTH_SHORT).show();
    }
}
