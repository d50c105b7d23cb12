/*
 * Package-member checkout built on OpenMemberPayActivity: the package id and name come from the
 * intent, the name is shown as the tag, and two independent requests load the package description
 * and its price list. The first price is selected once the list arrives, and the coupon endpoint
 * and memberWay "2" differ from the single-member screen. order adds only memberFuseId, so the
 * order carries the model id, payment way, coupon, memberNo and package id, and goes to renewFuse
 * or applyMemberFuse.
 */
package com.example.zxwzl.ui.activity.member;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.member.FuseVipPriceAdapter;
import com.example.zxwzl.entity.member.FuseMemberListBean;
import com.example.zxwzl.entity.member.PriceTemplateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通套餐会员 memberFuseId / memberFuseName（moduleType "1"），或续费（moduleType "2"，memberNo）：
 * 选时长（价格），可用优惠券，支付宝或微信支付；免费的套餐由后台直接开通
 */
public class OpenMemberFuseActivity extends OpenMemberPayActivity {

    private String memberFuseId;
    private String memberFuseName;
    private final List<FuseMemberListBean> models = new ArrayList<>();
    private final FuseVipPriceAdapter adapter = new FuseVipPriceAdapter(models);

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member_fuse;
    }

    @Override
    protected void initBundle() {
        // super runs first so renew and memberNo are set before the package extras are read.
        super.initBundle();
        memberFuseId = getIntent().getStringExtra("memberFuseId");
        memberFuseName = getIntent().getStringExtra("memberFuseName");
    }

    @Override
    String title() {
        return (renew ? "续费" : "开通") + memberFuseName;
    }

    @Override
    String couponPath() {
        return "/coupon/getAvailableCoupons";
    }

    @Override
    String memberWay() {
        return "2";
    }

    @Override
    protected void initListener() {
        mRecyclerViewOrderStyle.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> select(position));
    }

    @Override
    protected void initData() {
        tvVipTag.setText(memberFuseName);
        Map<String, String> params = new HashMap<>();
        // The same parameter map is sent to both requests below.
        params.put("memberFuseId", memberFuseId);
        get("/member/fuseModel/getFuseModelDetail", params,
                reply -> setRemark(reply.getObject("data", PriceTemplateBean.class).getMemberFuseDesc()));
        get("/member/fuseModel/getList", params, reply -> {
            // Runs when the price list arrives, independently of the description request, which
            // only updates the remark.
            models.addAll(reply.getJSONArray("data").toJavaList(FuseMemberListBean.class));
            select(0);
        });
    }

    private void select(int position) {
        if (position >= models.size()) {
            return;
        }
        // Clears every selection flag so exactly one price is highlighted.
        for (FuseMemberListBean bean : models) {
            bean.setSelection(false);
        }
        FuseMemberListBean model = models.get(position);
        model.setSelection(true);
        adapter.notifyDataSetChanged();
        setModel(model.getId(), model.getPriceDisc());
    }

    @Override
    String order(Map<String, String> params) {
        params.put("memberFuseId", memberFuseId);
        return renew ? "/member/renewFuse" : "/member/applyMemberFuse";
    }
}
