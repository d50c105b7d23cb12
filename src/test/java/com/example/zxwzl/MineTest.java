/*
 * Checks the enterprise square, the Mine tab and the screens it opens: messages, orders, coupons,
 * sharing and the administrator row. Tests sign in through the base class, edit the static
 * backend's JSON tables and then watch what the screens show and which activities they start.
 * Drop-down choices are made through the latest popup window, rows and labels are found by their
 * text, and views are looked up inside one fragment because the tabs share some ids. Tests that
 * add users or messages to the backend tables change that shared data.
 */
package com.example.zxwzl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.bus.LoginInBus;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberActivity;
import com.example.zxwzl.ui.activity.member.OpenMemberSingleActivity;
import com.example.zxwzl.ui.activity.mine.AdministratorsActivity;
import com.example.zxwzl.ui.activity.mine.MessageActivity;
import com.example.zxwzl.ui.activity.mine.MyDiscountListActivity;
import com.example.zxwzl.ui.activity.mine.OrderDetailActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.user.LoginActivity;
import com.example.zxwzl.ui.fragment.mine.BusinessCardFragment;
import com.example.zxwzl.ui.fragment.mine.DemandFragment;
import com.example.zxwzl.ui.fragment.mine.MineFragment;
import com.example.zxwzl.wxapi.WXCallBack;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The enterprise square, the Mine tab, messages, orders, coupons, share, and the 管理员 row.
 */
@Config(qualifiers = "h2000dp")
public class MineTest extends AppTestCase {

    @Before
    public void freshUser() {
        // Clears the cached user type before each test so it is loaded again for whoever is signed
        // in.
        JGApplication.setUserTypeBean(null);
    }

