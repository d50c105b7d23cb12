/*
 * Exercises the supply and purchase screens under Robolectric, with a tall screen so many rows lay
 * out. The tests work against the backend double and read and edit its db rows, request counts and
 * failing table directly. Inherited helpers drive the UI, and local ones add to them: choose and
 * pick tap rows by label, press checks a dialog and presses a button, and detail opens a listing
 * by id. addPages seeds 25 extra rows of each kind, and removePages drops them after each test and
 * destroys any screen kept in the screen field. The paging tests share pagesOnAfterFailures,
 * failures and pull, and the form tests share failEachUpload, failsAt and refused.
 */
package com.example.zxwzl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zxwzl.bus.SupplyDemandRefreshBus;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.entity.supply.SupplyDemandBean;
import com.example.zxwzl.entity.user.UserDetailsBean;
import com.example.zxwzl.ui.activity.mine.MyCollectionActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.supply.DemandReleaseActivity;
import com.example.zxwzl.ui.activity.supply.MyDemandListActivity;
import com.example.zxwzl.ui.activity.supply.MySupplyActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandDetailsActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.example.zxwzl.ui.activity.supply.SupplyDemandReportActivity;
import com.example.zxwzl.ui.activity.supply.SupplyListActivity;
import com.example.zxwzl.ui.activity.supply.SupplyReleaseActivity;
import com.example.zxwzl.ui.fragment.collection.CollectionDemandListFragment;
import com.example.zxwzl.ui.fragment.collection.CollectionSupplyListFragment;
import com.example.zxwzl.ui.fragment.mine.DemandFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supply and purchase requests: the lists, a listing's detail, publishing, editing, reports, one's own
 * listings and collections; and their moderation by an administrator.
 */
@Config(qualifiers = "h2000dp")
public class SupplyTest extends AppTestCase {

    @Test
    public void thePurchaseTabSearchesFiltersAndPages() {
        // The purchase tab lists published rows such as the PE and ABS requests; the PVC request,
        // which the administrator test finds under the blocked filter, must be absent.
        MainActivity main = open(MainActivity.class);
        tab(main, "采购");
        await(() -> shown(main).contains("求购PE吹膜料") && shown(main).contains("求购ABS原料"));
        assertFalse(shown(main).contains("求购PVC管材料"));
        // The tab's view is reached through its DemandFragment so its banner can be checked for
        // exactly one item.
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DemandFragment)
                .findAny().get().getView();
        await(() -> ((Banner<?, ?>) tab.findViewById(R.id.mBanner)).getRealCount() == 1);

