/*
 * Shows a paged list of supply and demand entries and reloads it whenever a filter, the search
 * text or an outside event changes. Pull-to-refresh, the three filter popups and the search field
 * all reach loadData with page 0 and refresh set, while load-more raises page and sets LoadMore;
 * the callback reads those flags to replace or append the adapter's rows. The filter fields
 * mClassifyID, isSupplySeek, status and keyWord are shared state read by every request, so each
 * handler stores its value before starting a refresh. Each request carries an increasing id, and
 * only the answer to the latest one is used. initView must run before initListener, because the
 * popups it creates get their listeners there.
 */
package com.example.zxwzl.ui.activity.supply;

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
import com.example.zxwzl.adapter.home.SupplyDemandAdministrationRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandListBean;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.view.popup.SelectionStatePopupWindow;
import com.example.zxwzl.view.popup.SupplyDemandClassifyPopupWindow;
import com.example.zxwzl.view.popup.SupplyDemandTypePopupWindow;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求管理列表
 */
public class SupplyDemandListAdministrationActivity extends MyBaseActivity implements
        SelectionStatePopupWindow.OnSelectionStatePopClickListener,
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener,
        SupplyDemandTypePopupWindow.OnSupplySeekPopClickListener, View.OnClickListener {

    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_tv_select_classify)
    TextView mTvSelectClassify;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIvSelectClassify;
    @BindView(R.id.id_tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_supply_seek_administration)
    RecyclerView mRecyclerViewSupplySeekAdministration;
    @BindView(R.id.id_smart_refresh_layout_supply_seek_administration)
    SmartRefreshLayout mSmartRefreshLayoutSupplySeekAdministration;

    private SupplyDemandTypePopupWindow supplyDemandTypePopupWindow;
    private SelectionStatePopupWindow selectionStatePopupWindow;
    private SupplyDemandClassifyPopupWindow mClassifyPopupWindow;
    //适配器
    SupplyDemandAdministrationRecyclerAdapter supplyRecyclerAdapter;
    /**
     * Decide how the next successful response is used: refresh replaces the list, LoadMore
     * appends. Both are cleared on every answer to the latest request; a refresh clears LoadMore
     * when it starts.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Id of the latest list request. An answer to an earlier one is dropped.
     */
    private int requestCount = 0;
    /**
     * Zero-based index of the page last requested, sent as "page" with a fixed size of 10.
     */
    private int page = 0;
    private String areaId = "";
    private String keyWord = "";
    /**
     * An empty string means no filter. The state popup sets "1" or "0" from the chosen label.
     */
    private String status = "";

    private String district = "";
    private String mClassifyID = "";
    /**
     * Sent as supplyType: an empty string for all entries, or "2" or "4" from the type popup.
     */
    private String isSupplySeek = "";

    /**
     * Created with the activity on the main thread, so the runnables it posts run on the UI
     * thread, where autoRefresh may be called.
     */
    private Handler handler = new Handler();

    /**
     * autoRefresh goes through onRefresh, so a search restarts from page 0 with refresh set.
     * onDestroy removes it.
     */
    private Runnable delayRun = () -> mSmartRefreshLayoutSupplySeekAdministration.autoRefresh();

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_seek_list_administration;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置分割线
        mRecyclerViewSupplySeekAdministration.addItemDecoration(new DividerItemDecoration(
                mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupplySeekAdministration.setLayoutManager(layoutManager);

        mIvSelectType.setBackgroundResource(R.mipmap.arrow_solid_down);
        supplyDemandTypePopupWindow = new SupplyDemandTypePopupWindow(mActivity, mIvSelectType);

        mIvSelectClassify.setBackgroundResource(R.mipmap.arrow_solid_down);
        mClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mIvSelectClassify);

        mIvSelectSelectionState.setImageResource(R.mipmap.arrow_solid_down);
        selectionStatePopupWindow = new SelectionStatePopupWindow(mActivity, mIvSelectSelectionState);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("供求管理")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter has to exist before loadData's answer arrives, because the callback writes
        // its rows into it.
        setSupplyRecyclerAdapter();
        page = 0;
        loadData();
        // loadData only starts the request, and refresh is read when the answer is handled.
        // Setting it here, after the call, still selects the replace path.
        refresh = true;
    }

    /**
     * 供应列表展示
     */
    private void setSupplyRecyclerAdapter() {
        //创建适配器
        supplyRecyclerAdapter = new SupplyDemandAdministrationRecyclerAdapter();
        mRecyclerViewSupplySeekAdministration.setAdapter(supplyRecyclerAdapter);

        // Opens the details screen for the tapped row and passes that row's id under "supplyId".
        supplyRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyRecyclerAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandAdministrationDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        //供求类型
        supplyDemandTypePopupWindow.setSupplySeekPopClickListener(this);
        //供求分类
        mClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        //选择状态
        selectionStatePopupWindow.setSelectionStatePopClickListener(this);

        mSmartRefreshLayoutSupplySeekAdministration.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before loadData because loadData reads it. If this request fails,
                // onError steps it back: after page index 2 is shown, a load-more asks for 3, and
                // on failure page returns to 2.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
                // Clearing LoadMore keeps this answer from being both set as the new list and
                // appended to it.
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
                keyWord = s.toString();
                // Each keystroke removes the pending search and posts a new one. Typing "abc" with
                // 300 ms between keys therefore starts one refresh, 800 ms after the last key,
                // with keyWord "abc".
                if (StringUtils.isNotEmpty(keyWord)) {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                        //延迟800ms，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    // Cleared text reloads at once, without the 800 ms wait.
                    keyWord = "";
                    mSmartRefreshLayoutSupplySeekAdministration.autoRefresh();
                }
            }
        });
    }

    /**
     * Sends one GET for the current page and filters, with every value as a string and an empty
     * string meaning no filter. The id is ++requestCount, so a refresh started while a load-more
     * is pending makes the older answer stale. For example, load-more gets id 5 for page 1 and a
     * refresh gets id 6 for page 0; answer 5 is then ignored and is not appended to the new list.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        map.put("size", "10");
        map.put("page", page + "");
        map.put("district", district);
        map.put("supplyType", isSupplySeek);
        map.put("status", status);
        LogUtils.i(map.toString());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map).id(++requestCount);
        // The token header is added only when a token is stored; otherwise the request goes out
        // without an Authorization header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // A stale error is ignored, so it cannot step page back or stop the spinner of the
                // newer request.
                if (id != requestCount) {
                    return;
                }
                // A failed load-more steps the page back, so the next one asks for it again.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both are ended because the same callback serves pull-to-refresh and load-more.
                mSmartRefreshLayoutSupplySeekAdministration.finishRefresh(false);
                mSmartRefreshLayoutSupplySeekAdministration.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                if (id != requestCount) {
                    return;
                }
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Only code "000" updates the list. Any other code ends the request as onError
                // does.
                if ("000".equals(bean.getCode())) {
                    if (refresh) {
                        supplyRecyclerAdapter.setNewInstance(bean.getData().getContent());
                    }
                    if (LoadMore) {
                        supplyRecyclerAdapter.addData(bean.getData().getContent());
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutSupplySeekAdministration.finishRefresh(true);
                    mSmartRefreshLayoutSupplySeekAdministration.finishLoadMore(true);

                    // On the last page the footer is marked as having no more data, so further
                    // pulls at the bottom do not load more.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayoutSupplySeekAdministration.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The raw response becomes the error message. Passing the same id lets the
                    // staleness check pass, and call can be null because onError does not use it.
                    onError(null, new Exception(response), id);
                }
            }
        });
    }

    @OnClick({R.id.id_rl_select_selection_state, R.id.id_rl_select_type, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        // Each row toggles its own popup: a tap opens it, and a tap while it is open closes it.
        switch (view.getId()) {
            //选择状态
            case R.id.id_rl_select_selection_state:
                if (!selectionStatePopupWindow.isShowing()) {
                    selectionStatePopupWindow.show(view, 0, 1);
                } else {
                    selectionStatePopupWindow.dismiss();
                }
                break;
            //选择类型(供求)
            case R.id.id_rl_select_type:
                if (!supplyDemandTypePopupWindow.isShowing()) {
                    supplyDemandTypePopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandTypePopupWindow.dismiss();
                }
                break;
            //选择分类
            case R.id.id_rl_select_classify:
                if (!mClassifyPopupWindow.isShowing()) {
                    mClassifyPopupWindow.show(view, 0, 1);
                } else {
                    mClassifyPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnSupplySeekPopClickListener(String msg, String Id) {
        LogUtils.e("选择状态" + msg);
        mTvSelectType.setText(msg);
        // Labels map to supplyType values. Any other label updates the text but leaves
        // isSupplySeek as it was.
        if ("全部".equals(msg)) {
            isSupplySeek = "";
        } else if ("供应".equals(msg)) {
            isSupplySeek = "2";
        } else if ("求购".equals(msg)) {
            isSupplySeek = "4";
        }
        // The popup is closed and the new value is already stored before autoRefresh, whose
        // onRefresh reaches loadData and reads isSupplySeek.
        supplyDemandTypePopupWindow.dismiss();
        mSmartRefreshLayoutSupplySeekAdministration.autoRefresh();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyId, String classifyName) {
        LogUtils.e("选择分类" + classifyName);
        mTvSelectClassify.setText(classifyName);
        // Stored as the category that the refresh started below sends.
        mClassifyID = classifyId;
        page = 1;
        mSmartRefreshLayoutSupplySeekAdministration.autoRefresh();
        mClassifyPopupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Registered in initTitle as the title bar's left-button listener; a click closes this
        // screen.
        finish();
    }

    @Override
    public void OnSelectionStatePopClickListener(String msg, String Id) {
        mTvSelectSelectionState.setText(msg);
        // "启用" gives "1", "屏蔽" gives "0" and "全部" clears the filter. Any other label leaves status
        // unchanged.
        if ("全部".equals(msg)) {
            status = "";
        } else if ("启用".equals(msg)) {
            status = "1";
        } else if ("屏蔽".equals(msg)) {
            status = "0";
        }
        selectionStatePopupWindow.dismiss();
        mSmartRefreshLayoutSupplySeekAdministration.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes a pending search so it cannot call autoRefresh on the layout after the activity
        // is destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // Reloads page 0 by calling loadData directly, without the pull-down animation that
        // autoRefresh would show. The list is replaced when the answer arrives.
        page = 0;
        loadData();
        refresh = true;
        LoadMore = false;
    }
}
