/*
 * Slide-to-verify dialog built on a SeekBar. Reaching the bar's maximum closes the dialog and
 * calls the success listener. Releasing the thumb anywhere short of the maximum resets it to 0 and
 * shows a failure hint.
 */
package com.example.zxwzl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.zxwzl.R;

/**
 * 滑动验证：把滑块拖到最右边才算通过，通过后关闭并回调；中途松手则复位
 */
public class SwipeCaptchaViewDialog extends Dialog {

    private OnSuccessClickListener mListener;

    public SwipeCaptchaViewDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_swipe_captcha);
        TextView hint = findViewById(R.id.tv_hint);
        SeekBar seekBar = findViewById(R.id.sb_captcha);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // isShowing stops a second success call, because later events at the maximum are
                // ignored once the dialog is dismissed. fromUser is not checked, so
                // setProgress(max) called from code also passes.
                if (progress == bar.getMax() && isShowing()) {
                    dismiss();
                    if (mListener != null) {
                        mListener.OnSuccessClickListener();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Checked only on release. With a max of 100, letting go at 80 resets the bar to
                // 0, while reaching 100 has already closed the dialog.
                if (bar.getProgress() < bar.getMax()) {
                    bar.setProgress(0);
                    hint.setText("验证失败，请重新拖动");
                }
            }
        });
    }

    public void setOnSuccessClickListener(OnSuccessClickListener listener) {
        mListener = listener;
    }

    public interface OnSuccessClickListener {
        void OnSuccessClickListener();
    }
}
