/*
 * Lists the user's member orders and fuse member orders in one RecyclerView, switched by two tabs.
 * The type field selects the endpoint and is passed on to OrderDetailActivity. Selecting a tab, or
 * returning to this screen, calls autoRefresh; SmartRefreshLayout then calls onRefresh, which
 * resets the page index and runs loadData. Responses are read as a generic JSONObject, and page 0
 * replaces the adapter data while later pages are appended.
 */
package com.example.zxwzl.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.mine.OrderAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.mine.OrderBean;
import com.example.zxwzl.view.TitleBuilderView;
import com.google.android.material.tabs.TabLayout;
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

/**
 * 我的订单：会员订单 / 融合会员订单两个标签，点一行进订单详情确认
 */
public class MyOrderActivity extends MyBaseActivity {

    @BindView(R.id.id_tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.id_recycler_view_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout_order)
    SmartRefreshLayout mSmartRefreshLayout;

    private OrderAdapter adapter;
    /**
     * 1 会员订单，2 融合会员订单；与 OrderDetailActivity 的 "type" 一致
     */
    private int type = 1;
    /**
     * Zero-based page index. onRefresh sets it to 0 and onLoadMore increments it, and it is shared
     * by both order types.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的订单");
    }

    @Override
    protected void initView() {
        mTabLayout.addTab(mTabLayout.newTab().setText("会员订单"));
        mTabLayout.addTab(mTabLayout.newTab().setText("融合会员订单"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new OrderAdapter();
        mRecyclerView.setAdapter(adapter);
        // 整行和“确认”按钮都进详情，在详情里确认
        OnItemClickListener open = (a, view, position) -> {
            Bundle bundle = new Bundle();
            // OrderBean 没有 id，订单号即 orderId
            bundle.putString("id", adapter.getData().get(position).getOrderNo());
            // The current tab's type is passed so the detail screen works with the same kind of
            // order that is listed.
            bundle.putInt("type", type);
            UiManager.startActivity(mActivity, OrderDetailActivity.class, bundle);
        };
        adapter.setOnItemClickListener(open);
        // Only btn_ok is registered as a child click target; taps on other child views do not
        // reach the child listener.
        adapter.addChildClickViewIds(R.id.btn_ok);
        // The method reference adapts the child-click callback to the same (adapter, view,
        // position) handling as a row click.
        adapter.setOnItemChildClickListener(open::onItemClick);
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tab position 0 gives type 1 and position 1 gives type 2, which matches
                // the field's documented values.
                type = tab.getPosition() + 1;
                // autoRefresh makes SmartRefreshLayout call onRefresh, which sets page to 0 before
                // loading the new type.
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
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
        // The first load uses the default type 1, which matches the first tab added in initView.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 详情里确认后回来刷新状态
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(type == 1 ? "/mine/getMemberOrderList" : "/mine/getMemberFuseOrderList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("订单列表" + e.toString());
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("订单列表" + response);
                        JSONObject json = JSON.parseObject(response);
                        if (!"000".equals(json.getString("code"))) {
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        // The "content" array is converted into OrderBean objects.
                        List<OrderBean> list = data.getJSONArray("content").toJavaList(OrderBean.class);
                        // getBooleanValue gives false when "last" is absent, so load-more stays
                        // enabled in that case.
                        boolean last = data.getBooleanValue("last");
                        if (page == 0) {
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
