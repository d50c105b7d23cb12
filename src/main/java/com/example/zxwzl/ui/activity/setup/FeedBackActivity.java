/*
 * Collects a feedback title and body and posts them to the suggestion endpoint, or starts a call
 * to the support number. initView builds the title bar, whose left control calls onClick to close
 * the screen. initListener attaches a watcher that cuts the body back when it grows past 150
 * characters. onViewClicked runs a double-tap check and a login check before reading both trimmed
 * fields and rejecting empty ones. Then commit sends them, and a "000" reply shows the server
 * message and closes the activity.
 */
package com.example.zxwzl.ui.activity.setup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class FeedBackActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.feedback_title_et)
    EditText mTitleEt;
    @BindView(R.id.feedback_content_et)
    EditText mContentEt;

    private String mTitleStr;
    private String mContentStr;

    @Override
    protected int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("问题反馈")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initListener() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            // temp holds the CharSequence passed to beforeTextChanged, and afterTextChanged
            // compares its length against MAX_LENGTH.
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            private int MAX_LENGTH = 150;
            private int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Rest_Length = MAX_LENGTH - mContentEt.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor position after the edit marks where the newest character was typed.
                editStart = mContentEt.getSelectionStart();
                editEnd = mContentEt.getSelectionEnd();
                // Over the limit, the character just before the cursor is deleted. For example,
                // typing a 151st character at the end leaves the cursor at 151, so delete(150,
                // 151) removes it. setText then reapplies the text and setSelection moves the
                // cursor to editStart.
                if (temp.length() > MAX_LENGTH){
                    ToastUtil.showShort(mActivity,"您输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mContentEt.setText(s);
                    mContentEt.setSelection(tempSelection);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.feedback_call_ll, R.id.feedback_commit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_call_ll://客服电话
                // Passes the support number from string resources and a prompt text to
                // CallPhoneUtils.DIALPhone.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone), "请拔打客服电话!");
                break;
            case R.id.feedback_commit_bt://提交
                // Drops a rapid second tap so the feedback is not submitted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)){
                    return;
                }
                getInputContent();
                // Both fields are trimmed first, so a title or body made only of whitespace is
                // rejected here.
                if (TextUtils.isEmpty(mTitleStr)) {
                    ToastUtil.showShort(mActivity, "标题不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mContentStr)) {
                    ToastUtil.showShort(mActivity, "内容不能为空!");
                    return;
                }
                commit();
                break;
        }
    }

    private void commit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", mTitleStr);
        map.put("content", mContentStr);
        // Title and content are sent as form parameters with the bearer token in the Authorization
        // header.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/mine/suggest"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure a long toast is shown and the screen stays open
                        // with the text intact.
                        ToastUtil.showLong(mActivity, "提交失败");
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" shows the message and closes the screen; other codes
                        // show nothing and leave the input in place.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                        }
                    }
                });
    }

    private void getInputContent() {
        mTitleStr = mTitleEt.getText().toString().trim();
        mContentStr = mContentEt.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
