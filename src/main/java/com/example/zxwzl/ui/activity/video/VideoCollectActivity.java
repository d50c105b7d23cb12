/*
 * Reuses MyVideoActivity's paging, playback and removal for the user's collected videos, changing
 * only the layout, the endpoint, the row adapter and the child-view clicks. initListener keeps the
 * parent's refresh and load-more handling and adds handlers for four child views of each row:
 * uncollect, share, phone and publish.
 */
package com.example.zxwzl.ui.activity.video;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.zxwzl.R;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.utlis.CallPhoneUtils;
import com.example.zxwzl.utlis.CheckLoginDialog;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.UiManager;

/**
 * 我收藏的视频：分页列出，整屏上下翻看；取消收藏即移出列表，分享、电话、发布视频同 VideoActivity
 */
public class VideoCollectActivity extends MyVideoActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_video_collect;
    }

    @Override
    protected void initBundle() {
        // Overwrites the inherited url, so loadData requests collected videos instead of the
        // user's own.
        url = "/video/collect/mine";
    }

    @Override
    BaseQuickAdapter<VideoListBean.DataBean.ContentBean, BaseViewHolder> adapter() {
        return new VideoCollectAdapter(this);
    }

    @Override
    protected void initListener() {
        // The super call must stay, otherwise no refresh or load-more listener is set.
        super.initListener();
        mAdapter.addChildClickViewIds(R.id.iv_collect, R.id.iv_share, R.id.iv_phone, R.id.ivVideo);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoListBean.DataBean.ContentBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.iv_collect) {//取消收藏
                // Uses the inherited remove with the key "videoId"; a "000" reply drops the row
                // from the list.
                remove("/video/collect/cancel", "videoId", item);
            } else if (view.getId() == R.id.iv_share) {//分享
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", item.getShareContent());
                bundle.putString("shareUrl", item.getShareUrl());//详情地址
                bundle.putString("shareTitle", item.getShareTitle());
                bundle.putString("shareType", "1");
                // The static values on WXCallBack are set just before ShareActivity starts.
                WXCallBack.detailsId = item.getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            } else if (view.getId() == R.id.iv_phone) {//电话
                // Falls back to the custom_phone string resource when the row has no phone.
                CallPhoneUtils.DIALPhone(mActivity, StringUtil.isEmpty(item.getUserPhone())
                        ? getString(R.string.custom_phone) : item.getUserPhone());
            } else if (CheckLoginDialog.againJudgeLogin(mActivity) && CheckLoginDialog.isTheDataPerfect(mActivity)) {//发布视频
                UiManager.startActivity(mActivity, VideoReleaseActivity.class);
            }
        });
    }
}
