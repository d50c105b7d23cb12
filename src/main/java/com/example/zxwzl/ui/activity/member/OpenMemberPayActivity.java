/*
 * Shared checkout for member purchases. A subclass loads its price list and calls setModel, which
 * records the model id and price, fetches coupons for that model and redraws the totals; the
 * coupon can be swapped through MyDiscountListActivity, whose choice comes back as a
 * DiscountSelEvent. The pay button calls the subclass's order to fill parameters and choose the
 * endpoint; an empty order number in the reply ends the flow, otherwise prepay gets payment data
 * and starts Alipay or WeChat Pay. Every HTTP request here goes through send, which calls back
 * only on code "000".
 */
package com.example.zxwzl.ui.activity.member;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.DiscountSelEvent;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.PayResult;
import com.example.zxwzl.entity.WxPayBean;
import com.example.zxwzl.entity.mine.DiscountBean;
import com.example.zxwzl.entity.mine.DiscountListBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.ui.activity.mine.MyDiscountListActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.example.zxwzl.wxapi.WXPayEntryActivity;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通、续费会员的共用部分：选中的价格、优惠券、应付金额，下单后用支付宝或微信支付（同 OpenMemberSingleActivity）。
 * 续费时 moduleType 为 "2"，并带 memberNo。
 */
