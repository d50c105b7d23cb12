/*
 * Lists the user's own videos page by page in a vertical RecyclerView where each item fills the
 * screen, and plays the one in view. ViewPagerLayoutManager reports page events to the listener
 * set in initView, which starts the visible player or releases all players. SmartRefreshLayout
 * refresh and load-more reset or advance page and call loadData, which replaces or appends adapter
 * data. Deleting asks for confirmation, then posts through remove, which drops the item after a
 * "000" reply. Subclasses change the endpoint through url and the rows through adapter(), and can
 * add their own click handling.
 */
package com.example.zxwzl.ui.activity.video;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的视频：分页列出我发布的视频，整屏上下翻看，可删除正在看的这条
 */
public class MyVideoActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Package-private so a subclass can point the same paging logic at another endpoint.
     */
    String url = "/mine/getVideoList";//视频数据请求地址
    /**
     * Built in initView from adapter(), so overriding adapter() changes every row without touching
     * the paging or delete code.
     */
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder> mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Starts at 0, the same index as the first page, so the first page is started by
     * onInitComplete rather than onPageSelected.
     */
    private int mCurrentPosition;//当前的位置
    /**
     * Zero-based page index sent to the server; 0 means the list is replaced, and any higher value
     * means the results are appended.
     */
    private int page = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Factory hook called once in initView; subclasses return a different adapter type.
     */
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder> adapter() {
        return new MyVideoAdapter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        mAdapter = adapter();
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                play();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only leaving the current page stops playback; a release event for another
                // position is ignored.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already current does not restart it.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    play();
                }
            }
        });
    }

    /**
     * 播放停在屏幕上的这条
     */
    private void play() {
        // Takes the first attached child as the page on screen, since each item fills the screen;
        // nothing happens while the list is empty.
        View child = mRecyclerView.getChildAt(0);
        if (child != null) {
            ((JzvdStdTikTok) child.findViewById(R.id.jz_video)).startVideoAfterPreloading();
        }
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 0, while load-more advances page first, so
                // after two load-mores the request carries page 2 with size 10.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("size", "10");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl(url))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("视频列表" + e.toString());
                        // The failing request may be either a refresh or a load-more, so both
                        // indicators are closed as failed.
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("视频列表" + response);
                        VideoListBean bean = JSON.parseObject(response, VideoListBean.class);
                        // A non-"000" reply is handled the same way as a network error and leaves
                        // the list unchanged.
                        if (!"000".equals(bean.getCode())) {
                            mSmartRefreshLayout.finishRefresh(false);
                            mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        List<VideoListBean.DataBean.ContentBean> content = bean.getData().getContent();
                        boolean last = bean.getData().isLast();
                        // Branches on page as it stands when the reply arrives; the third argument
                        // of each finish call passes the server's last flag, marking that no more
                        // data can be loaded.
                        if (page == 0) {
                            mAdapter.setList(content);
                            mSmartRefreshLayout.finishRefresh(0, true, last);
                            // Only a first page with no items shows the empty message; an empty
                            // later page is simply appended.
                            if (content.isEmpty()) {
                                ToastUtil.showShort(mActivity, "暂无视频");
                            }
                        } else {
                            mAdapter.addData(content);
                            mSmartRefreshLayout.finishLoadMore(0, true, last);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_delete)
    void delete() {
        // Returns -1 when no item is laid out, which is why negative positions exit early.
        int position = mViewPagerLayoutManager.findFirstVisibleItemPosition();
        if (position < 0) {
            return;
        }
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("是否删除此条视频");
        dialog.setYesTxt("马上删除");
        dialog.setCureTxt("稍后再去");
        // The position was captured when the button was tapped; the item at that position is read
        // only when the user confirms.
        dialog.setOnSureButtonClickListener(generalDialog -> {
            generalDialog.dismiss();
            remove("/video/remove", "ids", mAdapter.getItem(position));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * 删除视频或取消收藏，成功后移出列表
     */
    void remove(String path, String key, VideoListBean.DataBean.ContentBean item) {
        Map<String, String> map = new HashMap<>();
        map.put(key, item.getId());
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
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            // Players are released before the item leaves the adapter, so the
                            // removed page's video stops.
                            Jzvd.releaseAllVideos();
                            mAdapter.remove(item);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen is paused.
        Jzvd.releaseAllVideos();
    }
}
