/*
 * Lets a logged-in user buy one membership of the type given by the "memberTypeCode" extra, with
 * "128" titled as a quote membership and other codes as a business-card membership. The screen
 * loads a single price model from the server, shows it in a horizontal list with its description
 * and price, and on the pay button posts an order to /member/apply. The returned order number goes
 * to the Alipay or WeChat prepay endpoint depending on the radio button, and the prepay data then
 * launches that payment SDK. Order details for the payment result screen are written to static
 * fields of WXCallBack before each prepay request. The Alipay result comes back on a worker thread
 * and is passed to mHandler on the main thread; status "9000" closes this screen and opens
 * WXPayEntryActivity.
 */
package com.example.zxwzl.ui.activity.member;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.member.SingleMemberPriceRecyclerAdapter;
import com.example.zxwzl.adapter.member.VipPriceAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.PayResult;
import com.example.zxwzl.entity.SaveAlipayOrderBean;
import com.example.zxwzl.entity.WxPayBean;
import com.example.zxwzl.entity.member.SingleMemberPriceListBean;
import com.example.zxwzl.entity.mine.DiscountBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.example.zxwzl.wxapi.WXPayEntryActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//单条购买名片会员或报价会员
public class OpenMemberSingleActivity extends MyBaseActivity
        implements View.OnClickListener {
    /**
     * Message what-code tagging the Alipay result, so mHandler can tell it apart from any other
     * message.
     */
    private static final int SDK_PAY_FLAG = 1;
    private DiscountBean discountBean;
    private List<DiscountBean> discountBeanList;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    /**
     * Last parsed price-list response; its data replaces the adapter's list when the code is
     * "000".
     */
    SingleMemberPriceListBean memberPriceListBean;
    VipPriceAdapter memberPriceRecyclerAdapter;
    SingleMemberPriceRecyclerAdapter singleMemberPriceRecyclerAdapter;
    /**
     * Recomputed on every order from the radio button and sent as the payWay form field.
     */
    private String payWay;//支付方式
    private String memberTypeCode;
    private String remark;
    private SaveAlipayOrderBean alipayOrderBean;
    /**
     * The currently selected price model; it stays null until loadData succeeds, and openMember
     * returns early while it is null.
     */
    private SingleMemberPriceListBean.DataBean dataBean;
    /**
     * Backing list shared with the adapter; loadData clears it and adds the single model, so it
     * holds at most one entry.
     */
    List<SingleMemberPriceListBean.DataBean> dataBeanArrayList = new ArrayList<>();
    private String couponId;
    //参与报价ID
    private String foreignId;

    @BindView(R.id.tv_name)
            TextView tv_name;
    @BindView(R.id.ll_discount)
            LinearLayout llDiscount;
    @BindView(R.id.tv_vip_tag)
            TextView tvVipTag;
    @BindView(R.id.tv_discount_price)
            TextView tvDiscountPrice;
    @BindView(R.id.tv_no_discount_price)
            TextView tvNoDiscountPrice;
    @BindView(R.id.tv_final_discount_price)
            TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_price)
            TextView tvFinalPrice;
    @BindView(R.id.tv_final_price2)
            TextView tvFinalPrice2;
    @BindView(R.id.iv_head)
            ImageView ivHead;
    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either extra may be absent; foreignId is only sent when non-empty, while memberTypeCode
        // is used unchecked in initTitle.
        foreignId = intent.getStringExtra("foreignId");

        memberTypeCode = intent.getStringExtra("memberTypeCode");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //布局管理器设置为水平布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置管理者
        mRecyclerViewOrderStyle.setLayoutManager(linearLayoutManager);
        try {
            // Masks the stored phone by keeping the first 3 and the characters from index 7 on,
            // e.g. "12345678901" becomes "123****8901"; a phone shorter than 7 characters throws
            // and falls into the catch.
            String phone = (String) SPUtils.get(JGApplication.context, "phone", "");
            if (StringUtils.isNotEmpty(phone)) {
                String preString = phone.substring(0, 3);
                String endString;
                endString = phone.substring(7, phone.length());
                mTvPhone.setText("电话：" + preString + "****" + endString);
            }
            // These calls share the try with the phone line, so a failure reading the user profile
            // also resets the phone label to the bare "电话：" prefix.
            tv_name.setText(JGApplication.getUserTypeBean().getData().getName());
            GlideUtils.loadCircularImg(this,JGApplication.getUserTypeBean().getData().getAvatarUrl(),ivHead);
        } catch (Exception e) {
            mTvPhone.setText("电话：");
            e.printStackTrace();
        }
        // The discount row is hidden; this screen always charges the discounted list price with a
        // ￥0 extra discount.
        llDiscount.setVisibility(View.GONE);


    }

    /**
     * Fetches the single price model for memberTypeCode with a bearer token, then selects it and
     * fills the remark and price labels. Network errors are only logged, leaving dataBean null so
     * ordering stays blocked.
     */
    private void loadData() {
        Map<String, String> params = new HashMap();
        params.put("memberTypeCode", memberTypeCode);//会员类型编码
        LogUtils.i(params.toString());
        String url = InterfaceUrl.getInterfaceUrl("/member/model/getList/getSingle");
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        GetBuilder param = getBuilder.params(params);
        RequestCall requestCall = param.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(" 价格模板-获取列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(" 价格模板-获取列表" + response);
                memberPriceListBean = JSON.parseObject(response, SingleMemberPriceListBean.class);
                // "000" is the success code checked for every response on this screen; any other
                // code leaves the list and labels untouched.
                if ("000".equals(memberPriceListBean.getCode())) {
                    dataBeanArrayList.clear();
                    dataBeanArrayList.add(memberPriceListBean.getData());
                    if (dataBeanArrayList.size() > 0) {
                        dataBean = dataBeanArrayList.get(0);
                        remark = dataBean.getDesc();
                        mTvRemark.setText(remark);
                        // Stores the description in a static field of WXCallBack, so it outlives
                        // this activity.
                        WXCallBack.openIntroduce = dataBean.getDesc();
                        // The list was replaced in place, so the adapter must be told to redraw
                        // it.
                        singleMemberPriceRecyclerAdapter.notifyDataSetChanged();
                        // The extra discount is shown as zero, so the original, final and second
                        // final labels all show priceDisc.
                        tvFinalDiscountPrice.setText("￥0");
                        tvNoDiscountPrice.setText("￥" + dataBean.getPriceDisc());
                        tvFinalPrice.setText("￥" + dataBean.getPriceDisc());
                        tvFinalPrice2.setText("￥" + dataBean.getPriceDisc());
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        TitleBuilderView builderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this);

        // memberTypeCode is set in initView, so this relies on initView having run first; a
        // missing extra throws NullPointerException here.
        if (memberTypeCode.equals("128")) {
            builderView.setMiddleTitleText("单条购买报价会员");
        } else
            builderView.setMiddleTitleText("单条购买名片会员");
    }

    @Override
    protected void initData() {
        // Alipay is the default; if this button is unchecked, the order goes through WeChat.
        mRbAlipay.setChecked(true);
        // The adapter must exist before loadData, because the load callback calls
        // notifyDataSetChanged on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    private void setMemberPriceRecyclerAdapter() {
        singleMemberPriceRecyclerAdapter = new SingleMemberPriceRecyclerAdapter(mActivity, dataBeanArrayList);
        mRecyclerViewOrderStyle.setAdapter(singleMemberPriceRecyclerAdapter);
        // Selecting an item makes it the model that openMember orders, and refreshes the same
        // labels that loadData sets.
        singleMemberPriceRecyclerAdapter.setOnItemClickListener((view, position) -> {
            dataBean = dataBeanArrayList.get(position);
            singleMemberPriceRecyclerAdapter.notifyDataSetChanged();
            mTvRemark.setText(dataBean.getDesc());
            WXCallBack.openIntroduce = dataBean.getDesc();
            tvNoDiscountPrice.setText("￥" + dataBean.getPriceDisc());
            tvFinalDiscountPrice.setText("￥0");
            WXCallBack.openIntroduce = dataBean.getDesc();
            tvFinalPrice.setText("￥" + dataBean.getPriceDisc());
            tvFinalPrice2.setText("￥" + dataBean.getPriceDisc());

        });

    }


    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        openMember();
    }

    /**
     * Three guards run in order before any request: login check, a loaded price model, and a
     * double-click filter; failing any of them sends nothing.
     */
    private void openMember() {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        // Nothing is ordered before the price list has loaded.
        if (dataBean == null) {
            return;
        }
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, String> params = new HashMap();


        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        // categoryId is fixed at "1", and numeric model fields are turned into strings with + ""
        // because the form takes only strings.
        params.put("categoryId", "1");
        params.put("duration", dataBean.getDuration() + "");
        params.put("memberType", memberTypeCode);//会员类型
        params.put("modelId", dataBean.getId() + "");//模板id
        params.put("payWay", payWay);//支付方式，支付宝、微信
        params.put("couponId", couponId);
        params.put("priceDisc", dataBean.getPriceDisc() + "");//优惠价
        params.put("priceOrig", dataBean.getPriceOrig() + "");//原价
        params.put("times", dataBean.getTimes() + "");
        if (StringUtils.isNotEmpty(foreignId)) {
            params.put("foreignId", foreignId);
        }
        LogUtils.i(params.toString());
        String url = InterfaceUrl.getInterfaceUrl("/member/apply");
        PostFormBuilder builder = OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params);
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通"
                        + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("下单接口" + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On success the response data is the order number passed to the chosen prepay
                // call; any exception while handling it is swallowed after calling
                // setBtnIsUse(true).
                try {
                    if ("000".equals(baseBean.getCode())) {
                        WXCallBack.outTradeNo = baseBean.getCode();
                        // The payment channel is read again from the radio button, so switching it
                        // while the order request is in flight changes which prepay endpoint is
                        // used.
                        if (mRbAlipay.isChecked()) {
                            payZfbPrepay(baseBean.getData());
                        } else {
                            payWxPrepay(baseBean.getData());
                        }
                    }
                } catch (Exception e) {
                    setBtnIsUse(true);
                }


            }
        });
    }

    /**
     * Requests Alipay order info for orderNo with memberWay "1". WXCallBack.mark becomes "3" for
     * code "128" and "4" for "328"; any other code leaves its previous value. The static fields
     * are set before the request so they are ready when the result screen opens.
     */
    private void payZfbPrepay(String orderNo) {
        Map<String, String> params = new HashMap();
        params.put("orderNo", orderNo);
        params.put("memberWay", "1");
        WXCallBack.outTradeNo = orderNo;
        if ("128".equals(memberTypeCode)) {
            WXCallBack.mark = "3";

        } else if ("328".equals(memberTypeCode)) {
            WXCallBack.mark = "4";

        }
        WXCallBack.foreignId = foreignId;
        String url = InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay");
        PostFormBuilder builder = OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params);
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // The response data is the order string handed to the Alipay SDK; non-"000" codes
                // end the flow silently.
                if ("000".equals(baseBean.getCode())) {
                    alipay(baseBean.getData());
                }
            }
        });
    }

    /**
     * Same as payZfbPrepay but against the WeChat prepay endpoint, and success hands the data to
     * wxPay.
     */
    private void payWxPrepay(String orderNo) {
        Map<String, String> params = new HashMap();
        params.put("orderNo", orderNo);
        params.put("memberWay", "1");
        WXCallBack.outTradeNo = orderNo;
        if ("128".equals(memberTypeCode)) {
            WXCallBack.mark = "3";

        } else if ("328".equals(memberTypeCode)) {
            WXCallBack.mark = "4";

        }
        WXCallBack.foreignId = foreignId;
        String url = InterfaceUrl.getInterfaceUrl("/pay/wx/prepay");
        PostFormBuilder builder = OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params);
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(baseBean.getCode())) {
                    wxPay(baseBean.getData());
                }
            }
        });
    }

    /**
     * Parses the WeChat prepay JSON into a PayReq, with packageValue fixed to "Sign=WXPay" and
     * appId taken from the response, then hands it to WeChat. No payment result comes back to this
     * activity.
     */
    private void wxPay(String data) {
        //调起微信支付
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, null);
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getMch_id();
        req.prepayId = wxPayBean.getPrepay_id();
        req.nonceStr = wxPayBean.getNonce_str();
        req.timeStamp = wxPayBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();
        mWxApi.sendReq(req);
        setBtnIsUse(true);
    }

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread. Its
     * result map is posted to mHandler for handling on the main thread. A null data argument does
     * nothing.
     */
    private void alipay(String data) {
        if (data != null) {
            try {
                final String orderInfo = data;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };
                new Thread(payRunnable).start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity
     * and handles Alipay results there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                        // The screen is finished before WXPayEntryActivity is started, so going
                        // back from the result screen does not return here.
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than "9000", including user cancellation, shows the
                        // failure toast.
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        finish();

    }

    private void setBtnIsUse(boolean b) {
    }

    public void dealFailOrder() {
    }
}
