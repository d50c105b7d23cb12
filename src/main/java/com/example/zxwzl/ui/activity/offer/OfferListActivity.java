/*
 * Lists price offers filtered by a top-level category picked in a horizontal strip, a debounced
 * title keyword and a page number. initData fetches the categories, and their response fills the
 * strip, selects the first chip and starts the first offer load through setOneClassificationData.
 * Pull-to-refresh, load-more, category taps and search all end in loadOfferData, which reads the
 * shared page, category and keyWord fields and tags each request with a rising id. Its callback
 * uses the refresh and LoadMore flags to replace or append rows, then closes the refresh layout's
 * indicators. The publish button in the title is shown only when a stored flag is "true", and an
 * event bus message checks that flag again.
 */
package com.example.zxwzl.ui.activity.offer;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.offer.HomeOfferAdapter;
import com.example.zxwzl.adapter.offer.OfferListClassifyAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.AdministratorsBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.classification.AllClassificationBean;
import com.example.zxwzl.entity.classification.AllClassificationContentBean;
import com.example.zxwzl.entity.offer.OfferBean;
import com.example.zxwzl.entity.offer.OfferListBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetOfferDetailsUtils;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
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

/**
 * Shows offers for one top-level category at a time. Page, category, keyword and the
 * refresh/LoadMore flags are shared by every request, so the response handler relies on them to
 * decide whether to replace or append rows. Only the answer to the latest request is used.
 */
