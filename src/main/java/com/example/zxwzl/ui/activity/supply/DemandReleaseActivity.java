/*
 * Screen for publishing a purchase request. On start it fetches the quantity-unit list and the
 * purpose list from the same /supply/getUnit endpoint with different module parameters, then lets
 * the user pick a category, purpose and unit through dialogs. The release button runs a fixed
 * chain: debounce, login check, getInputContent copying the form into fields, mJudgeData
 * validating them, then mLoadData building the form map and messageBack posting it to /supply/add.
 * The string fields hold the user's choices between those steps, so validation and submission read
 * whatever the dialogs and the last getInputContent left there. When the post is accepted it shows
 * a result dialog or toast, closes the screen and posts a SupplyRefreshBus event.
 */
package com.example.zxwzl.ui.activity.supply;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.example.zxwzl.bus.SupplyRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.dialog.BaseShowDialog;
import com.example.zxwzl.view.dialog.SupplyDemandClassDialog;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：需求发布
 */
public class DemandReleaseActivity extends MyBaseActivity {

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
     * Set to fixed values in initView and sent unchanged as memberType and supplyType in every
     * post.
     */
    String memberType;
    String supplyType;

    String mStrTitle = "";
    /**
     * Category id and label are set together by the classification dialog callback; mJudgeData
     * clears the id when the label is "全部".
     */
    private String mClassifyId;
    private String mClassifyStr;
    /**
     * Filled by getInputContent just before validation; tags is one of two fixed labels chosen by
     * the long-term radio button.
     */
    String tags = "";
    String count = "";
    String purpose = "";
    String mStrSupplyDemandDetails = "";

    /**
     * Wait dialog shown just before mLoadData and dismissed in both network callbacks of
     * messageBack.
     */
    private RadishDialog radishDialog;


