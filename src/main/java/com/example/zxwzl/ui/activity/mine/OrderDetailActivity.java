/*
 * Shows one order, fetched from the server by the id passed in the intent, and lets the user
 * confirm it. The intent's "type" selects one of two endpoint pairs, a detail fetch and a confirm
 * post, and the same choice is used for both. initData needs initView to have stored id and type
 * before it runs. A successful fetch fills every field and enables the confirm button only for
 * unconfirmed orders. A successful confirm shows a toast and closes the screen.
 */
package com.example.zxwzl.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.mine.OrderBean;
import com.example.zxwzl.entity.mine.OrderDetailBean;
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class OrderDetailActivity extends MyBaseActivity {


    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok_time)
    TextView tvOkTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Order id from the "id" extra, sent as "orderId" to both endpoints; null when the extra is
     * missing.
     */
    private String id;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvStateTime)
    TextView tvStateTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * 1 selects the "/mine/getOrderDetail" and "/mine/order/confirm" pair; any other value selects
     * the fuse pair.
     */
    int type;
    @BindView(R.id.textView21)
    TextView tvOkTimeLabel;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // A missing "type" extra defaults to 1, the non-fuse endpoints.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBar = new TitleBuilderView(this);
        titleBar
                .setMiddleTitleText("订单详情")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initData() {
        String url;
        // Example: type 2 builds "/mine/getFuseOrderDetail", which InterfaceUrl.getInterfaceUrl
        // turns into the full address.
        if(type==1){
            url="/mine/getOrderDetail";
        }else {
            url="/mine/getFuseOrderDetail";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(url));
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", id);
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl(url)).params(params);
        // The Authorization header is added only when a token exists, so a logged-out user's
        // request goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the views keep whatever the layout shows.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情" + response);
                        OrderDetailBean orderDetailBean = JSON.parseObject(response, OrderDetailBean.class);
                        // Any code other than "000" leaves the screen as laid out, with no message
                        // to the user.
                        if (orderDetailBean.getCode().equals("000")) {
                            OrderBean data = orderDetailBean.getData();
                            // limitType "2" shows a count with a "条" suffix (times 30 gives
                            // "30条"); "1", null and any other value show the duration text.
                            if("1".equals(data.getLimitType())){
                                tvStateTime.setText("开通时长");
                                tvTime.setText(data.getDurationDesc());
                            }else if("2".equals(data.getLimitType())){
                                tvStateTime.setText("开通条数");
                                tvTime.setText(data.getTimes()+"条");
                            }else{
                                tvStateTime.setText("开通时长");
                                tvTime.setText(data.getDurationDesc());
                            }

                            tvOrderNumber.setText(data.getOrderNo());
                            // An empty member type description falls back to the fuse member name,
                            // so one of the two always fills the field.
                            if(StringUtils.isEmpty(data.getMemberTypeDesc())){
                                tvVipType.setText(data.getMemberFuseName());
                            }else {
                                tvVipType.setText(data.getMemberTypeDesc());
                            }
                            tvTotalPrice.setText("¥" + data.getPriceDisc());
                            // Without a coupon price the discount line still shows, as "-¥0".
                            if (StringUtils.isNotEmpty(data.getCouponPrice())) {
                                tvDiscountPrice.setText("-¥" + data.getCouponPrice());
                            } else {
                                tvDiscountPrice.setText("-¥" + 0);
                            }
                            tvRealPrice.setText("¥" + data.getPaidPrice());
                            tvVipInfo.setText(data.getServiceContent());
                            tvName.setText(data.getUserName());
                            tvPhone.setText(data.getUserPhone());
                            // A positive confirm time counts as confirmed; zero or a negative
                            // value hides the row.
                            if (data.getConfirmTime() > 0) {
                                // The confirm time and its caption tvOkTimeLabel are always shown or
                                // hidden together.
                                tvOkTime.setVisibility(View.VISIBLE);
                                tvOkTimeLabel.setVisibility(View.VISIBLE);
                                tvOkTime.setText(DateUtils.convertToString(data.getConfirmTime(), "yyyy-MM-dd HH:mm:ss"));
                            }else{
                                tvOkTime.setVisibility(View.GONE);
                                tvOkTimeLabel.setVisibility(View.GONE);
                            }
                            tvPayTime.setText(DateUtils.convertToString(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                            // Already confirmed orders get a disabled button, so onViewClicked can
                            // only fire for unconfirmed ones.
                            btnOk.setEnabled(!data.isConfirm());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {


    }


    /**
     * Posts the order id to the confirm endpoint that matches type. Only code "000" closes the
     * screen; other codes and network errors leave it open with the button still enabled.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        String url;
        if(type==1){
            url="/mine/order/confirm";
        }else {
            url="/mine/fuseOrder/confirm";
        }
        LogUtils.i(InterfaceUrl.getInterfaceUrl(url));
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", id);
        // Unlike initData, this request always carries the Authorization header, even when the
        // token is empty.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .params(params)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单详情" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getCode().equals("000")) {
                            ToastUtil.showShort("确认成功");
                            finish();
                        }
                    }
                });
    }
}