        // Each filter is reset to 全部 before the next one is set, so every check sees one filter at
        // a time.
        choose(main.findViewById(R.id.id_rl_select_classify), "PE");
        await(() -> !shown(main).contains("求购ABS原料"));
        assertTrue(shown(main).contains("求购PE吹膜料"));
        choose(main.findViewById(R.id.id_rl_select_classify), "全部");
        choose(main.findViewById(R.id.id_rl_select_purpose), "纤维");
        await(() -> !shown(main).contains("求购PE吹膜料"));
        assertTrue(shown(main).contains("求购PP纤维料"));
        choose(main.findViewById(R.id.id_rl_select_purpose), "全部");
        await(() -> shown(main).contains("求购PE吹膜料"));
        // The area drop-down takes two picks in the same popup, a province row and then a city
        // row.
        choose(main.findViewById(R.id.id_rl_select_area), "江苏省", "全部");
        await(() -> shown(main).contains("求购ABS原料") && !shown(main).contains("求购PP纤维料"));
        choose(main.findViewById(R.id.id_rl_select_area), "全国");
        type(main, R.id.id_et_search, "PP");
        // The search runs only after a delay, so the looper clock is moved on 800 ms before
        // waiting for the filtered rows.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        await(() -> shown(main).contains("求购PP纤维料") && !shown(main).contains("求购ABS原料"));
        type(main, R.id.id_et_search, "");
        settle(() -> shown(main).contains("求购ABS原料"));
        // A further second lets any delayed search finish before rows are added, so no late answer
        // mixes into the paging check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Twelve extra purchase rows with ids p0 to p11 and updateTime 0 to 11; after a refresh
        // the first page shows 求购页11 but not 求购页0, so they come newest first and do not all fit on
        // one page.
        for (int i = 0; i < 12; i++) {
            backend.db.getJSONArray("supply").add(new JSONObject().fluentPut("id", "p" + i).fluentPut("userId", "3")
                    .fluentPut("supplyType", "4").fluentPut("title", "求购页" + i).fluentPut("status", 1).fluentPut("updateTime", i));
        }
        ((SmartRefreshLayout) main.findViewById(R.id.id_smart_refresh_layout)).autoRefresh();
        settle(() -> shown(main).contains("求购页11") && !shown(main).contains("求购页0"));
        ((SmartRefreshLayout) main.findViewById(R.id.id_smart_refresh_layout)).autoLoadMore();
        // The first page holds 10 rows; the load-more must bring the adapter to 16, the rest of
        // the purchase rows.
        RecyclerView rows = main.findViewById(R.id.id_recycler_view_supply_demand);
        settle(() -> rows.getAdapter().getItemCount() == 16);
        // These rows are dropped here because removePages only drops ids starting with q.
        backend.db.getJSONArray("supply").removeIf(s -> ((JSONObject) s).getString("id").startsWith("p"));
    }

    @Test
    public void thePurchaseTabPagesOnAfterFailuresAndDropsAnOutrunAnswer() {
        addPages();
        // The controller is kept in screen, so closesWithASearchTyped can destroy it, or
        // removePages can if the test fails earlier.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) screen.get();
        tab(main, "采购");
        SmartRefreshLayout layout = main.findViewById(R.id.id_smart_refresh_layout);
        RecyclerView rows = main.findViewById(R.id.id_recycler_view_supply_demand);
        pagesOnAfterFailures(layout, rows, "/supply/getList", "求购");
        closesWithASearchTyped("/supply/getList");
    }

    @Test
    public void theSupplyListFromHomeShowsWhatIsShownAndFiltersIt() {
        MainActivity main = open(MainActivity.class);
        await(() -> main.findViewById(R.id.id_ll_home_supply) != null);
        click(main.findViewById(R.id.id_ll_home_supply));
        SupplyListActivity list = (SupplyListActivity) next(main);
        await(() -> texts(list).contains("供应PP拉丝料T30S") && texts(list).contains("供应PE吹膜料2426H"));
        // Purchase rows and the ABS and K8003 supply rows must not appear in the home supply list.
        assertFalse(texts(list).contains("供应ABS回料") || texts(list).contains("供应PP共聚料K8003") || texts(list).contains("求购"));
        await(() -> ((Banner<?, ?>) list.findViewById(R.id.mBanner)).getRealCount() == 1);
        choose(list.findViewById(R.id.id_rl_select_classify), "PE");
        await(() -> !texts(list).contains("供应PP拉丝料T30S"));
        assertTrue(texts(list).contains("供应PE吹膜料2426H"));
    }

    @Test
    public void theSupplyListPagesOnAfterFailuresAndDropsAnOutrunAnswer() {
        addPages();
        screen = Robolectric.buildActivity(SupplyListActivity.class).setup();
        Activity list = screen.get();
        pagesOnAfterFailures(list.findViewById(R.id.id_smart_refresh_layout), list.findViewById(R.id.id_recycler_view_supply_demand),
                "/supply/getList", "供应");
        closesWithASearchTyped("/supply/getList");
    }

    @Test
    public void aDetailIsCollectedSharedReportedAndAnswered() {
        signIn("13800000002");
        // completeProfile fills in the user details that the release button on the detail asks
        // for.
        completeProfile("13800000002");
        SupplyDemandDetailsActivity detail = detail("1");
        String shown = texts(detail);
        assertTrue(shown.contains("【供应】供应PP拉丝料T30S") && shown.contains("7800元/吨(含税)") && shown.contains("联系人：张伟"));
        // This viewer must not see the edit buttons on listing 1.
        assertFalse(detail.findViewById(R.id.id_ll_supply_demand_edit_button).isShown());

        click(detail.findViewById(R.id.id_tv_more_collection));
        // the answer reaches the screen (and its refresh is posted) before the collection opens
        await(() -> row("1").getJSONArray("collectors").contains("2") && shadowOf(((ImageView) detail.findViewById(R.id.ivCollect))
                .getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection_true);
        // Collecting has written user 2 into row 1's collectors in the backend db, so the
        // collection screen lists the listing.
        MyCollectionActivity mine = open(MyCollectionActivity.class);
        await(() -> texts(mine).contains("供应PP拉丝料T30S"));
        RecyclerView rows = mine.findViewById(R.id.id_recycler_view_collection);
        click(rows.getChildAt(0));
        SupplyDemandDetailsActivity again = (SupplyDemandDetailsActivity) next(mine);
        await(() -> texts(again).contains("供应PP拉丝料T30S"));
        click(again.findViewById(R.id.id_tv_more_collection));
        // Tapping collect on an already collected listing asks to cancel; confirming removes user
        // 2 from collectors, and the collection screen, still open underneath, drops the row.
        press(shownDialog(), "您已收藏，是否取消！", "取消收藏");
        await(() -> !texts(mine).contains("供应PP拉丝料T30S"));
        assertFalse(row("1").getJSONArray("collectors").contains("2"));

        click(detail.findViewById(R.id.id_tv_more_share));
        // Sharing starts the share screen with the bracketed title and the listing's share address
        // as extras.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("【供应】供应PP拉丝料T30S", share.getStringExtra("shareTitle"));
        assertEquals("https://api.app.example/shareapi/supply.html?id=1", share.getStringExtra("shareUrl"));
        click(detail.findViewById(R.id.rlJuBao));
        // The report entry passes the listing id as supplyId, and the release button on the detail
        // starts the purchase release form.
        assertEquals("1", next(detail).getIntent().getStringExtra("supplyId"));
        later(detail.findViewById(R.id.id_tv_detail_release_supply_demand));
        assertEquals(DemandReleaseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapsOnADetailThatHasNotLoadedDoNothing() {
        signIn("13800000002");
        completeProfile("13800000002");
        // Both detail screens get code "001" for the detail request, so nothing loads; every tap
        // must then start nothing and show no dialog.
        backend.failing.put("/supply/getDetail", "001");
        for (Class<? extends Activity> type : Arrays.asList(SupplyDemandDetailsActivity.class, SupplyDemandAdministrationDetailsActivity.class)) {
            int served = backend.count("/supply/getDetail");
            Activity detail = open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("supplyId", "1"));
            // Waiting until the detail count grows past its value before opening proves the failed
            // answer was handled before the taps.
            await(() -> backend.count("/supply/getDetail") > served);
            click(detail.findViewById(R.id.id_tv_more_share));
            click(detail.findViewById(R.id.id_tv_more_collection));
            click(detail.findViewById(R.id.id_tv_detail_release_supply_demand));
            assertNull(shadowOf(detail).getNextStartedActivity());
            assertNull(shownDialog());
        }
    }

    @Test
    public void collectedListingsPageOnAfterFailures() {
        // addPages marks its rows as collected by user 1, so each collection tab has more than one
        // page.
        addPages();
        signIn("13800000001");
        MyCollectionActivity mine = open(MyCollectionActivity.class);
        for (Fragment tab : mine.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CollectionSupplyListFragment || tab instanceof CollectionDemandListFragment) {
                View view = tab.getView();
                // The supply tab is checked with the 供应 titles and the purchase tab with the 求购
                // titles.
                failures(view.findViewById(R.id.id_smart_refresh), view.findViewById(R.id.id_recycler_view_collection),
                        "/supply/collect/mine", tab instanceof CollectionSupplyListFragment ? "供应" : "求购");
            }
        }
    }

    @Test
    public void thePublishersPhoneIsForSupplyMembersOnly() {
        signIn("13800000003");
        SupplyDemandDetailsActivity detail = detail("7");
        // User 3 sees listing 7's three banner pictures, but the contact is covered; tapping it
        // shows the membership dialog, and the number stays hidden.
        assertEquals(3, ((Banner<?, ?>) detail.findViewById(R.id.mBanner)).getRealCount());
        later(detail.findViewById(R.id.id_iv_shelter_contact));
        await(() -> shownDialog() != null);
        assertTrue(texts(shownDialog()).contains("联系方式为供求会员专享"));
        assertFalse(texts(detail).contains("13800000002"));

        // After openMember the same tap shows the number, and tapping it starts a tel: intent for
        // it.
        openMember("13800000003", "616");
        later(detail.findViewById(R.id.id_iv_shelter_contact));
        await(() -> texts(detail).contains("联系电话：13800000002"));
        later(detail.findViewById(R.id.id_tv_phone));
        assertEquals("tel:13800000002", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theOwnerEditsAndDeletesAListing() {
        signIn("13800000001");
        SupplyListActivity list = open(SupplyListActivity.class);
        await(() -> texts(list).contains("供应注塑级PP"));
        // The row helper climbs from the matching text to the list's direct child, so the tap
        // lands on the row itself.
        click(row(list.findViewById(R.id.id_recycler_view_supply_demand), "供应注塑级PP"));
        SupplyDemandDetailsActivity detail = (SupplyDemandDetailsActivity) next(list);
        await(() -> texts(detail).contains("发布时间"));
        later(detail.findViewById(R.id.id_ll_supply_demand_edit));
        Activity edit = next(detail);
        // Waiting for the unit label to read 吨 gives the edit form time to load its data before
        // typing.
        await(() -> "吨".contentEquals(((TextView) edit.findViewById(R.id.id_tv_release_number_unit)).getText()));
        type(edit, R.id.id_et_title, "供应注塑级PP（新到）");
        type(edit, R.id.id_et_price, "7600");
        later(edit.findViewById(R.id.id_btn_release));
        // Title and price alone are not enough: the send stops at the product-requirements toast
        // until details are typed.
        assertEquals("请输入产品要求！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.id_et_supply_details, "注塑级");
        later(edit.findViewById(R.id.id_btn_release));
        await(edit::isFinishing);
        await(() -> texts(detail).contains("【供应】供应注塑级PP（新到）") && texts(detail).contains("7600元/吨"));
        // Row 2 stores the new price in totalPrice, and both open screens, the detail and the
        // list, show the edited title.
        assertEquals("7600", row("2").getString("totalPrice"));
        await(() -> texts(list).contains("供应注塑级PP（新到）"));

        // Listing 10 is a purchase whose long-term option comes in checked; a volume of 250 shows
        // in the detail with the long-term label and the region.
        SupplyDemandDetailsActivity demand = detail("10");
        later(demand.findViewById(R.id.id_ll_supply_demand_edit));
        Activity editDemand = next(demand);
        assertTrue(((RadioButton) editDemand.findViewById(R.id.id_cb_long_term)).isChecked());
        type(editDemand, R.id.id_et_demand_volume, "250");
        later(editDemand.findViewById(R.id.id_btn_release));
        await(() -> texts(demand).contains("常年采购,250吨"));
        assertTrue(texts(demand).contains("浙江省/杭州市/萧山区"));

        // The first detail is still open; deleting from it removes row 2, finishes the detail and
        // drops the row from the list.
        later(detail.findViewById(R.id.id_ll_supply_demand_close));
        press(shownDialog(), "是否删除此条供求信息", "马上删除");
        await(detail::isFinishing);
        assertNull(row("2"));
        await(() -> !texts(list).contains("供应注塑级PP"));
    }

    @Test
    public void aFailedEditSaysSoAndARetrySendsEachPictureOnce() throws Exception {
        signIn("13800000001");
        // An existing picture on row 8 lets the retry show the old picture kept and the new one
        // appended once.
        row("8").put("pic", "https://img.example/s8.png");
        SupplyDemandDetailsActivity detail = detail("8");
        later(detail.findViewById(R.id.id_ll_supply_demand_edit));
        Activity edit = next(detail);
        failEachUpload(edit, "/supply/update", "供应修改失败");

        click(edit.findViewById(R.id.id_btn_release));
        await(edit::isFinishing);
        String pic = row("8").getString("pic");
        // For example, the pic text is the old address, a comma and one uploaded address, so the
        // split gives 2; a second upload of the same picture would give 3.
        assertTrue(pic.startsWith("https://img.example/s8.png,http://127.0.0.1") && pic.split(",").length == 2);
        assertTrue(row("8").getString("videoUrl").endsWith("v.mp4"));
    }

    @Test
    public void publishingSupplyUploadsPicturesAndVideoAndWaitsInReview() throws Exception {
        signIn("13800000001");
        completeProfile("13800000001");
        SupplyListActivity list = open(SupplyListActivity.class);
        later(list.findViewById(R.id.rlFaBu));
        SupplyReleaseActivity release = (SupplyReleaseActivity) next(list);
        await(() -> "吨".contentEquals(((TextView) release.findViewById(R.id.id_tv_release_number_unit)).getText()));
        later(release.findViewById(R.id.id_btn_release));
        // Each send without a required field stops with a toast for the first missing one, in the
        // order title, class, use, requirements and stock.
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_title, "供应HDPE中空料");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        click(release.findViewById(R.id.id_tv_classification));
        // The class dialog fills only after its data loads, hence the wait before picking PE.
        Dialog classes = shownDialog();
        await(() -> texts(classes).contains("PE"));
        pick(classes.getWindow().getDecorView(), "PE");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请选择用途！", ShadowToast.getTextOfLatestToast());
        click(release.findViewById(R.id.id_tv_purpose));
        pick(shownDialog().getWindow().getDecorView(), "吹膜");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请输入产品要求！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_supply_details, "吹塑级");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请输入库存量！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_stock, "25");

        // The permissions are granted first, so tapping the add tile starts the picker rather than
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        click(pictures.getChildAt(0));
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("a.png"))));
        // Before the picker, the add tile is the only tile; after the result, the picture tile and
        // the add tile give 2, and tapping the picture opens a preview holding one image.
        await(() -> pictures.getChildCount() == 2);
        click(pictures.getChildAt(0));
        assertEquals(1, shadowOf(release).getNextStartedActivity().getStringArrayListExtra("img_list").size());

        File longVideo = file("long.mp4"), video = file("v.mp4");
        // The shadow retriever gives durations: 45000 ms is refused with the 30-second toast and
        // 20000 ms is taken, and the added frame lets a cover be made from the video.
        ShadowMediaMetadataRetriever.addMetadata(longVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pickVideo(release, longVideo);
        assertEquals("视频时长太长，请选择小于30秒", ShadowToast.getTextOfLatestToast());
        pickVideo(release, video);

        later(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("产品已发布，请耐心等待客服审核"));
        // publishes append, so the new row is the last in the db; picking PE stores category "2",
        // and dealStatus "32" is checked.
        JSONObject added = latest();
        assertEquals("供应HDPE中空料", added.getString("title"));
        assertEquals("2", added.getString("category"));
        assertEquals("32", added.getString("dealStatus"));
        // The picture and video addresses point at the local upload server, and videoPic holds the
        // cover.
        assertTrue(added.getString("pic").startsWith("http://127.0.0.1"));
        assertTrue(added.getString("videoUrl").endsWith("v.mp4") && !added.getString("videoPic").isEmpty());
        press(shownDialog(), "产品已发布", "确定");
        assertTrue(release.isFinishing());

        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        await(() -> main.findViewById(R.id.mllSpotGoods).isShown());
        later(main.findViewById(R.id.mllSpotGoods));
        // The new supply is absent from the first tab of the user's own supplies; it shows in the
        // second tab with the K8003 row, and the third tab shows the PVC row.
        MySupplyActivity mySupply = (MySupplyActivity) next(main);
        await(() -> texts(mySupply).contains("供应PP拉丝料T30S"));
        assertFalse(texts(mySupply).contains("供应HDPE中空料"));
        TabLayout tabs = mySupply.findViewById(R.id.id_tab_supply_demand);
        tabs.selectTab(tabs.getTabAt(1));
        settle(() -> texts(mySupply).contains("供应HDPE中空料") && texts(mySupply).contains("供应PP共聚料K8003"));
        // A second of clock between tab switches lets the previous tab's loading finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.selectTab(tabs.getTabAt(2));
        settle(() -> texts(mySupply).contains("供应PVC粉料SG5") && !texts(mySupply).contains("供应HDPE中空料"));
        click(((RecyclerView) mySupply.findViewById(R.id.id_recycler_view_supply_demand)).getChildAt(0));
        assertEquals("9", next(mySupply).getIntent().getStringExtra("supplyId"));
    }

    @Test
    public void aFailedPublishSaysSoAndARetrySendsOnlyThePicturesShown() throws Exception {
        signIn("13800000001");
        completeProfile("13800000001");
        SupplyReleaseActivity release = open(SupplyReleaseActivity.class);
        await(() -> "吨".contentEquals(((TextView) release.findViewById(R.id.id_tv_release_number_unit)).getText()));
        type(release, R.id.id_et_title, "供应LDPE膜料");
        click(release.findViewById(R.id.id_tv_classification));
        Dialog classes = shownDialog();
        await(() -> texts(classes).contains("PE"));
        pick(classes.getWindow().getDecorView(), "PE");
        click(release.findViewById(R.id.id_tv_purpose));
        pick(shownDialog().getWindow().getDecorView(), "吹膜");
        type(release, R.id.id_et_supply_details, "膜级");
        type(release, R.id.id_et_stock, "8");
        failEachUpload(release, "/supply/add", "供应发布失败");

        // the picture is taken out in its preview before the next try
        click(((RecyclerView) release.findViewById(R.id.recyclerView)).getChildAt(0));
        // The preview answers with an empty img_list, so the retry must send no pic at all while
        // still sending the video.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), 11,
                new Intent().putStringArrayListExtra("img_list", new ArrayList<>()));
        click(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("产品已发布"));
        assertEquals("供应LDPE膜料", latest().getString("title"));
        assertNull(latest().getString("pic"));
        assertTrue(latest().getString("videoUrl").endsWith("v.mp4"));
    }

    @Test
    public void publishingAPurchaseRequestChecksItsFormAndWaitsInReview() {
        signIn("13800000002");
        completeProfile("13800000002");
        MainActivity main = open(MainActivity.class);
        tab(main, "采购");
        later(main.findViewById(R.id.rlFaBu));
        DemandReleaseActivity release = (DemandReleaseActivity) next(main);
        await(() -> "吨".contentEquals(((TextView) release.findViewById(R.id.id_tv_release_number_unit)).getText()));
        type(release, R.id.id_et_title, "求购PVC型材料");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        click(release.findViewById(R.id.id_tv_classification));
        Dialog classes = shownDialog();
        await(() -> texts(classes).contains("PVC"));
        pick(classes.getWindow().getDecorView(), "PVC");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请输入用途！", ShadowToast.getTextOfLatestToast());
        click(release.findViewById(R.id.id_tv_purpose));
        pick(shownDialog().getWindow().getDecorView(), "管材");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请输入产品要求！", ShadowToast.getTextOfLatestToast());
        type(release, R.id.id_et_demand_details, "型材级");
        type(release, R.id.id_et_demand_volume, "12");
        click(release.findViewById(R.id.id_tv_release_number_unit));
        pick(shownDialog().getWindow().getDecorView(), "千克");
        click(release.findViewById(R.id.id_rb_goods_stock));
        later(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("产品已发布"));
        JSONObject added = latest();
        // supplyType "4" is the purchase kind, as in the rows addPages seeds, and tags comes from
        // the spot-goods radio button.
        assertEquals("4", added.getString("supplyType"));
        assertEquals("现货采购", added.getString("tags"));
        assertEquals("管材", added.getString("purpose"));
        // The detail joins tag, volume and the chosen unit, as in 现货采购,12千克.
        assertTrue(texts(detail(added.getString("id"))).contains("现货采购,12千克"));

        MyDemandListActivity mine = open(MyDemandListActivity.class);
        await(() -> texts(mine).contains("求购PE吹膜料"));
        TabLayout tabs = mine.findViewById(R.id.id_tab_supply_demand);
        // The new request is not in the first tab of the own-purchase list, only in the second.
        tabs.selectTab(tabs.getTabAt(1));
        settle(() -> texts(mine).contains("求购PVC型材料"));
    }

    @Test
    public void onesOwnListsPageOnAfterFailuresAndDropAnOutrunAnswer() {
        addPages();
        signIn("13800000001");
        MyDemandListActivity demands = open(MyDemandListActivity.class);
        // Both own lists page on the same path and differ only in the kind of title they show.
        pagesOnAfterFailures(demands.findViewById(R.id.id_smart_refresh_layout_supply),
                demands.findViewById(R.id.id_recycler_view_supply_demand), "/mine/getSupplyList", "求购");
        MySupplyActivity supplies = open(MySupplyActivity.class);
        pagesOnAfterFailures(supplies.findViewById(R.id.id_smart_refresh_layout_supply),
                supplies.findViewById(R.id.id_recycler_view_supply_demand), "/mine/getSupplyList", "供应");
    }

    @Test
    public void aReportNeedsItsTextAndIsStored() {
        signIn("13800000003");
        SupplyDemandReportActivity report = open(SupplyDemandReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyDemandReportActivity.class).putExtra("supplyId", "7"));
        later(report.findViewById(R.id.id_btn_confirm_submission));
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        type(report, R.id.circle_release_content_et, "价格虚假");
        // The reason picked from the grid is put in brackets before the text, so 谣言 and 价格虚假 are
        // stored as 【谣言】价格虚假.
        pick(report.getWindow().getDecorView(), "谣言");
        later(report.findViewById(R.id.id_btn_confirm_submission));
        await(report::isFinishing);
        // The report is read as the first complaint, so the complaints array is expected to start
        // empty.
        JSONObject stored = backend.db.getJSONArray("supplyComplaints").getJSONObject(0);
        assertEquals("7", stored.getString("supplyId"));
        assertEquals("3", stored.getString("userId"));
        assertEquals("【谣言】价格虚假", stored.getString("content"));
    }

    @Test
    public void anAdministratorFiltersListingsAndBlocksAndEnablesOne() {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        await(() -> main.findViewById(R.id.id_rl_mine_administrators).isShown());
        click(main.findViewById(R.id.id_rl_mine_administrators));
        Activity areas = next(main);
        click(areas.findViewById(R.id.id_ll_supply_demand_administration));
        Activity list = next(areas);
        await(() -> texts(list).contains("供应ABS回料") && texts(list).contains("求购PE吹膜料"));
        // The 屏蔽 state filter keeps only blocked rows, and the type filter then narrows them to
        // purchase rows.
        choose(list.findViewById(R.id.id_rl_select_selection_state), "屏蔽");
        await(() -> !texts(list).contains("求购PE吹膜料"));
        assertTrue(texts(list).contains("供应ABS回料") && texts(list).contains("求购PVC管材料"));
        choose(list.findViewById(R.id.id_rl_select_type), "求购");
        await(() -> !texts(list).contains("供应ABS回料"));
        choose(list.findViewById(R.id.id_rl_select_selection_state), "全部");
        choose(list.findViewById(R.id.id_rl_select_classify), "ABS");
        // With the state reset, the ABS class shows the ABS purchase but not the PE one.
        await(() -> texts(list).contains("求购ABS原料") && !texts(list).contains("求购PE吹膜料"));
        type(list, R.id.id_et_search, "原料");
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        await(() -> texts(list).contains("求购ABS原料"));

        click(row(list.findViewById(R.id.id_recycler_view_supply_seek_administration), "求购ABS原料"));
        Activity moderate = next(list);
        await(() -> texts(moderate).contains("求购ABS原料"));
        click(moderate.findViewById(R.id.title_right_imageview2));
        press(shownDialog(), "您将要屏蔽该条供求，是否继续", "屏蔽");
        // Blocking sets row 5's status to 0 and turns the title icon into the shield; a fresh
        // purchase tab then leaves the row out.
        await(() -> row("5").getIntValue("status") == 0);
        ImageView state = moderate.findViewById(R.id.title_right_imageview2);
        await(() -> shadowOf(state.getDrawable()).getCreatedFromResId() == R.mipmap.icon_shield);
        MainActivity shown = open(MainActivity.class);
        tab(shown, "采购");
        await(() -> shown(shown).contains("求购PE吹膜料"));
        assertFalse(shown(shown).contains("求购ABS原料"));
        later(moderate.findViewById(R.id.title_right_imageview2));
        press(shownDialog(), "您将要启动该条供求，是否继续", "启动");
        // Enabling sets status back to 1, and a refresh of that main screen shows the row again.
        await(() -> row("5").getIntValue("status") == 1);
        ((SmartRefreshLayout) shown.findViewById(R.id.id_smart_refresh_layout)).autoRefresh();
        settle(() -> shown(shown).contains("求购ABS原料"));
    }

    @Test
    public void theAdministratorsListPagesOnAfterFailuresAndDropsAnOutrunAnswer() {
        addPages();
        signIn("13800000001");
        screen = Robolectric.buildActivity(SupplyDemandListAdministrationActivity.class).setup();
        Activity list = screen.get();
        pagesOnAfterFailures(list.findViewById(R.id.id_smart_refresh_layout_supply_seek_administration),
                list.findViewById(R.id.id_recycler_view_supply_seek_administration), "/supply/getList", "供应");
        closesWithASearchTyped("/supply/getList");
    }

    @Test
    public void onlyAnAdministratorBlocksAListing() {
        signIn("13800000002");
        Activity moderate = open(SupplyDemandAdministrationDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SupplyDemandAdministrationDetailsActivity.class).putExtra("supplyId", "6"));
        await(() -> texts(moderate).contains("求购PP纤维料"));
        click(moderate.findViewById(R.id.title_right_imageview2));
        // User 2 can confirm the dialog and the disable request is served, yet row 6 keeps status
        // 1.
        int served = backend.count("/supply/disable");
        press(shownDialog(), "您将要屏蔽该条供求", "屏蔽");
        await(() -> backend.count("/supply/disable") > served);
        assertEquals(1, row("6").getIntValue("status"));
    }

    // helpers

    /** Twenty-five listings of each kind of user 1's, collected by user 1 and newer than the rest, 供应第0条 the newest. */
    private static void addPages() {
        // Each of the 25 indexes adds one supply row (type 2) and one purchase row (type 4).
        // updateTime counts down from 1900000000000, with purchase rows 100 lower, so 供应第0条 gets
        // 1900000000000 and 求购第0条 1899999999900. Both are the newest of their kind, and the q ids
        // let removePages find them.
        for (int i = 0; i < 25; i++) {
            for (String type : new String[]{"2", "4"}) {
                backend.db.getJSONArray("supply").add(new JSONObject().fluentPut("id", "q" + type + "-" + i).fluentPut("userId", "1")
                        .fluentPut("supplyType", type).fluentPut("title", ("2".equals(type) ? "供应第" : "求购第") + i + "条")
                        .fluentPut("status", 1).fluentPut("updateTime", 1900000000000L - i - ("2".equals(type) ? 0 : 100))
                        .fluentPut("collectors", new JSONArray().fluentAdd("1")));
            }
        }
    }

    /** A screen that closesWithASearchTyped closes, or the test's end if it failed before. */
    private ActivityController<? extends Activity> screen;

    @After
    public void removePages() {
        // This runs after every test, passed or failed, so no seeded row or live screen carries
        // over into the next test.
        backend.db.getJSONArray("supply").removeIf(s -> ((JSONObject) s).getString("id").startsWith("q"));
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    /** A refresh event while a load-more is on its way shows the first page once; then the failures below. */
    private static void pagesOnAfterFailures(SmartRefreshLayout layout, RecyclerView rows, String path, String kind) {
        // Starts from a settled first page of 10 rows.
        settle(() -> titles(rows).size() == 10 && layout.getState() == RefreshState.None);
        atRest();
        int served = backend.count(path);
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        // A load-more is started and then a refresh event is posted inside one synchronized block
        // on the backend; each idleUntil waits until OkHttp reports the call in flight, first one
        // call and then two.
        synchronized (backend) {
            layout.autoLoadMore();
            // the purchase and supply lists close their footer at once, and take a pull when it's back
            idleUntil(() -> calls.runningCallsCount() > 0 && layout.getState() == RefreshState.None);
            EventBus.getDefault().post(new SupplyDemandRefreshBus());
            idleUntil(() -> calls.runningCallsCount() > 1);
        }
        // After two more answers on the path, the list must show exactly the first page including
        // 第0条, so the load-more answer that the refresh outran added nothing.
        answered(layout, path, served + 2);
        assertEquals(10, titles(rows).size());
        assertTrue(titles(rows).contains(kind + "第0条"));
        failures(layout, rows, path, kind);
    }

    /** A refused refresh, then a load-more, a failed load-more and one more: the first three pages, each row once. */
    private static void failures(SmartRefreshLayout layout, RecyclerView rows, String path, String kind) {
        // A refused refresh (001) keeps 10 rows, and a load-more gives 20 distinct titles. A
        // failed load-more (500) adds nothing, so the next load-more must fetch page three with
        // 第20条, rows 20 to 29 of the seeded order.
        settle(() -> titles(rows).size() == 10 && layout.getState() == RefreshState.None);
        pull(layout, false, path, "001");
        pull(layout, true, path, null);
        assertEquals(20, new HashSet<>(titles(rows)).size());
        pull(layout, true, path, "500");
        pull(layout, true, path, null);
        assertTrue(titles(rows).contains(kind + "第20条"));
    }

    /** Pulls the list down (or up for more), its path answering with the failure if one is given. */
    private static void pull(SmartRefreshLayout layout, boolean more, String path, String failure) {
        atRest();
        if (failure != null) {
            // The failure is set only for this pull and removed after it, so the following pull is
            // answered normally.
            backend.failing.put(path, failure);
        }
        pull(layout, more, path);
        backend.failing.remove(path);
    }

    /** A search typed just before the screen closes is not run after it. */
    private void closesWithASearchTyped(String path) {
        type(screen.get(), R.id.id_et_search, "PP");
        screen.pause().stop().destroy();
        int served = backend.count(path);
        // Two seconds of clock after the destroy are enough for a delayed search; no call may be
        // running, and the path's count must not grow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, OkHttpUtils.getClient().dispatcher().runningCallsCount());
        assertEquals(served, backend.count(path));
    }

    /** Runs the main looper's clock on, 2 s at most, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // Twenty steps of 100 ms give the 2 s limit; if the condition never holds it returns
        // quietly and the next check fails instead.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView rows) {
        // Reads titles from the adapter's data rather than from laid-out views, so rows off screen
        // count too.
        return ((BaseQuickAdapter<SupplyDemandBean, ?>) rows.getAdapter()).getData().stream().map(SupplyDemandBean::getTitle)
                .collect(Collectors.toList());
    }

    private SupplyDemandDetailsActivity detail(String id) {
        SupplyDemandDetailsActivity detail = open(SupplyDemandDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupplyDemandDetailsActivity.class).putExtra("supplyId", id));
        // The detail counts as loaded once its text includes the 发布时间 label.
        await(() -> texts(detail).contains("发布时间"));
        return detail;
    }

    /** The profile a login leaves (LogInUtils keeps the user's details), which publishing asks to be complete. */
    private static void completeProfile(String phone) {
        JSONObject user = backend.user(phone);
        // The details are built as a JSON answer with code "000" and parsed into UserDetailsBean,
        // copying the backend user's name, company, type and district.
        JGApplication.setUserTypeBean(JSON.parseObject(new JSONObject().fluentPut("code", "000").fluentPut("data",
                new JSONObject().fluentPut("name", user.get("name")).fluentPut("companyName", user.get("companyName"))
                        .fluentPut("userType", user.get("userType")).fluentPut("district", user.get("district")))
                .toJSONString(), UserDetailsBean.class));
    }

    private static JSONObject row(String id) {
        // Returns null when no row has the id, which the delete test relies on.
        return (JSONObject) backend.db.getJSONArray("supply").stream().filter(s -> id.equals(((JSONObject) s).get("id")))
                .findAny().orElse(null);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        List<View> found = new ArrayList<>();
        find(list, text, found);
        // Throws if nothing shows the text; otherwise it walks up from the first match to the
        // list's direct child.
        View v = found.get(0);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static JSONObject latest() {
        // Publishes append rows, so the last entry is the newest addition.
        List<Object> rows = backend.db.getJSONArray("supply");
        return (JSONObject) rows.get(rows.size() - 1);
    }

    private static File file(String name) throws Exception {
        // Writes an 8x8 PNG into the app cache; the same bytes stand behind the v.mp4 and long.mp4
        // names, whose durations come from the shadow retriever.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the video tile and hands the picker's result back, as the system picker would. */
    private void pickVideo(Activity release, File video) {
        click(release.findViewById(R.id.id_iv_video_url));
        Intent picker = shadowOf(release).getNextStartedActivity();
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Idles the looper so the form has handled the video before the caller checks a toast.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Adds a picture, then makes each upload of the form's chain fail in turn (its pictures, then a new video, then the
     * video's cover); then the path itself refuses the form.
     */
    private void failEachUpload(Activity form, String path, String toast) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.recyclerView);
        // The last tile is the add tile, and its count lets the wait below see one more tile.
        int tiles = pictures.getChildCount();
        click(pictures.getChildAt(tiles - 1));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("a.png"))));
        await(() -> pictures.getChildCount() == tiles + 1);
        // The first failure is the picture upload with code "0".
        failsAt(form, "/FileHandle/uploadImage", "0", path, toast);
        File video = file("v.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pickVideo(form, video);
        // The video upload fails first; the later image failure (500) can only hit the cover,
        // because the retry test sees each picture sent once, so pictures uploaded earlier are not
        // sent again.
        failsAt(form, "/FileHandle/uploadFile", "0", path, toast);
        failsAt(form, "/FileHandle/uploadImage", "500", path, toast);
        refused(form, path);
    }

    /** Sends the form while the path fails: the wait dialog closes with the toast, and nothing reaches the sent path. */
    private void failsAt(Activity form, String path, String code, String sent, String toast) {
        // Clearing the table first means only one step fails per send.
        backend.failing.clear();
        backend.failing.put(path, code);
        int served = backend.count(sent);
        // Resetting the toast means an earlier identical toast cannot satisfy the wait.
        ShadowToast.reset();
        click(form.findViewById(R.id.id_btn_release));
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shownDialog());
        // An unchanged count on the form's path shows the failed upload stopped the chain before
        // the form was posted.
        assertEquals(served, backend.count(sent));
    }

    /** Sends the form to the path, which refuses it; the wait dialog closes and the form stays. */
    private void refused(Activity form, String path) {
        backend.failing.clear();
        // The form path itself answers "001"; the wait covers both the served request and the
        // closed wait dialog, and the table is cleared so the next send succeeds.
        backend.failing.put(path, "001");
        int served = backend.count(path);
        click(form.findViewById(R.id.id_btn_release));
        await(() -> backend.count(path) > served && shownDialog() == null);
        backend.failing.clear();
    }

    /** Opens a filter's drop-down and picks the rows with these labels in turn. */
    private static void choose(View header, String... labels) {
        atRest();
        click(header);
        // The drop-down opens as a popup window, so its rows are searched in the latest popup's
        // content view.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String label : labels) {
            pick(content, label);
        }
    }

    /** Picks the row showing the label in a list (or grid) under the view. */
    private static void pick(View root, String label) {
        // Searches every AdapterView under the root and builds each row with getView, so rows need
        // not be laid out.
        List<AdapterView<?>> lists = new ArrayList<>();
        lists(root, lists);
        for (AdapterView<?> list : lists) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, (ViewGroup) list);
                List<View> found = new ArrayList<>();
                find(row, label, found);
                if (!found.isEmpty()) {
                    View v = found.get(0);
                    // Climbs to the nearest ancestor in the row with a click listener; without
                    // one, it fires performItemClick with the position as id and idles the looper.
                    while (v != row && !v.hasOnClickListeners()) {
                        v = (View) v.getParent();
                    }
                    if (v.hasOnClickListeners()) {
                        click(v);
                    } else {
                        list.performItemClick(row, i, i);
                        shadowOf(android.os.Looper.getMainLooper()).idle();
                    }
                    return;
                }
            }
        }
        // A missing label fails the test with its name.
        throw new AssertionError("no row " + label);
    }

    private static void lists(View view, List<AdapterView<?>> out) {
        // An AdapterView is collected without looking inside it; other groups are searched child
        // by child.
        if (view instanceof AdapterView) {
            out.add((AdapterView<?>) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Presses a button of a dialog after checking its text. */
    private static void press(Dialog dialog, String text, String button) {
        assertTrue(texts(dialog).contains(text));
        List<View> found = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), button, found);
        // When several views carry the button text, the last one found is pressed.
        click(found.get(found.size() - 1));
    }
}
