/*
 * Pages through the user's coupons ten at a time into a DiscountAdapter. A shared page index
 * decides whether a response replaces the adapter data or is appended to it. The mine flag, read
 * from the intent in initBundle, sets both the title and what a click on a usable coupon does.
 */
package com.example.zxwzl.ui.activity.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.DiscountAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.DiscountSelEvent;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.mine.DiscountBean;
import com.example.zxwzl.entity.mine.DiscountListBean;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.view.TitleBuilderView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券。"where" 为 "MINE" 时从“我的”进入，点可用的券去开通会员；
 * 否则是支付时选券，点可用的券发出 DiscountSelEvent 并返回
 */
public class MyDiscountListActivity extends MyBaseActivity {

    @BindView(R.id.id_recycler_view_discount)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout_discount)
    SmartRefreshLayout mSmartRefreshLayout;

    private DiscountAdapter adapter;
    /**
     * True only when the "where" extra equals "MINE". A missing extra or any other value gives
     * false, which is the selection mode. initTitle also reads this flag.
     */
    private boolean mine;
    /**
     * Zero-based page index. onRefresh resets it to 0 and onLoadMore increments it before loadData
     * runs.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_discount_list;
    }

    @Override
    protected void initBundle() {
        mine = "MINE".equals(getIntent().getStringExtra("where"));
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText(mine ? "我的优惠券" : "选择优惠券");
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DiscountAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The coupon is taken from the adapter's own data, which loadData replaces on page 0
            // and extends on later pages.
            DiscountBean bean = adapter.getData().get(position);
            // 只有未使用（"0"）的券可用
            if (!"0".equals(bean.getUseStatus())) {
                return;
            }
            if (mine) {
                UiManager.startActivity(mActivity, OpenMemberActivity.class);
            } else {
                // The event is posted before finish(), so the screen that opened this one receives
                // the chosen coupon.
                EventBus.getDefault().post(new DiscountSelEvent(bean));
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Requests the current page with a size of 10 and a bearer token header. A failure, or a code
     * other than "000", closes both indicators as failed.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMyCouponList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("优惠券" + e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("优惠券" + response);
                        DiscountListBean bean = JSON.parseObject(response, DiscountListBean.class);
                        if (!"000".equals(bean.getCode())) {
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        List<DiscountBean> list = bean.getData().getContent();
                        // DiscountListBean 不带 last：不满一页即最后一页
                        boolean last = list.size() < 10;
                        if (page == 0) {
                            // Page 0 replaces the adapter's data, and any later page is appended
                            // to it.
                            adapter.setList(list);
                            mSmartRefreshLayout.finishRefresh(0, true, last);
                        } else {
                            adapter.addData(list);
                            mSmartRefreshLayout.finishLoadMore(0, true, last);
                        }
                    }
                });
    }
}
