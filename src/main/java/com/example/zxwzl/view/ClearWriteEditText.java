/*
 * An EditText that places the system clear icon in its right compound-drawable slot while it has
 * focus and text. Focus and text callbacks keep the icon in sync, and a touch that ends over the
 * icon clears the text. It also offers a horizontal shake animation.
 */
package com.example.zxwzl.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示清除图标，点它清空
 */
public class ClearWriteEditText extends AppCompatEditText {

    private Drawable mClear;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is sized to 1.2 times the text size in px, so 42 px text gives a 50 px square.
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        updateClear();
    }

    private void updateClear() {
        // The TextView constructor can call onTextChanged before mClear is assigned, and
        // getDrawable may also return null.
        if (mClear == null) return;
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP while the icon is shown and x lies over it. With width 600, right
        // padding 20 and a 50 px icon, x must be at least 530.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClear && mClear != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Clearing the text runs onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 输入有误时左右抖动提示
     */
    public void setShakeAnimation() {
        // Moves 10 px to the right and back. CycleInterpolator(5) repeats that five times within
        // one second.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
