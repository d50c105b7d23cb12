package com.example.zxwzl.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.utlis.BitmapUtil;

import java.io.File;

/**
 * 头像裁剪：方框内是图片居中的正方形，确定后存成缓存目录里的 jpg，以结果码 666 带回 "news" 路径
 */
public class ClippingViewActivity extends MyBaseActivity implements View.OnClickListener {
    private Bitmap mBitmap;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        String path = ((File) getIntent().getSerializableExtra("fileNews")).getPath();
        // 先读尺寸，短边缩到 1080 左右再解码
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        mBitmap = BitmapFactory.decodeFile(path, options);
        ImageView imageView = findView(R.id.clipping_iv);
        // 方框边长为屏宽，centerCrop 正好显示将裁出的部分
        imageView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        imageView.setImageBitmap(mBitmap);
        findView(R.id.clipping_cancel_bt).setOnClickListener(this);
        findView(R.id.clipping_ok_bt).setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clipping_ok_bt && mBitmap != null) {
            int width = mBitmap.getWidth(), height = mBitmap.getHeight(), side = Math.min(width, height);
            Bitmap square = Bitmap.createBitmap(mBitmap, (width - side) / 2, (height - side) / 2, side, side);
            setResult(666, new Intent().putExtra("news", BitmapUtil.saveBitmap(mActivity, square)));
        }
        finish();
    }
}
