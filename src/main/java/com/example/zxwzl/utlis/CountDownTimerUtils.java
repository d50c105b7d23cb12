/*
 * Drives the countdown text on a verification-code button and writes the time left to a shared
 * static field on every tick.
 */
package com.example.zxwzl.utlis;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.zxwzl.config.JGApplication;

/**
 * 获取验证码按钮的倒计时；剩余时间存在 JGApplication.millisUntilFinished，重新进入页面时接着倒数
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        JGApplication.millisUntilFinished = millisUntilFinished;
        mTextView.setEnabled(false);
        // Shows whole seconds by integer division; for example, 59500 ms shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Reset to 60000 ms so the next countdown starts from a full minute.
        JGApplication.millisUntilFinished = 60000;
        mTextView.setEnabled(true);
        mTextView.setText("重新获取验证码");
    }
}
