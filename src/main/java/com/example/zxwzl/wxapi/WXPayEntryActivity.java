/*
 * Shows the result page after a WeChat response and routes the app from it. initView creates
 * WX_API and hands it the Intent so that onResp runs with the result. onResp reads WXCallBack.mark
 * to choose which IntentTypeBus event to post on EventBus, and on failure it closes the page. On
 * success the page stays open until the confirm button is pressed; the button uses mark again to
 * fetch offer or business card details over HTTP and open the matching screen. All order and share
 * context comes from the static fields of WXCallBack rather than from the Intent.
 */
package com.example.zxwzl.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.bus.IntentTypeBus;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.businesscard.CardDetailBean;
import com.example.zxwzl.entity.offer.OfferSingleBean;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.ui.activity.offer.OfferDetailsActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.base.BaseActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调类
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private TextView mAccountTv;
    private TextView mContentTv;
    private Button mConfirmBt;


    @Override
    protected void initLayoutBefore() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView() {
        initLayoutBefore();
        setContentView(R.layout.succ_ray_prompt);
        // Replaces the shared WX_API and feeds it the launching Intent so that onResp receives the
        // response; onNewIntent later reuses this instance.
        JGApplication.WX_API = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        JGApplication.WX_API.handleIntent(getIntent(), this);
        initTitle();
        mAccountTv = (TextView) findViewById(R.id.pay_successful_account_tv);
        mContentTv = (TextView) findViewById(R.id.pay_successful_content_tv);
        mConfirmBt = (Button) findViewById(R.id.member_to_payment_bt);
        // Shows the saved username, or an empty string when none is stored.
        mAccountTv.setText((String) SPUtils.get(this, "username", ""));
        // openIntroduce is read once here; onDestroy resets it, so a later instance shows it empty
        // unless it is set again.
        mContentTv.setText("该会员可以查看" + WXCallBack.openIntroduce + "的信息");

        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginInBus(1) is posted on every click before branching, including the plain
                // close path.
                EventBus.getDefault().post(new LoginInBus(1));
                // Marks "3" and "4" open a details screen after a request; any other mark,
                // including the empty default, just closes the page.
                if ("3".equals(WXCallBack.mark)) {
                    getOfferDetails();
                } else if ("4".equals(WXCallBack.mark)) {
                    getBusinessCardDetails();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 获取报价详情
     */
    private void getOfferDetails() {

        final HashMap<String, String> hashMap = new HashMap<>();
        // The order number and foreign id come from WXCallBack and are empty strings if they were
        // never set.
        hashMap.put("OrderNo", WXCallBack.outTradeNo);
        hashMap.put("foreignId", WXCallBack.foreignId);
        LogUtils.i(hashMap.toString());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/member/getOnePieceDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged; the page stays open and the user can press
                        // confirm again.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        OfferSingleBean singleBean = JSON.parseObject(response, OfferSingleBean.class);
                        // Only code "000" opens OfferDetailsActivity and closes this page; any
                        // other code leaves the page open with no message.
                        if ("000".equals(singleBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", singleBean.getData().getUrl());
                            // Appending an empty string turns a null field into the text "null"
                            // rather than a null extra.
                            bundle.putString("detailsId", WXCallBack.foreignId + "");
                            bundle.putString("shareDesc", WXCallBack.shareDesc + "");
                            bundle.putString("shareTitle", WXCallBack.shareTitle + "");
                            bundle.putString("shareUrl", WXCallBack.shareUrl + "");
                            bundle.putString("shareType", WXCallBack.shareType + "");
                            UiManager.startActivity(WXPayEntryActivity.this, OfferDetailsActivity.class, bundle);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取名片详情
     */
    private void getBusinessCardDetails() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The card is looked up by foreignId, sent under the key userId.
        hashMap.put("userId", WXCallBack.foreignId);

        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        // As with the offer request, a code other than "000" or a network error
                        // leaves this page open.
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", WXCallBack.foreignId);
                            // The whole parsed response is passed as a Serializable extra
                            // alongside the user id.
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(WXPayEntryActivity.this, BusinessCardDetailsActivity.class, bundle);
                            finish();
                        }
                    }
                });
    }


    @Override
    protected int initLayout() {
        // Returns the same layout that initView also sets with setContentView.
        return R.layout.succ_ray_prompt;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent makes getIntent return this latest Intent, and handleIntent routes it to onReq
        // or onResp through the WX_API set in initView.
        JGApplication.WX_API.handleIntent(intent, this);
    }


    /**
     * 页面销毁时，清空WXCallBack里的开通说明
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a later page built without a new value shows no stale text.
        WXCallBack.openIntroduce = "";
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(leftCilckListener)
                .setMiddleTitleText("长丝驿站会员");
    }


    private View.OnClickListener leftCilckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the left image view closes the page; other ids are ignored.
                case R.id.title_left_imageview:
                    //返回
                    finish();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the page is left unchanged.
        if (resp.getType() == 5) {
            String code = String.valueOf(resp.errCode);
            // errCode is compared as text against "0"; any non-zero code takes the failure branch.
            if (code.equals("0")) {
                EventBus.getDefault().post(new LoginInBus(1));
                ToastUtil.showShort(this, "微信支付结果：成功");
                // On success, mark "0" posts event 6, "1" posts 5 and "2" posts 7; other marks
                // post no IntentTypeBus event, and unlike the failure branch the page is not
                // closed here.
                if (WXCallBack.mark.equals("0")) {
                    EventBus.getDefault().post(new IntentTypeBus(6));
                } else if (WXCallBack.mark.equals("1")) {
                    EventBus.getDefault().post(new IntentTypeBus(5));
                } else if (WXCallBack.mark.equals("2")) {
                    //移动定制服务订单回调
                    EventBus.getDefault().post(new IntentTypeBus(7));
                }


            } else {
                ToastUtil.showShort(this, "微信支付结果：" + "失败");
                // On failure the matching fail-order handler runs first, then event 9, 8 or 10 is
                // posted for marks "0", "1" or "2"; every failure closes the page.
                if (WXCallBack.mark.equals("0")) {
                    dealCompanyFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(9));
                } else if (WXCallBack.mark.equals("1")) {
                    dealPriceFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(8));
                } else if (WXCallBack.mark.equals("2")) {
                    dealSeekFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(10));
                }
                finish();
            }
        }
    }

    /**
     * 移动定制服务交易失败订单处理
     */
    private void dealSeekFailOrder() {
    }


    public void dealPriceFailOrder() {

    }

    //交易失败订单处理
    public void dealCompanyFailOrder() {

    }

}
