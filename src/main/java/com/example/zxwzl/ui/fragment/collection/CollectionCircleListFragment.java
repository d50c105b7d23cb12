/*
 * Shows the user's collected circles as a paged list with pull-to-refresh and load-more, and
 * handles share, collect, comment, delete and dial actions on its items. initData and onRefresh
 * reset page to 0 and set refresh; onLoadMore raises page and sets LoadMore; loadData's callbacks
 * read these flags to decide whether to replace or append, then clear both. Tapping an item
 * fetches that circle's detail before opening its screen. Collect and comment successes re-fetch
 * one circle and swap it into the list, while deletes remove it locally. The list, the adapter and
 * the page counter are shared by all these network callbacks.
 */
package com.example.zxwzl.ui.fragment.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleListRecyclerAdapter;
import com.example.zxwzl.bus.CircleListBus;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleDetailsBean;
import com.example.zxwzl.entity.circle.CircleListBean;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.SetViewPermissionDialogUtils;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionCircleListFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * Backs the adapter; it is only changed in place (clear, addAll, set, remove) and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    CircleListRecyclerAdapter circleListRecyclerAdapter;

    //加载更多
    boolean LoadMore = false;
    /**
     * Together with LoadMore, tells loadData's callback whether the answer replaces the list or is
     * appended to it; both are cleared on success and on failure, and if neither is set when a
     * success arrives, its content is dropped.
     */
    boolean refresh = false;

    /**
     * Zero-based page index, sent with a fixed size of 10.
     */
    private int page = 0;//页数
    private ShowCommentPopupWindows mShowCommentPopupWindow;


    @Override
    protected void initView() {
        // A vertical list with a divider between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向布局
        mRecyclerViewCollection.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));//添加分割线
        mRecyclerViewCollection.setLayoutManager(linearLayoutManager);//给recyclerView设置布局管理器

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // The adapter is created before the first request so the response always has one to
        // notify.
        setCircleRecyclerAdapter();
        page = 0;
        loadData();
        // The request runs asynchronously, so this flag is set before its callback reads it; the
        // same holds for the flag assignments in the refresh and load-more listeners.
        refresh = true;
    }

    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCollection.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }//防止可以快速点击
            // A top item opens without the login check because the short-circuit skips it; any
            // other item opens only if againJudgeLogin returns true.
            if (circleBeanList.get(position).isTop() || CheckLoginDialog.againJudgeLogin(mActivity)) {
                getCircleDetailsActivity(position);
            }
        });
    }

    /**
     * Fetches the circle's detail before navigating: on code "000" the detail screen gets both the
     * id and the fetched bean, and any other code passes the list item and the response to the
     * view-permission dialog instead.
     */
    private void getCircleDetailsActivity(int position) {
        String circleId = circleBeanList.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        LogUtils.i(params.toString());
        String access_token = JGApplication.getAccess_token();

        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The Authorization header is added only when a token exists, so this request can also be
        // made without a login.
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(params)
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
                        CircleDetailsBean detailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        if ("000".equals(detailsBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId", circleId);
                            bundle.putSerializable("CircleDetailsBean", detailsBean);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(position), detailsBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // A refresh restarts from page 0 and replaces the list, while a load-more asks for the
        // next page and appends it.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so onError must lower it again when a
                // load-more fails.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which finishLoadMoreWithNoMoreData turned off when the
                // last page arrived earlier.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * Requests one page of the user's collected circles. Unlike the detail requests, it always
     * sends the Authorization header, even when the token is empty.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("page", page + "");
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("收藏圈子列表" + e.toString());
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        // Both finish calls run because the callback does not know which gesture
                        // started the request.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("收藏圈子列表" + response);
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        if ("000".equals(circleListBean.getCode())) {
                            List<CircleBean> content = circleListBean.getData().getContent();
                            // Recreates the adapter if it is missing, so the notify calls below
                            // have one.
                            if (circleListRecyclerAdapter == null) {
                                setCircleRecyclerAdapter();
                            }
                            // Example: a refresh that returns 10 items leaves 10 in the list; a
                            // following load-more of page 1 with 10 more leaves 20.
                            if (refresh) {
                                circleBeanList.clear();
                                circleBeanList.addAll(content);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                circleBeanList.addAll(content);
                                circleListRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);
                            // On the last page, further load-more is disabled until the next
                            // onRefresh calls resetNoMoreData.
                            if (circleListBean.getData().isLast()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A refused answer, e.g. an expired session, ends as a failed request does.
                            onError(null, new Exception(response), id);
                        }
                    }
                });
    }

    /**
     * Handles item actions: 1 share, 2 collect toggle, 3 comment, 4 delete after confirmation, 5
     * dial. Any other type is ignored. Share and dial need no login. Taken first and not passed
     * on, so CircleFragment (also subscribed while MainActivity lives) does not run the tap again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEvent(CircleListBus mCircleListBus) {
        EventBus.getDefault().cancelEventDelivery(mCircleListBus);
        CircleBean entity = mCircleListBus.getEntity();
        // The existing comment lists the types; any other value falls through with no action.
        switch (mCircleListBus.getType()) {
            case CircleListBus.CIRCLE_SHARE://分享
                share(entity);
                break;
            case CircleListBus.CIRCLE_COLLECT://收藏
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entity);
                }
                break;
            case CircleListBus.CIRCLE_COMMENT://评论
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(entity);
                }
                break;
            case CircleListBus.CIRCLE_DELETE://删除
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Nothing is deleted until the confirm button is pressed; the other button
                    // only closes the dialog.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(shownDialog -> {
                        shownDialog.dismiss();
                        deleteCircle(entity);
                    });
                    generalDialog.setOnCureButtonClickListener(shownDialog -> shownDialog.dismiss());
                    generalDialog.show();
                }
                break;
            case CircleListBus.CIRCLE_PHONE://拨打电话
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;

        }
    }

    //分享
    private void share(CircleBean entityBean) {
        // ShareActivity gets the description, link and title in the bundle. The item id and the
        // module type "3" are written to static fields on WXCallBack before the activity starts,
        // so every share overwrites the previous values.
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entityBean.getShareContent());
        bundle.putString("shareUrl", entityBean.getShareUrl());
        bundle.putString("shareTitle", entityBean.getShareTitle());//分享标题
        WXCallBack.detailsId = entityBean.getId();
        WXCallBack.moduleType = "3";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    //收藏
    private void collectCircle(CircleBean entity) {
        // Toggles the item: an item already collected is sent to cancel, any other item to add,
        // based on the flag it carries now.
        String interfaceUrl;
        if (entity.isCollect()) {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            interfaceUrl = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        Map<String, String> params = new HashMap<>();
        params.put("circleId", entity.getId());
        OkHttpUtils.post()
                .url(interfaceUrl)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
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
                        // On success the item is re-fetched so its collect state in the list
                        // follows the server; a non-"000" answer is ignored without a message.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            circleReplace(entity.getId());
                        }
                    }
                });
    }


    //删除
    private void deleteCircle(CircleBean entity) {
        Map<String, String> params = new HashMap<>();
        // The remove endpoint takes an "ids" parameter; here it carries one id.
        params.put("ids", entity.getId());
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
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
                            // Removal from the list happens only after the server accepts the
                            // delete.
                            circleDelete(entity.getId());
                        }
                    }
                });
    }

    //评论
    private void commentCircle(CircleBean entity) {
        // Builds a new popup for each comment, and its listener keeps the entity it was opened
        // for.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            // Empty text is rejected, and so is text over 50 characters, for example a
            // 51-character comment.
            if ("".equals(content) || TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else if (content.length() > 50) {
                ToastUtil.showShort(mActivity, "评论最多为50字！");
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("circleId", entity.getId());
                params.put("content", content);
                LogUtils.i(params.toString());
                OkHttpUtils.post()
                        .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                        .params(params)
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
                                    // The commented circle is re-fetched so its entry in the list
                                    // shows the server's current data.
                                    circleReplace(entity.getId());
                                }
                            }
                        });
                // The popup closes as soon as the request is sent, without waiting for the
                // server's answer.
                mShowCommentPopupWindow.dismiss();
            }
        });
        mShowCommentPopupWindow.show(mView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus mCircleRefreshBus) {
        // Type 1 triggers a refresh through onRefresh, so the list reloads from page 0; type 2
        // removes the circle locally; type 3 re-fetches it. Any other type is ignored.
        switch (mCircleRefreshBus.getType()) {
            case 1:
                mSmartRefreshLayout.autoRefresh();
                break;
            case 2:
                //删除圈子并更新保存的旧圈子列表
                circleDelete(mCircleRefreshBus.getCircleId());
                break;
            case 3:
                //更新圈子并更新保存的旧圈子列表
                circleReplace(mCircleRefreshBus.getCircleId());
                break;
        }
    }

    //删除圈子并更新保存的旧圈子列表
    private void circleDelete(String circleId) {
        // Uses the iterator's remove so the list can be changed during the loop without a
        // ConcurrentModificationException.
        Iterator<CircleBean> circleBeanIterator = circleBeanList.iterator();
        while (circleBeanIterator.hasNext()) {
            CircleBean next = circleBeanIterator.next();
            if (next.getId().equals(circleId)) {
                circleBeanIterator.remove();
            }
        }
        // The adapter is notified even when no entry matched.
        circleListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Re-fetches one circle's detail and puts the returned bean in place of every list entry with
     * that id; if the answer is not "000", the list stays as it is.
     */
    private void circleReplace(String circleId) {
        LogUtils.i("circleReplace");
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        String access_token = JGApplication.getAccess_token();

        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // As in getCircleDetailsActivity, the header is sent only when a token exists.
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(params)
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
                        CircleDetailsBean detailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                        if ("000".equals(detailsBean.getCode())) {
                            for (int i = 0; i < circleBeanList.size(); i++) {
                                if (circleId.equals(circleBeanList.get(i).getId())) {
                                    circleBeanList.set(i, detailsBean.getData());
                                }
                            }
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }


}