public class OfferListActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;
    private TitleBuilderView mTitleView;

    private HomeOfferAdapter offerRecyclerAdapter;
    /**
     * Set by onLoadMore; while true, a successful answer appends rows and a failed one steps page
     * back by one. Cleared after each answer to the latest request.
     */
    boolean LoadMore = false;
    /**
     * While true, a successful answer replaces all adapter rows instead of appending.
     */
    boolean refresh = false;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    OfferListClassifyAdapter classifyAdapter;
    /**
     * Categories in strip order, so a chip position in classifyAdapter indexes straight into this
     * list.
     */
    private List<AllClassificationContentBean>oneLevelClassificationList=new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager offerLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        offerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(offerLayoutManager);
        offerRecyclerAdapter = new HomeOfferAdapter();
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // A tap needs a logged-in user and passes the double-click guard before the row's
        // OfferBean goes to SetOfferDetailsUtils, which opens OfferDetailsActivity.
        offerRecyclerAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;

            getOfferDetails(offerRecyclerAdapter.getData().get(position));
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        classifyAdapter = new OfferListClassifyAdapter();
        mRecyclerView.setAdapter(classifyAdapter);
        // Marks the tapped chip, redraws the whole strip so the old chip loses its mark, then
        // reloads from page 0 for that category.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            classifyAdapter.setSelectedPosition(position);
            classifyAdapter.notifyDataSetChanged();
            setOneClassificationData(position);
        });
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(mActivity)
                .setMiddleTitleText("行情报价")
                .setRightText("发布")
                .setRightTextListener(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this);
        // Must run after mTitleView is built, because it reads the title's right text view.
        setAdministrators();
    }

    private void setAdministrators() {
        // A missing preference yields "", which is not "true", so the publish button stays hidden
        // by default.
        if ("true".equals(SPUtils.get(mActivity, "isPublish", ""))) {
            mTitleView.getRight_textview().setVisibility(View.VISIBLE);
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        // Only categories are requested here; the offer list first loads when their answer
        // arrives.
        getClassificationModule();
    }

    /**
     * 获取报价分类
     */
    private void getClassificationModule() {
        Map<String, String> params = new HashMap<>();
        params.put("module", "1");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged: the strip stays empty, and a later
                        // pull-to-refresh loads with the empty category.
                        LogUtils.i("报价分类" + e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                        // Any code other than "000" leaves the strip and the list untouched.
                        if ("000".equals(bean.getCode())) {
                            // Cleared first so a repeated fetch does not duplicate categories.
                            oneLevelClassificationList.clear();
                            oneLevelClassificationList.addAll(bean.getData().getContent());
                            setTabSupplyDemand();
                        }
                    }
                });

    }


    private ArrayList<String> mTitleDatas = new ArrayList<>();
    private void setTabSupplyDemand() {
        // A fresh list of names is built each time and handed to the adapter, in the same order as
        // oneLevelClassificationList.
        mTitleDatas = new ArrayList<>();
        for (AllClassificationContentBean bean : oneLevelClassificationList) {
            mTitleDatas.add(bean.getCategoryName());
        }
        classifyAdapter.setSelectedPosition(0);
        classifyAdapter.setNewInstance(mTitleDatas);
        setOneClassificationData(0);
    }

    /**
     * Stays "" until the categories arrive and is sent as the category parameter of every offer
     * request.
     */
    private String category = "";
    /**
     * Switching category starts again at page 0. It clears the no-more-data state left by the
     * previous category, so load-more works again. The refresh flag makes the response replace the
     * rows, and no load-more still on its way appends to them. If the category list is empty, the
     * previous category is kept.
     */
    private void setOneClassificationData(int position) {
        page = 0;
        mSmartRefreshLayout.resetNoMoreData();
        refresh = true;
        LoadMore = false;

        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(position).getId();
        }
        loadOfferData();
    }

    private void getOfferDetails(OfferBean offerBean) {
        SetOfferDetailsUtils details = new SetOfferDetailsUtils(mActivity);
        details.getOfferDetails(offerBean, OfferDetailsActivity.class);
    }

    @Override
    protected void initListener() {

        //刷新加载
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the request so it asks for the next page. LoadMore is set
                // after loadOfferData returns but before the answer is handled, because the
                // request runs asynchronously and its callback comes later.
                page++;
                loadOfferData();
                LoadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Keeps category and keyWord and only restarts paging; resetNoMoreData lets
                // load-more work again after the last page was reached.
                page = 0;
                mSmartRefreshLayout.resetNoMoreData();
                loadOfferData();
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
                // keyWord is updated on every edit, so any request sent before the delay ends
                // already carries the current text.
                keyWord = s.toString();
                if (StringUtils.isNotEmpty(keyWord)) {
                    // Each edit cancels the pending run and schedules a new one 800 ms out; typing
                    // "abc" quickly therefore gives one refresh, 800 ms after the "c".
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    // Clearing the text refreshes at once, so the unfiltered list comes back
                    // without the delay.
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();

                }

            }
        });
    }

    private String keyWord = "";
    private int page = 0;
    /**
     * Incremented for every offer request; the callbacks compare their id with it to find the
     * newest request.
     */
    private int requestCount = 0;
    private void loadOfferData() {

        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("status", "1");
        params.put("size", "30");
        params.put("title", keyWord);
        // Pages count from 0, the value set by refresh and by a category change; load-more asks
        // for 1, 2 and so on.
        params.put("page", page + "");
        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(params)
                .id(++requestCount)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // An answer to an earlier request is dropped; the latest one ends the
                        // indicators.
                        if (id != requestCount) {
                            return;
                        }
                        // Undo the increment from onLoadMore: after page 0 loads, a failed
                        // load-more moves page from 1 back to 0, so the next attempt asks for page
                        // 1 again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are finished because the shared state does not record
                        // which gesture started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.i("报价列表" + response);
                        // The same staleness check as in onError, made before parsing, so a late
                        // answer never touches the rows.
                        if (id != requestCount) {
                            return;
                        }
                        OfferListBean bean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(bean.getCode())) {

                            List<OfferBean> offerList = bean.getData().getContent();
                            if (refresh) {
                                offerRecyclerAdapter.setNewInstance(offerList);
                            }
                            if (LoadMore) {
                                offerRecyclerAdapter.addData(offerList);
                            }


                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // On the last page, load-more stays disabled until a refresh or a
                            // category change calls resetNoMoreData.
                            if (bean.getData().getLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-"000" code goes through onError with the same id, so it passes
                            // the staleness check and rolls back page like a network failure.
                            onError(null, new Exception(response), id);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Publishing needs a logged-in user whose profile data is complete, checked in
                // that order, before ReleaseOfferActivity opens.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                break;


        }
    }

    /**
     * Created while the activity is being constructed, so delayRun posts to that thread's looper.
     */
    private Handler handler = new Handler();
    //搜索延时防抖
    private Runnable delayRun = () -> mSmartRefreshLayout.autoRefresh();

    /**
     * eventBus---管理员状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus event) {
        // Runs on the main thread because it changes the title's view.
        setAdministrators();
    }

}