    @Test
    public void theEnterpriseSquareFiltersItsCardsByIdentityAndAreaAndResets() {
        MainActivity main = open(MainActivity.class);
        tab(main, "企业广场");
        View square = view(main, BusinessCardFragment.class);
        // The square starts unfiltered, with the banner and all three seed cards shown.
        await(() -> shown(main).contains("企业广场：完善名片，让更多客户找到您")
                && shown(main).contains("张伟") && shown(main).contains("李娜") && shown(main).contains("王强"));
        later(square.findViewById(R.id.id_rl_select_identity));
        // await retries until the identity popup lists the entry and choose() reports a hit.
        await(() -> choose("贸易商"));
        // Filtering by identity drops one card and keeps another.
        settle(() -> !shown(main).contains("张伟") && shown(main).contains("李娜"));
        assertFalse(shown(main).contains("王强"));

        later(square.findViewById(R.id.rlFaBu));
        // The reset control brings back every card and the identity label's placeholder.
        settle(() -> shown(main).contains("张伟") && shown(main).contains("王强") && shown(main).contains("选择身份"));
        later(square.findViewById(R.id.id_rl_select_area));
        await(() -> choose("江苏省"));
        // The city list appears only after a province is chosen, hence the second wait.
        await(() -> choose("苏州市"));
        settle(() -> !shown(main).contains("张伟") && shown(main).contains("王强"));
        assertFalse(shown(main).contains("李娜"));
        // The layout stays visible after the area filter.
        assertEquals(View.VISIBLE, square.findViewById(R.id.mConstraintLayout).getVisibility());

        // ten cards a page
        for (int i = 0; i < 11; i++) {
            // Eleven logistics cards are added, one more than a page, so only a second page can
            // show the last one.
            backend.db.getJSONArray("users").add(new JSONObject().fluentPut("id", "L" + i).fluentPut("name", "物流" + i)
                    .fluentPut("phone", "1390000000" + i).fluentPut("userType", "物流企业").fluentPut("district", "上海市/上海市/浦东新区")
                    .fluentPut("avatarUrl", "").fluentPut("supplyInfo", "").fluentPut("demandInfo", "").fluentPut("card", true));
        }
        RecyclerView cards = square.findViewById(R.id.id_recycler_view_business_card);
        later(square.findViewById(R.id.rlFaBu));
        settle(() -> shown(main).contains("张伟"));
        later(square.findViewById(R.id.id_rl_select_identity));
        await(() -> choose("物流企业"));
        // The first page of the logistics filter holds ten cards.
        settle(() -> cards.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) square.findViewById(R.id.id_smart_refresh_layout_business_card)).autoLoadMore();
        settle(() -> cards.getAdapter().getItemCount() == 11);
        // Restores the users table by removing every logistics user, since backend is static and
        // read by the other tests.
        backend.db.getJSONArray("users").removeIf(u -> "物流企业".equals(((JSONObject) u).getString("userType")));
    }

    @Test
    public void aFailedPageOfCardsEndsItsLoadAndIsAskedForAgain() {
        // Eight logistics cards plus the seed cards make one row more than the first page of ten.
        for (int i = 0; i < 8; i++) {
            backend.db.getJSONArray("users").add(new JSONObject().fluentPut("id", "L" + i).fluentPut("name", "物流" + i)
                    .fluentPut("phone", "1390000000" + i).fluentPut("userType", "物流企业").fluentPut("card", true));
        }
        MainActivity main = open(MainActivity.class);
        tab(main, "企业广场");
        View square = view(main, BusinessCardFragment.class);
        RecyclerView cards = square.findViewById(R.id.id_recycler_view_business_card);
        SmartRefreshLayout more = square.findViewById(R.id.id_smart_refresh_layout_business_card);
        settle(() -> cards.getAdapter().getItemCount() == 10);
        failNextPage(more, "/card/getList", "500", "001");
        // Reaching eleven after failNextPage shows that the failed page ended its load and was
        // requested again.
        settle(() -> cards.getAdapter().getItemCount() == 11);
        backend.db.getJSONArray("users").removeIf(u -> "物流企业".equals(((JSONObject) u).getString("userType")));
    }

    @Test
    public void aCardTappedWhileTheSquareIsFilteredOffersThatCard() throws InterruptedException {
        // Removing the user's memberships guarantees the tap below meets the members-only dialog.
        backend.user("13800000002").remove("members");
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tab(main, "企业广场");
        View square = view(main, BusinessCardFragment.class);
        SmartRefreshLayout layout = square.findViewById(R.id.id_smart_refresh_layout_business_card);
        await(() -> shown(main).contains("张伟") && shown(main).contains("王强"));
        later(square.findViewById(R.id.id_rl_select_area));
        await(() -> choose("江苏省"));
        // The city choice and the wait for the list to start refreshing both run while this thread
        // holds the backend's monitor. answered() is then called before the tap.
        synchronized (backend) {
            await(() -> choose("苏州市"));
            settle(() -> layout.getState() == RefreshState.Refreshing);
        }
        answered();
        // The tap hits a row from before the filter. The dialog still offers that card, foreignId
        // "1", even though the filtered list no longer shows it.
        row(main.findViewById(R.id.id_recycler_view_business_card), "张伟");
        await(() -> shownDialog() != null && texts(shownDialog()).contains("企业名片为名片会员专享"));
        assertFalse(shown(main).contains("张伟"));
        tap(shownDialog().getWindow().getDecorView(), "单条购买");
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("foreignId"));
    }

    @Test
    public void aCardOpensForACardMemberOnlyAndOthersAreOfferedTheMembership() {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tab(main, "企业广场");
        await(() -> shown(main).contains("张伟"));
        row(main.findViewById(R.id.id_recycler_view_business_card), "张伟");
        await(() -> shownDialog() != null && texts(shownDialog()).contains("企业名片为名片会员专享"));
        tap(shownDialog().getWindow().getDecorView(), "单条购买");
        Intent single = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenMemberSingleActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("328", single.getStringExtra("memberTypeCode"));
        // The single purchase is for a card membership, code 328, on the tapped card.
        assertEquals("1", single.getStringExtra("foreignId"));

        openMember("13800000002", "328");
        row(main.findViewById(R.id.id_recycler_view_business_card), "张伟");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Once the user holds a card membership, the same tap opens the card detail instead of the
        // dialog.
        assertTrue(texts(next(main)).contains("浙江恒塑化工有限公司"));

        JGApplication.setAccess_token("");
        row(main.findViewById(R.id.id_recycler_view_business_card), "李娜");
        // With an empty token, the tap meets the login prompt first.
        assertTrue(texts(shownDialog()).contains("您还未登录，请先登录"));
    }

    @Test
    public void aCardShowsItsOwnersListingsAndPostsAndCalls() {
        signIn("13800000002");
        openMember("13800000002", "328");
        MainActivity main = open(MainActivity.class);
        tab(main, "企业广场");
        await(() -> shown(main).contains("张伟"));
        row(main.findViewById(R.id.id_recycler_view_business_card), "张伟");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity card = next(main);
        await(() -> texts(card).contains("供应PP拉丝料T30S") && texts(card).contains("供应注塑级PP"));
        ((TabLayout) card.findViewById(R.id.tab)).getTabAt(1).select();
        settle(() -> texts(card).contains("求购PP拉丝料"));
        assertFalse(texts(card).contains("求购PE吹膜料"));
        row(card.findViewById(R.id.mRecyclerViewDemand), "求购PP拉丝料");
        // A demand row opens its item with the row's supplyId.
        assertEquals("10", shadowOf(card).getNextStartedActivity().getStringExtra("supplyId"));
        ((TabLayout) card.findViewById(R.id.tab)).getTabAt(2).select();
        settle(() -> texts(card).contains("今天PP出厂价上调100元/吨，大家怎么看？"));
        assertFalse(texts(card).contains("柯桥仓库有PE膜料现货，欢迎咨询"));
        // a pinned post's detail is open to all, so it opens
        row(card.findViewById(R.id.mRecyclerViewCircle), "今天PP出厂价上调100元/吨");
        await(() -> shadowOf(card).peekNextStartedActivity() != null);
        // The circle post's id travels in the extras bundle rather than as a top-level string
        // extra.
        assertEquals("1", shadowOf(card).getNextStartedActivity().getExtras().getString("circleId"));

        ((TabLayout) card.findViewById(R.id.tab)).getTabAt(0).select();
        row(card.findViewById(R.id.mRecyclerViewSupply), "供应注塑级PP");
        assertEquals("2", shadowOf(card).getNextStartedActivity().getStringExtra("supplyId"));
        click(card.findViewById(R.id.imageView6));
        // The call button dials the owner's phone through a tel: uri.
        assertEquals("tel:13800000001", shadowOf(card).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMineTabShowsTheUserAndEachEntryOpensItsScreen() {
        MainActivity main = mine("13800000001");
        assertTrue(shown(main).contains("浙江恒塑化工有限公司") && shown(main).contains("张伟"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_rl_mine_administrators).getVisibility());
        // entries and screens are paired by index, so they must stay the same length and in the
        // same order. The assert message names the screen that failed.
        int[] entries = {R.id.id_rl_mine_set_up, R.id.fragment_my_aboutus_rl, R.id.id_ll_business_service_customer_service,
                R.id.id_rl_member, R.id.id_tv_member, R.id.id_rl_mine_circle, R.id.mllSpotGoods, R.id.mllMyPurchase,
                R.id.id_rl_mine_collection, R.id.ll_video_collect, R.id.tvMyVideo, R.id.id_ll_mine_news, R.id.id_rl_mine_data,
                R.id.id_rl_mine_share, R.id.ll_discount, R.id.ll_order};
        String[] screens = {"setup.SetActivity", "setup.AboutUsActivity", "mine.CustomerServiceActivity", "member.OpenMemberActivity",
                "member.OpenMemberActivity", "mine.MyCircleActivity", "supply.MySupplyActivity", "supply.MyDemandListActivity",
                "mine.MyCollectionActivity", "video.VideoCollectActivity", "video.MyVideoActivity", "mine.MessageActivity",
                "user.PersonalInfoActivity", "mine.ShareActivity", "mine.MyDiscountListActivity", "mine.MyOrderActivity"};
        for (int i = 0; i < entries.length; i++) {
            later(main.findViewById(entries[i]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            // Only the end of the class name is compared, with the ui.activity package prefix
            // added.
            assertTrue(screens[i], opened.getComponent().getClassName().endsWith("ui.activity." + screens[i]));
        }

        later(mineView(main).findViewById(R.id.id_iv_head_portrait));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity card = next(main);
        // The user's own avatar opens their own card.
        assertTrue(card instanceof BusinessCardDetailsActivity && texts(card).contains("浙江恒塑化工有限公司"));

        later(main.findViewById(R.id.id_rl_mine_administrators));
        Activity admin = next(main);
        assertTrue(admin instanceof AdministratorsActivity);
        String[] areas = {"supply.SupplyDemandListAdministrationActivity", "circle.CircleAdministrationListActivity",
                "offer.OfferListAdministrationActivity"};
        // areas and ids are paired by index, as above.
        int[] ids = {R.id.id_ll_supply_demand_administration, R.id.id_ll_circle_administration, R.id.id_ll_offer_administration};
        for (int i = 0; i < ids.length; i++) {
            click(admin.findViewById(ids[i]));
            assertTrue(shadowOf(admin).getNextStartedActivity().getComponent().getClassName().endsWith(areas[i]));
        }
    }

    @Test
    public void onlyAnAdministratorSeesTheRowAndALoggedOutUserIsSentToLogin() {
        MainActivity main = mine("13800000003");
        assertTrue(shown(main).contains("苏州吴江塑料制品厂"));
        // For a non-administrator the row is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.id_rl_mine_administrators).getVisibility());

        JGApplication.setAccess_token("");
        MainActivity out = open(MainActivity.class);
        tab(out, "我的");
        // Each of these entries, when logged out, shows the login prompt, and its button leads to
        // LoginActivity.
        for (int id : new int[]{R.id.ll_order, R.id.id_iv_head_portrait, R.id.id_ll_mine_news}) {
            later(mineView(out).findViewById(id));
            assertTrue(texts(shownDialog()).contains("您还未登录，请先登录"));
            tap(shownDialog().getWindow().getDecorView(), "去登录");
            assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theMembershipLineShowsTheOpenTypeWithItsExpiryOrItsRemainingCount() {
        openMember("13800000003", "328");
        MainActivity main = mine("13800000003");
        // A card membership shows the remaining count instead of an expiry.
        await(() -> shown(main).contains("名片会员") && shown(main).contains("剩余10条"));
        openMember("13800000003", "128");
        MainActivity again = mine("13800000003");
        await(() -> shown(again).contains("报价会员") && shown(again).contains("2100-01-01"));
        // A quote membership shows its expiry date with the word 到期.
        assertTrue(shown(again).contains("到期"));
    }

    @Test
    public void theMembershipLineShowsAgainAfterLoggingOutAndIn() {
        openMember("13800000003", "328");
        MainActivity main = mine("13800000003");
        TextView remaining = mineView(main).findViewById(R.id.fragment_me_remaining_time_tv);
        // Waits for the line to be filled, then keeps its text to compare after logging out and
        // in.
        await(() -> remaining.getText().length() > 0);
        String line = remaining.getText().toString();
        EventBus.getDefault().post(new LoginInBus(2));
        // Posting LoginInBus with 2 clears the line at once.
        assertFalse(shown(main).contains(line));
        signIn("13800000003");
        EventBus.getDefault().post(new LoginInBus(1));
        // After signing in again, LoginInBus with 1 brings back the same line.
        await(() -> shown(main).contains(line));
    }

    @Test
    public void messagesListNewestFirstAndATapOpensWhatItsTypeNames() {
        MainActivity main = mine("13800000001");
        Activity messages = entry(main, R.id.id_ll_mine_news);
        await(() -> texts(messages).contains("欢迎使用本平台"));
        String shown = texts(messages);
        // A smaller index means shown higher, so the circle notice must come before the membership
        // one.
        assertTrue(shown.indexOf("您的圈子有了新评论，去看看") < shown.indexOf("开通会员，查看全部报价和名片"));

        row(messages.findViewById(R.id.rlv), "新的求购信息已发布，去供求看看");
        assertTrue(messages.isFinishing());
        // The demand message closes the list and switches the main screen to the demand tab,
        // rather than starting an activity.
        await(() -> current(main) instanceof DemandFragment);
        String[][] targets = {{"您的圈子有了新评论，去看看", "circle.CircleDetailsActivity"}, {"开通会员，查看全部报价和名片", "member.OpenMemberActivity"}};
        for (String[] target : targets) {
            // Each target gets a fresh list, because every tap closes the list it was made in.
            Activity list = open(MessageActivity.class);
            await(() -> texts(list).contains(target[0]));
            row(list.findViewById(R.id.rlv), target[0]);
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertTrue(opened.getComponent().getClassName().endsWith(target[1]));
            assertTrue(list.isFinishing());
        }
        // A message with sendType 4 opens nothing but still closes the list.
        backend.db.getJSONArray("messages").add(new JSONObject().fluentPut("id", "m99").fluentPut("userId", "1")
                .fluentPut("content", "新功能上线了").fluentPut("sendType", 4).fluentPut("createTime", 1797600000000L));
        Activity list = open(MessageActivity.class);
        await(() -> texts(list).contains("新功能上线了"));
        row(list.findViewById(R.id.rlv), "新功能上线了");
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aUserWithoutMessagesGetsTheEmptyViewWhoseRetryLoadsAgain() {
        signIn("13800000003");
        MessageActivity messages = open(MessageActivity.class);
        await(() -> texts(messages).contains("暂无数据，点击重试"));
        for (int i = 0; i < 11; i++) {
            // createTime rises with i, so with newest first and ten a page, 消息10 down to 消息1 fill
            // the page and 消息0 is left for a second page.
            backend.db.getJSONArray("messages").add(new JSONObject().fluentPut("id", "m" + i).fluentPut("userId", "3")
                    .fluentPut("content", "消息" + i).fluentPut("sendType", 0).fluentPut("createTime", 1797500000000L + i));
        }
        tap(messages.getWindow().getDecorView(), "暂无数据，点击重试");
        // The newline after 消息1 keeps 消息10 from satisfying that check on its own.
        await(() -> texts(messages).contains("消息10") && texts(messages).contains("消息1\n"));
        assertFalse(texts(messages).contains("消息0"));
    }

    @Test
    public void ordersOpenTheirDetailWhoseConfirmHoldsOnce() {
        MainActivity main = mine("13800000001");
        Activity orders = entry(main, R.id.ll_order);
        await(() -> texts(orders).contains("报价会员") && texts(orders).contains("名片会员"));
        assertTrue(texts(orders).contains("优惠：¥ 50") && texts(orders).contains("10条"));
        assertFalse(texts(orders).contains("企业会员"));
        // Lets main-looper work due within one second run before the tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabLayout) orders.findViewById(R.id.id_tab_order)).getTabAt(1).select();
        // The second tab lists the package orders and none of the single ones.
        settle(() -> texts(orders).contains("企业会员") && texts(orders).contains("体验会员"));
        assertFalse(texts(orders).contains("报价会员"));

        row(orders.findViewById(R.id.id_recycler_view_order), "企业会员");
        Activity detail = next(orders);
        await(() -> texts(detail).contains("M202612100004") && texts(detail).contains("¥3980"));
        // Before confirming, the detail has no confirm time.
        assertFalse(texts(detail).contains("确认时间"));
        click(detail.findViewById(R.id.btn_ok));
        await(detail::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // The confirm is stored on order id "4" in the backend.
        assertTrue(order("13800000001", "4").getBooleanValue("confirm"));

        Activity again = open(OrderDetailActivity.class, new Intent().putExtra("id", "M202612100004").putExtra("type", 2));
        await(() -> texts(again).contains("M202612100004") && texts(again).contains("确认时间"));
        // Reopened as type 2, the confirmed detail shows its time and the confirm button stays
        // disabled.
        assertFalse(again.findViewById(R.id.btn_ok).isEnabled());
        signIn("13800000002");
        Activity other = open(OrderDetailActivity.class, new Intent().putExtra("id", "M202612050002"));
        await(() -> backend.count("/mine/getOrderDetail") > 0);
        // Another user's request is answered, but that order's number never appears.
        assertFalse(texts(other).contains("M202612050002"));
    }

    @Test
    public void couponsShowTheirAmountValidityAndState() {
        MainActivity main = mine("13800000001");
        Activity coupons = entry(main, R.id.ll_discount);
        assertTrue(coupons instanceof MyDiscountListActivity);
        await(() -> texts(coupons).contains("100") && texts(coupons).contains("30"));
        String shown = texts(coupons);
        assertTrue(shown, shown.contains("我的优惠券") && shown.contains("有效期：2100-01-01") && shown.contains("有效期：2026-01-01"));
        // split drops trailing empty strings, so these counts rely on texts ending each text with
        // a newline. The example here is one usable coupon and two expired.
        assertEquals(1, shown.split("去使用").length - 1);
        assertEquals(2, shown.split("已失效").length - 1);
        row(coupons.findViewById(R.id.id_recycler_view_discount), "已失效");
        // An expired coupon starts nothing, and a usable one opens the membership overview.
        assertNull(shadowOf(coupons).getNextStartedActivity());
        row(coupons.findViewById(R.id.id_recycler_view_discount), "去使用");
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingShowsTheQrCodeAndRecordsTheShareWithItsItemAndModule() {
        MainActivity main = mine("13800000001");
        Activity share = entry(main, R.id.id_rl_mine_share);
        assertTrue(((ImageView) share.findViewById(R.id.share_zxing_iv)).getDrawable() instanceof BitmapDrawable);
        // Starts from zero when the shares table does not exist yet.
        int before = backend.db.getJSONArray("shares") == null ? 0 : backend.db.getJSONArray("shares").size();
        click(share.findViewById(R.id.share_qq_tv));
        // With no QQ handler registered, the QQ button only shows the error toast.
        assertEquals("分享出错", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.share_wx_tv));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        // The WeChat attempt still records a share to 微信好友 for user 1 and closes the screen.
        await(() -> backend.db.getJSONArray("shares") != null && backend.db.getJSONArray("shares").size() == before + 1);
        assertEquals("微信好友", last("shares").getString("shareTarget"));
        assertEquals("1", last("shares").getString("userId"));

        // as an offer's detail screen hands on its item, to QQ where QQ is installed
        WXCallBack.detailsId = "2";
        // The item id and module are put in WXCallBack before opening, since the share record
        // below carries them.
        WXCallBack.moduleType = "1";
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.ShareActivity";
        // Registers a handler for the QQ share action, so the package manager resolves it and the
        // QQ path starts an activity for result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Tencent.ACTION_SHARE), qq);
        Activity offer = open(ShareActivity.class, new Intent().putExtra("shareType", "1").putExtra("shareUrl",
                "https://api.app.example/shareapi/price.html?id=2").putExtra("shareTitle", "PE膜料周报价"));
        // shareType "1" hides the QR code block.
        assertEquals(View.GONE, offer.findViewById(R.id.share_zxing_ll).getVisibility());
        click(offer.findViewById(R.id.share_qq_tv));
        ShadowActivity.IntentForResult toQQ = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals("PE膜料周报价", toQQ.intent.getStringExtra("title"));
        // Feeding back RESULT_OK shows the success toast and records a second share: item 2,
        // module 1, target QQ好友.
        shadowOf(offer).receiveResult(toQQ.intent, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        await(() -> backend.db.getJSONArray("shares").size() == before + 2);
        assertEquals("2/1/QQ好友", last("shares").getString("detailsId") + "/" + last("shares").getString("moduleType")
                + "/" + last("shares").getString("shareTarget"));
    }

    /** Opens what the Mine tab's entry opens. */
    private Activity entry(MainActivity main, int id) {
        // Clicks the entry inside the Mine fragment and returns the activity it started.
        later(mineView(main).findViewById(id));
        return next(main);
    }

    private MainActivity mine(String phone) {
        // Signs in, opens the Mine tab and waits until it shows the user's phone.
        signIn(phone);
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        await(() -> shown(main).contains(phone));
        return main;
    }

    private static View mineView(MainActivity main) {
        return view(main, MineFragment.class);
    }

    /** The view of the tab's fragment (the tabs share some ids). */
    private static View view(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type, or null when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static JSONObject order(String phone, String id) {
        // Scans the user's orders for the id, returning null when none matches. The user must have
        // an orders array.
        for (Object o : backend.user(phone).getJSONArray("orders")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject last(String table) {
        // The table must exist and hold at least one row.
        return backend.db.getJSONArray(table).getJSONObject(backend.db.getJSONArray(table).size() - 1);
    }

    private static PopupWindow popup() {
        // Robolectric's most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Chooses the entry with the text in the drop-down list(s) showing, if there is one. */
    private static boolean choose(String text) {
        List<View> lists = new ArrayList<>();
        // Gathers every ListView in the popup, since the area popup can show more than one list.
        collectLists(popup().getContentView(), lists);
        for (View view : lists) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Adapter items are compared through String.valueOf, so each item's toString must
                // equal the text.
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // Builds a fresh row view with no convert view, to pass to the click.
                    View item = list.getAdapter().getView(i, null, list);
                    if (list.getOnItemClickListener() != null) {
                        list.performItemClick(item, i, i);
                        // Idles the main looper so the item listener's posted work has run before
                        // the caller checks.
                        shadowOf(Looper.getMainLooper()).idle();
                    } else {
                        tap(item, text);
                    }
                    return true;
                }
            }
        }
        // false lets await try again once the list has filled.
        return false;
    }

    private static void collectLists(View view, List<View> lists) {
        // Depth-first, and does not look inside a ListView it has found.
        if (view instanceof ListView) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static Fragment current(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment, or null when none is resumed.
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    /** Clicks the view showing the text (or the nearest clickable one holding it). */
    private static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        // Throws when no view shows the text.
        View view = found.get(0);
        // Climbs to the nearest clickable ancestor. If none is clickable, it clicks the topmost
        // view reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the list row whose texts hold the text. */
    private static void row(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        // Only rows currently laid out are searched, not every adapter item. A miss fails with the
        // list's texts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