    /**
     * Options for the purpose dialog, filled only when the purpose-list request returns code
     * "000"; until then it stays null.
     */
    private String[] purposeArray;

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_release;
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        memberType = "616";
        supplyType = "4";
        // Both requests run asynchronously, so each dialog shows whatever list has arrived by the
        // time it is tapped.
        getUnit();
        getPurposeList();
    }

    /**
     * Requests the quantity units with module 1 and expects data as a comma-separated string; for
     * data "吨,千克" numUnit becomes two entries and the first is preselected as mNumUnit and shown
     * in mNumUnitTv. Errors are ignored, leaving the one-entry default list.
     */
    private void getUnit() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "1");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(map);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                String code = baseBean.getCode();
                if ("000".equals(code)) {
                    String data = baseBean.getData();
                    numUnit = data.split(",");

                    // Preselects the first unit so a post carries a unit even if the user never
                    // opens the unit dialog.
                    if (numUnit.length != 0) {
                        mNumUnit = numUnit[0];
                        mNumUnitTv.setText(numUnit[0]);
                    }

                }
            }
        });

    }

    /**
     * Same endpoint as getUnit but with module 6 and purpose 1; the comma-separated data becomes
     * the purpose dialog's list. No default purpose is chosen, so mJudgeData rejects the post
     * until the user picks one.
     */
    private void getPurposeList() {
        Map<String, String> map = new HashMap<>();
        map.put("module", "6");
        map.put("purpose", "1");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getUnit")).params(map);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                String code = baseBean.getCode();
                if ("000".equals(code)) {
                    String data = baseBean.getData();
                    purposeArray = data.split(",");
                }
            }
        });

    }

    @Override
    protected void initListener() {


    }

    /**
     * Default unit list used until getUnit replaces it; mNumUnit starts empty and is set by
     * getUnit or the unit dialog.
     */
    private String[] numUnit = {"吨"};
    private String mNumUnit = "";

    @Override
    protected void initData() {

    }


    /**
     * One click handler for all five bound views, dispatched by view id.
     */
    @OnClick({R.id.id_btn_release, R.id.id_tv_classification, R.id.id_tv_purpose, R.id.id_tv_release_number_unit, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.id_tv_classification:
                SupplyDemandClassDialog dialog = new SupplyDemandClassDialog(mActivity);
                // The callback stores both id and label, which mJudgeData checks together.
                dialog.setOfferClassDialogClickListener((classifyId, classifyStr) -> {
                    this.mClassifyId = classifyId;
                    this.mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                dialog.show();
                break;
            case R.id.id_tv_purpose:
                // 创建构建器
                AlertDialog.Builder purposeBuilder = new AlertDialog.Builder(mActivity);
                // 设置参数
                purposeBuilder.setTitle("用途")
                        .setSingleChoiceItems(purposeArray, -1, new DialogInterface.OnClickListener() { // 设置一个下拉的列表选择项
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                // The tapped index reads the same array given to
                                // setSingleChoiceItems, where -1 means nothing is pre-checked;
                                // picking an item closes the dialog at once.
                                purpose = purposeArray[i];
                                mTvPurpose.setText(purpose);
                                di.dismiss();
                            }
                        });
                purposeBuilder.show();// 使用alertDialog.show()也可
                break;
            case R.id.id_tv_release_number_unit:
                // 创建构建器
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // 设置参数
                builder.setTitle("单位")
                        .setSingleChoiceItems(numUnit, -1, new DialogInterface.OnClickListener() { // 设置一个下拉的列表选择项
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                // Replaces the default unit from getUnit with the user's pick.
                                mNumUnit = numUnit[i];
                                mNumUnitTv.setText(mNumUnit);
                                di.dismiss();

                            }
                        });
                builder.show();// 使用alertDialog.show()也可
                break;
            case R.id.id_btn_release:
                // Drops repeated taps, then checks login before any input is read.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The form must be copied into the fields before mJudgeData reads them.
                getInputContent();
                if (mJudgeData()) {
                    // The wait dialog is created before the request so both callbacks in
                    // messageBack have one to dismiss.
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布求购");
                    mLoadData();
                }
                break;
        }
    }

    /**
     * Copies title, quantity and details from the edit texts and derives tags from the radio
     * buttons: if mCbLongTerm is checked tags is "常年采购", otherwise "现货采购" regardless of
     * mCbGoodsStock. Category, purpose and unit are not read here because the dialogs already
     * stored them.
     */
    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString();

        if (mCbLongTerm.isChecked()) {
            tags = "常年采购";
        } else {
            tags = "现货采购";
        }
        count = mEtDemandVolume.getText().toString();

        mStrSupplyDemandDetails = mdEtDemandDetails.getText().toString();

    }

    /**
     * Checks title, category, purpose and details in that order, stopping at the first failure
     * with a toast. Quantity is not checked, so an empty count is posted as an empty string.
     */
    private boolean mJudgeData() {
        if (StringUtils.isEmpty(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }

        // Choosing "全部" passes with an empty category id; any other label needs both a non-empty
        // id and label, so a post made before the classification dialog is used stops here.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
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


    /**
     * Builds the form body: the title goes out as both shareTitle and title, the details as
     * shareContent and remark, and the user's id, name, phone and district come from
     * SharedPreferences, with empty strings when absent.
     */
    private void mLoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("modelId", "1");

        map.put("memberType", memberType);//会员类型
        map.put("supplyType", supplyType);//供应类型
        map.put("shareTitle", mStrTitle);//产品名称：如“钢材”
        if (StringUtils.isNotEmpty(mStrSupplyDemandDetails)) {
            map.put("shareContent", mStrSupplyDemandDetails);//产品详细描述
        } else {
            map.put("shareContent", "有意合作的老板请在PPPE与我联系");//产品详细描述
        }
        map.put("unit", mNumUnit);   //供应量单位：如 吨、千克
        map.put("remark", mStrSupplyDemandDetails);
        map.put("title", mStrTitle);
        /*分类*/
        map.put("categoryId", mClassifyId);
        map.put("tags", tags);
        map.put("count", count);
        map.put("purpose", purpose);

        //用户ID
        map.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        //用户Name
        map.put("userName", (String) SPUtils.get(JGApplication.context, "name", ""));
        //用户手机号码
        map.put("userPhone", (String) SPUtils.get(JGApplication.context, "phone", ""));
        //用户所在地
        map.put("district", (String) SPUtils.get(JGApplication.context, "district", ""));


        LogUtils.i(map.toString());

        // Access token read from SharedPreferences; messageBack places it in the Authorization
        // header.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add"));
        messageBack(map, builder, token);
    }

    /**
     * 提交求购并提示发布结果
     */
    private void messageBack(Map<String, String> map, PostFormBuilder builder, String token) {

        // The token is appended to the header value and the form map sent as parameters; the
        // response is parsed into BaseBean, and only code "000" leads to anything beyond
        // dismissing the wait dialog.
        builder.addHeader("Authorization", "bearer" + token).params(map).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                radishDialog.dismiss();
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                String code = baseBean.getCode();
                if ("000".equals(code)) {
                    // When data equals "32" a confirmation dialog is shown and the screen closes
                    // from its confirm button; any other data shows the server message as a toast
                    // and closes the screen at once.
                    if ("32".equals(baseBean.getData())) {
                        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                        generalDialog.setTitleTxt("发布成功");
                        generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                        generalDialog.setCure(View.GONE);
                        generalDialog.setYesTxt("确定");
                        generalDialog.setOnSureButtonClickListener(d -> {
                            d.dismiss();
                            finish();
                        });
                        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                        generalDialog.show();
                    } else {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        finish();

                    }

                    // Posted for every "000" response after either branch, so listeners refresh
                    // even while the confirmation dialog is still open.
                    EventBus.getDefault().post(new SupplyRefreshBus());

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failures toast a failure message and keep the screen open so the
                // user can try again.
                ToastUtil.showLong(mActivity, "求购发布失败");
                radishDialog.dismiss();
                LogUtils.i(e.toString());


            }
        });
    }


}
