package com.example.zxwzl.ui.activity.video;

/**
 * ViewPagerLayoutManager 的整页切换回调
 */
public interface OnViewPagerListener {

    /** 第一页已摆好 */
    void onInitComplete();

    /** 一页滑出屏幕；isNext 为 true 表示向下一页滑 */
    void onPageRelease(boolean isNext, int position);

    /** 停在某一页；isBottom 为 true 表示是最后一页 */
    void onPageSelected(int position, boolean isBottom);
}
