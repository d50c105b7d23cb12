/*
 * Stand-in for com.radish.framelibrary (widget.VerifyCodeView), which no registry serves: draws a
 * random 4-digit image code over noise lines; a tap or refresh() makes a new one.
 */
package com.radish.framelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VerifyCodeView extends View {

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    private long mSeed;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
        setOnClickListener(v -> refresh());
    }

    public String getCodeText() {
        return mCode;
    }

    /** 换一个验证码 */
    public void refresh() {
        mCode = String.valueOf(1000 + mRandom.nextInt(9000));
        mSeed = mRandom.nextLong();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Random r = new Random(mSeed);
        canvas.drawColor(Color.rgb(238, 238, 238));
        mPaint.setTextSize(h * 0.6f);
        mPaint.setFakeBoldText(true);
        for (int i = 0; i < mCode.length(); i++) {
            mPaint.setColor(Color.rgb(r.nextInt(150), r.nextInt(150), r.nextInt(150)));
            float x = w * (i + 0.2f) / mCode.length();
            float y = h * (0.65f + r.nextFloat() * 0.2f);
            canvas.save();
            canvas.rotate(r.nextInt(31) - 15, x, y);
            canvas.drawText(mCode.substring(i, i + 1), x, y, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            mPaint.setColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
            canvas.drawLine(r.nextInt(w + 1), r.nextInt(h + 1), r.nextInt(w + 1), r.nextInt(h + 1), mPaint);
        }
    }
}
