/*
 * Two-button notice. Cancel only closes the dialog. Confirm closes it and starts
 * OpenMemberActivity from the given activity, passing no extras.
 */
package com.example.zxwzl.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.zxwzl.R;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;

/**
 * 后台为用户开通了会员（有未查看的订单）：提示并可去会员信息查看
 */
public class TrialMemberDialog1 extends Dialog {

    public TrialMemberDialog1(Activity activity) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_trial_member1);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, OpenMemberActivity.class));
        });
    }
}