public abstract class OpenMemberPayActivity extends MyBaseActivity {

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
    @BindView(R.id.tv_final_discount_price1)
    TextView tvFinalDiscountPrice1;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_final_price2)
    TextView tvFinalPrice2;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;

    /**
     * True when the intent's moduleType is "2"; subclasses read it for titles and endpoints.
     */
    boolean renew;//续费
    String memberNo;//续费的会员编号
    /**
     * Null until setModel runs; the pay button does nothing while it is null.
     */
    private String modelId;//所选价格模板id
    /**
     * Kept as BigDecimal so prices such as 99.90 subtract exactly.
     */
    private BigDecimal price = BigDecimal.ZERO;//所选价格
    /**
     * Null when the selected model has no coupon; useDiscount also requires the checkbox to be
     * ticked.
     */
    private DiscountBean discountBean;//所选优惠券

    /**
     * 回复的 code 为 "000" 时收到整个回复
     */
    interface OnReply {
        /**
         * Called with the whole parsed reply, and only for a "000" response.
         */
        void onReply(JSONObject reply);
    }

    abstract String title();

    /**
     * 所选价格可用的优惠券的地址
     */
    abstract String couponPath();

    /**
     * 填入所选价格的下单参数，返回下单（或续费）的地址
     */
    abstract String order(Map<String, String> params);

    /**
     * 支付结果页用的 WXCallBack.mark："0" 会员，"1" 报价会员
     */
    String mark() {
        return "0";
    }

    /**
     * 预支付的 memberWay："1" 单项会员，"2" 套餐会员
     */
    String memberWay() {
        return "1";
    }

    @Override
    protected boolean registerEventBus() {
        // Turns on EventBus registration so onEvent receives coupon choices.
        return true;
    }

    @Override
    protected void initBundle() {
        renew = "2".equals(getIntent().getStringExtra("moduleType"));
        memberNo = getIntent().getStringExtra("memberNo");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText(title());
    }

    @Override
    protected void initView() {
        mRecyclerViewOrderStyle.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // 电话只露前三位和后四位，如 138****5678
        String phone = (String) SPUtils.get(JGApplication.context, "phone", "");
        // Numbers of seven characters or fewer leave the phone view as the layout set it;
        // substring(7) keeps everything after the seventh character.
        if (phone.length() > 7) {
            mTvPhone.setText("电话：" + phone.substring(0, 3) + "****" + phone.substring(7));
        }
        // With no cached user the name and avatar views keep their layout content.
        UserDetailsBean user = JGApplication.getUserTypeBean();
        if (user != null) {
            tv_name.setText(user.getData().getName());
            GlideUtils.loadCircularImg(this, user.getData().getAvatarUrl(), ivHead);
        }
        // Ticking or clearing the coupon box recomputes the totals.
        cbDiscount.setOnCheckedChangeListener((button, checked) -> showPrice());
    }

    /**
     * 会员说明，支付结果页也显示它
     */
    void setRemark(String remark) {
        mTvRemark.setText(remark);
        // Also stored in the static WXCallBack.openIntroduce.
        WXCallBack.openIntroduce = remark;
    }

    /**
     * 选中一个价格：显示价格，再取这个价格可用的优惠券，默认用第一张
     */
    void setModel(String id, String priceDisc) {
        // modelId is set before the coupon request so its reply can tell whether it is still
        // current; the old coupon is dropped and the full price shown until coupons arrive.
        modelId = id;
        price = new BigDecimal(priceDisc);
        discountBean = null;
        showPrice();
        Map<String, String> params = new HashMap<>();
        params.put("modelId", id);
        get(couponPath(), params, reply -> {
            DiscountListBean.DataBean data = reply.getObject("data", DiscountListBean.DataBean.class);
            // 回复前又选了别的价格时不用
            if (id.equals(modelId) && !data.getContent().isEmpty()) {
                discountBean = data.getContent().get(0);
                // setChecked fires the change listener only when the state changes, so showPrice
                // is called again explicitly.
                cbDiscount.setChecked(true);
                showPrice();
            }
        });
    }

    private boolean useDiscount() {
        return discountBean != null && cbDiscount.isChecked();
    }

    /**
     * 显示优惠券和应付金额，优惠不超过价格
     */
    private void showPrice() {
        // The discount is the smaller of price and coupon amount: a price of 99 with a 120 coupon
        // pays 0, and with a 20 coupon pays 79. Coupon details show whenever a coupon exists, but
        // with the box cleared the cut stays 0.
        BigDecimal cut = BigDecimal.ZERO;
        llDiscount.setVisibility(discountBean == null ? View.GONE : View.VISIBLE);
        if (discountBean != null) {
            tvDiscountPrice.setText("￥" + discountBean.getAmountOfMoney());
            // The validity must be a numeric string; Long.parseLong throws otherwise.
            tvDiscountTime.setText("有效期至：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
            tvDiscountDescribe.setText(discountBean.getUseThreshold());
        }
        if (useDiscount()) {
            cut = price.min(new BigDecimal(discountBean.getAmountOfMoney()));
        }
        tvNoDiscountPrice.setText("￥" + price);
        tvFinalDiscountPrice.setText("-￥" + cut);
        tvFinalDiscountPrice1.setText("已优惠￥" + cut);
        tvFinalPrice.setText("￥" + price.subtract(cut));
        tvFinalPrice2.setText("￥" + price.subtract(cut));
    }

    /**
     * 从我的优惠券里另选一张，由 DiscountSelEvent 带回
     */
    @OnClick(R.id.ll_discount)
    void selDis() {
        startActivity(new Intent(mActivity, MyDiscountListActivity.class).putExtra("where", "SELECT"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountSelEvent event) {
        // MAIN thread mode lets this update views; the chosen coupon replaces the default one and
        // is ticked.
        discountBean = event.getBean();
        cbDiscount.setChecked(true);
        showPrice();
    }

    @OnClick(R.id.id_btn_open_member)
    void onViewClicked() {
        // Login is checked first, then a selected price, then double taps; each failure returns
        // without a request.
        if (!CheckLoginDialog.againJudgeLogin(mActivity) || modelId == null || NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("modelId", modelId);//模板id
        params.put("payWay", mRbAlipay.isChecked() ? "支付宝" : "微信");
        // 空值不发送
        params.put("couponId", useDiscount() ? discountBean.getId() : null);
        params.put("memberNo", renew ? memberNo : null);
        // order runs before the request, adding the subclass's fields to this same map, and its
        // return value is the endpoint.
        post(order(params), params, reply -> {
            String orderNo = reply.getString("data");
            if (StringUtils.isEmpty(orderNo)) {
                // 无需支付（如免费的体验会员）：后台已开通
                ToastUtil.showShort(mActivity, reply.getString("message"));
                // LoginInBus(1) is posted before the screen closes when no payment is needed.
                EventBus.getDefault().post(new LoginInBus(1));
                finish();
            } else {
                prepay(orderNo);
            }
        });
    }

    /**
     * 预支付，再调起支付宝或微信
     */
    private void prepay(String orderNo) {
        // The order number and mark are stored in WXCallBack's static fields before prepay is
        // requested.
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = mark();
        // The payment choice is read once, so the prepay endpoint and the SDK that gets launched
        // match even if the radio button changes while waiting.
        boolean alipay = mRbAlipay.isChecked();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("memberWay", memberWay());
        post(alipay ? "/pay/zfb/prepay" : "/pay/wx/prepay", params, reply -> {
            if (alipay) {
                alipay(reply.getString("data"));
            } else {
                wxPay(reply.getString("data"));
            }
        });
    }

    private void wxPay(String data) {
        // PayReq 的各项都来自后台的签名数据
        WxPayBean wxPayBean = JSON.parseObject(data, WxPayBean.class);
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getMch_id();
        req.prepayId = wxPayBean.getPrepay_id();
        req.nonceStr = wxPayBean.getNonce_str();
        req.timeStamp = wxPayBean.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayBean.getSign();
        // Hands the signed request to WeChat; no result is handled in this class.
        WXAPIFactory.createWXAPI(this, null).sendReq(req);
    }

    private void alipay(String orderInfo) {
        // payV2 等到支付宝结束才返回，放在子线程
        new Thread(() -> {
            // The second argument true asks the SDK to show its loading view.
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            // Toasts and activity changes run back on the main thread.
            runOnUiThread(() -> {
                // 订单是否真的支付成功，以服务端的异步通知为准
                if ("9000".equals(new PayResult(result).getResultStatus())) {
                    finish();
                    startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                } else {
                    ToastUtil.showShort(mActivity, "支付失败");
                }
            });
        }).start();
    }

    /**
     * Package-private so subclasses can load their price lists; adds the same bearer token header
     * as post.
     */
    void get(String path, Map<String, String> params, OnReply onReply) {
        send(OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build(), onReply);
    }

    private void post(String path, Map<String, String> params, OnReply onReply) {
        send(OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token()).params(params).build(), onReply);
    }

    /**
     * code 不是 "000" 时提示回复的 message
     */
    private void send(RequestCall requestCall, OnReply onReply) {
        // A network failure shows a generic toast and never calls onReply; a parsed reply with any
        // other code shows its message instead.
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("会员-开通" + e.toString());
                ToastUtil.showShort(mActivity, "请求失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("会员-开通" + response);
                JSONObject reply = JSON.parseObject(response);
                if ("000".equals(reply.getString("code"))) {
                    onReply.onReply(reply);
                } else {
                    ToastUtil.showShort(mActivity, reply.getString("message"));
                }
            }
        });
    }
}
