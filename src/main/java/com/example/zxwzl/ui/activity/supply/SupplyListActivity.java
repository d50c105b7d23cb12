/*
 * Shows a paged list of supply listings that can be narrowed by category, purpose, area and search
 * text, along with a banner ad and entries to a listing's details and to publishing. Filter
 * choices, search edits and the two bus events all call SmartRefreshLayout.autoRefresh, whose
 * onRefresh resets page to 0 and calls loadData; onLoadMore advances page and calls loadData too.
 * loadData sends the current filter fields as a GET. Its callback uses requestCount to keep only
 * the newest answer, and the refresh and LoadMore flags to replace or extend the adapter's list.
 * Search edits wait 800 ms on a Handler before refreshing.
 */
package com.example.zxwzl.ui.activity.supply;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.home.SupplyAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.bus.SupplyRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetAdvertisementViewUtil;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.popup.PurposeClassifyPopupWindow;
import com.example.zxwzl.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyListActivity extends MyBaseActivity
        implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        PurposeClassifyPopupWindow.OnPurposeClassifyPopClickListener,
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;

    @BindView(R.id.id_tv_select_purpose)
    TextView mPurposeNameTv;
    @BindView(R.id.id_iv_select_purpose)
    ImageView mPurposeIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    SupplyAdapter supplyAdapter;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;//供应分类
    private PurposeClassifyPopupWindow purposeClassifyPopupWindow;//用途分类
    /**
     * Filter values read by loadData. An empty string is sent when no filter is chosen, which is
     * what initData and the all-entries choices set.
     */
    private String mClassifyID = "";
    private String district = "";
    private String purpose = "";
    private String keyWord = "";
    /**
     * Zero-based page number sent to the server; each page asks for 10 items.
     */
    private int page = 0;
    /**
     * These flags tell the response handler to replace (refresh) or append (LoadMore). A response
     * or an error to the latest request clears both; a refresh clears LoadMore when it starts.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;
    /**
     * Id of the latest list request. An answer to an earlier one is dropped.
     */
    private int requestCount = 0;
    /**
     * Created along with the activity on the main thread, so delayRun also runs there.
     */
    private Handler handler = new Handler();

    /**
     * Runs the delayed keyword search by starting a refresh, which goes through onRefresh and
     * reloads page 0. onDestroy removes it.
     */
    private Runnable delayRun = () -> mSmartRefreshLayout.autoRefresh();

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mRecyclerViewSupplyDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        supplyAdapter = new SupplyAdapter();
        mRecyclerViewSupplyDemand.setAdapter(supplyAdapter);
        // Opens the detail screen for the tapped listing, passing its id as a string under
        // supplyId. The double-click check keeps a fast second tap from opening it twice.
        supplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyAdapter.getData().get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
        //区域选择
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        //分类选择
        mClassifyIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
        //用途选择
        mPurposeIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        purposeClassifyPopupWindow = new PurposeClassifyPopupWindow(mActivity, mPurposeIv);
    }

    @Override
    protected void initData() {
        mClassifyID = "";
        district = "";
        purpose = "";
        mClassifyNameTv.setText("选择分类");
        mPurposeNameTv.setText("选择用途");
        mAreaNameTv.setText("选择地区");
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        // The first load is started directly with refresh set, not through autoRefresh, so page 0
        // replaces whatever the adapter holds.
        refresh = true;
        loadData();


        Banner mBanner = findViewById(R.id.mBanner);
        ConstraintLayout mConstraintLayout = findViewById(R.id.mConstraintLayout);
        TextView mTvClose = findViewById(R.id.id_tv_close);

        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, mBanner, mConstraintLayout, mTvClose, this);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("2", "" + Integer.MAX_VALUE);
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        purposeClassifyPopupWindow.setPurposeClassifyPopClickListener(this);
        //区域
        mAreaPopupWindow.setOnAreaPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed at once rather than when the answer arrives; the callback
                // finishes it again. Example: with page at 2, a load-more sends page 3, and if
                // that request fails, onError sets page back to 2.
                mSmartRefreshLayout.finishLoadMore(true);
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                // loadData only queues the request and its callback runs later, so setting
                // LoadMore after the call still takes effect before the answer is handled.
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishRefresh(true);
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
                // Clearing LoadMore here makes the answer to this refresh replace the list rather
                // than append to it.
                LoadMore = false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text stored here is replaced by the trimmed field text in
                // onRefresh, so the search that is sent is always trimmed.
                keyWord = s.toString();
                if (StringUtils.isNotEmpty(keyWord)) {
                    if (delayRun != null) {
                        // Removing and re-posting restarts the 800 ms wait on each edit. For
                        // example, typing a, b, c 300 ms apart searches once, 800 ms after c.
                        handler.removeCallbacks(delayRun);
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    // Clearing the field reloads at once, with no wait.
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });


    }

    /**
     * 获取数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        map.put("purpose", purpose);
        map.put("district", district);
        // supplyType and status are fixed values sent with every request; only the other keys
        // change with the filters.
        map.put("size", "10");
        map.put("page", "" + page);
        map.put("supplyType", "2");
        map.put("status", "1");

        // Pre-increment gives each request a new id, starting at 1, and the callback drops answers
        // whose id is not the current requestCount. Example: request 5 is still pending when a
        // filter change sends request 6, so the late answer to 5 is ignored.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList")).id(++requestCount);

        getBuilder.params(map);
        // The token header is added only when a token exists, so the list also loads for users who
        // are not signed in.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        LogUtils.i(map.toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                if (id != requestCount) {
                    return;
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                if (id != requestCount) {
                    return;
                }
                SupplyDemandListBean demandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Codes other than "000" leave the list unchanged and end the request as onError
                // does.
                if ("000".equals(demandListBean.getCode())) {
                    // refresh replaces the adapter's data with this page and LoadMore appends it;
                    // both flags are cleared after either case.
                    if (refresh) {
                        supplyAdapter.setNewInstance(demandListBean.getData().getContent());
                    }
                    if (LoadMore) {
                        supplyAdapter.addData(demandListBean.getData().getContent());
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // When the server marks this page as the last, the footer switches to its
                    // no-more-data state instead of asking for further pages.
                    if (demandListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    onError(null, new Exception(response), id);
                }
            }
        });
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so a search typed less than 800 ms before leaving cannot
        // run autoRefresh on the finished screen.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }


    @OnClick({R.id.rlBack, R.id.id_rl_select_classify, R.id.id_rl_select_purpose, R.id.rlFaBu
            , R.id.id_rl_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlFaBu://发布
                // Publishing needs both checks to pass, isTheDataPerfect first and then
                // againJudgeLogin; only then does the release screen open.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);

                }

                break;
            case R.id.id_rl_select_classify://供应
                // Each filter row toggles its popup: a tap opens it when hidden and closes it when
                // showing.
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_purpose://用途
                if (!purposeClassifyPopupWindow.isShowing()) {
                    purposeClassifyPopupWindow.show(view, 0, 1);
                } else {
                    purposeClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area://区域
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;

        }
    }

    /**
     * POSTING runs this on whichever thread posted the event, and autoRefresh touches views, so
     * this event must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * An edited, deleted or collected listing (posted by the detail and edit screens) reloads the list too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void OnPurposeClassifyPopClickListener(String purpose) {
        mPurposeNameTv.setText(purpose);
        // Choosing 全部 clears the purpose filter while the label still shows 全部; any other choice
        // is sent as the purpose text itself.
        if ("全部".equals(purpose)) {
            this.purpose = "";
        } else {
            this.purpose = purpose;
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        purposeClassifyPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String tagId, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        mClassifyID = tagId;
        // 全部 here resets all three filters and their labels to the defaults that initData uses,
        // not only the category.
        if ("全部".equals(classifyName)) {
            mClassifyID = "";
            district = "";
            purpose = "";
            mClassifyNameTv.setText("选择分类");
            mPurposeNameTv.setText("选择用途");
            mAreaNameTv.setText("选择地区");
        }
        page = 0;
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String adcode, String name) {
        mAreaNameTv.setText(name);
        // The area's display name, not its adcode, is sent as district; choosing 全国 clears the
        // filter.
        district = name;
        if ("全国".equals(name)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }
}
