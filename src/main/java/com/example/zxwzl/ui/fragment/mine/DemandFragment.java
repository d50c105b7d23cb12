/*
 * Shows a paged list of listings fetched from /supply/getList and filtered by category, purpose,
 * area and a search keyword, with an advertisement banner above it. Three popups report the filter
 * choices through the listener callbacks. A debounced text watcher, pull-to-refresh, load more and
 * two EventBus events all lead into loadData. Each loadData call tags its request with a new
 * requestCount, and the page, refresh and LoadMore fields carry state from the triggering action
 * to the asynchronous answer. The rlFaBu click opens the release screen only after a profile check
 * and a login check both pass.
 */
package com.example.zxwzl.ui.fragment.mine;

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
import com.example.zxwzl.adapter.home.DemandAdapter;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.bus.SupplyRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.example.zxwzl.ui.activity.supply.DemandReleaseActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandDetailsActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetAdvertisementViewUtil;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.popup.PurposeClassifyPopupWindow;
import com.example.zxwzl.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.base.BaseFragment;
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

/**
 * The three listener interfaces deliver popup selections back to this fragment; initListener
 * registers the fragment with each popup.
 */
public class DemandFragment extends BaseFragment implements
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener,
        PurposeClassifyPopupWindow.OnPurposeClassifyPopClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;

    @BindView(R.id.id_tv_select_purpose)
    TextView mPurposeNameTv;
    @BindView(R.id.id_iv_select_purpose)
    ImageView mPurposeIv;

    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;


    /**
     * Holds the rows currently shown. The item click reads a row by its adapter position, so the
     * positions must match the list as set by onResponse.
     */
    DemandAdapter demandAdapter;

    /**
     * Filter values sent as-is by loadData, where an empty string means no filter. For example,
     * choosing "全部" or "全国" stores "" rather than the label.
     */
    private String mClassifyID = "";
    private String district = "";
    private String purpose = "";
    private String keyWord = "";
    /**
     * Zero-based page index. A refresh sets it to 0, load more adds 1, and a failed load more
     * subtracts 1; for example, a failure while fetching page 3 leaves page at 2.
     */
    private int page = 0;
    /**
     * refresh and LoadMore tell onResponse whether to replace or append the list. They are cleared
     * on any answer to the latest request; a refresh clears LoadMore when it starts.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;
    /**
     * Id of the latest list request. An answer to an earlier one is dropped.
     */
    private int requestCount = 0;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private PurposeClassifyPopupWindow purposeClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * A Handler made with no arguments posts to the looper of the thread that created it, so
     * delayRun runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Debounced search: afterTextChanged reposts this, so a refresh starts only 800 ms after the
     * last keystroke. onDestroyView removes it.
     */
    private Runnable delayRun = () -> {
        mSmartRefreshLayout.autoRefresh();
    };

    @Override
    protected int initLayout() {
        return R.layout.fragment_demand;
    }

    @Override
    protected void initView() {
        mRecyclerViewSupplyDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new DemandAdapter();
        mRecyclerViewSupplyDemand.setAdapter(demandAdapter);
        // Double clicks are ignored. The row's id is turned into a String by concatenation before
        // it is passed as "supplyId" to the details screen.
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandAdapter.getData().get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });

        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        // Each popup is built with its arrow ImageView. initListener later attaches listeners to
        // these popups, so they must exist before it runs.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);

        mClassifyIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);

        mPurposeIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        purposeClassifyPopupWindow = new PurposeClassifyPopupWindow(mActivity, mPurposeIv);

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // Resets all three filters and their labels, then loads page 0 directly rather than
        // through autoRefresh. refresh is set first so that the answer replaces the list.
        mClassifyID = "";
        district = "";
        purpose = "";
        mClassifyNameTv.setText("选择分类");
        mPurposeNameTv.setText("选择用途");
        mAreaNameTv.setText("选择地区");
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        loadData();


        // The banner views are looked up with findViewById, not bound by field annotations, and
        // are handed to SetAdvertisementViewUtil together with this fragment.
        Banner mBanner = mView.findViewById(R.id.mBanner);
        ConstraintLayout mConstraintLayout = mView.findViewById(R.id.mConstraintLayout);
        TextView mTvClose = mView.findViewById(R.id.id_tv_close);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(
                mActivity, mBanner, mConstraintLayout, mTvClose, this);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("4", "2147483647");
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        purposeClassifyPopupWindow.setPurposeClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The layout's loading state is finished at once, before the request goes out.
                // LoadMore is set only after loadData returns, which works because the answer
                // arrives later through the asynchronous callback.
                mSmartRefreshLayout.finishLoadMore(true);
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Finished at once, like load more. The keyword is re-read and trimmed here, so a
                // value stored untrimmed by the text watcher is never sent as it stands.
                mSmartRefreshLayout.finishRefresh(true);
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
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
                // Empty text refreshes at once with no keyword. Any other text only restarts the
                // 800 ms timer, so typing "abc" quickly leads to a single refresh.
                keyWord = s.toString();
                if (!StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                    return;
                }
                if (null != delayRun) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                    //延迟800毫秒，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 800);
                }
            }
        });
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_classify, R.id.id_rl_select_purpose, R.id.rlFaBu})
    public void onViewClicked(View v) {
        // The three selector rows each toggle their own popup, either showing it against the
        // clicked row or dismissing it if it is already open.
        switch (v.getId()) {
            case R.id.id_rl_select_area:
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(v, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify:
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(v, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_purpose:
                if (!purposeClassifyPopupWindow.isShowing()) {
                    purposeClassifyPopupWindow.show(v, 0, 1);
                } else {
                    purposeClassifyPopupWindow.dismiss();
                }
                break;
            //发布
            case R.id.rlFaBu:
                //返回true说明资料完善，可以发布资料
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                // The release screen opens only when both checks pass. The profile check comes
                // first and returns early when it fails.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.POSTING runs this handler on whichever thread posts the event, unlike the MAIN
     * handler below. autoRefresh touches views, so this event has to come from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus refreshBus) {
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
    public void OnPurposeClassifyPopClickListener(String purposeKey) {
        // The label shows the chosen key even when it is "全部", but the filter value for that key
        // is cleared to "".
        mPurposeNameTv.setText(purposeKey);
        if ("全部".equals(purposeKey)) {
            purpose = "";
        } else {
            purpose = purposeKey;
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        mClassifyID = classifyId;
        if ("全部".equals(classifyName)) {
            mClassifyID = "";
            district = "";
            purpose = "";
            mClassifyNameTv.setText("全部");
            mPurposeNameTv.setText("用途");
            mAreaNameTv.setText("地区");
        }
        page = 0;
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String area, String name) {
        mAreaNameTv.setText(name);
        // The filter uses the display name, not the area argument, and "全国" means no area filter.
        district = name;
        if ("全国".equals(district)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Removes a pending delayRun so that a search typed just before the view is destroyed does
        // not trigger autoRefresh on a layout that is being torn down.
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
    }

    //获取供需列表
    private void loadData() {
        // Empty filters are sent as empty strings rather than left out. Each page asks for 10
        // rows, and supplyType and status are fixed values.
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("purpose", purpose);
        params.put("district", district);
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", "4");
        params.put("status", "1");
        // The incremented requestCount becomes the request id that the callbacks receive. For
        // example, if a refresh is sent as id 5 and a load more then goes out as id 6, the answer
        // with id 5 fails the id check and is dropped.
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params)
                .id(++requestCount);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The Authorization header is added only when a token is present; without one the
            // request is sent with no such header.
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供应列表" + e.toString());
                // An error from an earlier request is ignored, so it cannot undo the page or the
                // flags of the request that is now pending.
                if (id != requestCount) {
                    return;
                }
                // A failed load more steps the page back, so the next one asks for it again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both finish calls run whichever action started the request, so the layout leaves
                // both its refresh and load-more states.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                if (id != requestCount) {
                    return;
                }
                SupplyDemandListBean supplyListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Results are applied only for code "000". Any other code ends the request as
                // onError does.
                if ("000".equals(supplyListBean.getCode())) {
                    // A refresh replaces the rows and a load more appends to them. If neither flag
                    // is set, the rows are not shown, but the layout is still finished.
                    if (refresh) {
                        demandAdapter.setNewInstance(supplyListBean.getData().getContent());
                    }
                    if (LoadMore) {
                        demandAdapter.addData(supplyListBean.getData().getContent());
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // When the answer marks the last page, further load more is turned off.
                    if (supplyListBean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The call is null and the exception carries the raw response. The id is
                    // unchanged, so this passes the id check inside onError and rolls back a
                    // failed load more the same way a network error would.
                    onError(null, new Exception(response), id);
                }
            }
        });
    }
}
