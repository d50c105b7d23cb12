/*
 * Drives the membership and payment screens against the backend's JSON user records and checks
 * both what the screens show and the orders the backend stores. A test seeds memberships, packages
 * or coupons, opens an activity with intent extras, taps rows and buttons, then reads the newest
 * order. Each payment attempt here ends with a failure toast and an order at dealStatus 0. The
 * WeChat result screen opens the bought item only after paid() flips that order to 1. weChat()
 * builds WeChat's answer with the Tencent SDK, so the entry activities receive it exactly as they
 * would from the app.
 */
package com.example.zxwzl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberCompanyActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberFuseActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberSingleActivity;
import com.example.zxwzl.ui.activity.offer.OfferDetailsActivity;
import com.example.zxwzl.utlis.LogInUtils;
import com.example.zxwzl.wxapi.WXCallBack;
import com.example.zxwzl.wxapi.WXEntryActivity;
import com.example.zxwzl.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Memberships and payment: the overview, buying or renewing a membership or package, buying one item, and the
 * pay and share answers. Payment always ends unpaid; only paid() below, test code, sets an order paid.
 */
@Config(qualifiers = "h2000dp")
public class MemberTest extends AppTestCase {

    @Test
    public void theOverviewSplitsOpenFromClosedAndEachRowOpensItsScreen() {
        signIn("13800000003");
        openMember("13800000003", "616");
        // Gives the user an open package under key "1", with a start time of now and a fixed
        // expireTime. This moves that package into the overview's open package list.
        backend.user("13800000003").put("fuses", new JSONObject().fluentPut("1", new JSONObject()
                .fluentPut("startTime", System.currentTimeMillis()).fluentPut("expireTime", 4102444800000L)));
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        await(() -> shown(main).contains("供求会员"));
        click(main.findViewById(R.id.id_rl_mine_introduction));
        OpenMemberActivity overview = (OpenMemberActivity) next(main);
        RecyclerView open = overview.findViewById(R.id.rlv), closed = overview.findViewById(R.id.rlv_close);
        RecyclerView openFuse = overview.findViewById(R.id.rlv_fuse), closedFuse = overview.findViewById(R.id.rlv_close_fuse);
        // The closed lists fill after the open ones, so waiting on them means all four lists are
        // loaded.
        await(() -> texts(closedFuse).contains("企业会员") && texts(closed).contains("报价会员"));
        // Each row's texts are joined with newlines, so an open single membership reads as its
        // name followed by the renew label.
        assertTrue(texts(open).contains("供求会员\n续费"));
        // Compares the whole closed list, so its order and its three rows are fixed.
        assertEquals("报价会员\n开通\n名片会员\n开通\n圈子会员\n开通\n", texts(closed));
        assertTrue(texts(openFuse).startsWith("体验会员"));

        // Tapping an open package starts nothing.
        row(openFuse, 0);
        assertNull(shadowOf(overview).getNextStartedActivity());
        row(open, 0);
        Intent renew = shadowOf(overview).getNextStartedActivity();
        assertEquals(OpenMemberCompanyActivity.class.getName(), renew.getComponent().getClassName());
        // Renewing an open single membership hands over moduleType "2" and its memberNo.
        assertEquals("2 616", renew.getStringExtra("moduleType") + " " + renew.getStringExtra("memberNo"));
        row(closed, 0);
        // A closed single membership starts its purchase screen with no extras at all.
        assertNull(shadowOf(overview).getNextStartedActivity().getExtras());
        row(closedFuse, 0);
        OpenMemberFuseActivity fuse = (OpenMemberFuseActivity) next(overview);
        // String concatenation turns the absent memberNo into "null". A closed package passes only
        // moduleType and its package id.
        assertEquals("1 2 null", fuse.getIntent().getStringExtra("moduleType") + " "
                + fuse.getIntent().getStringExtra("memberFuseId") + " " + fuse.getIntent().getStringExtra("memberNo"));
        await(() -> texts(fuse).contains("开通企业会员") && texts(fuse).contains("24个月"));
    }

