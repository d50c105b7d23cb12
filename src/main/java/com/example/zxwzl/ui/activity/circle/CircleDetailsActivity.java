/*
 * Shows one circle post, picked by the "circleId" intent extra, with its paged comment list, and
 * lets the viewer collect, comment on, share, report or edit, and delete it. initData installs the
 * comment adapter, asks for the post details and loads comment page 0. The details answer fills
 * the header through setDetailsView, and loadData's answer replaces or extends the comment list
 * according to the refresh and LoadMore flags set just after each call. Every successful change
 * reloads the affected data and posts a CircleRefreshBus, and onEvent turns any such post into a
 * pull-to-refresh of this screen.
 */
package com.example.zxwzl.ui.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.adapter.circle.CircleCommentRecyclerAdapter;
import com.example.zxwzl.adapter.circle.CirclePictureRecyclerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.bus.CircleRefreshBus;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.entity.circle.CircleBean;
import com.example.zxwzl.entity.circle.CircleCommentBean;
import com.example.zxwzl.entity.circle.CircleCommentListBean;
import com.example.zxwzl.entity.circle.CircleDetailsBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.utlis.TimeFormat;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des:圈子详情界面
 */
public class CircleDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_top)
    TextView mIvTop;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_collection_num)
    TextView mTvCollectNum;
    @BindView(R.id.id_iv_collection)
    ImageView mIvCollect;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;
    @BindView(R.id.id_ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.id_ll_collection)
    RelativeLayout mLlCollect;
    @BindView(R.id.id_ll_comment)
    RelativeLayout mLlComment;
    @BindView(R.id.id_ll_share)
    RelativeLayout mLlShare;
    /**
     * Whole parsed answer of the last details request, kept for sharing and for the edit screen;
     * it is assigned even when the code is not "000".
     */
    private CircleDetailsBean circleDetailsBean;
    private TitleBuilderView titleBuilderView;
    /**
     * Data part of the last successful details answer; null until then, which the collect button
     * checks before using it.
     */
    private CircleBean beanData;
    String circleId;
    /**
     * Set right after a load-more request is issued; loadData's handler appends the page when it
     * is true, and a failure then takes the page number back.
     */
    boolean LoadMore = false;
    /**
     * Set right after a first-page request is issued; loadData's handler then replaces the whole
     * list instead of appending.
     */
    boolean refresh = false;
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Backing list shared with the comment adapter, so it is changed in place and the adapter
     * notified rather than replaced.
     */
    List<CircleCommentBean> circleCommentBeanList = new ArrayList<>();
    CircleCommentRecyclerAdapter circleCommentRecyclerAdapter;
    /**
     * True when the viewer wrote the post; it switches the title's right button from report to
     * edit.
     */
    boolean delete = false;

    /**
     * Zero-based comment page sent to the server, ten comments per page.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initView() {
        circleId = getIntent().getStringExtra("circleId");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewComment.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewComment.setLayoutManager(mLayoutManager);
        // Pictures and video thumbnails are laid out three per row.
        GridLayoutManager pictureLayoutManager = new GridLayoutManager(mActivity, 3);
        pictureLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewPicture.setLayoutManager(pictureLayoutManager);

    }

    @Override
    protected void initTitle() {
        titleBuilderView = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("圈子详情")
                .setRightText("举报")
                .setRightTextListener(this)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter goes in first so the list exists before any comment page can arrive.
        setCircleCommentRecyclerAdapter();
        getCircleDetails();
        page = 0;
        loadData();
        // The flag is set after the request is issued; the handler reads it only when the answer
        // comes back, so the first page replaces the list.
        refresh = true;
    }

    /**
     * Builds the comment adapter over circleCommentBeanList and makes a tap on a comment offer
     * deletion, but only for comments whose userId equals the stored "userId"; taps on other
     * users' comments do nothing.
     */
    private void setCircleCommentRecyclerAdapter() {
        circleCommentRecyclerAdapter = new CircleCommentRecyclerAdapter(mActivity, circleCommentBeanList);
        mRecyclerViewComment.setAdapter(circleCommentRecyclerAdapter);
        circleCommentRecyclerAdapter.setOnItemClickListener((view, i) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            // The position indexes the shared list, so it matches what the adapter shows.
            CircleCommentBean bean = circleCommentBeanList.get(i);
            if (bean.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))) {
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条评论信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                dialog.setOnSureButtonClickListener(shownDialog -> {
                    shownDialog.dismiss();
                    deleteCircleComment(bean);
                });
                dialog.setOnCureButtonClickListener(shownDialog -> {
                    shownDialog.dismiss();
                });
                dialog.show();

            }
        });
    }

    /**
     * Deletes one comment by id with the bearer token; on a "000" answer it reloads the first
     * comment page and posts a CircleRefreshBus of type 3 for this post, which also reaches this
     * screen's own onEvent.
     */
    private void deleteCircleComment(CircleCommentBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", bean.getId());
        LogUtils.i(map.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/delete"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean bean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            // The list is reloaded from page 0 rather than removing the bean
                            // locally, so the paging restarts from the server's current state.
                            page = 0;
                            loadData();
                            refresh = true;
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }

    /**
     * Fetches the post details; the token header is added only when a token exists, so the details
     * also load for a viewer who is not logged in.
     */
    private void getCircleDetails() {
        Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder.params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        circleDetailsBean = JSON.parseObject(s, CircleDetailsBean.class);
                        // Only a "000" answer updates beanData and the header; any other code
                        // leaves the screen as it was.
                        if ("000".equals(circleDetailsBean.getCode())) {
                            beanData = circleDetailsBean.getData();
                            setDetailsView();
                        }
                    }
                });
    }

    /**
     * Fills the header from beanData; it runs on each successful details answer, so after collect
     * or comment it redraws the counts and the collect icon.
     */
    private void setDetailsView() {
        LogUtils.i(beanData.toString());
        // The post counts as the viewer's own only when a user type is stored and the post's
        // userId equals the stored "userId"; otherwise delete stays hidden and the title offers a
        // report.
        if (JGApplication.getUserTypeBean() != null) {
            if (beanData.getUserId().equals(SPUtils.get(JGApplication.context, "userId", ""))) {
                mLlDelete.setVisibility(View.VISIBLE);
                delete = true;
                titleBuilderView.setRightText("编辑");
            } else {
                mLlDelete.setVisibility(View.GONE);
                delete = false;
                titleBuilderView.setRightText("举报");
            }
        } else {
            mLlDelete.setVisibility(View.GONE);
            delete = false;
            titleBuilderView.setRightText("举报");
        }
        if (beanData.isTop()) {
            mIvTop.setVisibility(View.VISIBLE);
        } else {
            mIvTop.setVisibility(View.GONE);
        }
        // A zero update time sets no text here.
        if (beanData.getUpdateTime() != 0) {
            //时间转换
            TimeFormat format = new TimeFormat(mActivity, beanData.getUpdateTime());
            mTvReleaseTime.setText(format.getTime());
        }
        if (StringUtils.isNotEmpty(beanData.getAvatar())) {
            ImageLoaderManager.loadRoundImage(mActivity, beanData.getAvatar(), mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_logo, mIvHeadPortrait, 250);
        }
        // With a user type the name reads as name, a middle dot, then type; without one only the
        // name is shown.
        if (StringUtils.isNotEmpty(beanData.getUserType())) {
            mTvName.setText(beanData.getUserName() + "·" + beanData.getUserType());
        } else {
            mTvName.setText(beanData.getUserName());
        }

        // A zero update time hides the release time view; any other value is formatted and shown.
        if (beanData.getUpdateTime() != 0) {
            //时间转换
            TimeFormat format = new TimeFormat(mActivity, beanData.getUpdateTime());
            mTvReleaseTime.setText(format.getTime());
            mTvReleaseTime.setVisibility(View.VISIBLE);
        } else {
            mTvReleaseTime.setVisibility(View.GONE);
        }
        mTvContent.setText(beanData.getTitle());
        mTvAddress.setText(beanData.getDistrict());
        // Counts are wrapped in parentheses, so 12 collections show as "(12)".
        mTvCollectNum.setText("(" + beanData.getCountCollect() + ")");
        mTvCommentNum.setText("(" + beanData.getCountComment() + ")");

        // The video URL goes first, then the pictures, in one comma list: video "v.mp4" with
        // pictures "a.jpg,b.jpg" gives "v.mp4,a.jpg,b.jpg"; with no pictures only "v.mp4" is used.
        String picture = beanData.getPic();
        String video = beanData.getVideoUrl();
        if (StringUtils.isNotEmpty(video)) {
            picture = picture == null ? video : video + "," + picture;
        }
        // With neither video nor pictures the grid is hidden.
        if (StringUtils.isNotEmpty(picture)) {
            setCirclePictureRecyclerAdapter(picture);
        } else {
            mRecyclerViewPicture.setVisibility(View.GONE);
        }

        if (beanData.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_true, mIvCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_collection_false, mIvCollect);
        }
    }

    /**
     * Turns the comma list into the grid's items and opens a full-screen preview at the tapped
     * position.
     */
    private void setCirclePictureRecyclerAdapter(String picture) {
        List<String> pictureList;
        String[] parts = picture.split(",");
        pictureList = Arrays.asList(parts);
        // Arrays.asList returns a fixed-size list that cannot remove items, so it is copied into
        // an ArrayList, which the iterator can then shrink and which the bundle's
        // putStringArrayList accepts.
        ArrayList<String> pictures = new ArrayList<>(pictureList);
        for (Iterator<String> iterator = pictures.iterator(); iterator.hasNext(); ) {
            String string = iterator.next();
            // Empty pieces are dropped: "a.jpg,,b.jpg" splits into three pieces and leaves two
            // items.
            if (StringUtils.isEmpty(string)) {
                iterator.remove();
            }
        }
        CirclePictureRecyclerAdapter pictureAdapter = new CirclePictureRecyclerAdapter(mActivity, pictures);
        mRecyclerViewPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((view, i) -> {
            //点击图片查看
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", i);
            // The preview gets the same filtered list the adapter shows, so the tapped position
            // points at the same image.
            bundle.putStringArrayList("imageList", pictures);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        // Pull-down reloads page 0 and the details; pull-up asks for the next page and appends it.
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request hands it back in
                // onError, so paging stays in step.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                getCircleDetails();
                refresh = true;
            }
        });


    }

    /**
     * Requests one page of ten comments for this post without an auth header; the answer is
     * replaced or appended according to the flags, after which both flags are cleared and both
     * indicators finished.
     */
    private void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("page", "" + page);
        param.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        // A failed request finishes both indicators, because the same callback
                        // serves both refresh and load more. A failed load-more gives its page
                        // back, and both flags are cleared.
                        if (LoadMore) {
                            // Example: a load-more for page 2 fails, page returns to 1, and the
                            // next pull-up asks for page 2 again.
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutComment.finishRefresh(false);
                        mSmartRefreshLayoutComment.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i("圈子评论-获取列表" + s);
                        CircleCommentListBean circleCommentListBean = JSON.parseObject(s, CircleCommentListBean.class);
                        // An answer without data ends as a failed request does.
                        if (circleCommentListBean.getData() == null) {
                            onError(null, new Exception(s), i);
                            return;
                        }
                        List<CircleCommentBean> pageComments = circleCommentListBean.getData().getContent();
                        // The adapter is rebuilt if absent, so the list updates below always have
                        // one to notify.
                        if (circleCommentRecyclerAdapter == null) {
                            setCircleCommentRecyclerAdapter();
                        }
                        // When neither flag is set the page is dropped and only the indicators are
                        // finished.
                        if (refresh) {
                            circleCommentBeanList.clear();
                            circleCommentBeanList.addAll(pageComments);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            circleCommentBeanList.addAll(pageComments);
                            circleCommentRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutComment.finishRefresh(true);
                        mSmartRefreshLayoutComment.finishLoadMore(true);
                        // On the last page, load more is switched off until the next refresh
                        // resets the layout.
                        if (circleCommentListBean.getData().isLast()) {
                            mSmartRefreshLayoutComment.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Handles the title buttons: back closes the screen, and the right button, after a login
     * check, opens the edit screen with the whole details answer when the viewer is the author, or
     * else the report screen with the post id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview://返回上一界面
                finish();
                break;
            case R.id.title_right_textview://举报或编辑
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Before the details arrive delete is false, so the right button reports.
                if (delete) {
                    //编辑
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("circleDetailsBean", circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleModificationActivity.class, bundle);
                } else {
                    //举报
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    UiManager.startActivity(mActivity, CircleReportActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Any CircleRefreshBus, whatever its type or id, starts the layout's refresh, which runs
     * onRefresh and reloads page 0 and the details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        mSmartRefreshLayoutComment.autoRefresh();
    }

    /**
     * Handles the bottom actions; delete, collect and comment require a login, and every action
     * ignores a second tap that NoDoubleClickUtils reports as a double click.
     */
    @OnClick({R.id.id_ll_delete, R.id.id_ll_collection, R.id.id_ll_comment, R.id.id_ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_delete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条圈子信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                // Only the confirm button deletes; the other button just closes the dialog.
                dialog.setOnSureButtonClickListener(shownDialog -> {
                    shownDialog.dismiss();
                    deleteCircle();
                });
                dialog.setOnCureButtonClickListener(shownDialog -> {
                    shownDialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.id_ll_collection:
                // Nothing to collect until the details have loaded.
                if (beanData == null) {
                    return;
                }
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                collectCircle();
                break;
            case R.id.id_ll_comment:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                commentCircle();
                break;
            case R.id.id_ll_share:
                // Sharing needs no login, unlike delete, collect and comment, but needs the details
                // of the last answer.
                if (circleDetailsBean == null || circleDetailsBean.getData() == null) {
                    return;
                }
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the share screen with the text and URL from the details answer; the post id and module
     * type are written to WXCallBack's static fields first, so they are set before the sharing
     * flow starts.
     */
    private void share() {
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", circleDetailsBean.getData().getShareContent());
        bundle.putString("shareUrl", circleDetailsBean.getData().getShareUrl());
        bundle.putString("shareTitle", circleDetailsBean.getData().getShareTitle());
        WXCallBack.detailsId = circleDetailsBean.getData().getId();
        WXCallBack.moduleType = "5";
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }

    /**
     * Toggles the collection: the endpoint is chosen from the current isCollect, cancelling when
     * collected and adding otherwise.
     */
    private void collectCircle() {
        String url;
        if (beanData.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }

        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        // beanData still holds the state before the request, so the message names
                        // the action that failed.
                        if (beanData.isCollect()) {
                            ToastUtil.showShort(mActivity, "取消失败");
                        } else {
                            ToastUtil.showShort(mActivity, "收藏失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean bean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            // The new state and count come from fetching the details again, not
                            // from flipping isCollect locally.
                            getCircleDetails();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }

                });
    }

    /**
     * Removes this post, sending its id as "ids"; on a "000" answer it closes the screen and posts
     * a CircleRefreshBus of type 2 for the post.
     */
    private void deleteCircle() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", circleId);
        LogUtils.i(map.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean bean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            finish();
                            EventBus.getDefault().post(new CircleRefreshBus(2, circleId));
                        }
                    }
                });
    }

    /**
     * Opens the comment popup under the comment count; input is checked before sending, and the
     * popup stays open when it is rejected.
     */
    private void commentCircle() {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, s, i) -> {
            if ("".equals(s) || TextUtils.isEmpty(s)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
            } else {
                // Longer than 50 characters is rejected, so a 51-character comment stays in the
                // popup with a warning.
                if (s.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                } else {
                    comment(s);
                    mShowCommentPopupWindow.dismiss();
                }
            }
        });
        mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts the comment text for this post; on a "000" answer it reloads comment page 0 and the
     * details, so the list and the comment count both update, then posts a CircleRefreshBus of
     * type 3.
     */
    private void comment(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("content", s);
        LogUtils.i(map.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "评论失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.i(s);
                        BaseBean bean = JSON.parseObject(s, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            page = 0;
                            loadData();
                            refresh = true;
                            getCircleDetails();
                            EventBus.getDefault().post(new CircleRefreshBus(3, circleId));
                        }
                    }
                });
    }

}
