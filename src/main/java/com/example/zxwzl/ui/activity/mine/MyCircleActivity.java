/*
 * Shows the signed-in user's own circle posts in a paged list and handles the row actions that
 * reach it over EventBus. loadData fetches ten posts for the shared page index. Page 0 replaces
 * circleBeanList and later pages are appended to it. Pull-to-refresh resets the index to 0 and
 * load-more advances it. CircleListBus1 events start a share, a collect toggle, a comment or a
 * delete; the last three go through post(), which broadcasts a CircleRefreshBus on success. The
 * same activity subscribes to CircleRefreshBus, so its own successful action also reloads the list
 * from page 0.
 */
package com.example.zxwzl.ui.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.MyCircleListRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.CircleListBus1;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleListBean;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的圈子：我发布的圈子，行内的分享、收藏、评论、删除由 CircleListBus1 送到这里处理
 */
public class MyCircleActivity extends MyBaseActivity {

    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The list handed to the adapter in initView. loadData clears and fills this same instance and
     * then calls notifyDataSetChanged, so the reference is final and never reassigned.
     */
    private final List<CircleBean> circleBeanList = new ArrayList<>();
    private MyCircleListRecyclerAdapter adapter;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Zero-based page index sent as the "page" parameter. onRefresh and the CircleRefreshBus
     * handler set it to 0, and onLoadMore increments it before the request is sent.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_circle;
    }

    @Override
    protected boolean registerEventBus() {
        // Returns true; the two @Subscribe handlers below only receive events while the activity
        // is registered with EventBus.
        return true;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的圈子");
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyCircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerView.setAdapter(adapter);
        // The position indexes circleBeanList directly, and the row's id is passed to
        // CircleDetailsActivity under the key "circleId".
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("circleId", circleBeanList.get(position).getId());
            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Sends a GET with the current page and a fixed size of 10, using the access token as a bearer
     * header. The callback decides between replacing and appending by reading the page field when
     * the response arrives.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCircleList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的圈子" + e.toString());
                        // Both indicators are closed as failed because this callback cannot tell
                        // whether a refresh or a load-more started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("我的圈子" + response);
                        CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                        // Any code other than "000" counts as a failure and leaves the list
                        // unchanged.
                        if (!"000".equals(bean.getCode())) {
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        // 第 0 页替换列表，其余追加
                        if (page == 0) {
                            circleBeanList.clear();
                        }
                        // Example: a refresh loads page 0 with 10 posts, so the list is cleared
                        // and then holds 10. A load-more then fetches page 1 and appends, giving
                        // 20.
                        circleBeanList.addAll(bean.getData().getContent());
                        adapter.notifyDataSetChanged();
                        // The server's last flag is passed as the no-more-data argument, so the
                        // footer stops offering load-more after the final page.
                        boolean last = bean.getData().isLast();
                        if (page == 0) {
                            mSmartRefreshLayout.finishRefresh(0, true, last);
                        } else {
                            mSmartRefreshLayout.finishLoadMore(0, true, last);
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread. Types other than 1 to 4 are ignored, and types 2 to 4 do
     * nothing unless againJudgeLogin returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus1 bus) {
        CircleBean entity = bus.getEntity();
        switch (bus.getType()) {
            case 1://分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", entity.getShareContent());
                bundle.putString("shareUrl", entity.getShareUrl());
                bundle.putString("shareTitle", entity.getShareTitle());
                // These static WXCallBack fields are set before ShareActivity opens, so the id and
                // module type stay available after the share screen returns.
                WXCallBack.detailsId = entity.getId();
                WXCallBack.moduleType = "5";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                break;
            case 2://收藏
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Picks the endpoint from the post's current isCollect state: a collected post
                    // is uncollected, otherwise it is collected. Content is null here, so only
                    // circleId is sent.
                    post(entity.isCollect() ? "/circle/collect/cancel" : "/circle/collect/add", "circleId", entity.getId(), null);
                }
                break;
            case 3://评论
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    comment(entity);
                }
                break;
            case 4://删除
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    dialog.setContentTxt("是否删除此条圈子信息");
                    dialog.setYesTxt("马上删除");
                    dialog.setCureTxt("稍后再去");
                    dialog.setOnSureButtonClickListener(sureDialog -> {
                        sureDialog.dismiss();
                        // Deletion sends the id under the key "ids". post() checks for this key
                        // when it chooses the refresh event type.
                        post("/circle/remove", "ids", entity.getId(), null);
                    });
                    dialog.setOnCureButtonClickListener(Dialog::dismiss);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Builds a new popup on every call and anchors it to the bottom of the list. An invalid
     * comment leaves the popup open so the user can edit it.
     */
    private void comment(CircleBean entity) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
            } else {
                post("/circle/comment/add", "circleId", entity.getId(), content);
                mShowCommentPopupWindow.dismiss();
            }
        });
        mShowCommentPopupWindow.show(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 收藏、评论、删除：成功后重新加载列表，并通知其它圈子页面
     */
    private void post(String path, String key, String circleId, String content) {
        // The id goes under the caller's key, and "content" is added only for comments, where it
        // is non-null.
        Map<String, String> map = new HashMap<>();
        map.put(key, circleId);
        if (content != null) {
            map.put("content", content);
        }
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "操作失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server's message is shown whether the action succeeded or not.
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // The event type is 2 for a delete (key "ids") and 3 for a collect or
                            // comment, and it carries the affected post's id.
                            EventBus.getDefault().post(new CircleRefreshBus("ids".equals(key) ? 2 : 3, circleId));
                        }
                    }
                });
    }

    /**
     * Reloads from page 0 whatever the event's type or id, including events posted by this
     * activity's own post().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        page = 0;
        loadData();
    }
}