    @Test
    public void buyingAPackageWithACouponMakesAnUnpaidOrderAndLeavesItClosed() {
        signIn("13800000002");
        // Offers two coupons: c2 worth 300 from 2000 and c1 worth 100 from 1000.
        coupons("13800000002", "c2", "300", "满2000元可用", "c1", "100", "满1000元可用");
        OpenMemberFuseActivity fuse = open(OpenMemberFuseActivity.class, new Intent().putExtra("moduleType", "1")
                .putExtra("memberFuseName", "企业会员").putExtra("memberFuseId", "2"));
        await(() -> texts(fuse).contains("报价、名片、圈子、供求") && texts(fuse).contains("-￥100"));
        // The first style costs 1680. Only c1 applies at that price, so 1680 − 100 gives 1580, and
        // the unchecked box below shows the full 1680.
        assertEquals("￥1580", text(fuse, R.id.tv_final_price));
        click(fuse.findViewById(R.id.cb_discount));
        assertEquals("￥1680", text(fuse, R.id.tv_final_price));
        // The second click ticks the coupon box again, so the prices below are with the coupon.
        click(fuse.findViewById(R.id.cb_discount));
        row(fuse.findViewById(R.id.id_recycler_view_order_style), 1);
        await(() -> "￥2680".equals(text(fuse, R.id.tv_final_price)));
        row(fuse.findViewById(R.id.id_recycler_view_order_style), 0);
        await(() -> "￥1580".equals(text(fuse, R.id.tv_final_price)));

        // The prepay count is taken first so the check below proves that exactly one request was
        // made for this purchase.
        int prepaid = backend.count("/pay/zfb/prepay");
        later(fuse.findViewById(R.id.id_btn_open_member));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = last("13800000002");
        // The order keeps the package name, style 2, the discounted 1580 and coupon c1, paid by
        // 支付宝 and still unpaid.
        assertEquals("企业会员 2 1580 c1 支付宝 0", order.getString("memberFuseName") + " " + order.get("memberWay") + " "
                + order.get("paidPrice") + " " + order.get("couponId") + " " + order.get("payWay") + " " + order.get("dealStatus"));
        // The pay callback holder keeps this order's number for the result screen.
        assertEquals(order.get("orderNo"), WXCallBack.outTradeNo);
        assertEquals(prepaid + 1, backend.count("/pay/zfb/prepay"));
        assertNull(backend.user("13800000002").get("fuses"));
        // After the failure toast the screen stays open with no package granted.
        assertFalse(fuse.isFinishing());
    }

