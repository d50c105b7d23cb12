/*
 * Shows a paged, filterable list of circle posts, with an advertisement list and a banner above
 * it. The district, userType and keyWord fields hold the current filters, and loadData sends them
 * with the page number. Each filter change calls autoRefresh, which reaches onRefresh; that resets
 * page to 0 and reloads. The refresh and LoadMore flags tell the shared response handler whether
 * to replace or append to circleBeanList, the list the adapter draws from. EventBus events from
 * list items and from other screens lead to share, collect, comment or delete actions, which patch
 * single entries through circleDelete or circleReplace instead of reloading the page.
 */
package com.example.zxwzl.ui.fragment.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleAdvertisementListRecyclerAdapter;
import com.example.zxwzl.adapter.circle.CircleListRecyclerAdapter;
import com.example.zxwzl.bus.CircleListBus;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.advertisement.AdvertisementBean;
import com.example.zxwzl.entity.advertisement.AdvertisementListBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleDetailsBean;
import com.example.zxwzl.entity.circle.CircleListBean;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.ui.activity.circle.CircleReleaseActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetAdvertisementViewUtil;
import com.example.zxwzl.view.ClearWriteEditText;
import com.example.zxwzl.view.popup.IdentityPopupWindow;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both popup listener interfaces, so the area and identity choices come back to this
 * fragment and become query filters.
 */
