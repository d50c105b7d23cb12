package com.example.zxwzl.ui.activity.other;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.ViewPagerAdapter;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.view.TitleBuilderView;

import java.util.ArrayList;

/**
 * 发布页选中图片的大图预览，可删除；关闭时以结果码 11 把剩下的 "img_list" 交回
 */
public class PlusImageActivity extends MyBaseActivity implements View.OnClickListener {
    private ArrayList<String> mImgList;
    private ViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private TitleBuilderView mTitleView;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initBundle() {
        mImgList = getIntent().getStringArrayListExtra("img_list");
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setRightText("删除")
                .setRightTextListener(v -> delete());
        showIndex();
    }

    @Override
    protected void initView() {
        mViewPager = findView(R.id.plus_image_vp);
        mAdapter = new ViewPagerAdapter(this, mImgList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void showIndex() {
        mTitleView.setMiddleTitleText((mViewPager.getCurrentItem() + 1) + "/" + mImgList.size());
    }

    //删除当前图片，删完则关闭
    private void delete() {
        mImgList.remove(mViewPager.getCurrentItem());
        if (mImgList.isEmpty()) {
            finish();
            return;
        }
        mAdapter.notifyDataSetChanged();
        showIndex();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    //返回键、标题返回、删完都带回剩下的图片
    @Override
    public void finish() {
        setResult(11, new Intent().putStringArrayListExtra("img_list", mImgList));
        super.finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
