/*
 * Shows a vertical, page-by-page feed of short videos and plays the one on screen. initView picks
 * the feed endpoint from the "where" extra and wires the paging callbacks. initData first requests
 * the pinned videos, and only after that answer arrives does it request the chosen feed, so both
 * results share videoInformationBeans in that order. Selecting a page starts playback and may
 * fetch more random videos, while page release, view detach and onPause stop the Jzvd player. Item
 * buttons collect or uncollect a video, open sharing, dial a number or open video publishing.
 */
package com.example.zxwzl.ui.activity.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.BaseBean;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoActivity extends MyBaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView rvTiktok;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds either the random-feed path or the collected-feed path. loadData requests it, and
     * onPageSelected compares it with the random path to decide whether paging may fetch more.
     */
    String url = "/video/getRandomVideo";             //视频数据请求地址
    /**
     * Holds the pinned videos followed by the feed videos. Both requests append to it, only a
     * refresh clears it, and the whole list is handed to the adapter after each answer.
     */
    List<VideoInformationBean> videoInformationBeans = new ArrayList<>();    //视频列表集合
    /**
     * Starts at -1, so the first selection of page 0 is not taken for a repeat and still starts
     * playback.
     */
    private int mCurrentPosition = -1;//当前的位置

    private ViewPagerLayoutManager mViewPagerLayoutManager;

    private VideoAdapter mAdapter;

    @Override
    protected void initView() {
        // A null or empty "where" extra opens the random feed; any other value opens the collected
        // list.
        if (StringUtil.isEmpty(getIntent().getStringExtra("where"))) {
            url = "/video/getRandomVideo";
        } else {
            url = "/video/collect/mine";
        }
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        mSmartRefreshLayout.setEnableRefresh(true);
        // Load-more is switched off, so the listener's onLoadMore only runs when onRefresh calls
        // it.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new VideoAdapter(this);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Playback stops only when the page being released is the current one; releasing
                // any other page leaves the playing video alone.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeat notification for the same page returns early, so the video is not
                // restarted.
                if (mCurrentPosition == position) return;
                autoPlayVideo(position);
                mCurrentPosition = position;
                // Fetches more once the last item is selected, e.g. with 10 items it fires at
                // position 9. Results are appended, so this can run repeatedly while scrolling.
                // Only the random feed has more; the collected feed comes whole in one answer.
                if (position > videoInformationBeans.size() - 2 && "/video/getRandomVideo".equals(url)) {
                    loadData();
                }
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                // Playback is released only when the detached item's player holds the URL now
                // playing, for example after it is scrolled away. A player in fullscreen is left
                // running.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * Starts the JzvdStdTikTok inside the RecyclerView's first attached child. Nothing plays if
     * the list has no child yet or that child has no R.id.jz_video view.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok != null) {
            if (rvTiktok.getChildAt(0) != null) {
                if (rvTiktok.getChildAt(0).findViewById(R.id.jz_video) != null) {
                    JzvdStdTikTok jzvdStdTikTok = rvTiktok.getChildAt(0).findViewById(R.id.jz_video);

                    jzvdStdTikTok.startVideoAfterPreloading();
                }
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        videoData();
    }

    /**
     * Requests the pinned videos for this device ID, adding a bearer token only when one is
     * stored. On success it appends them and then calls loadData. With no network it only shows a
     * toast, and on a failed request it only writes a log line, so in both cases the feed is not
     * requested.
     */
    private void videoData() {

        //参数
        Map<String, String> map = new HashMap<>();
        map.put("uniqueIdentification", "" + PackageUtils.getDeviceID());

        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GetBuilder getBuilder = OkHttpUtils
                    .get();

            if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
                getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
            }
            getBuilder.url(InterfaceUrl.getInterfaceUrl("/video/getTopVideo"))
                    .params(map);
            getBuilder
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i("置顶视频" + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i("置顶视频" + response);
                            //返回数据成功
                            //解析数据
                            VideoListBean1 videoListBean;
                            videoListBean = JSON.parseObject(response, VideoListBean1.class);
                            // Appends rather than replaces; a refresh empties the list beforehand
                            // in onLoadMore.
                            videoInformationBeans.addAll(videoListBean.getData());
                            mAdapter.setList(videoInformationBeans);
                            // The feed request starts only once the pinned videos are in the list,
                            // so feed items always follow them.
                            loadData();
                            if (videoInformationBeans.size() > 0) {
                            }
                        }
                    });
        }


    }

    /**
     * Fetches the endpoint held in url, sending the device ID and a token if one is stored. It
     * appends the answer and gives the whole list to the adapter. It is called by videoData after
     * the pinned videos arrive, and by onPageSelected near the end of the random feed.
     */
    private void loadData() {
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("uniqueIdentification", PackageUtils.getDeviceID());

        GetBuilder getBuilder = OkHttpUtils
                .get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl(url))
                .params(map);
        getBuilder
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("视频列表" + response);
                        //返回数据成功
                        //解析数据
                        VideoListBean1 videoListBean;
                        videoListBean = JSON.parseObject(response, VideoListBean1.class);
                        videoInformationBeans.addAll(videoListBean.getData());
                        // Closes any refresh or load-more indicator before the adapter is refreshed.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        mAdapter.setList(videoInformationBeans);
                    }
                });
    }

    /**
     * Toggles a video's collected state on the server: isCollect true calls the cancel endpoint,
     * false calls add. The item at pos is flipped locally only when the answer's code is "000".
     * For example, a collected item (true) becomes false after a successful cancel; any other code
     * changes nothing.
     */
    private void collectCircle(boolean isCollect, String id, int pos) {
        String configUrl;
        if (isCollect) {
            //已收藏 取消收藏
            configUrl = "/video/collect/cancel";
        } else {
            configUrl = "/video/collect/add";
        }
        //请求
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("videoId", id);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl(configUrl))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        postFormBuilder.params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        if (isCollect) {
                            ToastUtil.showShort(mActivity, "取消失败");
                        } else {
                            ToastUtil.showShort(mActivity, "收藏失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // The stored flag is flipped in place instead of reloading, so the
                            // item updates without refetching the list.
                            mAdapter.getItem(pos).setCollect(!isCollect);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Only these four child views report clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_collect, R.id.iv_share, R.id.iv_phone, R.id.ivVideo);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_collect) {//收藏
                // Returns early when CheckLoginDialog's login check fails.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                collectCircle(mAdapter.getItem(position).isCollect(), mAdapter.getItem(position).getId(), position);
            } else if (view.getId() == R.id.iv_share) {//分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", mAdapter.getItem(position).getShareTitle());
                bundle.putString("shareUrl", mAdapter.getItem(position).getShareUrl());//详情地址
                bundle.putString("shareTitle", mAdapter.getItem(position).getShareContent());//分享朋友标题
                bundle.putString("shareType", "1");
                // Besides the bundle, the video ID and module type "6" are stored in static fields
                // on WXCallBack before ShareActivity starts.
                WXCallBack.detailsId = mAdapter.getItem(position).getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {//电话
                // Falls back to the custom_phone string resource when the item has no user phone.
                if (StringUtil.isEmpty(mAdapter.getItem(position).getUserPhone())) {
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                } else {
                    CallPhoneUtils.DIALPhone(mActivity, mAdapter.getItem(position).getUserPhone());
                }
            } else if (view.getId() == R.id.ivVideo) {//发布视频
                // Opening publishing requires both CheckLoginDialog checks to pass, in this order.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
                UiManager.startActivity(mActivity, VideoReleaseActivity.class);
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Clears the list before refetching, so a refresh replaces every item: pinned
                // videos first, then the feed.
                videoInformationBeans.clear();
                videoData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLoadMore(refreshLayout);
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave fullscreen; the screen closes
        // only if the player did not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

}
