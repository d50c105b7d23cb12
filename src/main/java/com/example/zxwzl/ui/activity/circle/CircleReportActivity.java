/*
 * Lets a logged-in user report a circle post: a reason is picked from a list and the typed details
 * are sent as one content string with the reason in 【】 in front. The reason starts as the
 * adapter's first entry and follows row taps; the circle id is read from the intent only at submit
 * time. A "000" reply closes the screen, and any other reply only shows the server's message.
 */
package com.example.zxwzl.ui.activity.circle;

import android.text.TextUtils;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 圈子举报：选一个原因，写举报内容，原因放在内容前一起提交
 */
public class CircleReportActivity extends MyBaseActivity {
    @BindView(R.id.circle_release_content_et)
    EditText mEtReleaseContent;
    @BindView(R.id.id_list_view_report)
    ListView mReportLv;

    private CircleReportAdapter reportAdapter;
    /**
     * Reason text used as the content prefix; it starts from the first adapter entry in initView
     * and is replaced on each row tap.
     */
    private String reportType;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_report;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("圈子举报");
    }

    @Override
    protected void initView() {
        reportAdapter = new CircleReportAdapter(this);
        mReportLv.setAdapter(reportAdapter);
        // 默认选中第一个原因
        reportType = reportAdapter.mReportContent[0];
    }

    @Override
    protected void initListener() {
        // The highlighted row and reportType are updated together; the reason is taken from the
        // clicked row's tag, so the adapter must put the reason text on each row view.
        mReportLv.setOnItemClickListener((parent, view, position, id) -> {
            reportAdapter.setSelectedPosition(position);
            reportAdapter.notifyDataSetChanged();
            reportType = view.getTag().toString();
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.id_btn_confirm_submission)
    public void onViewClicked() {
        // Double taps and users who fail the login check return silently, before any input is
        // read.
        if (NoDoubleClickUtils.isDoubleClick() || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Trimmed first, so text made only of spaces counts as empty.
        String content = mEtReleaseContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入举报内容！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("circleId", getIntent().getStringExtra("circleId"));
        // For a reason R and the text "abc" the server receives "【R】abc".
        map.put("content", "【" + reportType + "】" + content);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/complain/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "举报失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            finish();
                        }
                    }
                });
    }
}
