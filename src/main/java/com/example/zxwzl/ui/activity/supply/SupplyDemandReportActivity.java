/*
 * Lets a signed-in user report a supply listing by picking a reason from a list, typing text, and
 * posting both with the listing id to the complaint endpoint. The listing id comes from the
 * launching intent's supplyId extra, read in initView. initData marks the first reason as chosen,
 * and each row tap replaces it. Submitting first checks for a double click, then login, then
 * non-empty text before building the form post. The screen closes only when the server answers
 * with code 000.
 */
package com.example.zxwzl.ui.activity.supply;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleReportAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the title bar's back image, which initTitle registers
 * with this activity as listener.
 */
public class SupplyDemandReportActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.circle_release_content_et)
    EditText mEtReleaseContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;

    private CircleReportAdapter reportAdapter;

    private String content;
    /**
     * Reason label prefixed to the report text. It starts as the first entry of the adapter's list
     * and is replaced on each row tap.
     */
    private String reportType;
    private String supplyId;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_report;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        //获取传递过来的supplyID
        supplyId = getIntent().getStringExtra("supplyId");

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供应举报");
    }

    @Override
    protected void initData() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // Row 0 is highlighted and its text is taken as reportType, so a report sent without
        // tapping a row uses the first reason.
        reportAdapter.setSelectedPosition(0);
        reportType = reportAdapter.mReportContent[0];

    }

    @Override
    protected void initListener() {
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            // The reason is read from the tapped row's tag rather than looked up by position, so
            // each row view must carry a tag; a null tag throws here.
            reportType = view.getTag().toString();
        });
    }


    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        content = mEtReleaseContent.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces is rejected like an empty field.
        if (TextUtils.isEmpty(content) || "".equals(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Example: reason Spam and text fake price are sent together in one field as 【Spam】fake
        // price.
        map.put("content", "【" + reportType + "】" + content);
        map.put("supplyId", supplyId);

        // The token is appended straight after bearer with no separator added here.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mActivity, "供应发布失败");
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Any code other than 000 is ignored. No message is shown, and the screen stays
                // open for another try.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
