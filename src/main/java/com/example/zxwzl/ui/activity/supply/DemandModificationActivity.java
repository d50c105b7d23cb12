/*
 * Edits an existing purchase request that arrives as a serialized details bean under the
 * "supplyDetailsBean" intent extra. initView fills the form from that bean first, then sends two
 * GET requests to /supply/getUnit: module 1 returns units and module 6 with purpose 1 returns
 * purposes, each as comma-separated text that fills the picker arrays. onViewClicked opens the
 * category, unit and purpose pickers, and these write into the same fields the bean filled. On
 * release, the text inputs are copied into fields and checked, then posted as a form to
 * /supply/update. A "000" reply closes the screen and posts a SupplyDemandRefreshBus event.
 */
package com.example.zxwzl.ui.activity.supply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.supply.SupplyDemandDetailsBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.SupplyDemandClassDialog;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description ：修改求购
 */
public class DemandModificationActivity extends MyBaseActivity {

    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;
    @BindView(R.id.id_tv_purpose)
    TextView mTvPurpose;
    @BindView(R.id.id_cb_long_term)
    RadioButton mCbLongTerm;
    @BindView(R.id.id_rb_goods_stock)
    RadioButton mCbGoodsStock;
    @BindView(R.id.id_et_demand_volume)
    EditText mEtDemandVolume;
    @BindView(R.id.id_et_title)
    EditText mEtTitle;
    @BindView(R.id.id_et_demand_details)
    EditText mdEtDemandDetails;
    @BindView(R.id.id_tv_release_number_unit)
    TextView mNumUnitTv;
    /**
     * Bean from the launching intent, read by setSupplyDetailsView, by getUnit's callback and for
     * the supplyId on submit, so it must not be null.
     */
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;
    /**
     * Starts with one unit so the unit picker has an item before getUnit's reply replaces the
     * whole array with the server list.
     */
    private String[] numUnit = {"吨"};
    /**
     * Purpose choices, assigned only when getPurposeList gets a "000" reply; null until then.
     */
    private String[] purposeArray;
    /**
     * Wait dialog created on release; both callbacks in mLoadData dismiss it.
     */
    private RadishDialog radishDialog;
    String mStrTitle;
    /**
     * Category id and label start from the bean and are replaced by the category dialog. mNumUnit
     * stays empty until the bean's unit, the server's first unit or a picker choice sets it.
     */
    private String mClassifyId, mClassifyStr,mNumUnit="";//产品分类
    /**
     * Set from the bean only to pick the checked radio button; getInputContent recomputes it from
     * the buttons before each submit.
     */
    String tags;
    String purpose;
    String count;
    String mStrSupplyDemandDetails;//求购详情
    String supplyType;
    /**
     * Sent unchanged as the memberType form parameter; both initView and setSupplyDetailsView set
     * the same value.
     */
    String memberType;

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_modification;
    }

    @Override
    protected void initView() {
        memberType="616";
        supplyDetailsBeanData = (SupplyDemandDetailsBean.DataBean) getIntent().getSerializableExtra("supplyDetailsBean");
        // Fills the form before the unit request is sent, because getUnit's callback reads the
        // bean's unit to choose the default.
        setSupplyDetailsView();
        getUnit();
        getPurposeList();
    }

    private void getUnit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "1");
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
            // A failed request is ignored, so numUnit keeps its one default entry and the label
            // keeps what it showed.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    String data = baseBean.getData();
                    // For example, data "a,b" gives numUnit ["a","b"], which the unit picker then
                    // lists in that order.
                    numUnit = data.split(",");
                    // The bean's saved unit takes priority; only when it is empty does the first
                    // server unit become the default, so "a,b" with no saved unit gives mNumUnit
                    // "a".
                    if(StringUtils.isNotEmpty(supplyDetailsBeanData.getUnit())){
                        mNumUnit=supplyDetailsBeanData.getUnit();
                        mNumUnitTv.setText(mNumUnit);
                    }else {
                        if(numUnit.length!=0){
                            mNumUnit=numUnit[0];
                            mNumUnitTv.setText(numUnit[0]);
                        }
                    }
                }
            }
        });
    }

    private void getPurposeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module", "6");
        params.put("purpose", "1");
        // Uses the same endpoint as getUnit; only the parameters differ. An error reply leaves
        // purposeArray unchanged.
        GetBuilder getBuilder = (GetBuilder) OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit"));
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    String data = baseBean.getData();
                    purposeArray = data.split(",");
                }
            }
        });
    }

    /**
     * Copies the bean into both the views and the fields that mLoadData sends, so the category and
     * purpose go back unchanged unless a picker is used.
     */
    private void setSupplyDetailsView() {
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());
        count = supplyDetailsBeanData.getCount();
        mEtDemandVolume.setText(count);
        mStrSupplyDemandDetails = supplyDetailsBeanData.getRemark();
        mdEtDemandDetails.setText(mStrSupplyDemandDetails);
        purpose=supplyDetailsBeanData.getPurpose();
        mTvPurpose.setText(supplyDetailsBeanData.getPurpose());
        tags=supplyDetailsBeanData.getTags();
        try {
            // Each button accepts two tag spellings; any other tag leaves both buttons unchecked.
            if("长期".equals(tags)||"常年采购".equals(tags)){
                mCbLongTerm.setChecked(true);
            }else if("现货".equals(tags)||"现货采购".equals(tags)){
                mCbGoodsStock.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        supplyType=String.valueOf(supplyDetailsBeanData.getSupplyType());
        memberType="616";
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler for the five views; the binding class routes their clicks here.
     */
    @OnClick({R.id.rlBack, R.id.id_btn_release, R.id.id_tv_classification, R.id.id_tv_purpose, R.id.id_tv_release_number_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_release:
                // Drops a repeated tap so the update is not sent twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Reads the inputs before checking them, because mJudgeData tests the fields, not
                // the views.
                getInputContent();
                if (mJudgeData()) {
                    // The dialog must exist before the request starts, because both callbacks
                    // dismiss it.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改求购");
                    mLoadData();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            //产品分类选择器
            case R.id.id_tv_classification:
                SupplyDemandClassDialog offerClassDialog = new SupplyDemandClassDialog(mActivity);
                // The dialog's callback replaces the id and label together, and mJudgeData then
                // checks that pair.
                offerClassDialog.setOfferClassDialogClickListener(((categoryIds, categoryStr) -> {
                    mClassifyId = categoryIds;
                    mClassifyStr = categoryStr;
                    mTvClassification.setText(categoryStr);
                }));
                offerClassDialog.show();
                break;
            case R.id.id_tv_release_number_unit:
                AlertDialog.Builder unitBuilder = new AlertDialog.Builder(mActivity);
                unitBuilder.setTitle("单位");
                // An index of -1 preselects nothing; the chosen index is read from numUnit as it
                // is when the click happens.
                unitBuilder.setSingleChoiceItems(numUnit, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mNumUnit = numUnit[which];
                        mNumUnitTv.setText(mNumUnit);
                        dialog.dismiss();
                    }
                });
                unitBuilder.show();
                break;
            case R.id.id_tv_purpose:
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                purposeBuilder.setTitle("用途");
                // Lists whatever getPurposeList stored; a choice sets both the sent value and the
                // label.
                purposeBuilder.setSingleChoiceItems(purposeArray, -1, (dialog, which) -> {
                    purpose = purposeArray[which];
                    mTvPurpose.setText(purpose);
                    dialog.dismiss();
                });
                purposeBuilder.show();
                break;
        }
    }

    //获取输入内容
    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString();
        // Only the long-term button decides the tag: if it is unchecked, the spot tag is sent,
        // even when neither button is checked.
        if(mCbLongTerm.isChecked()){
            tags = "常年采购";
        }else {
            tags = "现货采购";
        }
        // The volume is not validated and is sent as typed, which may be an empty string.
        count=mEtDemandVolume.getText().toString();
        mStrSupplyDemandDetails = mdEtDemandDetails.getText().toString();
    }

    //判断参数输入
    private boolean mJudgeData() {
        // Checks run in the order title, category, purpose, details; the first failure shows a
        // toast and stops the submit.
        if (StringUtils.isEmpty(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // The label "全部" passes with an empty id. Any other label needs both a non-empty id and a
        // non-empty label.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        }
        if (StringUtils.isEmpty(purpose)) {
            ToastUtil.showShort(mActivity, "请输入用途！");
            return false;
        }
        if (StringUtils.isEmpty(mStrSupplyDemandDetails)) {
            ToastUtil.showShort(mActivity, "请输入产品要求！");
            return false;
        }
        return true;
    }

    //上传参数
    private void mLoadData() {
        // Title and details each go out under two keys, shareTitle/title and shareContent/remark,
        // with the same values.
        HashMap<String, String> params = new HashMap();
        params.put("categoryId", mClassifyId);
        params.put("memberType",memberType);
        params.put("supplyId",supplyDetailsBeanData.getId());
        // Sent as a fixed value for every update.
        params.put("supplyType", "4");
        params.put("shareTitle", mStrTitle);
        if (StringUtils.isNotEmpty(mStrSupplyDemandDetails)) {
            params.put("shareContent",mStrSupplyDemandDetails);
        } else {
            params.put("shareContent","有意合作的老板请在PPPE与我联系");
        }
        params.put("remark",mStrSupplyDemandDetails);
        params.put("title",mStrTitle);
        params.put("categoryId", mClassifyId);
        params.put("tags",tags);
        params.put("unit",mNumUnit);
        params.put("count",count);
        params.put("purpose",purpose);
        // User fields come from stored preferences and default to "" when a key is missing.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        params.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        params.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        params.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));
        LogUtils.i(params.toString());
        // The stored access_token is appended to "bearer" in the Authorization header; a missing
        // token gives an empty suffix.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update")).addHeader("Authorization", "bearer" + token);
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the screen stays open so the user can retry.
                ToastUtil.showLong(mActivity, "采购修改");
                radishDialog.dismiss();
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismisses first so the dialog closes whatever the reply; a code other than "000"
                // leaves the form open with no message.
                radishDialog.dismiss();
                LogUtils.i(response);
                final BaseBean demandBean = JSON.parseObject(response, BaseBean.class);
                if (("000").equals(demandBean.getCode())) {
                    ToastUtil.showShort(mActivity,demandBean.getMessage());
                    finish();
                    // Posted after finish so any screen subscribed to SupplyDemandRefreshBus can
                    // reload with the edited request.
                    EventBus.getDefault().post(new SupplyDemandRefreshBus());
                }
            }
        });
    }

}
