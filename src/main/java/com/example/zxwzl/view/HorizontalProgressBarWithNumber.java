/*
 * A ProgressBar that reserves right padding for a percentage label and draws that label in the
 * padding. onMeasure keeps the bar tall enough for the text.
 */
package com.example.zxwzl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.example.zxwzl.R;

/**
 * 横向进度条，右侧画出百分比
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // 右边留出文字的位置
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) mPaint.measureText(" 100%"), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text height plus vertical padding is the minimum height.
        int h = (int) (mPaint.descent() - mPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        // resolveSize still honours the parent's exact or at-most limit.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(Math.max(h, getMeasuredHeight()), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer percent: progress 37 of max 80 gives 46%. The max with 1 avoids dividing by zero
        // when max is 0.
        String text = getProgress() * 100 / Math.max(getMax(), 1) + "%";
        // Centers the text vertically. ascent is negative, so this baseline puts the text's middle
        // at half the height.
        float y = (getHeight() - mPaint.descent() - mPaint.ascent()) / 2;
        // Right-aligned to the view edge, inside the reserved padding.
        canvas.drawText(text, getWidth() - mPaint.measureText(text), y, mPaint);
    }
}
