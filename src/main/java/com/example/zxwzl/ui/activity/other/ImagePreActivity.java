package com.example.zxwzl.ui.activity.other;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.other.ImagePreAdapter;
import com.example.zxwzl.base.MyBaseActivity;

import java.util.ArrayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 图片、视频全屏预览：从 "imagePosition" 开始，显示 当前/总数
 */
public class ImagePreActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        int position = getIntent().getIntExtra("imagePosition", 0);
        TextView indexTv = findView(R.id.image_pre_index_tv);
        ViewPager viewPager = findView(R.id.image_pre_vp);
        viewPager.setAdapter(new ImagePreAdapter(this, imageList));
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 换页时停止正在播放的视频
                JCVideoPlayer.releaseAllVideos();
                indexTv.setText((position + 1) + "/" + imageList.size());
            }
        };
        viewPager.addOnPageChangeListener(listener);
        viewPager.setCurrentItem(position);
        listener.onPageSelected(position);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    //全屏播放时先退出全屏
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }
}
