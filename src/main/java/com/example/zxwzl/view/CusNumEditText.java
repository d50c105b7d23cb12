/*
 * Builds a FrameLayout holding an EditText and a counter TextView in its bottom-end corner. The
 * counter shows how many characters are left and is refreshed after every text change and every
 * setMaxLength call. The maximum is enforced with a LengthFilter.
 */
package com.example.zxwzl.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zxwzl.R;

/**
 * 多行输入框，右下角显示还可输入的字数；setMaxLength() 设最多字数
 */
public class CusNumEditText extends FrameLayout {

    private final EditText mEdText;
    private final TextView mNumTv;
    /**
     * Default limit, applied in the constructor until setMaxLength is called.
     */
    private int mMaxLength = 200;

    public CusNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdText = new EditText(context);
        mEdText.setGravity(Gravity.TOP | Gravity.START);
        mEdText.setHint("请输入内容");
        mEdText.setTextSize(15);
        // The EditText fills the frame. The counter is added after it, so it is drawn on top.
        addView(mEdText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNumTv = new TextView(context);
        mNumTv.setTextColor(ContextCompat.getColor(context, R.color.gray9));
        // Padding in px keeps the counter off the bottom-right edge.
        mNumTv.setPadding(0, 0, 16, 24);
        addView(mNumTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNum();
            }
        });
        // Installs the default filter and shows the first count, for example 200 left.
        setMaxLength(mMaxLength);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // Replaces any filters already set on the EditText. The filter blocks new input beyond the
        // limit but does not shorten existing text.
        mEdText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateNum();
    }

    public EditText getmEdText() {
        return mEdText;
    }

    private void updateNum() {
        // Remaining equals max minus length: with max 200 and 35 characters, 165. If the limit is
        // lowered below the current length, the number goes negative.
        mNumTv.setText("还可输入" + (mMaxLength - mEdText.length()) + "字");
    }
}