    @Test
    public void singleMembershipsAreBoughtByWeChatAndRenewedOnlyWhenOpen() {
        signIn("13800000001");
        int before = orders("13800000001").size();
        OpenMemberCompanyActivity company = open(OpenMemberCompanyActivity.class);
        RecyclerView prices = company.findViewById(R.id.id_recycler_view_order_style);
        // The price list needs all five styles before a row can be tapped by position.
        await(() -> prices.getAdapter().getItemCount() == 5 && texts(company).contains("报价会员"));
        row(prices, 2);
        // Row 2 is the card membership at 198.
        assertEquals("名片会员 ￥198", text(company, R.id.tv_vip_tag) + " " + text(company, R.id.tv_final_price));
        List<View> weChat = new ArrayList<>();
        // Collects every view showing the WeChat payment label; the first one found is clicked to
        // switch the payment method.
        find(company.getWindow().getDecorView(), "微信支付", weChat);
        click(weChat.get(0));
        later(company.findViewById(R.id.id_btn_open_member));
        await(() -> backend.count("/pay/wx/prepay") == 1);
        JSONObject order = last("13800000001");
        assertEquals("328 微信 198 0", order.get("memberType") + " " + order.get("payWay") + " " + order.get("paidPrice")
                + " " + order.get("dealStatus"));
        // Making an order grants nothing, so members stays absent.
        assertNull(backend.user("13800000001").get("members"));

        Intent renew = new Intent().putExtra("moduleType", "2").putExtra("memberNo", "616");
        OpenMemberCompanyActivity closed = open(OpenMemberCompanyActivity.class, renew);
        await(() -> texts(closed).contains("会员续费") && texts(closed).contains("￥580"));
        // A renewal shows only its own price row.
        assertEquals(1, ((RecyclerView) closed.findViewById(R.id.id_recycler_view_order_style)).getAdapter().getItemCount());
        later(closed.findViewById(R.id.id_btn_open_member));
        // With the membership not yet open, the renewal is refused by a toast.
        await(() -> "该会员未开通，不能续费".equals(ShadowToast.getTextOfLatestToast()));
        openMember("13800000001", "616");
        OpenMemberCompanyActivity member = open(OpenMemberCompanyActivity.class, renew);
        await(() -> texts(member).contains("￥580"));
        later(member.findViewById(R.id.id_btn_open_member));
        // Once opened, the same renewal makes an order for memberType 616. Two orders have been
        // added since the count: the card purchase and this one.
        await(() -> "616".equals(last("13800000001").get("memberType")));
        assertEquals(before + 2, orders("13800000001").size());
    }

