package com.example.zxwzl.ui.activity.offer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.OfferRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.classification.AllClassificationBean;
import com.example.zxwzl.entity.classification.AllClassificationContentBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.dialog.ListBottomDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布报价：标题、报价分类（module=1 的一级分类）、报价内容
 */
public class ReleaseOfferActivity extends MyBaseActivity {

    @BindView(R.id.id_et_offer_title)
    EditText mEtTitle;
    @BindView(R.id.id_tv_offer_category)
    TextView mTvCategory;
    @BindView(R.id.id_et_offer_content)
    EditText mEtContent;

    private List<AllClassificationContentBean> categoryList = new ArrayList<>();
    private String category = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("发布报价");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(bean.getCode())) {
                            categoryList = bean.getData().getContent();
                        }
                    }
                });
    }

    @OnClick({R.id.id_tv_offer_category, R.id.id_btn_offer_release})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.id_tv_offer_category) {
            List<String> names = new ArrayList<>();
            for (AllClassificationContentBean bean : categoryList) {
                names.add(bean.getCategoryName());
            }
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(names);
            dialog.setCallback(position -> {
                category = categoryList.get(position).getId();
                mTvCategory.setText(names.get(position));
            });
            dialog.show();
        } else {
            release();
        }
    }

    private void release() {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return;
        }
        if (TextUtils.isEmpty(category)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入报价内容！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("category", category);
        map.put("content", content);
        map.put("shareTitle", title);
        map.put("shareContent", content);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/price/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("发布报价" + e.toString());
                        ToastUtil.showShort(mActivity, "报价发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("发布报价" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            EventBus.getDefault().post(new OfferRefreshBus());
                            finish();
                        }
                    }
                });
    }
}