public class CircleFragment extends BaseFragment implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;
    /**
     * True while a load-more request is pending. The response handler reads it to append rather
     * than replace, and onError reads it to give back the page. Both callbacks clear it and
     * refresh once an answer arrives.
     */
    boolean LoadMore = false;
    /**
     * True while a first-page request is pending. The response then clears circleBeanList before
     * adding the new items.
     */
    boolean refresh = false;
    CircleListRecyclerAdapter circleListRecyclerAdapter;
    /**
     * The single list the list adapter was built over. It is only changed in place (clear, addAll,
     * set, remove) and never reassigned, so each change must be followed by notifyDataSetChanged.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent to the server. Example: with pages 0 and 1 shown, load-more
     * raises it to 2; if that request fails, onError lowers it back to 1.
     */
    private int page = 0;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    /**
     * An empty string means no filter for district, keyWord and userType alike; loadData still
     * sends the parameter, with an empty value.
     */
    private String district = "";
    private String keyWord = "";
    private String userType = "";

    /**
     * Ignores null or empty content. Otherwise it fills the search box and starts a full refresh.
     * It needs the views bound, because mEtSearch and the refresh layout are used directly. Once
     * initListener has run, setText also reaches the TextWatcher, which posts delayRun 800 ms
     * later.
     */
    public void setContent(String content) {
        if(StringUtils.isNotEmpty(content)){
            mEtSearch.setText(content);
            mSmartRefreshLayoutCircleList.autoRefresh();
        }
    }
    /**
     * 用于搜索防抖，延时搜索
     */
    private Handler handler = new Handler();
    /**
     * Goes through autoRefresh rather than loadData, so onRefresh resets page to 0 and reads
     * keyWord again from the search box.
     */
    private Runnable delayRun = () ->{ mSmartRefreshLayoutCircleList.autoRefresh();};
    private ShowCommentPopupWindows mShowCommentPopupWindow;//发布评论

    /**
     * Creates the two popup windows that initListener and onViewClicked dereference, so it must
     * have run before either of them. It then starts the ad request and the first page of the
     * circle list.
     */
    @Override
    protected void initView() {
        mIdentityIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        // Each popup is given its arrow icon, next to the label that shows the chosen value.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);
        mRecyclerViewCircleList.setLayoutManager(new LinearLayoutManager(mActivity));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCircleAdvertisementList.setLayoutManager(mLinearLayoutManager);

        // Fills the ad RecyclerView asynchronously; the circle list below loads independently of
        // it.
        loadSupplyDemandAdvertisement();


        // keyWord is usually empty here; a value set earlier is copied into the search box so the
        // box and the query agree.
        if (!TextUtils.isEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        } else {
            keyWord = "";
        }
        setCircleRecyclerAdapter();
        // Loads the first page. refresh is set right after the request starts; the answer comes
        // back later through the callback, which then finds the flag set and replaces the list.
        page = 0;
        loadData();
        refresh = true;

        Banner mBanner = mView.findViewById(R.id.mBanner);
        ConstraintLayout mConstraintLayout = mView.findViewById(R.id.mConstraintLayout);
        TextView tvClose = mView.findViewById(R.id.id_tv_close);
        // The banner helper does its own request and handles its own close button; this fragment
        // only passes it the views and the two string arguments.
        new SetAdvertisementViewUtil(mActivity, mBanner, mConstraintLayout, tvClose, this).loadSupplyDemandAdvertisement("5", Integer.MAX_VALUE + "");
    }

    /**
     * Ads from the last accepted response. It is replaced only when the server answers with code
     * "000".
     */
    private List<AdvertisementBean> content;

    /**
     * Returns early with a toast when no network is available, so no request is sent. The
     * Authorization header is added only when a token exists, so the ads can also be fetched
     * without a token.
     */
    private void loadSupplyDemandAdvertisement() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("position", "5");
        mMap.put("size", "10");
        mMap.put("page", "0");
        mMap.put("type", "1");

        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        GetBuilder getBuilder = OkHttpUtils.get();
        String token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Only code "000" is accepted. An empty or missing content list leaves the
                        // ad RecyclerView as it was, with no new adapter.
                        if ("000".equals(advertisementListBean.getCode())) {
                            content = advertisementListBean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                setCircleAdvertisementListRecyclerAdapter();
                            }
                        }
                    }
                });


    }

    /**
     * Builds a new adapter over the current content on every successful ad response, instead of
     * updating an existing one.
     */
    private void setCircleAdvertisementListRecyclerAdapter() {
        CircleAdvertisementListRecyclerAdapter adapter = new CircleAdvertisementListRecyclerAdapter(mActivity, content);
        mRecyclerViewCircleAdvertisementList.setAdapter(adapter);
    }

    /**
     * The click handler looks up the id by position in circleBeanList. That position only matches
     * the screen while every change to the list has been notified to the adapter.
     */
    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            String circleId = circleBeanList.get(position).getId();
            Bundle mBundle = new Bundle();
            mBundle.putString("circleId", circleId);
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, mBundle);
        });
    }

    /**
     * Wires the popups, the pull-to-refresh and load-more gestures, and the search box. Each of
     * these ends in loadData with updated fields.
     */
    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request. onError undoes this step for a failed
                // load-more, so a retry asks for the same page.
                page++;
                // The keyword is read again from the box, so text typed but not yet debounced is
                // used by the next page too.
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page, whatever page load-more had
                // reached.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing the box reloads at once, without the 800 ms wait. Any other text goes
            // through the debounce, so a burst of typing leads to one refresh 800 ms after the
            // last change.
            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                if (!StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayoutCircleList.autoRefresh();
                } else {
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

    /**
     * Builds the query from page, keyWord, district and userType and sends it with a fixed page
     * size of 10 and status "1". All list loads go through this method and share its callback.
     * That callback decides what to do with the answer from the refresh and LoadMore flags.
     */
    private void loadData() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("page", page + "");
        mMap.put("size", "10");
        mMap.put("title", keyWord);
        mMap.put("district", district);
        mMap.put("userType", userType);
        mMap.put("status", "1");

        LogUtils.i(mMap.toString());
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/circle/getList"))
                .params(mMap);
        // The token header is optional here, so the list also loads when no token exists.
        String token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("圈子列表" + e.toString());
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both indicators are stopped whichever one was running, so neither
                        // spinner is left active.
                        mSmartRefreshLayoutCircleList.finishRefresh(false);
                        mSmartRefreshLayoutCircleList.finishLoadMore(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子列表" + response);
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        // A refused answer (no data) ends as a failed request does.
                        if (!"000".equals(circleListBean.getCode())) {
                            onError(null, new Exception(response), id);
                            return;
                        }
                        // Items for the requested page; they are put into circleBeanList only when
                        // one of the two flags is set.
                        List<CircleBean> content = circleListBean.getData().getContent();

                        // Builds the adapter when none exists yet, so the notify calls below
                        // always have an adapter.
                        if (circleListRecyclerAdapter == null) {
                            setCircleRecyclerAdapter();
                        }
                        // A refresh replaces the whole list. Example: 20 items shown and 10
                        // returned leaves exactly those 10. A load-more appends instead, giving
                        // 30.
                        if (refresh) {
                            circleBeanList.clear();
                            circleBeanList.addAll(content);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            circleBeanList.addAll(content);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                        // Clears both flags and stops both indicators after every accepted answer,
                        // ready for the next gesture.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCircleList.finishRefresh(true);
                        mSmartRefreshLayoutCircleList.finishLoadMore(true);
                        // On the last page the footer switches to its no-more-data state, so
                        // further load-more gestures stop asking the server.
                        if (circleListBean.getData().isLast()) {
                            mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }


    /**
     * The area and identity rows toggle their popup, and a fast second tap is ignored. The publish
     * row opens the release screen only after both the login check and the data-completeness check
     * pass.
     */
    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity, R.id.rlFaBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;

            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.rlFaBu:
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {//校验登录,再次校验
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, CircleReleaseActivity.class);
                break;
        }
    }


    /**
     * Handles actions raised by list items on the main thread. Collect and comment check login
     * here, and comment also checks that the user's data is complete. Share does its login check
     * inside share(). Delete checks login and then asks for confirmation before deleteCircle runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        CircleBean circleBean = circleListBus.getEntity();
        switch (circleListBus.getType()) {
            case CircleListBus.CIRCLE_SHARE://转发
                share(circleBean);
                break;
            case CircleListBus.CIRCLE_COLLECT://收藏
                LogUtils.i("收藏");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {//校验登录,再次校验
                    return;
                }
                collectCircle(circleBean);
                break;
            case CircleListBus.CIRCLE_COMMENT://评论
                LogUtils.i("评论");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {//校验登录,再次校验
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                commentCircle(circleBean);
                break;
            case CircleListBus.CIRCLE_DELETE://删除
                LogUtils.i("删除圈子");
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {//校验登录,再次校验
                    return;
                }
                GeneralDialog deleteDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                deleteDialog.setContentTxt("是否删除此条圈子信息");
                deleteDialog.setYesTxt("马上删除");
                deleteDialog.setCureTxt("稍后再去");
                // The confirm button closes the dialog before sending the delete request; the
                // cancel button only closes it.
                deleteDialog.setOnSureButtonClickListener((dialog) -> {
                    dialog.dismiss();
                    deleteCircle(circleBean);
                });
                deleteDialog.setOnCureButtonClickListener(Dialog::dismiss);
                deleteDialog.show();
                break;
        }
    }

    /**
     * Puts the item's share text, URL and title into the bundle for ShareActivity. It sets the
     * static WXCallBack.detailsId and moduleType before the share screen starts, so those values
     * are already in place when it opens.
     */
    private void share(CircleBean circleBean) {
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {//校验登录,再次校验
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("shareDesc", circleBean.getShareContent());
        mBundle.putString("shareUrl", circleBean.getShareUrl());
        mBundle.putString("shareTitle", circleBean.getShareTitle());
        WXCallBack.detailsId = circleBean.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, mBundle);
    }

    /**
     * 收藏  取消收藏
     *
     * @param circleBean
     */

    private void collectCircle(CircleBean circleBean) {
        // The endpoint follows the item's current isCollect flag: a collected item is cancelled
        // and any other is added. On success circleReplace fetches the item again, so the list
        // shows the new state.
        String url = circleBean.isCollect() ? InterfaceUrl.getInterfaceUrl("/circle/collect/cancel") : InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        Map<String, String> mMap = new HashMap<>();
        mMap.put("circleId", circleBean.getId());
        PostFormBuilder build = OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mMap);
        build.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" counts as success; any other answer is only logged, and
                        // the list stays unchanged.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            circleReplace(circleBean.getId());
                        }
                    }
                });
    }

    /**
     * 删除圈子
     */
    private void deleteCircle(CircleBean circleBean) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("ids", circleBean.getId());
        LogUtils.i(mMap.toString());
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            circleDelete(circleBean.getId());
                        }
                    }
                });
    }

    /**
     * A new comment popup is built on each call. Empty text and text longer than 50 characters are
     * rejected with a toast, and the popup stays open for a fix. A valid comment is sent and the
     * popup closes at once, without waiting for the answer. On success the item is fetched again
     * so its data is brought up to date.
     */
    private void commentCircle(CircleBean circleBean) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            if ("".equals(content) || TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            } else if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("circleId", circleBean.getId());
            mMap.put("content", content);
            LogUtils.i(mMap.toString());
            OkHttpUtils
                    .post()
                    .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(mMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i(e.toString());
                            ToastUtil.showShort(mActivity, "评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                circleReplace(circleBean.getId());
                            }
                        }
                    });
            mShowCommentPopupWindow.dismiss();
        });
        // The popup opens at the bottom of the screen, with llSearch as its anchor view.
        mShowCommentPopupWindow.show(llSearch, Gravity.BOTTOM,0,0);
    }

    /**
     * Type 1 reloads the whole list, type 2 removes the given id locally and type 3 fetches it
     * again. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        int type = circleRefreshBus.getType();
        String circleId = circleRefreshBus.getCircleId();
        switch (type){
            case 1:
                mSmartRefreshLayoutCircleList.autoRefresh();
                break;
            case 2:
                circleDelete(circleId);
                break;
            case 3:
                circleReplace(circleId);
                break;
        }
    }

    /**
     * Uses the iterator's remove so entries can be dropped while looping. Every entry with a
     * matching id goes, and the adapter is notified once at the end. Each item must have a
     * non-null id, because equals is called on it.
     */
    private void circleDelete(String circleId) {
        Iterator<CircleBean> iterator = circleBeanList.iterator();
        while (iterator.hasNext()) {
            CircleBean next = iterator.next();
            if (next.getId().equals(circleId)) {
                iterator.remove();
            }
        }
        circleListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches one circle's details and writes the returned bean over every position holding that
     * id. If the id is no longer in circleBeanList, the answer changes nothing. A failed request
     * or a code other than "000" leaves the old entry in place.
     */
    private void circleReplace(String circleId) {
        LogUtils.i("circleReplace");
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("circleId", circleId);
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(token)){
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
                getBuilder.params(mMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        if ("000".equals(circleDetailsBean.getCode())) {
                            for (int i = 0; i < circleBeanList.size(); i++) {
                                if (circleId.equals(circleBeanList.get(i).getId())) {
                                    circleBeanList.set(i, circleDetailsBean.getData());
                                }
                            }
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    /**
     * An empty name is ignored and the popup stays open. "全部" clears userType, and any other name
     * is sent as the filter. Both cases refresh the list from page 0.
     */
    @Override
    public void OnIdentityPopClickListener(String identityName) {
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            if ("全部".equals(identityName)) {
                userType = "";
            } else {
                userType = identityName;
            }
            mSmartRefreshLayoutCircleList.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }


    /**
     * Only cityName is used: it becomes the district filter and the label, and provinceName is
     * ignored. "全国" clears the filter, although the label still shows it.
     */
    @Override
    public void OnLinkageMenuClickListener(String provinceName, String cityName) {
        mAreaNameTv.setText(cityName);
        district = cityName;
        if ("全国".equals(cityName)) {
            district = "";
        }
        mSmartRefreshLayoutCircleList.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_circle;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