    @Test
    public void buyingOneCardShowsItsPriceAndTheUserAndEndsUnpaid() {
        signIn("13800000002");
        JGApplication.setUserTypeBean(null);
        LogInUtils.setInfo(null);
        // The cached user type and info are cleared, and the test waits until the app has loaded
        // the user type again.
        await(() -> JGApplication.getUserTypeBean() != null);
        OpenMemberSingleActivity single;
        // The screen is opened and its buy button pressed while this thread holds the backend's
        // monitor. Text and price are checked only after the monitor is released.
        synchronized (backend) {
            single = open(OpenMemberSingleActivity.class, new Intent().putExtra("memberTypeCode", "328").putExtra("foreignId", "3"));
            later(single.findViewById(R.id.id_btn_open_member));
        }
        await(() -> texts(single).contains("本张名片"));
        // The buyer's name and masked phone appear under the purchase title.
        assertTrue(texts(single).contains("单条购买名片会员\n李娜\n电话：138****0002\n"));
        assertEquals("￥8.0", text(single, R.id.tv_final_price));

        later(single.findViewById(R.id.id_btn_open_member));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = last("13800000002");
        assertEquals("328 3 8 0", order.get("memberType") + " " + order.get("foreignId") + " "
                + order.get("paidPrice") + " " + order.get("dealStatus"));
        // Before paying, the single purchase stores mark 4, the card's foreignId and the order
        // number in WXCallBack for the result screen.
        assertEquals("4 3 " + order.get("orderNo"), WXCallBack.mark + " " + WXCallBack.foreignId + " " + WXCallBack.outTradeNo);
        assertNull(backend.user("13800000002").get("members"));

        // WeChat's answer leads to the card only once a test has set its order paid
        WXPayEntryActivity result = (WXPayEntryActivity) weChat(WXPayEntryActivity.class, new PayResp(), 0);
        int asked = backend.count("/card/getDetail");
        click(result.findViewById(R.id.member_to_payment_bt));
        // While the order is unpaid, the button asks for the card detail but starts nothing.
        await(() -> backend.count("/card/getDetail") > asked);
        assertNull(shadowOf(result).getNextStartedActivity());
        paid("13800000002", order.getString("orderNo"));
        later(result.findViewById(R.id.member_to_payment_bt));
        // After paid(), the same button finishes the result screen and opens the card's detail.
        await(result::isFinishing);
        assertEquals(BusinessCardDetailsActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterPaymentTheBoughtOfferOpensOnlyOnceItsOrderIsPaid() {
        signIn("13800000003");
        OpenMemberSingleActivity single = open(OpenMemberSingleActivity.class, new Intent()
                .putExtra("memberTypeCode", "128").putExtra("foreignId", "1"));
        await(() -> texts(single).contains("本条报价"));
        later(single.findViewById(R.id.id_btn_open_member));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // An error code of -1 shows the failure toast and closes the entry screen.
        WXPayEntryActivity failed = (WXPayEntryActivity) weChat(WXPayEntryActivity.class, new PayResp(), -1);
        assertEquals("微信支付结果：失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        WXPayEntryActivity result = (WXPayEntryActivity) weChat(WXPayEntryActivity.class, new PayResp(), 0);
        assertTrue(texts(result).contains("13800000003\n该会员可以查看本条报价的信息"));
        click(result.findViewById(R.id.member_to_payment_bt));
        // Asking for the bought piece's detail happens once, and while unpaid nothing opens.
        await(() -> backend.count("/member/getOnePieceDetail") == 1);
        assertNull(shadowOf(result).getNextStartedActivity());

        paid("13800000003", WXCallBack.outTradeNo);
        later(result.findViewById(R.id.member_to_payment_bt));
        await(result::isFinishing);
        Intent offer = shadowOf(result).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1", offer.getStringExtra("detailsId"));
        // The opened offer gets detailsId "1" and a url ending in that offer's price page.
        assertTrue(offer.getStringExtra("url").endsWith("/files/price/1.html"));
    }

    @Test
    public void weChatsShareAnswerIsShownAsShared() {
        Activity share = weChat(WXEntryActivity.class, new SendMessageToWX.Resp(), 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void aCancelledWeChatShareIsShownAsCancelled() {
        // A cancelled share gets its own toast, and the screen still closes.
        Activity share = weChat(WXEntryActivity.class, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享被取消", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /** Opens a WeChat entry screen with WeChat's answer, sent as the WeChat app sends it. */
    private Activity weChat(Class<? extends Activity> entry, BaseResp resp, int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        // The error code is set before toBundle, so the packed answer carries it.
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts an activity on the application, which Robolectric records.
        // That recorded intent is then used to launch the entry screen, with the token extra
        // added.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(entry, answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /** What the billing service's notice would do: the order paid. Only tests call this. */
    private static void paid(String phone, String orderNo) {
        for (JSONObject o : orders(phone)) {
            if (orderNo.equals(o.getString("orderNo"))) {
                o.fluentPut("dealStatus", "1").put("dealStatusDesc", "已支付");
            }
        }
    }

    /** Gives the user these coupons only: id, amount and threshold of each. */
    private static void coupons(String phone, String... coupons) {
        JSONArray l = new JSONArray();
        // Reads the arguments three at a time, so a count that is not a multiple of three fails
        // with an index error. Each coupon gets the same validity and useStatus "0", and the list
        // replaces any earlier coupons.
        for (int i = 0; i < coupons.length; i += 3) {
            l.add(new JSONObject().fluentPut("id", coupons[i]).fluentPut("amountOfMoney", coupons[i + 1])
                    .fluentPut("useThreshold", coupons[i + 2]).fluentPut("termOfValidity", "4102444800000").fluentPut("useStatus", "0"));
        }
        backend.user(phone).put("coupons", l);
    }

    private static List<JSONObject> orders(String phone) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray orders = backend.user(phone).getJSONArray("orders");
        // Copies the user's orders into a list, giving an empty list when the user has no orders
        // array.
        for (int i = 0; orders != null && i < orders.size(); i++) {
            l.add(orders.getJSONObject(i));
        }
        return l;
    }

    private static JSONObject last(String phone) {
        List<JSONObject> l = orders(phone);
        // Throws when the user has no orders yet.
        return l.get(l.size() - 1);
    }

    private static void row(RecyclerView list, int position) {
        // The position must already be laid out, since only then does it have a view holder to
        // click.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
