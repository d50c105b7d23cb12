/*
 * Gates user actions on login and profile completeness, showing a dialog that leads to the login
 * or profile page when a check fails. Both checks read the token and user details held in
 * JGApplication. Because the profile check passes guests, it says nothing about login on its own.
 */
package com.example.zxwzl.utlis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.ui.activity.user.PersonalInfoActivity;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * 操作前的检查：是否登录、资料是否完善；不满足时弹框引导去登录 / 完善资料
 */
public class CheckLoginDialog {

    //有 access_token 即已登录；否则弹框去登录，返回 false
    public static boolean againJudgeLogin(Context context) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        show(context, "您还未登录，请先登录", "去登录", LoginActivity.class);
        return false;
    }

    /**
     * 发布、评论前：姓名、公司名称、身份、所在地区都已填写才算完善；否则弹框去完善资料，返回 false。
     * 未登录时返回 true，交给登录检查。
     */
    public static boolean isTheDataPerfect(Context context) {
        if (StringUtils.isEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        // A missing user bean or data part counts as incomplete, so the dialog is shown.
        UserDetailsBean.DataBean data = bean == null ? null : bean.getData();
        if (data != null && StringUtils.isNotEmpty(data.getName()) && StringUtils.isNotEmpty(data.getCompanyName())
                && StringUtils.isNotEmpty(data.getUserType()) && StringUtils.isNotEmpty(data.getDistrict())) {
            return true;
        }
        show(context, "您的资料还不完善，请先填写姓名、公司名称、身份和所在地区", "去完善", PersonalInfoActivity.class);
        return false;
    }

    /**
     * Cancel only dismisses; confirm dismisses and then starts the given activity from the same
     * context.
     */
    private static void show(Context context, String content, String yes, Class<?> activity) {
        // Each call builds a new dialog, so repeated failing checks each show their own.
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setContentTxt(content);
        dialog.setYesTxt(yes);
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            context.startActivity(new Intent(context, activity));
        });
        dialog.show();
    }
}
