/*
 * Shows a searchable three-column grid of recommended companies, loaded page by page from
 * /card/getRecommendAllList and filtered by identity, area and keyword. Every filter change,
 * cleared search, pull-down and publish tap goes through mSmartRefreshLayout.autoRefresh(), so
 * onRefresh resets page to 0 and reloads. A pull-up raises page and appends the next page instead.
 * The fields page, district, userType and keyWord are the shared request state that loadData reads
 * at call time. Typing in the search box is debounced through a Handler so that a request goes out
 * only after input pauses.
 */
package com.example.zxwzl.ui.activity.businesscard;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.home.HomeCompanyAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.entity.businesscard.RecommendAlllistBean;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 功    能：实力企业
 */
public class PopularEnterprisesActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        IdentityPopupWindow.OnIdentityPopClickListener {
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    /**
     * 地区选择框
     */
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * Anchored on mIdentityIv; its choice comes back through OnIdentityPopClickListener.
     */
    private IdentityPopupWindow mIdentityPopupWindow;
    /**
     * Page index sent with each request: 0 replaces the grid, any higher value appends. After the
     * first load, the first pull-up sends page=1 and the next sends page=2.
     */
    int page = 0;
    /**
     * Area filter, sent as the city name; empty means every area, which is what 全国 maps to.
     */
    private String district = "";
    /**
     * Identity filter; empty means every identity, which is what 全部 maps to.
     */
    private String userType = "";
    /**
     * Also overwritten from the search box by onRefresh, so the box text wins on every refresh.
     */
    private String keyWord = "";//搜索框文字
    private HomeCompanyAdapter homeCompanyAdapter;

    @Override
    protected void initTitle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_popular_enterprises;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        mIdentityIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        // Both popups must exist before initListener registers this activity as their listener.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);

        // Three columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        homeCompanyAdapter = new HomeCompanyAdapter();
        mRecyclerView.setAdapter(homeCompanyAdapter);//设置适配器
        // Opening a card needs a login; without one the tap stops here.
        homeCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转名片详情
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Bundle bundle = new Bundle();
            // position indexes the adapter's current list, which reflects the last replace or
            // append.
            bundle.putString("userId", homeCompanyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        // First load runs with page 0 and all filters empty.
        loadData();

    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // initData goes straight to loadData, so the new page is requested with the
                // current filters.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting over at page 0 makes loadData replace the list instead of appending to
                // it.
                page = 0;
                keyWord = mEtSearch.getText().toString();
                initData();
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
                // Each edit cancels the pending run and reposts it. Letters typed 300 ms apart
                // fire one refresh, 800 ms after the last letter.
                keyWord = s.toString();
                if (StringUtils.isNotEmpty(keyWord)) {//搜索框中有内容
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);
                        //延迟0.8s发送网络请求
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    // A cleared box refreshes at once, with no delay, to restore the unfiltered
                    // list.
                    keyWord = "";
                    //立即刷新一次数据
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Created with the activity, so delayRun is posted back to the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Goes through autoRefresh rather than loadData, so onRefresh resets page and rereads the
     * keyword.
     */
    private Runnable delayRun = () -> {
        //执行网络请求
        mSmartRefreshLayout.autoRefresh();
    };


    //实力企业列表
    private void loadData() {
        // All values travel as strings, and each page holds 20 rows.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 20 + "");
        map.put("district", district);
        map.put("userType", userType);
        map.put("keyWord", keyWord);
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList")).
                params(map).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Refresh and load-more share this callback, so both indicators are
                        // stopped whichever one started the call.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // A failed load-more steps the page back, so the next pull asks for it
                        // again.
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtils.i("实力企业" + s);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // getData() is dereferenced only when the code is "000".
                        RecommendAlllistBean recommendAlllistBean = JSON.parseObject(s, RecommendAlllistBean.class);
                        // Only code "000" changes the list. Any other code leaves the current rows
                        // as they are, and steps a load-more's page back.
                        if ("000".equals(recommendAlllistBean.getCode())) {
                            // page 0 comes from a refresh or the first load, so the returned rows
                            // replace the list.
                            if (page == 0) {
                                homeCompanyAdapter.setNewInstance(recommendAlllistBean.getData().getContent());
                            } else {
                                // The final page is still appended; the flag only stops further
                                // pull-ups.
                                if (recommendAlllistBean.getData().isLast()) {
                                    //已经加载全部  不能在继续上拉了
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                homeCompanyAdapter.addData(recommendAlllistBean.getData().getContent());
                            }

                        } else if (page > 0) {
                            page--;
                        }
                    }
                });

    }

    @OnClick({R.id.rlBack, R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.rlFaBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_identity:
                //选择身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A second tap on an open popup closes it.
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:
                //选择地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {

                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.rlFaBu:
                //编辑实力企业信息
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Identity and area filters and their labels are reset before the refresh, but the
                // search keyword is kept.
                district = "";
                mIdentityNameTv.setText("选择身份");
                mAreaNameTv.setText("选择地区");
                userType = "";
                //立即刷新一次数据
                mSmartRefreshLayout.autoRefresh();
                // Opened after the refresh is queued, so the list is reloading behind the editor.
                UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class);
                break;
            case R.id.rlBack:
                finish();
                break;
        }

    }


    @Override
    public void OnIdentityPopClickListener(String identity) {
        // An empty choice is ignored and leaves the popup open.
        if (!TextUtils.isEmpty(identity)) {
            mIdentityNameTv.setText(identity);
            if ("全部".equals(identity)) {
                userType = "";
            } else {
                userType = identity;
            }
            //立即刷新一次数据
            mSmartRefreshLayout.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String cityId, String cityName) {

        // The label and the request both use the name. cityId plays no part in filtering.
        mAreaNameTv.setText(cityName);
        district = cityName;
        if ("全国".equals(cityName)) {
            district = "";
        }
        //立即刷新一次数据
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放内存
        if (mAreaPopupWindow != null) {
            // Dropping the references lets the popups be collected with the activity.
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }

    }
}
