/*
 * Shows a paged list of news items from the /news/getList endpoint: pull-to-refresh reloads page 0
 * and load-more fetches the next page. initData, onRefresh and onLoadMore each set page, start
 * loadInformationData, then raise refresh or LoadMore. The shared response handler reads those
 * flags to replace or append the page in newsBeanArrayList, clears them, and ends the refresh
 * layout's animation. The adapter is created on the first response that has data, and tapping a
 * row opens NewsDetailsActivity with that item's id and title.
 */
package com.example.zxwzl.ui.activity.information;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.news.NewsRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.news.NewsBean;
import com.example.zxwzl.entity.news.NewsListBean;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class InformationListActivity extends MyBaseActivity implements View.OnClickListener {


    /**
     * Filled by InformationListActivity_ViewBinding from the activity layout, and set back to null
     * on unbind.
     */
    @BindView(R.id.id_recycler_view_information_)
    RecyclerView mRecyclerViewInformation;

    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;

    /**
     * Rows shown by the list: cleared and refilled on refresh, extended on load-more, and read by
     * position when a row is tapped.
     */
    List<NewsBean> newsBeanArrayList = new ArrayList<>();

    /**
     * Stays null until the first response that carries data, so a failed first load leaves the
     * list with no adapter.
     */
    NewsRecyclerAdapter newsRecyclerAdapter;

    /**
     * These flags are set just after a request starts and cleared in onResponse or onError. They
     * tell the response handler whether to append the page (LoadMore) or replace the list (refresh).
     */
    boolean LoadMore = false;
    boolean refresh = false;

    private String keyWord = "";
    /**
     * Zero-based page index sent as the page parameter: 0 after initData or a refresh, then raised
     * by one for each load-more.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Vertical list with a divider drawn between rows.
        WrapContentLinearLayoutManager linearlayoutManage = new WrapContentLinearLayoutManager(mActivity);
        linearlayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewInformation.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewInformation.setLayoutManager(linearlayoutManage);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("市场分析")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // Starts from page 0 and marks the request as a refresh, so the first answer fills the
        // list and creates the adapter.
        page = 0;
        loadInformationData();
        refresh = true;
    }

    @Override
    protected void initListener() {

        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 0 and one earlier load-more, page goes from 1 to 2 and page
                // 2 is requested.
                page++;
                loadInformationData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, and its answer replaces the whole list
                // instead of appending.
                page = 0;
                loadInformationData();
                refresh = true;
            }
        });

    }

    private void loadInformationData() {

        HashMap<String, String> map = new HashMap<>();
        // Page and size travel as string query parameters, and size is fixed at 15 items per
        // request.
        map.put("page", "" + page);
        map.put("size", "15");
        map.put("status","1");

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed load-more steps the page back, so the next pull asks for it
                        // again.
                        if (LoadMore) {
                            // Example: a load-more that raised page from 2 to 3 and then failed
                            // puts it back to 2, so the next pull raises it to 3 again.
                            page--;
                        }
                        // Both flags are cleared and both indicators ended, so whichever gesture
                        // started the request stops animating.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("最新资讯" + response);
                        // The whole body is parsed as a NewsListBean, whose getData() carries the
                        // page content and the isLast marker.
                        NewsListBean newsListBean = JSON.parseObject(response,NewsListBean.class);
                        // A refused answer (no data) ends as a failed request does.
                        if (newsListBean.getData() == null) {
                            onError(null, new Exception(response), id);
                            return;
                        }
                        List<NewsBean> newsBeans = newsListBean.getData().getContent();
                        // The adapter is created here, so the first page with data, from either a
                        // refresh or a load-more, builds it before the list is touched.
                        if (newsRecyclerAdapter == null) {
                            setNewsRecyclerAdapter();
                        }
                        // A refresh replaces all rows with this page, and a load-more below
                        // appends it; with neither flag set, the page is dropped.
                        if (refresh) {
                            newsBeanArrayList.clear();
                            newsBeanArrayList.addAll(newsBeans);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            newsBeanArrayList.addAll(newsBeans);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(true);
                        mSmartRefreshLayoutOffer.finishLoadMore(true);
                        // When the server marks this page as the last, the footer switches to its
                        // no-more-data state instead of offering another load.
                        if(newsListBean.getData().isLast()){
                            mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                        }
                    }
                });

    }

    private void setNewsRecyclerAdapter() {
        // The field holds a list from its declaration, so here it is swapped for a new empty one
        // that is handed to the adapter; later updates change this field's list in place and then
        // notify the adapter.
        if (newsBeanArrayList != null) {
            newsBeanArrayList = new ArrayList<>();
        }

        newsRecyclerAdapter = new NewsRecyclerAdapter(mActivity, newsBeanArrayList);

        mRecyclerViewInformation.setAdapter(newsRecyclerAdapter);

        newsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bun = new Bundle();
            // Both values are passed as strings, and NewsDetailsActivity reads them back with
            // getStringExtra.
            bun.putString("newsId",  "" + newsBeanArrayList.get(position).getId());
            bun.putString("shareTitle",  "" + newsBeanArrayList.get(position).getTitle());
            UiManager.startActivity(mActivity, NewsDetailsActivity.class, bun);
        });


    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is handled, and it closes this screen.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
