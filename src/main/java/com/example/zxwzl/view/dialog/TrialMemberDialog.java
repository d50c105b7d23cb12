/*
 * Offers the free trial membership named by the given bean. Cancel only closes the dialog. Confirm
 * closes it and, if the login check passes, opens OpenMemberFuseActivity with module type "1" and
 * the membership's name and id.
 */
package com.example.zxwzl.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.zxwzl.R;
import com.example.zxwzl.entity.member.FuseMyMemberBean;
import com.example.zxwzl.ui.activity.member.OpenMemberFuseActivity;
import com.example.zxwzl.utlis.CheckLoginDialog;

/**
 * 免费领取体验会员：领取时（须登录）打开该套餐的开通页
 */
public class TrialMemberDialog extends Dialog {

    public TrialMemberDialog(Activity activity, FuseMyMemberBean bean) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_trial_member);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getMemberFuseName());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            // When againJudgeLogin returns false, this dialog starts no screen; whatever the check
            // shows instead is up to CheckLoginDialog.
            if (CheckLoginDialog.againJudgeLogin(activity)) {
                activity.startActivity(new Intent(activity, OpenMemberFuseActivity.class)
                        .putExtra("moduleType", "1")
                        .putExtra("memberFuseName", bean.getMemberFuseName())
                        .putExtra("memberFuseId", bean.getMemberFuseId()));
            }
        });
    }
}
