/*
 * Single-member checkout built on OpenMemberPayActivity: it loads the price models for
 * memberTypeCode, plus memberNo when renewing, shows them in the grid and selects the first one.
 * select marks one model, shows its type and description, and passes its id and discounted price
 * to setModel, which loads coupons and totals. order adds the chosen model's fields to the order
 * request and picks the renew or apply endpoint.
 */
package com.example.zxwzl.ui.activity.member;

import com.example.zxwzl.R;
import com.example.zxwzl.adapter.member.VipPriceAdapter;
import com.example.zxwzl.entity.member.MemberListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通单项会员：选会员类型和时长（价格），可用优惠券，支付宝或微信支付；
 * 已开通的（moduleType "2"，memberNo）续费同一种会员
 */
public class OpenMemberCompanyActivity extends OpenMemberPayActivity {

    /**
     * Left null by this class; OpenMemberOfferActivity sets it in initBundle.
     */
    String memberTypeCode;//只列这一种会员的价格，空则列全部
    private final List<MemberListBean> models = new ArrayList<>();
    private final VipPriceAdapter adapter = new VipPriceAdapter(models);
    /**
     * Set only by select, which also calls setModel; the base pay button returns while modelId is
     * null, so order never reads a null model.
     */
    private MemberListBean model;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_member_fuse;
    }

    @Override
    String title() {
        return renew ? "会员续费" : "开通会员";
    }

    @Override
    String couponPath() {
        return "/coupon/getSingleMemberAvailableCoupons";
    }

    @Override
    protected void initListener() {
        mRecyclerViewOrderStyle.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> select(position));
    }

    @Override
    protected void initData() {
        // 空值不发送；续费时后台只回这个会员那一种的价格
        Map<String, String> params = new HashMap<>();
        params.put("memberTypeCode", memberTypeCode);
        params.put("memberNo", memberNo);
        get("/member/model/getList", params, reply -> {
            models.addAll(reply.getJSONArray("data").toJavaList(MemberListBean.class));
            // An empty list makes select return without choosing anything, so no price is set and
            // the pay button stays inactive.
            select(0);
        });
    }

    private void select(int position) {
        // Rejects positions past the end, including any position on an empty list.
        if (position >= models.size()) {
            return;
        }
        for (MemberListBean bean : models) {
            bean.setSelection(false);
        }
        model = models.get(position);
        model.setSelection(true);
        adapter.notifyDataSetChanged();
        tvVipTag.setText(model.getMemberTypeDesc());
        setRemark(model.getDesc());
        setModel(model.getId(), model.getPriceDisc());
    }

    @Override
    String order(Map<String, String> params) {
        params.put("categoryId", "1");
        params.put("memberType", model.getMemberTypeCode() + "");//会员类型
        params.put("duration", model.getDuration());
        params.put("times", model.getTimes());
        params.put("priceDisc", model.getPriceDisc());//优惠价
        params.put("priceOrig", model.getPriceOrig());//原价
        return renew ? "/member/renew" : "/member/apply";
    }
}
