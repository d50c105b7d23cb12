/*
 * Shows a paged, searchable list of circles for administration, filtered by area and by enabled or
 * blocked state. A filter change, a search edit, a pull gesture or a CircleRefreshBus event each
 * ends in the refresh layout's refresh or load-more callback. That callback sets page and a mode
 * flag and calls loadData, and the response then replaces or extends circleBeanList and closes the
 * indicator. keyWord, areaId, status and page are shared state read by every request, so they must
 * be set before a refresh is triggered. Tapping a row opens that circle's detail screen after a
 * login check.
 */
package com.example.zxwzl.ui.activity.circle;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleAdministrationListRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleListBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.popup.SelectionStatePopupWindow;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理圈子列表界面
 */
public class CircleAdministrationListActivity extends MyBaseActivity implements View.OnClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, SelectionStatePopupWindow.OnSelectionStatePopClickListener {
    @BindView(R.id.id_et_search)
    EditText mEtSearch;
    @BindView(R.id.id_tv_select_area)
    TextView mTvSelectArea;
    @BindView(R.id.id_iv_select_area)
    ImageView mIvSelectArea;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_circle_administration)
    RecyclerView mRecyclerViewCircleAdministration;
    @BindView(R.id.id_smart_refresh_layout_circle_administration)
    SmartRefreshLayout mSmartRefreshLayoutCircleAdministration;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private String areaID;
    private SelectionStatePopupWindow selectionStatePopupWindow;
    private String selectionState;

    /**
     * Mode flags read when a response arrives: refresh replaces the list and LoadMore appends to
     * it. Both are cleared after every response or error.
     */
    boolean LoadMore = false;
    boolean refresh = false;

    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0 and load-more advances
     * it by one.
     */
    private int page = 0;

    /**
     * Filter values sent with every request. Each starts as an empty string and is sent as is
     * until a filter or search sets it.
     */
    private String areaId = "";
    private String keyWord = "";
    private String status = "";

    /**
     * Main-thread handler used only to delay the search refresh.
     */
    private Handler handler = new Handler();
    private CircleAdministrationListRecyclerAdapter circleAdministrationListRecyclerAdapter;

    @Override
    protected boolean registerEventBus() {
        // onEvent below receives CircleRefreshBus events only while this screen is registered with
        // the event bus.
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_list_administration;
    }

    @Override
    protected void initView() {
        //设置RecyclerView展示样式
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircleAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCircleAdministration.setLayoutManager(mLayoutManager);
        mIvSelectArea.setBackgroundResource(R.mipmap.arrow_solid_down);
        mIvSelectSelectionState.setBackgroundResource(R.mipmap.arrow_solid_down);
        // initListener dereferences both popups, so they must be created here first. Each popup is
        // given its arrow image view.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mIvSelectArea);
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(CircleAdministrationListActivity.this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子")
                .setLeftTextOrImageListener(this);//返回键返回
    }

    @Override
    protected void initData() {
        setCircleRecyclerAdapter();
        page = 0;
        loadData();  //初始加载为刷新
        // The flag is set after the request starts, and the callback reads it only when the
        // response arrives, so the first page replaces the empty list.
        refresh = true;
    }

    private void setCircleRecyclerAdapter() {
        // circleBeanList is never reassigned in this class. Responses clear and refill it in place
        // and then call notifyDataSetChanged.
        circleAdministrationListRecyclerAdapter = new CircleAdministrationListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleAdministration.setAdapter(circleAdministrationListRecyclerAdapter);

        circleAdministrationListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                // position indexes circleBeanList. The row's id is passed to the detail screen as
                // the "circleId" extra, but only when the login check passes.
                String id = circleBeanList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("circleId", id);
                UiManager.startActivity(mActivity, CircleAdministrationDetailsActivity.class, bundle);
            }

        });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        selectionStatePopupWindow.setSelectionStatePopClickListener(this);

        //上拉加载与下拉刷新
        mSmartRefreshLayoutCircleAdministration.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after pages 0 and 1 are shown, load-more requests page 2. If that
                // fails, onError moves page back to 1, so the next attempt asks for 2 again.
                page += 1;
                loadData();
                LoadMore = true;
            }

            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 0 whichever filter, search or event triggered it.
                page = 0;
                loadData();
                refresh = true;
            }
        });

        //mEtSearch搜索栏监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // Clearing the box refreshes at once with an empty title. Non-empty text waits for
                // the delayed runnable instead.
                if (!StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayoutCircleAdministration.autoRefresh();
                } else {
                    // Example: typing three letters 200 ms apart posts the runnable three times,
                    // each post removing the one before. One refresh then runs 800 ms after the
                    // last letter.
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                        //延迟800ms，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRun, 800);
                    }
                }
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Ten items per page. title, district and status carry the current search text, area and
        // state filter.
        map.put("page", page + "");
        map.put("size", "10");
        map.put("title", keyWord);  //标题信息
        map.put("district", areaId);    //小区区域
        map.put("status", status);
        GetBuilder getBuilder =
                OkHttpUtils.get()
                        .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                        .params(map);

        // The Authorization header is added only when a token is stored, so without one the list
        // is still requested.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                // Both flags and both indicators are reset on error, so the spinner stops and the
                // next gesture starts clean. A failed load-more gives its page back.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCircleAdministration.finishRefresh(false);
                mSmartRefreshLayoutCircleAdministration.finishLoadMore(false);
            }

            @Override
            public void onResponse(final String response, final int id) {
                LogUtils.i("圈子列表" + response);

                CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                // Only code "000" is handled. Any other code leaves the list unchanged and ends
                // as a failed request does.
                if ("000".equals(circleListBean.getCode())) {
                    List<CircleBean> circleBeans = circleListBean.getData().getContent();

                    if (circleAdministrationListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }

                    //刷新加载逻辑
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(circleBeans);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }

                    if (LoadMore) {
                        circleBeanList.addAll(circleBeans);
                        circleAdministrationListRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    // Both indicators are closed whichever mode was running.
                    mSmartRefreshLayoutCircleAdministration.finishRefresh(true);
                    mSmartRefreshLayoutCircleAdministration.finishLoadMore(true);
                    // isLast marks the final page. Finishing with no more data keeps load-more
                    // from asking for pages past it.
                    if (circleListBean.getData().isLast()) {
                        //设置加载状态 与没有数据
                        mSmartRefreshLayoutCircleAdministration.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    onError(null, new Exception(response), id);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Registered in initTitle as the title bar's back listener, so every click routed here
        // closes the screen.
        finish();
    }


    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_selection_state})
    public void onViewClicked(View view) {
        // Each selector row toggles its popup, so tapping it while the popup is showing closes it.
        switch (view.getId()) {
            case R.id.id_rl_select_area: //选择地区
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 0);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_selection_state:   //选择状态
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择地区
     *
     * @param areaID
     * @param areaName
     */
    @Override
    public void OnLinkageMenuClickListener(String areaID, String areaName) {
        mTvSelectArea.setText(areaName);
        // areaId is the value loadData sends as district. The refresh started next resets page to
        // 0 in onRefresh before loading.
        this.areaID = areaID;
        areaId = areaID;
        page = 1;
        mSmartRefreshLayoutCircleAdministration.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSelectionStatePopClickListener(String text, String id) {
        LogUtils.e("选择状态" + text);
        mTvSelectSelectionState.setText(text);

        // Labels map to status codes: "全部" sends an empty status, "启用" sends "1" and "屏蔽" sends
        // "0". Any other label leaves the previous status in place.
        if ("全部".equals(text)) {
            status = "";
        } else if ("启用".equals(text)) {
            status = "1";
        } else if ("屏蔽".equals(text)) {
            status = "0";
        }

        mSmartRefreshLayoutCircleAdministration.autoRefresh();
        selectionStatePopupWindow.dismiss();
    }

    /**
     * Assigned as a field initializer, so it is set before any text change can reach the watcher's
     * null check. Running it refreshes using whatever keyWord holds at that moment.
     */
    private Runnable delayRun = () -> {
        //触发刷新，重新请求数据
        mSmartRefreshLayoutCircleAdministration.autoRefresh();
    };

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // Events are delivered on the main thread, so the refresh layout can be touched directly
        // here.
        mSmartRefreshLayoutCircleAdministration.autoRefresh();
    }
}
