/*
 * Shows one circle post to an administrator and lets them enable or shield it, delete, share,
 * favourite and comment on it, with a paged comment list under the details. The details request
 * fills beanData, and the status dialog and click handlers do nothing while it is still null. The
 * comment list, its adapter and the page counter are shared between the refresh layout callbacks
 * and loadComments. Each successful write in post either closes the screen (delete) or resets page
 * to 0 and reloads comments and details, and then posts a CircleRefreshBus carrying the action
 * type and circleId.
 */
package com.example.zxwzl.ui.activity.circle;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.example.zxwzl.utlis.DateUtils;
import com.example.zxwzl.utlis.GlideUtils;
import com.example.zxwzl.view.TitleBuilderView;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理员的圈子详情：启用/屏蔽，删除、分享、收藏、评论
 */
public class CircleAdministrationDetailsActivity extends MyBaseActivity {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_content)
    TextView mTvContent;
    @BindView(R.id.id_recycler_view_picture)
    RecyclerView mRecyclerViewPicture;
    @BindView(R.id.id_tv_release_time)
    TextView mTvReleaseTime;
    @BindView(R.id.id_iv_collection)
    ImageView mIvCollect;
    @BindView(R.id.id_tv_collection_num)
    TextView mTvCollectNum;
    @BindView(R.id.id_tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.id_recycler_view_comment)
    RecyclerView mRecyclerViewComment;
    @BindView(R.id.id_smart_refresh_layout_comment)
    SmartRefreshLayout mSmartRefreshLayoutComment;

    /**
     * Kept after initTitle so setDetailsView can swap the second right-hand icon once the status
     * is known.
     */
    private TitleBuilderView titleBuilder;
    /**
     * Read once from the intent and sent as the circle id in every request of this screen, under
     * "circleId" or "ids" depending on the endpoint.
     */
    private String circleId;
    /**
     * Null until a details reply with code "000" arrives; replaced on each later reload.
     */
    private CircleBean beanData;
    /**
     * The adapter is built on this list, so replies clear or extend it in place and then notify
     * the adapter instead of creating a new list.
     */
    private final List<CircleCommentBean> commentList = new ArrayList<>();
    private CircleCommentRecyclerAdapter commentAdapter;
    /**
     * Rebuilt on every comment tap; held in a field so the submit callback can dismiss the popup
     * after a valid comment is sent.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Zero-based comment page: when a reply arrives with page 0 it replaces the list and ends a
     * refresh, and any higher value appends and ends a load-more.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_administration_details;
    }

    @Override
    protected void initBundle() {
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void initTitle() {
        // The icon set here stays until setDetailsView replaces it from the loaded status; tapping
        // it opens the enable or shield confirmation.
        titleBuilder = new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("圈子详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setRightImage2Listener(v -> showDialog());
    }

    @Override
    protected void initView() {
        // Pictures sit in a three-column grid and comments in a vertical list.
        mRecyclerViewPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerViewComment.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new CircleCommentRecyclerAdapter(mActivity, commentList);
        mRecyclerViewComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        // A pull-to-refresh goes back to page 0 and reloads both comments and details; a load-more
        // advances page before requesting, so loadComments sends the next page number.
        mSmartRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadComments();
                getCircleDetails();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadComments();
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently, so either reply may arrive first.
        getCircleDetails();
        loadComments();
    }

    private void getCircleDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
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
                        CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                        // A reply whose code is not "000" is only logged, leaving beanData and the
                        // views as they were.
                        if ("000".equals(bean.getCode())) {
                            beanData = bean.getData();
                            setDetailsView();
                        }
                    }
                });
    }

    /**
     * Fills every detail view from beanData and rebuilds the picture grid. The name gets a "·"
     * plus the user type only when a type is present, and an update time of 0 leaves the date
     * blank.
     */
    private void setDetailsView() {
        // 状态为 1（启用）时可屏蔽，否则可启用
        titleBuilder.getRight_imageview2().setImageResource(beanData.getStatus() == 1 ? R.mipmap.icon_start_up : R.mipmap.icon_shield);
        GlideUtils.loadCircularImg(mActivity, StringUtils.isNotEmpty(beanData.getAvatar()) ? beanData.getAvatar() : R.mipmap.icon_logo, mIvHeadPortrait);
        mTvName.setText(StringUtils.isNotEmpty(beanData.getUserType()) ? beanData.getUserName() + "·" + beanData.getUserType() : beanData.getUserName());
        mTvReleaseTime.setText(beanData.getUpdateTime() != 0 ? DateUtils.convertToString(beanData.getUpdateTime(), "yyyy-MM-dd") : "");
        mTvContent.setText(beanData.getTitle());
        mTvAddress.setText(beanData.getDistrict());
        mTvCollectNum.setText("(" + beanData.getCountCollect() + ")");
        mTvCommentNum.setText("(" + beanData.getCountComment() + ")");
        GlideUtils.loadImg(mActivity, beanData.isCollect() ? R.mipmap.icon_collection_true : R.mipmap.icon_collection_false, mIvCollect);
        // 视频放在图片前面
        String pics = beanData.getPic();
        // The null check keeps a missing pic from turning into the text "null" after the comma.
        if (StringUtils.isNotEmpty(beanData.getVideoUrl())) {
            pics = pics == null ? beanData.getVideoUrl() : beanData.getVideoUrl() + "," + pics;
        }
        ArrayList<String> list = new ArrayList<>();
        // Splitting on commas and skipping empty pieces turns, for example, video "v.mp4" with pic
        // "a.jpg,,b.jpg" into the three entries v.mp4, a.jpg and b.jpg; a null pic with no video
        // leaves the grid empty.
        if (pics != null) {
            for (String s : Arrays.asList(pics.split(","))) {
                if (StringUtils.isNotEmpty(s)) {
                    list.add(s);
                }
            }
        }
        // A new adapter is created on every details load, so each reload replaces the whole grid.
        CirclePictureRecyclerAdapter pictureAdapter = new CirclePictureRecyclerAdapter(mActivity, list);
        mRecyclerViewPicture.setAdapter(pictureAdapter);
        // position indexes this same list, so when a video is present position 0 is the video URL
        // and the pictures start at 1.
        pictureAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", list);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    /**
     * Fetches one page of ten comments for the current page value and feeds the reply into
     * commentList and the refresh layout.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/comment/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Either a refresh or a load-more may be pending, so both are ended as
                        // failed.
                        mSmartRefreshLayoutComment.finishRefresh(false);
                        mSmartRefreshLayoutComment.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子评论-获取列表" + response);
                        CircleCommentListBean bean = JSON.parseObject(response, CircleCommentListBean.class);
                        // page is read when the reply arrives; on 0 the list is cleared before the
                        // new items are added.
                        if (page == 0) {
                            commentList.clear();
                        }
                        commentList.addAll(bean.getData().getContent());
                        commentAdapter.notifyDataSetChanged();
                        // last is passed as the no-more-data flag, so after the final page the
                        // layout stops offering load-more; the leading 0 is the finish delay.
                        boolean last = bean.getData().isLast();
                        if (page == 0) {
                            mSmartRefreshLayoutComment.finishRefresh(0, true, last);
                        } else {
                            mSmartRefreshLayoutComment.finishLoadMore(0, true, last);
                        }
                    }
                });
    }

    /**
     * Chooses the action from the current status: status 1 offers shield through /circle/disable,
     * any other status offers enable through /circle/enable; both send the id under "ids" with bus
     * type 1.
     */
    private void showDialog() {
        if (beanData == null) {
            return;
        }
        boolean enabled = beanData.getStatus() == 1;
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        dialog.setContentTxt(enabled ? "您将要屏蔽该条圈子，是否继续" : "您将要启动该条圈子，是否继续");
        dialog.setYesTxt(enabled ? "屏蔽" : "启动");
        dialog.setCureTxt("取消");
        // The dialog is closed first; the reply is handled later inside post.
        dialog.setOnSureButtonClickListener(shownDialog -> {
            shownDialog.dismiss();
            post(enabled ? "/circle/disable" : "/circle/enable", "ids", null, 1);
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * Every action here needs loaded details. Delete asks for confirmation and posts with bus type
     * 2, which closes the screen on success; favourite picks add or cancel from beanData.isCollect
     * and uses bus type 3.
     */
    @OnClick({R.id.id_ll_delete, R.id.id_ll_share, R.id.id_ll_collection, R.id.id_ll_comment})
    public void onViewClicked(View view) {
        if (beanData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_ll_delete:
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否删除此条圈子信息");
                dialog.setYesTxt("马上删除");
                dialog.setCureTxt("稍后再去");
                dialog.setOnSureButtonClickListener(shownDialog -> {
                    shownDialog.dismiss();
                    post("/circle/remove", "ids", null, 2);
                });
                dialog.setOnCureButtonClickListener(Dialog::dismiss);
                dialog.show();
                break;
            case R.id.id_ll_share:
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", beanData.getShareContent());
                bundle.putString("shareUrl", beanData.getShareUrl());
                bundle.putString("shareTitle", beanData.getShareTitle());
                // The circle id and module type "5" are stored in WXCallBack's static fields
                // before ShareActivity opens.
                WXCallBack.detailsId = circleId;
                WXCallBack.moduleType = "5";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                break;
            case R.id.id_ll_collection:
                post(beanData.isCollect() ? "/circle/collect/cancel" : "/circle/collect/add", "circleId", null, 3);
                break;
            case R.id.id_ll_comment:
                // Input is checked in the popup callback: empty or null text, or more than 50 Java
                // chars, shows a toast and keeps the popup open; valid text is posted with bus
                // type 3 and the popup is closed.
                mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
                mShowCommentPopupWindow.setOnItemClickListener((v, content, position) -> {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort(mActivity, "评论不能为空");
                    } else if (content.length() > 50) {
                        ToastUtil.showShort(mActivity, "评论最多为50字！");
                    } else {
                        post("/circle/comment/add", "circleId", content, 3);
                        mShowCommentPopupWindow.dismiss();
                    }
                });
                mShowCommentPopupWindow.show(mTvCommentNum, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 启用/屏蔽、删除、收藏、评论：成功后删除则关闭，其余重新加载；busType 为通知其它页面的 CircleRefreshBus 类型
     */
    private void post(String path, String key, String content, int busType) {
        // The circle id goes under the caller's key ("ids" for enable, shield and delete,
        // "circleId" otherwise), and content is added only for comments.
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
                        // A network failure shows a generic toast and changes nothing on screen.
                        ToastUtil.showShort(mActivity, "操作失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server's message is shown for every parsed reply, success or not.
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // After a delete there is nothing left to show, so the screen closes;
                            // all other actions reset to page 0 and reload so counts, icons and
                            // comments match the server.
                            if (busType == 2) {
                                finish();
                            } else {
                                page = 0;
                                loadComments();
                                getCircleDetails();
                            }
                            // Still sent after finish, since finish only schedules the close and
                            // this code keeps running.
                            EventBus.getDefault().post(new CircleRefreshBus(busType, circleId));
                        }
                    }
                });
    }
}
