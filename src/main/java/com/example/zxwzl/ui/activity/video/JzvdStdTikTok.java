/*
 * Video player view for a full-screen feed: a tap on the picture toggles playback through
 * clickStart instead of showing controls, and the top and bottom control bars are always passed to
 * the parent as INVISIBLE while the other visibilities pass through unchanged.
 */
package com.example.zxwzl.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 竖屏视频流的播放器：不显示顶部和底部控制栏，单击画面播放/暂停
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickUiToggle() {
        clickStart();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
    }
}
