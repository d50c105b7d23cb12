/*
 * Admin list of offers filtered by a status picked in a popup, a debounced title keyword and a
 * page number, with pull-to-refresh and load-more. Every path ends in loadData, which reads the
 * shared page, status, keyWord and category fields. Its callback uses the refresh and LoadMore
 * flags to replace or append entries in offerList, the same list the adapter was built with, then
 * notifies the adapter. The first page loads in onResume, so coming back from another screen
 * reloads page 0. Picking a status, clearing the search or an OfferRefreshBus event starts
 * autoRefresh.
 */
package com.example.zxwzl.ui.activity.offer;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.offer.OfferAdministrationRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.OfferRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.offer.OfferBean;
import com.example.zxwzl.entity.offer.OfferListBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetOfferDetailsUtils;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.WrapContentLinearLayoutManager;
import com.example.zxwzl.view.popup.SelectionStatePopupWindow;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferListAdministrationActivity extends MyBaseActivity implements View.OnClickListener, SelectionStatePopupWindow.OnSelectionStatePopClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_offer_administration)
    RecyclerView mRecyclerViewOfferAdministration;
    @BindView(R.id.id_smart_refresh_layout_offer_administration)
    SmartRefreshLayout mSmartRefreshLayoutOfferAdministration;

    SelectionStatePopupWindow selectionStatePopupWindow;

    private OfferAdministrationRecyclerAdapter offerAdministrationRecyclerAdapter;
    /**
     * Set by onLoadMore and onResume/onRefresh respectively, read by the loadData callback to
     * append or replace entries, then cleared after each answer.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list_administration;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOfferAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOfferAdministration.setLayoutManager(linearLayoutManager);
        // The adapter holds offerList itself; the callback changes this list in place and
        // notifies, so the field must not be reassigned.
        offerAdministrationRecyclerAdapter = new OfferAdministrationRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOfferAdministration.setAdapter(offerAdministrationRecyclerAdapter);
        // A tap needs a logged-in user before the row's OfferBean goes to SetOfferDetailsUtils,
        // which opens OfferAdministrationDetailsActivity.
        offerAdministrationRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("priceId",offerList.get(position).getId() + "");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                getOfferDetails(offerList.get(position));
            }
        });
        mIvSelectSelectionState.setImageResource(R.mipmap.arrow_solid_down);
        // The popup is built here, so initListener can register on it only after initView has run.
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("报价")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 跳转报价详情
     *
     * @param administrationListBean 报价条目
     */
    private void getOfferDetails(OfferBean administrationListBean) {
        SetOfferDetailsUtils details = new SetOfferDetailsUtils(mActivity);
        details.getOfferDetails(administrationListBean, OfferAdministrationDetailsActivity.class);
    }

    @Override
    protected void initListener() {
        selectionStatePopupWindow.setSelectionStatePopClickListener(this);
        //刷新加载
        mSmartRefreshLayoutOfferAdministration.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the request; LoadMore is set after loadData returns but before
                // its asynchronous answer is handled.
                page++;
                loadData();
                LoadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });

        //搜索edit监听实现
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text restarts an 800 ms wait, so a burst of typing causes one refresh;
                // empty text refreshes at once.
                keyWord = s.toString();
                if (StringUtils.isNotEmpty(keyWord)) {
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    keyWord = "";
                    mSmartRefreshLayoutOfferAdministration.autoRefresh();

                }

            }
        });

    }

    /**
     * "" requests every status; the popup labels 全部, 启用 and 屏蔽 map to "", "1" and "0".
     */
    String status = "";
    private String keyWord = "";
    private int page = 0;
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * Never assigned in this class, so every request sends an empty category.
     */
    private String category = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, resetting to page 0 with refresh set so the
        // answer replaces the whole list.
        page = 0;
        loadData();
        refresh = true;
    }

    private void loadData() {

        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("status", status);
        // Pages hold 10 offers and are counted from 0.
        params.put("size", "10");
        params.put("page", page + "");
        params.put("title", keyWord);
        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // Undo the load-more increment: after page 0 loads, a failed load-more
                        // moves page from 1 back to 0, so the next attempt asks for page 1 again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOfferAdministration.finishRefresh(false);
                        mSmartRefreshLayoutOfferAdministration.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i("报价列表" + response);
                        OfferListBean bean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(bean.getCode())) {

                            List<OfferBean> offerList = bean.getData().getContent();
                            // The local offerList shadows the field, so the field is reached
                            // through OfferListAdministrationActivity.this; it is cleared and
                            // refilled in place to keep the adapter's reference.
                            if (refresh) {
                                OfferListAdministrationActivity.this.offerList.clear();
                                OfferListAdministrationActivity.this.offerList.addAll(offerList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }
                            // Appends the new page to the end of the same list the adapter shows.
                            if (LoadMore) {
                                OfferListAdministrationActivity.this.offerList.addAll(offerList);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }


                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOfferAdministration.finishRefresh(true);
                            mSmartRefreshLayoutOfferAdministration.finishLoadMore(true);
                            // On the last page, load-more is switched off with no-more-data.
                            if (bean.getData().getLast()) {
                                mSmartRefreshLayoutOfferAdministration.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-"000" code goes through onError, so it rolls back page and
                            // closes the indicators like a network failure.
                            onError(null, new Exception(response), id);
                        }
                    }
                });

    }

    private Handler handler = new Handler();
    //搜索延时防抖
    private Runnable delayRun = () -> {
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;


        }
    }

    @OnClick(R.id.id_rl_select_selection_state)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_selection_state:
                // The same header tap opens the popup when it is hidden and closes it when it is
                // shown.
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnSelectionStatePopClickListener(String selectionState, String selectionStateCode) {
        LogUtils.e("选择状态" + selectionState);
        mTvSelectSelectionState.setText(selectionState);

        if ("全部".equals(selectionState)) {
            status = "";
        } else if ("启用".equals(selectionState)) {
            status = "1";
        } else if ("屏蔽".equals(selectionState)) {
            status = "0";
        }
        selectionStatePopupWindow.dismiss();
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }


    /**
     * eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus event) {
            // Another screen asks this list to reload from page 0.
            mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }
}
