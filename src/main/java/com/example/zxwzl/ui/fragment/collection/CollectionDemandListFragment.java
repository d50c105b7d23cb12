/*
 * Shows the collected items of supply type "4" as a paged list with pull-to-refresh, fetched from
 * "/supply/collect/mine" with the bearer access token. initData and the refresh listener reset
 * page to 0 before requesting, and load-more first increments it. Every request is asynchronous
 * and shares one callback. The refresh and LoadMore flags tell that callback whether to replace or
 * append the returned rows, and both flags are cleared after each result. Tapping a row opens the
 * details screen for that row's id, and a SupplyDemandRefreshBus event starts a refresh.
 */
package com.example.zxwzl.ui.fragment.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.home.DemandAdapter;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.example.zxwzl.ui.activity.supply.SupplyDemandDetailsActivity;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏需求列表
 */
public class CollectionDemandListFragment extends BaseFragment {


    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayoutCollection;
    /**
     * Holds the rows on screen; a refresh replaces its data and a load-more appends to it, so its
     * list index matches the position given to the click listener.
     */
    DemandAdapter demandAdapter;
    /**
     * Tells the response handler what to do: refresh replaces the list and LoadMore appends to it.
     * Each flag is cleared in onError and on any response.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent to the server: reset to 0 by initData and onRefresh, raised by
     * onLoadMore, and stepped back by a failed load-more.
     */
    private int page = 0;

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mRecyclerViewCollection.addItemDecoration(dividerItemDecoration);
        mRecyclerViewCollection.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The adapter has to exist before loadData, since the response handler writes into it.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        // The flag is set after loadData returns and is read when the result arrives, so the first
        // page goes through setNewInstance.
        refresh = true;
    }

    private void setSupplyRecyclerAdapter() {
        // Replaces the layout manager set in initView with a new default vertical one; the divider
        // decoration added there stays on the view.
        mRecyclerViewCollection.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new DemandAdapter();
        mRecyclerViewCollection.setAdapter(demandAdapter);
        demandAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Bundle bundle = new Bundle();
            // The clicked row's id is passed to SupplyDemandDetailsActivity under the key
            // "supplyId".
            bundle.putString("supplyId", demandAdapter.getData().get(i).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {

        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, e.g. from 0 to 1 for the second batch
                // of ten; onError steps it back if this load fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state set by a last-page response, so load-more works
                // again after the refresh.
                mSmartRefreshLayoutCollection.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Asks for ten rows of the current page, limited to supply type "4".
        map.put("size", "10");
        map.put("page", page + "");
        map.put("supplyType", "4");
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("收藏求购列表" + e.toString());
                        // A failed load-more steps the page back, so the next one asks for it
                        // again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCollection.finishRefresh(false);
                        mSmartRefreshLayoutCollection.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("收藏求购列表" + response);
                        SupplyDemandListBean demandListBean = JSON.parseObject(response, SupplyDemandListBean.class);

                        // Success is code "000"; any other code is routed through onError, so a
                        // rejected load-more steps the page back just like a network failure.
                        if ("000".equals(demandListBean.getCode())) {
                            if (refresh) {
                                // On refresh the returned page replaces the adapter's rows; on
                                // load-more it is appended below them.
                                demandAdapter.setNewInstance(demandListBean.getData().getContent());
                            }
                            if (LoadMore) {
                                demandAdapter.addData(demandListBean.getData().getContent());
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutCollection.finishRefresh(true);
                            mSmartRefreshLayoutCollection.finishLoadMore(true);
                            // When the server marks this page as the last, load-more stays off
                            // until onRefresh calls resetNoMoreData.
                            if (demandListBean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The call is null because no request failed; the raw response text
                            // becomes the logged exception message.
                            onError(null, new Exception(response), id);
                        }
                    }
                });
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected boolean registerEventBus() {
        // onEvent below receives SupplyDemandRefreshBus posts only while this fragment is
        // registered on the event bus, which this return value asks for.
        return true;
    }

    // 收到供需刷新事件时自动刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus message) {
        // autoRefresh shows the refresh header and fires onRefresh, which reloads from page 0.
        mSmartRefreshLayoutCollection.autoRefresh();
    }
}
