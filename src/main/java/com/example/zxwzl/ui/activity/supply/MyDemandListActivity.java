/*
 * Shows the signed-in user's list entries for one supply type in pages of ten, filtered by a
 * review-status tab, with pull-to-refresh and load-more. setTabLayoutView builds the three tabs
 * and sets the starting filter, and initData loads page 0. The refresh layout, the tab listener
 * and the bus event all reload through loadData, which reads the shared page and dealStatus
 * fields. The flags set after each request tell the callback whether to replace or append rows,
 * and only the newest request's answer is applied.
 */
package com.example.zxwzl.ui.activity.supply;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.home.DemandAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购管理  我的采购列表
 */
public class MyDemandListActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewMySupply;
    @BindView(R.id.id_smart_refresh_layout_supply)
    SmartRefreshLayout mSmartRefreshLayoutMySupply;
    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;

    DemandAdapter demandAdapter;
    /**
     * LoadMore and refresh tell onResponse whether to append or replace. Each is set right after
     * loadData() and cleared when a response or error to the latest request arrives; a refresh
     * clears LoadMore when it starts.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Id of the latest list request. An answer to an earlier one is dropped.
     */
    private int requestCount = 0;
    /**
     * Zero-based page sent with each request; onLoadMore raises it by one and every refresh path
     * puts it back to 0.
     */
    private int page = 0;
    /**
     * Review-status value sent as dealStatus, chosen from the selected tab's title.
     */
    private String dealStatus = "";
    private ArrayList<String> mTitleDatas;
    private ArrayList<TabLayout.Tab> mTabList;

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_demand_list;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        mRecyclerViewMySupply.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new DemandAdapter();
        mRecyclerViewMySupply.setAdapter(demandAdapter);
        //adapter点击事件
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });

        setTabLayoutView();
    }

    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("审核通过");
        mTitleDatas.add("审核中");
        mTitleDatas.add("已驳回");
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);

        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(2)));
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.addTab(mTabList.get(2));

        // The filter is also set here directly, so the first load in initData uses the same value
        // that onTabSelected assigns for the first tab.
        mTabSupplyDemand.selectTab(mTabList.get(0));
        dealStatus = "0";
    }

    @Override
    protected void initData() {
        // Page 0 plus the refresh flag make the first answer replace the adapter's data instead of
        // appending to it.
        page = 0;
        loadData();
        refresh = true;
    }

    @Override
    protected void initListener() {
        //刷新加载
        mSmartRefreshLayoutMySupply.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing LoadMore matters when a load-more is still pending. Its answer is
                // dropped as stale, so without this step the refresh's response would both replace
                // the list and append the same items again.
                page = 0;
                loadData();
                refresh = true;
                LoadMore = false;
            }
        });

        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tapped tab's text is compared to the stored titles; a text matching none of
                // them keeps the previous filter.
                String tabText = tab.getText().toString();
                if (mTitleDatas.get(0).equals(tabText)) {
                    dealStatus = "0";
                } else if (mTitleDatas.get(1).equals(tabText)) {
                    dealStatus = "32";
                } else if (mTitleDatas.get(2).equals(tabText)) {
                    dealStatus = "-1";
                }
                // autoRefresh runs onRefresh, so the new filter is loaded from page 0 and replaces
                // the rows.
                mSmartRefreshLayoutMySupply.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("dealStatus", dealStatus);
        map.put("page", "" + page);
        map.put("supplyType", "4");
        LogUtils.i(map.toString());
        // The id is pre-incremented, so requestCount equals this request's id once the call is
        // built. For example, a refresh sent as 3 followed by a load-more sent as 4 means the
        // refresh's answer, arriving with 3, is ignored by both callbacks.
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getSupplyList"))
                .params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .id(++requestCount)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("采购列表" + e.toString());
                        if (i != requestCount) {
                            return;
                        }
                        // A failed load-more steps the page back, so the next one asks for it
                        // again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutMySupply.finishRefresh(false);
                        mSmartRefreshLayoutMySupply.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("采购列表" + response);
                        if (i != requestCount) {
                            return;
                        }
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // Only a "000" code updates the list. Any other code ends the refresh or
                        // load-more as onError does.
                        if ("000".equals(supplyDemandListBean.getCode())) {
                            // A refresh replaces the whole list with this page; a load-more adds
                            // the page after the rows already shown.
                            if (refresh) {
                                demandAdapter.setNewInstance(supplyDemandListBean.getData().getContent());
                            }
                            if (LoadMore) {
                                demandAdapter.addData(supplyDemandListBean.getData().getContent());
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutMySupply.finishRefresh(true);
                            mSmartRefreshLayoutMySupply.finishLoadMore(true);
                            // isLast marks the final page; the footer then switches to its
                            // no-more-data state.
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayoutMySupply.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Passing the same id lets onError's stale check pass, so a non-"000"
                            // answer clears the flags, steps a load-more's page back and ends the
                            // indicators as a failure.
                            onError(null, new Exception(response), i);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Runs on the main thread when this event is posted and reloads page 0 with the current tab's
     * filter, replacing the rows like a pull-to-refresh, without starting the refresh animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        page = 0;
        loadData();
        refresh = true;
        LoadMore = false;
    }
}
