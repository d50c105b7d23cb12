/*
 * Robolectric UI tests that drive the app's home tab and the screens it opens, such as market
 * news, price offers, strong enterprises and offer moderation, against the inherited fake
 * `backend`, whose `db` JSON holds config, news, offers, users and ad clicks. Each test boots
 * through `start`, which seeds preferences so `WelcomeActivity` finishes into `MainActivity`. It
 * then taps views, follows each started intent with `next`, and polls with `await` and `settle`
 * until the UI or `backend.db` reaches the expected state. Several tests add rows to `backend.db`
 * before starting, so the page sizes they assert count those rows. The helpers at the bottom
 * locate list rows and dropdown entries by their shown text.
 */
package com.example.zxwzl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.businesscard.PopularCompanyDetailsActivity;
import com.example.zxwzl.ui.activity.information.InformationListActivity;
import com.example.zxwzl.ui.activity.information.NewsDetailsActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.offer.OfferDetailsActivity;
import com.example.zxwzl.ui.activity.offer.OfferListActivity;
import com.example.zxwzl.ui.activity.other.MyWebActivity;
import com.example.zxwzl.ui.activity.other.WelcomeActivity;
import com.example.zxwzl.ui.activity.supply.SupplyListActivity;
import com.example.zxwzl.ui.activity.video.VideoActivity;
import com.example.zxwzl.utlis.SharedPreferencesHelper;
import com.example.zxwzl.wxapi.WXCallBack;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and what it opens (market news, price offers, strong enterprises); and the moderation of offers.
 */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTestCase {

    /**
     * Clears the config and user type that `JGApplication` caches statically, so values loaded in
     * one test cannot leak into the next. This reset is also why `start` can wait for the user
     * type to become non-null as proof that a fresh login has finished.
     */
    @Before
    public void forgetCachedState() {
        JGApplication.setConfigSystem(null);
        JGApplication.setUserTypeBean(null);
    }

    /**
     * Checks that the home tab shows offers, enterprises, demands and supplies, and that it leaves
     * out a pending offer and one supply entry. It also checks the banner's web link and ad-click
     * record, each entry's target screen, the ids passed by the rows, and that pull-to-refresh
     * re-requests the offers.
     */
    @Test
    public void theHomeTabShowsItsListsAndItsEntriesOpenTheirScreens() {
        MainActivity main = start(null);
        // The four lists load independently, so the wait holds until every one of them shows its
        // seeded row.
        await(() -> shown(main).contains("PP注塑料出厂价") && shown(main).contains("绍兴鑫达贸易有限公司")
                && shown(main).contains("求购ABS原料") && shown(main).contains("供应注塑级PP"));
        String home = shown(main);
        assertTrue(home.contains("PP拉丝料今日报价") && home.contains("浙江恒塑化工有限公司") && home.contains("求购PE吹膜料"));
        // The two notices are expected to appear as one text, joined by a single space.
        assertTrue(home.contains("发布供求信息前请先完善资料 本周PP行情分析已更新"));
        assertFalse(home.contains("PVC报价（待审核）") || home.contains("供应ABS回料"));

        Banner banner = main.findViewById(R.id.mBanner);
        // `getRealCount` counts only the real pages, not the extra loop pages, so two means two
        // configured ads.
        await(() -> banner.getRealCount() == 2);
        click(visibleChild(banner));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/promo", web.getStringExtra("url"));
        // The click is written to `backend.db` asynchronously, so the test waits for the last
        // recorded ad id rather than reading it at once.
        await(() -> "2".equals(lastAdClick()));

        // The two arrays are parallel: the view at index i must open `screens[i]`, so reorder them
        // together.
        int[] entries = {R.id.id_ll_offer, R.id.id_ll_analysis, R.id.ll_video, R.id.cl_company, R.id.id_ll_supply};
        Class<?>[] screens = {OfferListActivity.class, InformationListActivity.class, VideoActivity.class,
                com.example.zxwzl.ui.activity.businesscard.PopularEnterprisesActivity.class, SupplyListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            later(main.findViewById(entries[i]));
            // `getNextStartedActivity` consumes the intent, so each loop step sees only the screen
            // that its own tap started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        later(row(main.findViewById(R.id.rlv_company), "绍兴鑫达贸易有限公司"));
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("userId"));
        later(row(main.findViewById(R.id.rcDemand), "求购ABS原料"));
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("supplyId"));
        later(row(main.findViewById(R.id.rcSupply), "供应注塑级PP"));
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("supplyId"));
        // The demand entry starts no activity and swaps the list in place, so its check is on the
        // shown text.
        later(main.findViewById(R.id.id_ll_demand));
        assertTrue(shown(main).contains("求购PP纤维料"));

        // Snapshots the request count first, so the later wait proves that the refresh issued a
        // new request. The tab switch makes sure the home refresh layout is the one on screen.
        int offers = backend.count("/price/getNewPriceList");
        tab(main, "首页");
        ((SmartRefreshLayout) main.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        await(() -> backend.count("/price/getNewPriceList") > offers);
    }

    /**
     * Closing the banner needs the close control plus a confirmation. The hide lasts across
     * relaunches until its stored time ages out, and with the switch off no close control or video
     * entry is offered.
     */
    @Test
    public void theBannerClosesOnlyWithTheSwitchAndStaysHiddenForAdBlockDays() {
        MainActivity main = start(null);
        View close = main.findViewById(R.id.id_tv_close);
        await(() -> main.findViewById(R.id.mConstraintLayout).isShown());
        click(close);
        press(shownDialog(), "确定");
        assertFalse(main.findViewById(R.id.mConstraintLayout).isShown());

        // A fresh `MainActivity` reads the stored hide time, so the banner must stay hidden
        // without any new tap.
        MainActivity again = open(MainActivity.class);
        await(() -> shown(again).contains("PP拉丝料今日报价"));
        assertFalse(again.findViewById(R.id.mConstraintLayout).isShown());

        // Backdates the stored hide time by 4 × 24 × 3600 × 1000 = 345,600,000 ms. The test
        // expects that age to be past the hide period, so the next launch shows the banner again.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        MainActivity later = open(MainActivity.class);
        await(() -> later.findViewById(R.id.mConstraintLayout).isShown());

        backend.db.getJSONObject("config").put("adBlockSwitch", false);
        backend.db.getJSONObject("config").put("videoModule", false);
        // Uses `start` rather than `open` so the launch goes through the welcome flow again, where
        // the flags just changed in `backend.db` are expected to be picked up.
        MainActivity off = start(null);
        await(() -> off.findViewById(R.id.mConstraintLayout).isShown());
        assertFalse(off.findViewById(R.id.id_tv_close).isShown());
        assertFalse(off.findViewById(R.id.ll_video).isShown());
        // Puts both flags back to true, the values the other tests assume; the first test, for
        // example, taps the video entry.
        backend.db.getJSONObject("config").put("adBlockSwitch", true);
        backend.db.getJSONObject("config").put("videoModule", true);
    }

    @Test
    public void marketAnalysisPagesItsNewsAndAnArticleOpensItsPageAndShares() {
        // Adds 15 published articles, ids 100 to 114, each with a createTime one lower than the
        // last. With the seeded published articles, the list reaches 18 rows once a second page
        // loads, while the seeded draft stays out.
        for (int i = 0; i < 15; i++) {
            backend.db.getJSONArray("news").add(new JSONObject().fluentPut("id", "" + (100 + i)).fluentPut("title", "周评" + i)
                    .fluentPut("status", 1).fluentPut("createTime", 1797000000000L - i));
        }
        MainActivity main = start(null);
        later(main.findViewById(R.id.id_ll_analysis));
        Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_information_);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 15);
        // Drives the next-page load of the news list endpoint with the given failure codes. The
        // wait that follows accepts only the full 18 rows, so a later page must still arrive.
        failNextPage(list.findViewById(R.id.id_smart_refresh_layout_offer), "/news/getList", "500", "001");
        // Calling `settle` inside the poll lets the app's delayed work run between checks; without
        // it the count might never change.
        await(() -> { settle(); return rows.getAdapter().getItemCount() == 18; });
        assertFalse(texts(list).contains("ABS行情（草稿）"));

        NewsDetailsActivity news;
        // While the test holds the `backend` monitor, the article's data is not back yet, so the
        // share tap is expected to start nothing.
        synchronized (backend) {
            click(row(rows, "12月PP市场行情分析"));
            news = (NewsDetailsActivity) next(list);
            click(news.findViewById(R.id.title_right_textview));
            assertNull(shadowOf(news).getNextStartedActivity());
        }
        WebView page = news.findViewById(R.id.id_web_view_offer_detail);
        // The WebView's URL is set once the detail data arrives, so the test waits for it before
        // fetching that page from the backend.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(fetch(url).contains("PP拉丝料本月均价上行"));
        click(news.findViewById(R.id.title_right_textview));
        Intent share = shadowOf(news).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent must carry the same URL the WebView loaded, plus the article title.
        assertEquals(url, share.getStringExtra("shareUrl"));
        assertEquals("12月PP市场行情分析", share.getStringExtra("shareTitle"));
    }

    /**
     * A non-member user sees category tabs in a fixed order, filters by tab and by debounced title
     * search, and gets the member-only dialog on a row tap. After membership is opened, the same
     * tap opens the detail page with its price.
     */
    @Test
    public void offersListByCategoryAndTitleAndOnlyMembersOpenTheirDetail() throws InterruptedException {
        MainActivity main = start("13800000002");
        later(main.findViewById(R.id.id_ll_offer));
        OfferListActivity offers = (OfferListActivity) next(main);
        RecyclerView tabs = offers.findViewById(R.id.mRecyclerView), list = offers.findViewById(R.id.id_recycler_view_offer);
        await(() -> texts(list).contains("PP注塑料出厂价") && texts(list).contains("PP拉丝料今日报价"));
        // `texts` ends each text with a newline, hence the trailing newline after the last tab.
        assertEquals("PP\nPE\nPVC\nABS\n", texts(tabs));
        assertFalse(texts(list).contains("PE膜料周报价"));
        // The publish button is hidden for this user; the publisher test further down reaches it.
        assertFalse(offers.findViewById(R.id.title_right_textview).isShown());
        SmartRefreshLayout layout = offers.findViewById(R.id.id_smart_refresh_layout_offer);
        // Starts a refresh while the backend is held, so the layout is caught in `Refreshing`. A
        // tab switch made before that refresh completes must still leave the layout idle and the
        // PP rows replaced.
        synchronized (backend) {
            layout.autoRefresh();
            settle(() -> layout.getState() == RefreshState.Refreshing);
        }
        answered();
        click(row(tabs, "PVC"));
        settle(() -> layout.getState() == RefreshState.None && !texts(list).contains("PP注塑料出厂价"));
        click(row(tabs, "PE"));
        await(() -> texts(list).contains("PE膜料周报价") && !texts(list).contains("PP注塑料出厂价"));
        click(row(tabs, "PP"));
        await(() -> texts(list).contains("PP拉丝料今日报价"));
        type(offers, R.id.id_et_search, "注塑");
        // Search input is debounced, so each poll settles the looper before it reads the list.
        await(() -> { settle(); return texts(list).contains("PP注塑料出厂价") && !texts(list).contains("PP拉丝料今日报价"); });

        later(row(list, "PP注塑料出厂价"));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("该报价为报价会员专享"));
        press(shownDialog(), "单条购买");
        Intent single = shadowOf(offers).getNextStartedActivity();
        assertEquals("com.example.zxwzl.ui.activity.member.OpenMemberSingleActivity", single.getComponent().getClassName());
        // The single-purchase intent carries the member type code and the offer's id as
        // `foreignId`.
        assertEquals("128", single.getStringExtra("memberTypeCode"));
        assertEquals("4", single.getStringExtra("foreignId"));

        openMember("13800000002", "128");
        later(row(list, "PP注塑料出厂价"));
        // `peek` leaves the intent in place, so `next` can still consume it and return the detail
        // activity.
        await(() -> shadowOf(offers).peekNextStartedActivity() != null);
        Activity detail = next(offers);
        assertEquals(OfferDetailsActivity.class, detail.getClass());
        assertTrue(fetch(shadowOf((WebView) detail.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl()).contains("8100元/吨"));
    }

    /**
     * Paging beyond the first page: the 30 added ABS offers fill one page and a seeded ABS offer
     * follows, giving 31. The 30 added recommended cards plus two seeded ones give 32 after the
     * second page of the 20-row list.
     */
    @Test
    public void offersAndStrongEnterprisesLoadTheirNextPage() {
        for (int i = 0; i < 30; i++) {
            // Category "4" is ABS, the last of the four tabs. Each updateTime is one higher than
            // the last, so the added offers keep a stable order.
            backend.db.getJSONArray("offers").add(new JSONObject().fluentPut("id", "" + (300 + i)).fluentPut("title", "ABS旧报价" + i)
                    .fluentPut("category", "4").fluentPut("status", 1).fluentPut("updateTime", 1780000000000L + i));
            backend.db.getJSONArray("users").add(new JSONObject().fluentPut("id", "" + (300 + i)).fluentPut("phone", "1370000" + (1000 + i))
                    .fluentPut("companyName", "物流公司" + i).fluentPut("userType", "物流企业").fluentPut("card", true).fluentPut("recommend", true));
        }
        MainActivity main = start("13800000002");
        later(main.findViewById(R.id.id_ll_offer));
        OfferListActivity offers = (OfferListActivity) next(main);
        RecyclerView tabs = offers.findViewById(R.id.mRecyclerView), list = offers.findViewById(R.id.id_recycler_view_offer);
        // Before the ABS tab is chosen, the list shows the default category's two offers.
        await(() -> texts(tabs).contains("ABS") && list.getAdapter().getItemCount() == 2);
        // Lets pending delays finish, so the tab tap is not undone by a late refresh of the first
        // category.
        settle();
        click(row(tabs, "ABS"));
        await(() -> list.getAdapter().getItemCount() == 30);
        failNextPage(offers.findViewById(R.id.id_smart_refresh_layout_offer), "/price/getList", "500", "001");
        await(() -> { settle(); return list.getAdapter().getItemCount() == 31; });

        later(main.findViewById(R.id.cl_company));
        Activity firms = next(main);
        RecyclerView cards = firms.findViewById(R.id.mRecyclerView);
        // The enterprise list's first page holds 20 cards; after the next page it holds 30 added +
        // 2 seeded = 32.
        await(() -> cards.getAdapter().getItemCount() == 20);
        failNextPage(firms.findViewById(R.id.mSmartRefreshLayout), "/card/getRecommendAllList", "500", "001");
        await(() -> { settle(); return cards.getAdapter().getItemCount() == 32; });
    }

    /**
     * A publisher's empty release is refused first for the missing title and then for the missing
     * category. A complete release is stored under the chosen category, appears in that tab, and
     * the pending offer stays hidden.
     */
    @Test
    public void aPublisherReleasesAnOfferThatItsCategoryLists() {
        MainActivity main = start("13800000001");
        later(main.findViewById(R.id.id_ll_offer));
        OfferListActivity offers = (OfferListActivity) next(main);
        await(() -> texts(offers).contains("PP注塑料出厂价"));
        later(offers.findViewById(R.id.title_right_textview));
        Activity release = next(offers);
        later(release.findViewById(R.id.id_btn_offer_release));
        // The checks run in order: title first, then category once both texts are filled.
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_offer_title, "PVC电石法今日报价");
        type(release, R.id.id_et_offer_content, "PVC电石法6200元/吨");
        later(release.findViewById(R.id.id_btn_offer_release));
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        later(release.findViewById(R.id.id_tv_offer_category));
        choose(shownDialog().findViewById(R.id.lv_list), "PVC");
        later(release.findViewById(R.id.id_btn_offer_release));
        await(release::isFinishing);
        // The release is appended to the end of the offers array. PVC, the third tab, is stored as
        // category "3", in line with ABS being "4".
        JSONObject offer = backend.db.getJSONArray("offers").getJSONObject(backend.db.getJSONArray("offers").size() - 1);
        assertEquals("3", offer.getString("category"));
        assertEquals("PVC电石法6200元/吨", offer.getString("content"));

        RecyclerView tabs = offers.findViewById(R.id.mRecyclerView);
        click(row(tabs, "PVC"));
        await(() -> texts(offers).contains("PVC电石法今日报价"));
        assertFalse(texts(offers).contains("PVC报价（待审核）"));
    }

    @Test
    public void anOfferDetailShowsItsAdWhoseTapIsRecordedAndShares() {
        // Membership is granted before launch, so the home row opens the detail page straight
        // away, with no member dialog.
        openMember("13800000003", "128");
        MainActivity main = start("13800000003");
        await(() -> shown(main).contains("PP拉丝料今日报价"));
        later(row(main.findViewById(R.id.id_recycler_view_home_offer), "PP拉丝料今日报价"));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity detail = next(main);
        Banner ad = detail.findViewById(R.id.mBanner);
        await(() -> ad.getRealCount() == 1);
        later(visibleChild(ad));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // Tapping the detail page's single ad dials a number, and the ad's id is then recorded in
        // `backend.db`.
        assertEquals("tel:13900000009", dial.getData().toString());
        await(() -> "9".equals(lastAdClick()));

        click(detail.findViewById(R.id.rlShare));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://api.app.example/shareapi/price.html?id=1", share.getStringExtra("shareUrl"));
        assertEquals("PP拉丝料今日报价", share.getStringExtra("shareTitle"));
        // The share flow also sets the static `WXCallBack.detailsId` to the offer's id.
        assertEquals("1", WXCallBack.detailsId);
    }

    /**
     * Covers the identity and area filters and the debounced search on the strong-enterprise list.
     * It then checks the company page's text, pictures, product preview position, call intent and
     * share data.
     */
    @Test
    public void strongEnterprisesFilterAndSearchAndACompanyShowsItsPicturesCallsAndShares() {
        MainActivity main = start("13800000002");
        later(main.findViewById(R.id.cl_company));
        Activity firms = next(main);
        RecyclerView list = firms.findViewById(R.id.mRecyclerView);
        await(() -> texts(list).contains("浙江恒塑化工有限公司") && texts(list).contains("绍兴鑫达贸易有限公司"));
        // One seeded company is expected to be absent from this list.
        assertFalse(texts(list).contains("苏州吴江塑料制品厂"));
        later(firms.findViewById(R.id.id_rl_select_identity));
        // The identity popup fills asynchronously, so the test waits for more than one entry
        // before choosing.
        await(() -> popupList().getAdapter().getCount() > 1);
        choose(popupList(), "贸易商");
        await(() -> { settle(); return !texts(list).contains("浙江恒塑化工有限公司") && texts(list).contains("绍兴鑫达贸易有限公司"); });
        later(firms.findViewById(R.id.id_rl_select_identity));
        choose(popupList(), "全部");
        later(firms.findViewById(R.id.id_rl_select_area));
        // The area popup holds two lists: child 0 picks the province and child 1 the city, in that
        // order.
        ViewGroup areas = (ViewGroup) latestPopup().getContentView();
        choose((ListView) areas.getChildAt(0), "浙江省");
        choose((ListView) areas.getChildAt(1), "杭州市");
        await(() -> { settle(); return texts(list).contains("浙江恒塑化工有限公司") && !texts(list).contains("绍兴鑫达贸易有限公司"); });
        later(firms.findViewById(R.id.id_rl_select_area));
        // Choosing the nationwide entry clears the area filter, so the search that follows runs
        // over all regions.
        choose((ListView) ((ViewGroup) latestPopup().getContentView()).getChildAt(0), "全国");
        type(firms, R.id.id_et_search, "鑫达");
        await(() -> { settle(); return !texts(list).contains("浙江恒塑化工有限公司") && texts(list).contains("绍兴鑫达贸易有限公司"); });
        type(firms, R.id.id_et_search, "");
        await(() -> { settle(); return texts(list).contains("浙江恒塑化工有限公司"); });

        later(row(list, "浙江恒塑化工有限公司"));
        Activity firm = next(firms);
        await(() -> texts(firm).contains("专业生产PP拉丝料、注塑料，年产能20万吨"));
        assertTrue(texts(firm).contains("张伟") && texts(firm).contains("浙江省/杭州市/萧山区"));
        assertEquals(2, ((Banner) firm.findViewById(R.id.mBanner)).getRealCount());
        RecyclerView products = firm.findViewById(R.id.mRecyclerView);
        later(row(products, "PP注塑料"));
        Intent preview = shadowOf(firm).getNextStartedActivity();
        // Tapping the product at position 1 opens the preview at index 1, with the full image list
        // passed along.
        assertEquals(1, preview.getIntExtra("imagePosition", -1));
        assertEquals("https://img.example/pp2.png", preview.getStringArrayListExtra("imageList").get(1));
        click(firm.findViewById(R.id.imageView6));
        assertEquals("tel:13800000001", shadowOf(firm).getNextStartedActivity().getData().toString());
        click(firm.findViewById(R.id.rlShare));
        Intent share = shadowOf(firm).getNextStartedActivity();
        assertEquals("浙江恒塑化工有限公司", share.getStringExtra("shareTitle"));
        // `WXCallBack.moduleType` is set by the company share to mark which module the share came
        // from.
        assertEquals("5", WXCallBack.moduleType);
    }

    /**
     * If the detail request fails, the company page shows a server-error toast and ignores both
     * call and share. While the backend is held, taps do nothing too. Only after loading does a
     * call work, and a single productPic yields one picture entry.
     */
    @Test
    public void aCompanyPageCallsAndSharesOnlyOnceLoadedAndShowsPicturesWithoutCaptions() {
        backend.db.getJSONArray("users").add(new JSONObject().fluentPut("id", "400").fluentPut("phone", "13700000400")
                .fluentPut("companyName", "宁波甬塑有限公司").fluentPut("productPic", "https://img.example/pp1.png"));
        signIn("13800000002");
        Intent company = new Intent().putExtra("userId", "400");
        // `failing` maps an endpoint path to the code it returns; it is cleared right after, so
        // only the first page load fails.
        backend.failing.put("/card/getFabricantDetail", "001");
        Activity refused = open(PopularCompanyDetailsActivity.class, company);
        await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        backend.failing.clear();
        click(refused.findViewById(R.id.imageView6));
        click(refused.findViewById(R.id.rlShare));
        assertNull(shadowOf(refused).getNextStartedActivity());
        Activity firm;
        synchronized (backend) {
            firm = open(PopularCompanyDetailsActivity.class, company);
            click(firm.findViewById(R.id.imageView6));
            click(firm.findViewById(R.id.rlShare));
            assertNull(shadowOf(firm).getNextStartedActivity());
        }
        await(() -> texts(firm).contains("宁波甬塑有限公司"));
        // The added user has a single productPic, so the product list has exactly one item.
        assertEquals(1, ((RecyclerView) firm.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        click(firm.findViewById(R.id.imageView6));
        assertEquals("tel:13700000400", shadowOf(firm).getNextStartedActivity().getData().toString());
    }

    /**
     * Editing the enterprise saves the new main business and uploads a picked picture to the
     * backend's file store. The company page then shows the change.
     */
    @Test
    public void editingTheEnterpriseUploadsItsPictureAndTheCompanyPageShowsTheChange() throws Exception {
        MainActivity main = start("13800000002");
        later(main.findViewById(R.id.cl_company));
        Activity firms = next(main);
        later(firms.findViewById(R.id.rlFaBu));
        Activity edit = next(firms);
        await(() -> texts(edit).contains("绍兴鑫达贸易有限公司"));
        type(edit, R.id.id_et_main_business, "PE薄膜料、PP拉丝料贸易");
        // Storage and camera permissions are granted up front, so the picture tap goes straight to
        // a picker and shows no permission prompt.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        later(edit.findViewById(R.id.id_iv_company_map));
        // Writes a real 8×8 PNG into the cache dir, so the upload sends an actual file.
        File png = new File(edit.getCacheDir(), "factory.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // Answers the pending picker request with the file's URI as if the user had picked it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        later(edit.findViewById(R.id.id_btn_preservation));
        await(edit::isFinishing);

        JSONObject user = backend.user("13800000002");
        assertEquals("PE薄膜料、PP拉丝料贸易", user.getString("mainBusiness"));
        // The stored picture URL must point at the backend's loopback file path, and fetching it
        // must return data.
        assertTrue(user.getString("factoryPic").matches("http://127.0.0.1:\\d+/files/\\d+/.*\\.png"));
        assertFalse(fetch(user.getString("factoryPic")).isEmpty());
        later(row(firms.findViewById(R.id.mRecyclerView), "绍兴鑫达贸易有限公司"));
        Activity firm = next(firms);
        await(() -> texts(firm).contains("PE薄膜料、PP拉丝料贸易"));
    }

    /**
     * An administrator pages all offers, pending and blocked included, and filters them by state
     * and by search. Blocking an offer from its detail page sets its status to 0 and drops it from
     * the lists; enabling it sets the status back to 1.
     */
    @Test
    public void anAdministratorPagesFiltersAndBlocksAnOfferWhichLeavesThePublicLists() {
        // Adds 8 offers so the total passes the admin list's first page of 10.
        for (int i = 0; i < 8; i++) {
            backend.db.getJSONArray("offers").add(new JSONObject().fluentPut("id", "" + (200 + i)).fluentPut("title", "旧报价" + i)
                    .fluentPut("category", "2").fluentPut("status", 1).fluentPut("updateTime", 1790000000000L + i));
        }
        MainActivity main = start("13800000001");
        tab(main, "我的");
        await(() -> main.findViewById(R.id.id_rl_mine_administrators).isShown());
        later(main.findViewById(R.id.id_rl_mine_administrators));
        Activity admin = next(main);
        later(admin.findViewById(R.id.id_ll_offer_administration));
        Activity offers = next(admin);
        RecyclerView list = offers.findViewById(R.id.id_recycler_view_offer_administration);
        await(() -> texts(list).contains("PVC报价（待审核）") && texts(list).contains("PP拉丝料今日报价"));
        assertEquals(10, list.getAdapter().getItemCount());
        failNextPage(offers.findViewById(R.id.id_smart_refresh_layout_offer_administration), "/price/getList", "500", "001");
        // After the next page, the admin list holds every offer in `backend.db`, as it filters out
        // none.
        await(() -> { settle(); return list.getAdapter().getItemCount() == backend.db.getJSONArray("offers").size(); });
        later(offers.findViewById(R.id.id_rl_select_selection_state));
        choose(popupList(), "屏蔽");
        await(() -> { settle(); return texts(list).contains("PVC报价（待审核）") && !texts(list).contains("PP拉丝料今日报价"); });
        later(offers.findViewById(R.id.id_rl_select_selection_state));
        choose(popupList(), "启用");
        type(offers, R.id.id_et_search, "拉丝");
        // Comparing the list's text with that one row's text proves the search left exactly one
        // row.
        await(() -> { settle(); return texts(list).equals(texts(row(list, "PP拉丝料今日报价"))); });

        later(row(list, "PP拉丝料今日报价"));
        await(() -> shadowOf(offers).peekNextStartedActivity() != null);
        Activity detail = next(offers);
        assertTrue(fetch(shadowOf((WebView) detail.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl()).contains("7800元/吨"));
        click(detail.findViewById(R.id.title_right_imageview2));
        assertTrue(texts(shownDialog()).contains("您将要屏蔽该条报价，是否继续"));
        press(shownDialog(), "屏蔽");
        // The offer being blocked is the first entry in the offers array, and status 0 marks it
        // blocked.
        await(() -> backend.db.getJSONArray("offers").getJSONObject(0).getIntValue("status") == 0);
        await(() -> { settle(); return !texts(list).contains("PP拉丝料今日报价"); });
        MainActivity home = open(MainActivity.class);
        await(() -> shown(home).contains("PP注塑料出厂价"));
        assertFalse(shown(home).contains("PP拉丝料今日报价"));

        // The same toolbar button reads the new state and now offers the enable confirmation
        // instead.
        click(detail.findViewById(R.id.title_right_imageview2));
        assertTrue(texts(shownDialog()).contains("您将要启动该条报价，是否继续"));
        press(shownDialog(), "启动");
        await(() -> backend.db.getJSONArray("offers").getJSONObject(0).getIntValue("status") == 1);
    }

    /** Launches the app from its start screen (agreement accepted, no splash ad), logged in as the phone's user if given. */
    private MainActivity start(String phone) {
        // Removes the ads with this id before launch, which keeps the splash ad from showing.
        backend.removeAds("8");
        SharedPreferencesHelper.saveRegistrationId(true);
        SharedPreferencesHelper.savePowerPermission(false);
        // Stores the current agreement code from config, so the welcome screen treats the
        // agreement as already accepted.
        SPUtils.put(JGApplication.context, "privacyAgreementCode", backend.db.getJSONObject("config").getIntValue("privacyAgreementCode"));
        if (phone != null) {
            // Stored credentials let the app log in automatically; with a null phone they are left
            // unset.
            SPUtils.put(JGApplication.context, "username", phone);
            SPUtils.put(JGApplication.context, "password", "123456");
        }
        WelcomeActivity welcome = open(WelcomeActivity.class);
        await(welcome::isFinishing);
        MainActivity main = (MainActivity) next(welcome);
        if (phone != null) {
            // Waits for the logged-in user's type, which `forgetCachedState` cleared, so the login
            // is known to be complete before the test goes on.
            await(() -> JGApplication.getUserTypeBean() != null);
        }
        return main;
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Scans only the attached children, so the row must be laid out on screen; the tall-screen
        // qualifier on the class lets more rows fit. The first row whose text contains the given
        // text wins, and if none matches the error lists all the texts shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    private static View visibleChild(Banner banner) {
        // The first child of `ViewPager2` is its internal `RecyclerView`, and child 0 of that is
        // the first attached page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.getChildAt(0);
    }

    /** Picks the list's entry that shows the text (a drop-down or a bottom list), as a tap on its row does. */
    static void choose(ListView list, String text) {
        // Builds a fresh view per entry with `getView(i, null, list)` and needs an exact match of
        // the text plus `texts`' trailing newline. For example, "全部" matches only a row whose text
        // is exactly "全部\n".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).equals(text + "\n")) {
                // Entries whose adapter sets a click listener on a child are tapped through it.
                // Otherwise the list's item click is fired by hand and the main looper drained, so
                // its handler runs before the method returns.
                View target = clickable(row);
                if (target != null) {
                    click(target);
                } else {
                    list.performItemClick(row, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private static View clickable(View view) {
        // Depth-first search that returns the first view, the given one or any descendant, with a
        // click listener, or null if there is none.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app's delays (search debounce, refresh animations) run. */
    static void settle() {
        // Moves the main looper's clock 300 ms ahead and runs whatever comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String lastAdClick() {
        com.alibaba.fastjson.JSONArray clicks = backend.db.getJSONArray("adClicks");
        // Returns null when no click has been recorded yet; otherwise it returns the adId of the
        // last click appended.
        return clicks == null ? null : clicks.getJSONObject(clicks.size() - 1).getString("adId");
    }

    private static PopupWindow latestPopup() {
        // The popup most recently shown in the app, which is the one that the last filter tap
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView popupList() {
        // The list inside that popup, used for both the identity and the state filters.
        return latestPopup().getContentView().findViewById(R.id.lv_popup);
    }
}
