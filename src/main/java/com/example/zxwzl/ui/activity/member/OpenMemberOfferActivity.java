/*
 * Offer-member checkout: the flow of OpenMemberCompanyActivity with memberTypeCode fixed to "128"
 * after the base reads the intent, and mark "1" for the payment result.
 */
package com.example.zxwzl.ui.activity.member;

import com.example.zxwzl.R;

/**
 * 开通报价会员（memberTypeCode 128）：同 OpenMemberCompanyActivity，只列报价会员的价格
 */
public class OpenMemberOfferActivity extends OpenMemberCompanyActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member_fuse;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        memberTypeCode = "128";
    }

    @Override
    String title() {
        return renew ? "报价会员续费" : "开通报价会员";
    }

    @Override
    String mark() {
        return "1";
    }
}
