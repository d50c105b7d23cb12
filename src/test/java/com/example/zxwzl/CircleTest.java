/*
 * Drives the circle screens under Robolectric against the test backend. Each test seeds or edits
 * post records in the "circles" array of backend.db, works the real activities and fragments
 * through taps, pulls and typed text, and then checks both the views and the stored JSON. Failure
 * paths put a request path into backend.failing with a code such as "001", "500" or "0", and clear
 * it before the retry. Because backend is reached from static helpers, the store is shared, so
 * several tests remove the posts they add. The helpers row, tap, popup and send find views by the
 * text they show, while pick and failEachUpload answer the screens' picker requests with files
 * written to the cache directory.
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
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.circle.CircleAdministrationDetailsActivity;
import com.example.zxwzl.ui.activity.circle.CircleDetailsActivity;
import com.example.zxwzl.ui.activity.circle.CircleModificationActivity;
import com.example.zxwzl.ui.activity.circle.CircleReleaseActivity;
import com.example.zxwzl.ui.activity.circle.CircleReportActivity;
import com.example.zxwzl.ui.activity.mine.MyCircleActivity;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.other.ImagePreActivity;
import com.example.zxwzl.ui.activity.other.PlusImageActivity;
import com.example.zxwzl.ui.fragment.collection.CollectionCircleListFragment;
import com.example.zxwzl.ui.fragment.mine.CircleFragment;
import com.example.zxwzl.view.CusNumEditText;
import com.example.zxwzl.wxapi.WXCallBack;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle: the 圈子 tab, a post's detail, posting, editing, reporting, my posts and the collected
 * posts; and the administrator's moderation of posts.
 */
@Config(qualifiers = "h2000dp")
public class CircleTest extends AppTestCase {

    /**
     * Signs in user 13800000003 and waits for the advert text. It checks which posts and comment
     * previews the tab shows, then works the advert's call button and picture grid, the search
     * box, the identity and area filters, and refresh and load-more paging.
     */
    @Test
    public void theTabListsSearchesFiltersAndPagesWithAdvertsAndCommentPreviews() {
        MainActivity main = circleTab("13800000003", "可以送货上门");
        await(() -> shown(main).contains("专业物流，塑料原料整车配送"));
        String tab = shown(main);
        assertTrue(tab.contains("今天PP出厂价上调100元/吨") && tab.contains("吴江注塑厂长期求购ABS原料"));
        assertFalse(tab.contains("承接各类注塑加工订单"));
        assertTrue(tab.contains("已私信") && !tab.contains("什么价格？"));
        View fragment = fragment(main, CircleFragment.class).getView();
        // The banner loads separately from the list, so its single advert is awaited on its own
        // rather than assumed from the list text.
        await(() -> ((Banner) fragment.findViewById(R.id.mBanner)).getRealCount() == 1);

        tap(fragment, "联系我们");
        // The call button starts an intent whose data is a tel: URI, so the number is read back
        // from getDataString.
        assertEquals("tel:13900000009", shadowOf(main).getNextStartedActivity().getDataString());
        AdapterView<?> adPictures = fragment.findViewById(R.id.circle_list_adverte_pics_gv);
        // Position 1 and id 1 select the second advert picture. The preview must receive the whole
        // list, with the second URL at index 1.
        adPictures.performItemClick(adPictures.getChildAt(1), 1, 1);
        Intent pictures = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("https://img.example/ad-post2.png", pictures.getStringArrayListExtra("imageList").get(1));

        ((EditText) fragment.findViewById(R.id.id_et_search)).setText("PE");
        // The search runs only after the main looper has moved on by this delay. Without idleFor
        // the list keeps the unfiltered posts and the await times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        await(() -> !shown(main).contains("萧山仓库") && shown(main).contains("柯桥仓库有PE膜料现货"));
        ((EditText) fragment.findViewById(R.id.id_et_search)).setText("");
        // later opens the selector, and popup() then returns the newest popup window for the tap
        // on "加工厂".
        later(fragment.findViewById(R.id.id_rl_select_identity));
        tap(popup().getContentView(), "加工厂");
        await(() -> !shown(main).contains("萧山仓库") && shown(main).contains("吴江注塑厂长期求购ABS原料"));
        later(fragment.findViewById(R.id.id_rl_select_identity));
        tap(popup().getContentView(), "全部");
        later(fragment.findViewById(R.id.id_rl_select_area));
        // The area popup works in two steps, a province and then a city in the same window. Only
        // after "杭州市" does the list drop the "柯桥仓库" post.
        tap(popup().getContentView(), "浙江省");
        tap(popup().getContentView(), "杭州市");
        await(() -> shown(main).contains("萧山仓库") && !shown(main).contains("柯桥仓库"));

        // Ten posts from post() all carry the district 浙江省/杭州市/萧山区, so they match the area filter.
        // With the two posts that already match, the total is 12: refresh shows a first page of 10
        // and load-more appends the last 2.
        List<String> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            added.add(post("2", "第" + i + "条杭州市行情", 1).getString("id"));
        }
        RecyclerView list = fragment.findViewById(R.id.id_recycler_view_circle_list);
        ((SmartRefreshLayout) fragment.findViewById(R.id.id_smart_refresh_layout_circle_list)).autoRefresh();
        settle(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) fragment.findViewById(R.id.id_smart_refresh_layout_circle_list)).autoLoadMore();
        settle(() -> list.getAdapter().getItemCount() == 12);
        // Removes the ten posts by id so that later tests see the seeded circles only.
        backend.db.getJSONArray("circles").removeIf(c -> added.contains(((JSONObject) c).getString("id")));
    }

    /**
     * User 3, after openMember with "516", collects, comments on and shares another user's row
     * from the tab, then deletes a post of their own after confirming the dialog.
     */
    @Test
    public void rowsOnTheTabCollectCommentShareAndDeleteOwnPosts() {
        openMember("13800000003", "516");
        JSONObject own = post("3", "王强自己的帖子", 1);
        MainActivity main = circleTab("13800000003", "王强自己的帖子");
        View fragment = fragment(main, CircleFragment.class).getView();
        RecyclerView list = fragment.findViewById(R.id.id_recycler_view_circle_list);
        // The delete action is hidden on the "柯桥仓库" row. It is shown on the row of the post this
        // test made for user 3.
        assertEquals(View.GONE, row(list, "柯桥仓库").findViewById(R.id.id_ll_delete).getVisibility());

        // Collecting updates the row's count to "(1)" and adds "3" to the stored collectors of
        // post "2".
        later(row(list, "柯桥仓库").findViewById(R.id.id_ll_collection));
        await(() -> texts(row(list, "柯桥仓库")).contains("(1)"));
        assertTrue(circle("2").getJSONArray("collectors").contains("3"));

        later(row(list, "柯桥仓库").findViewById(R.id.id_ll_comment));
        assertEquals("评论不能为空", send(""));
        // Fifty-one copies of "好" are one over the limit. new String(new char[51]) gives 51 NUL
        // characters, and replace turns each one into "好".
        assertEquals("评论最多为50字！", send(new String(new char[51]).replace('\0', '好')));
        send("请问起订量多少");
        await(() -> texts(row(list, "柯桥仓库")).contains("请问起订量多少"));
        // Exactly one comment is stored, which shows that the empty and the over-long attempts
        // never reached the backend.
        assertEquals(1, circle("2").getJSONArray("comments").size());

        later(row(list, "柯桥仓库").findViewById(R.id.id_ll_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share URL ends in id=2 and the description is the post's title. moduleType is "6"
        // from the tab, "5" from the detail and "3" from the collection list.
        assertEquals("https://api.app.example/shareapi/circle.html?id=2", share.getStringExtra("shareUrl"));
        assertEquals("柯桥仓库有PE膜料现货，欢迎咨询", share.getStringExtra("shareDesc"));
        assertEquals("6", WXCallBack.moduleType);

        // Deleting asks for confirmation first. After "马上删除" the row disappears and circle() finds
        // no record.
        later(row(list, "王强自己的帖子").findViewById(R.id.id_ll_delete));
        assertTrue(texts(shownDialog()).contains("是否删除此条圈子信息"));
        tap(shownDialog().getWindow().getDecorView(), "马上删除");
        await(() -> !shown(main).contains("王强自己的帖子"));
        assertNull(circle(own.getString("id")));
    }

    /**
     * User 2 loses the "members" key, so this path runs for a non-member. The collect and comment
     * actions must still work, and the detail must show the new comment.
     */
    @Test
    public void aNonMemberCollectsAndCommentsOnARowAndReadsThePost() {
        backend.user("13800000002").remove("members");
        JSONObject other = post("3", "王强的新帖子", 1);
        MainActivity main = circleTab("13800000002", "王强的新帖子");
        later(row(list(main), "王强的新帖子").findViewById(R.id.id_ll_collection));
        await(() -> texts(row(list(main), "王强的新帖子")).contains("(1)"));
        later(row(list(main), "王强的新帖子").findViewById(R.id.id_ll_comment));
        send("还有现货吗");
        await(() -> texts(row(list(main), "王强的新帖子")).contains("还有现货吗"));

        click(row(list(main), "王强的新帖子"));
        Activity detail = next(main);
        await(() -> texts(detail).contains("王强的新帖子") && texts(detail).contains("还有现货吗"));
        // Removing by object works because post() returns the very JSONObject it stored.
        backend.db.getJSONArray("circles").remove(other);
    }

    /**
     * The owner, user 1, opens a post holding 11 comments by user 2. Comments arrive in pages of
     * 10, load-more brings the count to 11, and the owner's own comment can be deleted while other
     * users' comments cannot. The test also checks collect, share, edit and delete on the detail.
     */
    @Test
    public void theDetailPagesCommentsAndGivesTheOwnerEditAndDelete() {
        JSONObject mine = comments(post("1", "张伟的长评论帖", 1), 11);
        MainActivity main = circleTab("13800000001", "张伟的长评论帖");
        click(row(list(main), "张伟的长评论帖"));
        Activity detail = next(main);
        RecyclerView comments = detail.findViewById(R.id.id_recycler_view_comment);
        await(() -> texts(detail).contains("编辑") && comments.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) detail.findViewById(R.id.id_smart_refresh_layout_comment)).autoLoadMore();
        settle(() -> comments.getAdapter().getItemCount() == 11);

        later(detail.findViewById(R.id.id_ll_comment));
        assertEquals("评论不能为空", send(""));
        send("楼主自己的评论");
        // One new comment on top of the 11 seeded gives the "(12)" count.
        await(() -> texts(detail).contains("楼主自己的评论") && texts(detail).contains("(12)"));
        // The current dialog is kept so the next assertion can prove that tapping another user's
        // comment opens no new dialog.
        Dialog before = shownDialog();
        click(row(comments, "第3条评论"));
        assertSame(before, shownDialog());
        click(row(comments, "楼主自己的评论"));
        tap(shownDialog().getWindow().getDecorView(), "马上删除");
        await(() -> !texts(detail).contains("楼主自己的评论"));
        // Deleting the owner's comment brings the stored list back to the 11 seeded comments.
        assertEquals(11, mine.getJSONArray("comments").size());

        later(detail.findViewById(R.id.id_ll_collection));
        await(() -> mine.getJSONArray("collectors").contains("1") && texts(detail).contains("(1)"));
        later(detail.findViewById(R.id.id_ll_share));
        assertEquals("5", WXCallBack.moduleType);
        assertEquals(ShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // For the owner, the title's right text opens the edit screen.
        click(detail.findViewById(R.id.title_right_textview));
        assertEquals(CircleModificationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        later(detail.findViewById(R.id.id_ll_delete));
        tap(shownDialog().getWindow().getDecorView(), "马上删除");
        // Deleting from the detail finishes that screen and takes the post off the tab.
        await(() -> detail.isFinishing() && !shown(main).contains("张伟的长评论帖"));
        assertNull(circle(mine.getString("id")));
    }

    /**
     * Refused answers ("001") for the list and then for the comment list must end the pulls
     * without a crash. With comment lists refused, posts such as "萧山仓库" still show, but their
     * comment previews, such as "可以送货上门", do not.
     */
    @Test
    public void theTabEndsRefusedListAndCommentAnswersWithoutACrash() {
        signIn("13800000001");
        backend.failing.put("/circle/getList", "001");
        MainActivity main = open(MainActivity.class);
        tab(main, "圈子");
        SmartRefreshLayout layout = fragment(main, CircleFragment.class).getView().findViewById(R.id.id_smart_refresh_layout_circle_list);
        pull(layout, false, "/circle/getList");
        backend.failing.clear();
        backend.failing.put("/circle/comment/getList", "001");
        pull(layout, false, "/circle/getList");
        pull(layout, false, "/circle/getList");
        assertTrue(shown(main).contains("萧山仓库") && !shown(main).contains("可以送货上门"));
    }

    /**
     * A post with a video and no "pic" key must give exactly one tile in the tab row, the detail
     * and the administrator's detail.
     */
    @Test
    public void aPostWithOnlyAVideoShowsOneTileOnTheTabAndTheDetail() {
        JSONObject video = post("2", "只有视频的帖子", 1).fluentPut("videoUrl", "https://img.example/v.mp4");
        // With "pic" removed only videoUrl is left, so the single tile can come only from the
        // video.
        video.remove("pic");
        MainActivity main = circleTab("13800000001", "只有视频的帖子");
        View row = row(list(main), "只有视频的帖子");
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        click(row);
        Activity detail = next(main);
        await(() -> texts(detail).contains("只有视频的帖子"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        Activity moderated = open(CircleAdministrationDetailsActivity.class, new Intent().putExtra("circleId", video.getString("id")));
        await(() -> texts(moderated).contains("只有视频的帖子"));
        assertEquals(1, ((RecyclerView) moderated.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        backend.db.getJSONArray("circles").remove(video);
    }

    /**
     * Opens the detail while both the detail and the comment list are refused. Taps before the
     * post has loaded must do nothing, and comment pages that are refused or fail must not add
     * rows, while a later pull still fetches them.
     */
    @Test
    public void theDetailIgnoresTapsBeforeItsPostAndEndsRefusedOrFailedCommentPages() {
        JSONObject mine = comments(post("2", "李娜的长评论帖", 1), 11);
        signIn("13800000001");
        backend.failing.put("/circle/getDetail", "001");
        backend.failing.put("/circle/comment/getList", "001");
        Activity detail = open(CircleDetailsActivity.class, new Intent().putExtra("circleId", mine.getString("id")));
        SmartRefreshLayout layout = detail.findViewById(R.id.id_smart_refresh_layout_comment);
        pull(layout, false, "/circle/comment/getList");
        later(detail.findViewById(R.id.id_ll_collection));
        click(detail.findViewById(R.id.id_ll_share));
        // Share is ignored while the post has not loaded, so no activity is started.
        assertNull(shadowOf(detail).getNextStartedActivity());

        RecyclerView comments = detail.findViewById(R.id.id_recycler_view_comment);
        backend.failing.clear();
        pull(layout, false, "/circle/comment/getList");
        backend.failing.put("/circle/comment/getList", "500");
        pull(layout, true, "/circle/comment/getList");
        backend.failing.clear();
        pull(layout, false, "/circle/comment/getList");
        // A fresh refresh gives the first page of 10. This shows that the failed page ("500")
        // before it left no extra rows.
        assertEquals(10, comments.getAdapter().getItemCount());
        backend.failing.put("/circle/comment/getList", "001");
        pull(layout, true, "/circle/comment/getList");
        backend.failing.clear();
        pull(layout, true, "/circle/comment/getList");
        // The eleventh comment arrives on the pull that follows the refused page, so that refusal
        // did not end paging for good.
        assertEquals(11, comments.getAdapter().getItemCount());
        backend.db.getJSONArray("circles").remove(mine);
    }

    @Test
    public void leavingAPostBeforeItsAnswerArrivesDoesNotCrash() throws InterruptedException {
        // The count taken beforehand lets the last assertion prove that the detail request was
        // really made, even though its answer came after the screen was destroyed.
        int asked = backend.count("/circle/getDetail");
        synchronized (backend) {
            // the stand-in answers only once the screen is gone, as on a busy machine
            Robolectric.buildActivity(CircleDetailsActivity.class, new Intent().putExtra("circleId", "1"))
                    .setup().pause().stop().destroy();
        }
        // closeScreens runs after the lock is released, so the held answer reaches a destroyed
        // screen. The test passes if nothing throws.
        closeScreens();
        assertTrue(backend.count("/circle/getDetail") > asked);
    }

    /**
     * User 2 opens post "4". They see no delete, can open its second picture at that index, and
     * report the post. The report needs a reason, and the stored complaint joins the chosen reason
     * and the typed text.
     */
    @Test
    public void othersGetReportAndTheReportIsStored() {
        openMember("13800000002", "516");
        signIn("13800000002");
        Activity detail = open(CircleDetailsActivity.class, new Intent().putExtra("circleId", "4"));
        await(() -> texts(detail).contains("吴江注塑厂长期求购ABS原料") && texts(detail).contains("我们有ABS现货"));
        assertEquals(View.GONE, detail.findViewById(R.id.id_ll_delete).getVisibility());
        RecyclerView pictures = detail.findViewById(R.id.id_recycler_view_picture);
        // The second picture tile opens the preview with imagePosition 1.
        click(pictures.getChildAt(1));
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("imagePosition", 0));

        click(detail.findViewById(R.id.title_right_textview));
        Activity report = next(detail);
        assertTrue(report instanceof CircleReportActivity);
        later(report.findViewById(R.id.id_btn_confirm_submission));
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        AdapterView<?> reasons = report.findViewById(R.id.id_list_view_report);
        // The reason at position 2 is selected. Its label ends up in brackets before the typed
        // text, giving "【恶意营销】夸大宣传".
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        type(report, R.id.circle_release_content_et, "夸大宣传");
        later(report.findViewById(R.id.id_btn_confirm_submission));
        await(report::isFinishing);
        // Reads index 0, which works only while this is the first complaint stored in the run.
        JSONObject stored = backend.db.getJSONArray("circleComplaints").getJSONObject(0);
        assertEquals("4", stored.getString("circleId"));
        assertEquals("2", stored.getString("userId"));
        assertEquals("【恶意营销】夸大宣传", stored.getString("content"));
    }

    /**
     * User 3 creates a post with two pictures and a video. Empty content is rejected, and a clip
     * longer than 30 s is refused. The stored post has status 0, both pictures and a video cover,
     * and the tab reloads without showing it.
     */
    @Test
    public void aNewPostWithAPictureAndAVideoIsUploadedAndWaitsForReview() throws Exception {
        MainActivity main = circleTab("13800000003", "萧山仓库");
        // The publish entry is tapped only after the user-type data has loaded.
        await(() -> JGApplication.getUserTypeBean() != null);
        click(fragment(main, CircleFragment.class).getView().findViewById(R.id.rlFaBu));
        Activity release = next(main);
        assertTrue(release instanceof CircleReleaseActivity);
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());

        // The camera and storage permissions must be granted before the picker is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(((RecyclerView) release.findViewById(R.id.recyclerView)).getChildAt(0));
        pick(release, file("photo.png", true));
        // One picture plus the add tile gives two items. Tapping child 1, the add tile, then picks
        // the second picture.
        await(() -> ((RecyclerView) release.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        click(((RecyclerView) release.findViewById(R.id.recyclerView)).getChildAt(1));
        pick(release, file("photo2.png", true));
        // After the second pick, child 1 is the second picture, so its preview reads "2/2".
        click(((RecyclerView) release.findViewById(R.id.recyclerView)).getChildAt(1));
        Activity preview = open(PlusImageActivity.class, shadowOf(release).getNextStartedActivityForResult().intent);
        assertTrue(texts(preview).contains("2/2"));

        // The duration is in milliseconds: 40000 is 40 s, over the 30 s limit, while 20000 is
        // accepted.
        File longClip = video("long.mp4", "40000");
        click(release.findViewById(R.id.id_iv_video_url));
        pick(release, longClip);
        assertEquals("视频时长太长，请选择小于30秒", ShadowToast.getTextOfLatestToast());
        click(release.findViewById(R.id.id_iv_video_url));
        pick(release, video("clip.mp4", "20000"));

        CusNumEditText content = release.findViewById(R.id.circle_release_content_et);
        content.getmEdText().setText("新到一批ABS，欢迎询价");
        // The list-request count taken here lets the test prove that confirming the dialog reloads
        // the tab.
        int lists = backend.count("/circle/getList");
        later(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("请耐心等待客服审核"));
        JSONObject stored = latestCircle();
        assertEquals("新到一批ABS，欢迎询价", stored.getString("title"));
        assertEquals("3", stored.getString("userId"));
        // Status 0 means the post waits for review, which is why the reloaded tab does not show
        // it.
        assertEquals(0, stored.getIntValue("status"));
        assertTrue(stored.getString("videoUrl").endsWith("clip.mp4") && stored.getString("videoPic").contains("/files/"));
        assertEquals(2, stored.getString("pic").split(",").length);
        // The second stored picture URL must be readable and non-empty; read() returns -1 only for
        // an empty body.
        try (InputStream in = new URL(stored.getString("pic").split(",")[1]).openStream()) {
            assertTrue(in.read() >= 0);
        }
        tap(shownDialog().getWindow().getDecorView(), "确定");
        assertTrue(release.isFinishing());
        await(() -> backend.count("/circle/getList") > lists);
        assertFalse(shown(main).contains("新到一批ABS"));
    }

    /**
     * On a new post, each failing upload stops publishing. The retry sends the post with no
     * pictures, because failEachUpload removed them, and with the video it left.
     */
    @Test
    public void aFailedUploadStopsThePostAndTheRetrySendsOnlyWhatIsLeft() throws Exception {
        signIn("13800000003");
        Activity release = open(CircleReleaseActivity.class);
        ((CusNumEditText) release.findViewById(R.id.circle_release_content_et)).getmEdText().setText("上传失败后重发");
        failEachUpload(release, "圈子发布失败", "/circle/add");
        later(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("请耐心等待客服审核"));
        assertEquals("上传失败后重发", latestCircle().getString("title"));
        // An empty "pic" shows that the deleted pictures were not sent again.
        assertEquals("", latestCircle().getString("pic"));
        assertTrue(latestCircle().getString("videoUrl").endsWith("upload.mp4"));
    }

    /**
     * The same upload failures are run on the edit screen, which saves through /circle/update. The
     * picture the post started with ends up removed.
     */
    @Test
    public void aFailedUploadStopsTheEditAndTheRetrySendsOnlyWhatIsLeft() throws Exception {
        JSONObject mine = post("1", "换图的帖子", 1).fluentPut("pic", "https://img.example/c2.png");
        MainActivity main = circleTab("13800000001", "换图的帖子");
        click(row(list(main), "换图的帖子"));
        Activity detail = next(main);
        await(() -> texts(detail).contains("编辑"));
        click(detail.findViewById(R.id.title_right_textview));
        Activity edit = next(detail);
        failEachUpload(edit, "圈子修改失败", "/circle/update");
        later(edit.findViewById(R.id.id_btn_release));
        await(edit::isFinishing);
        assertEquals("", mine.getString("pic"));
        assertTrue(mine.getString("videoUrl").endsWith("upload.mp4"));
        backend.db.getJSONArray("circles").remove(mine);
    }

    /**
     * The edit screen opens filled with the current title and rejects empty content. Saving
     * finishes the screen and shows the new title on the detail, the tab and the stored record.
     */
    @Test
    public void theOwnerEditsAPostAndTheDetailAndTabShowIt() {
        JSONObject mine = post("1", "待修改的帖子", 1);
        MainActivity main = circleTab("13800000001", "待修改的帖子");
        click(row(list(main), "待修改的帖子"));
        Activity detail = next(main);
        await(() -> texts(detail).contains("编辑"));
        click(detail.findViewById(R.id.title_right_textview));
        Activity edit = next(detail);
        CusNumEditText content = edit.findViewById(R.id.circle_release_content_et);
        assertEquals("待修改的帖子", content.getmEdText().getText().toString());
        content.getmEdText().setText("");
        later(edit.findViewById(R.id.id_btn_release));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        content.getmEdText().setText("修改后的帖子");
        later(edit.findViewById(R.id.id_btn_release));
        await(() -> edit.isFinishing() && texts(detail).contains("修改后的帖子") && shown(main).contains("修改后的帖子"));
        assertEquals("修改后的帖子", mine.getString("title"));
    }

    /**
     * My circles for user 3 lists their two seeded posts plus the one added here. A comment and a
     * delete update that list, and tapping a row opens the detail by circleId.
     */
    @Test
    public void myCirclesListOwnPostsWithTheirActions() {
        JSONObject mine = post("3", "王强待删的帖子", 1);
        signIn("13800000003");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        click(main.findViewById(R.id.id_rl_mine_circle));
        Activity my = next(main);
        assertTrue(my instanceof MyCircleActivity);
        RecyclerView list = my.findViewById(R.id.id_recycler_view_circle_list);
        // Three rows: the added post plus two seeded posts of user 3, not "萧山仓库".
        await(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(texts(my).contains("萧山仓库"));
        assertTrue(texts(my).contains("承接各类注塑加工订单") && texts(my).contains("吴江注塑厂长期求购ABS原料"));

        later(row(list, "王强待删的帖子").findViewById(R.id.id_ll_comment));
        send("自己顶一下");
        await(() -> texts(row(list, "王强待删的帖子")).contains("自己顶一下"));
        later(row(list, "王强待删的帖子").findViewById(R.id.id_ll_delete));
        tap(shownDialog().getWindow().getDecorView(), "马上删除");
        // After the delete, the count falls from three rows to two.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertNull(circle(mine.getString("id")));
        click(row(list, "吴江注塑厂"));
        assertEquals("4", shadowOf(my).getNextStartedActivity().getStringExtra("circleId"));
    }

    /**
     * A short screen of 640dp keeps only a few cards attached, so scrolling reuses them for other
     * posts. Each of posts A to L has one comment, "回复X", and no card may show a comment from a
     * different post.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void cardsScrolledBackBeforeTheirCommentsArriveShowOnlyTheirOwnComments() throws InterruptedException {
        List<Object> added = new ArrayList<>();
        // Letters 'A' up to but not including 'M' make 12 posts.
        for (char c = 'A'; c < 'M'; c++) {
            added.add(post("3", "帖子" + c, 1).fluentPut("comments", new JSONArray().fluentAdd(new JSONObject().fluentPut("id", "r" + c)
                    .fluentPut("userId", "2").fluentPut("content", "回复" + c).fluentPut("createTime", 1797300000000L))));
        }
        signIn("13800000003");
        Activity my = open(MyCircleActivity.class);
        RecyclerView list = my.findViewById(R.id.id_recycler_view_circle_list);
        await(() -> texts(my).contains("回复A"));
        list.scrollBy(0, 20000);
        // the cards now show other posts, whose comments are still on their way
        ownCommentsOnly(list);
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        // Waits at most 100 × 20 ms = 2 s for OkHttp's running and queued calls to drain before
        // the old cards come back.
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        synchronized (backend) {
            // the cards' late answers arrive while the answers for what they show now are held
            list.scrollBy(0, -20000);
            shadowOf(Looper.getMainLooper()).idle();
            ownCommentsOnly(list);
        }
        // removeAll drops the same objects that post() added.
        backend.db.getJSONArray("circles").removeAll(added);
    }

    /** No card shows the reply of another card's post (帖子X has 回复X). */
    private static void ownCommentsOnly(RecyclerView list) {
        // For each attached card and each letter A to L, the check fails when the card shows "回复X"
        // without "帖子X". The card's text is the failure message.
        for (int i = 0; i < list.getChildCount(); i++) {
            String card = texts(list.getChildAt(i));
            for (char c = 'A'; c < 'M'; c++) {
                assertFalse(card, card.contains("回复" + c) && !card.contains("帖子" + c));
            }
        }
    }

    /**
     * Non-member user 2 opens their collected posts. A post blocked after the list loaded shows a
     * members-only dialog, and once enabled again it opens. Sharing starts from the collection
     * screen; after openMember, user 2 comments and uncollects.
     */
    @Test
    public void collectedPostsOpenUnlessBlockedSinceAndCanBeUncollected() {
        backend.user("13800000002").remove("members");
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        click(main.findViewById(R.id.id_rl_mine_collection));
        Activity collection = next(main);
        tap(collection.findViewById(R.id.id_tab_collection), "圈子");
        RecyclerView list = fragment(collection, CollectionCircleListFragment.class).getView().findViewById(R.id.id_recycler_view_collection);
        // User 2 has three collected posts in the seeded data.
        await(() -> list.getAdapter().getItemCount() == 3);

        // The status is changed in the store after the list has loaded, so the dialog must come
        // from a check made at tap time.
        circle("4").put("status", 0);
        later(row(list, "吴江注塑厂"));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("圈子详情为圈子会员专享"));
        shownDialog().dismiss();
        circle("4").put("status", 1);
        later(row(list, "吴江注塑厂"));
        await(() -> shadowOf(collection).peekNextStartedActivity() != null);
        assertEquals("4", shadowOf(collection).getNextStartedActivity().getStringExtra("circleId"));

        later(row(list, "吴江注塑厂").findViewById(R.id.id_ll_share));
        assertEquals("3", WXCallBack.moduleType);
        assertEquals("https://api.app.example/shareapi/circle.html?id=4", shadowOf(collection).getNextStartedActivity().getStringExtra("shareUrl"));
        // The share starts from the collection activity, not from main.
        assertNull(shadowOf(main).getNextStartedActivity());

        openMember("13800000002", "516");
        int comments = circle("5").getJSONArray("comments").size();
        later(row(list, "萧山仓库").findViewById(R.id.id_ll_comment));
        send("收藏里评论");
        await(() -> texts(row(list, "萧山仓库")).contains("收藏里评论"));
        assertEquals(comments + 1, circle("5").getJSONArray("comments").size());
        later(row(list, "萧山仓库").findViewById(R.id.id_ll_collection));
        // Uncollecting removes "2" from post "5". The count shows "(1)" because another collector
        // remains.
        await(() -> !circle("5").getJSONArray("collectors").contains("2"));
        await(() -> texts(row(list, "萧山仓库")).contains("(1)"));
    }

    /**
     * User 1 collects 11 posts, so the first page holds 10. A refused refresh and a failed
     * load-more must add nothing, and the next load-more must fetch the eleventh.
     */
    @Test
    public void theCollectionEndsARefusedPageAndAsksForAFailedOneAgain() {
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            added.add(post("2", "收藏的第" + i + "帖", 1).fluentPut("collectors", new JSONArray().fluentAdd("1")));
        }
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        click(main.findViewById(R.id.id_rl_mine_collection));
        Activity collection = next(main);
        tap(collection.findViewById(R.id.id_tab_collection), "圈子");
        View fragment = fragment(collection, CollectionCircleListFragment.class).getView();
        RecyclerView list = fragment.findViewById(R.id.id_recycler_view_collection);
        await(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = fragment.findViewById(R.id.id_smart_refresh);
        backend.failing.put("/circle/collect/mine", "001");
        pull(layout, false, "/circle/collect/mine");
        backend.failing.put("/circle/collect/mine", "500");
        pull(layout, true, "/circle/collect/mine");
        backend.failing.clear();
        pull(layout, true, "/circle/collect/mine");
        // Eleven rows: every added post once. The failed page added no duplicates, and the retry
        // fetched the last post.
        assertEquals(11, list.getAdapter().getItemCount());
        backend.db.getJSONArray("circles").removeAll(added);
    }

    /**
     * Administrator user 1 filters the moderation list by state, area and search text. They enable
     * and then block a pending post, which adds it to the public list and then takes it off. They
     * also collect, comment and delete from the moderation detail.
     */
    @Test
    public void theAdministratorFiltersPostsAndBlocksOrEnablesThem() {
        JSONObject pending = post("2", "李娜待审核的帖子", 0);
        signIn("13800000001");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        // The administrator entry becomes visible only after the user data has loaded, so the
        // click waits for it.
        await(() -> main.findViewById(R.id.id_rl_mine_administrators).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.id_rl_mine_administrators));
        Activity admin = next(main);
        click(admin.findViewById(R.id.id_ll_circle_administration));
        Activity list = next(admin);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_circle_administration);
        await(() -> texts(list).contains("承接各类注塑加工订单") && texts(list).contains("萧山仓库"));
        backend.failing.put("/circle/getList", "001");
        pull(list.findViewById(R.id.id_smart_refresh_layout_circle_administration), false, "/circle/getList");
        backend.failing.clear();
        later(list.findViewById(R.id.id_rl_select_selection_state));
        tap(popup().getContentView(), "屏蔽");
        // The "屏蔽" state shows posts with status 0, such as the pending one, and hides "萧山仓库".
        await(() -> !texts(list).contains("萧山仓库") && texts(list).contains("李娜待审核的帖子"));
        click(list.findViewById(R.id.id_rl_select_area));
        tap(popup().getContentView(), "江苏省");
        tap(popup().getContentView(), "全部");
        await(() -> !texts(list).contains("李娜待审核的帖子") && texts(list).contains("承接各类注塑加工订单"));
        click(list.findViewById(R.id.id_rl_select_area));
        tap(popup().getContentView(), "全国");
        type(list, R.id.id_et_search, "李娜");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        await(() -> !texts(list).contains("承接各类注塑加工订单") && texts(list).contains("李娜待审核的帖子"));

        later(row(rows, "李娜待审核的帖子"));
        Activity detail = next(list);
        assertTrue(detail instanceof CircleAdministrationDetailsActivity);
        await(() -> texts(detail).contains("李娜待审核的帖子"));
        click(detail.findViewById(R.id.title_right_imageview2));
        assertTrue(texts(shownDialog()).contains("您将要启动该条圈子，是否继续"));
        tap(shownDialog().getWindow().getDecorView(), "启动");
        // Enabling stores status "1", and the public list that publicTitles reads then includes
        // the post.
        await(() -> "1".equals(pending.getString("status")));
        assertTrue(publicTitles().contains("李娜待审核的帖子"));
        // The click repeats inside await until the dialog offers blocking, as the button may still
        // offer enabling until the detail has reloaded.
        await(() -> { click(detail.findViewById(R.id.title_right_imageview2)); return texts(shownDialog()).contains("您将要屏蔽该条圈子"); });
        tap(shownDialog().getWindow().getDecorView(), "屏蔽");
        await(() -> "0".equals(pending.getString("status")));
        assertFalse(publicTitles().contains("李娜待审核的帖子"));

        click(detail.findViewById(R.id.id_ll_collection));
        await(() -> pending.getJSONArray("collectors").contains("1") && texts(detail).contains("(1)"));
        click(detail.findViewById(R.id.id_ll_comment));
        send("请补充联系方式");
        await(() -> texts(detail).contains("请补充联系方式"));
        click(detail.findViewById(R.id.id_ll_delete));
        tap(shownDialog().getWindow().getDecorView(), "马上删除");
        await(detail::isFinishing);
        assertNull(circle(pending.getString("id")));
    }

    // helpers

    /** Signs in and opens the 圈子 tab once it shows the text. */
    private MainActivity circleTab(String phone, String text) {
        signIn(phone);
        MainActivity main = open(MainActivity.class);
        tab(main, "圈子");
        await(() -> shown(main).contains(text));
        return main;
    }

    /**
     * The tab's post list inside CircleFragment.
     */
    private static RecyclerView list(MainActivity main) {
        return fragment(main, CircleFragment.class).getView().findViewById(R.id.id_recycler_view_circle_list);
    }

    private static JSONObject post(String userId, String title, int status) {
        // Ids begin with "t", which keeps them apart from seeded ids such as "2" and "4".
        String id = "t" + System.nanoTime();
        JSONObject c = new JSONObject().fluentPut("id", id).fluentPut("userId", userId).fluentPut("title", title)
                .fluentPut("district", "浙江省/杭州市/萧山区").fluentPut("pic", "").fluentPut("videoUrl", "").fluentPut("status", status)
                .fluentPut("top", false).fluentPut("updateTime", 1797300000000L).fluentPut("collectors", new JSONArray())
                .fluentPut("comments", new JSONArray()).fluentPut("shareUrl", "https://api.app.example/shareapi/circle.html?id=" + id);
        // Returns the very object stored, so tests can change it with fluentPut and read back what
        // the app's requests changed.
        backend.db.getJSONArray("circles").add(c);
        return c;
    }

    /** Gives the post n comments of user 2, "第0条评论" the oldest. */
    private static JSONObject comments(JSONObject post, int n) {
        // For n = 11 this adds ids c0 to c10, with createTime rising by 1 ms each, so c10 is the
        // newest.
        for (int i = 0; i < n; i++) {
            post.getJSONArray("comments").add(new JSONObject().fluentPut("id", "c" + i).fluentPut("userId", "2")
                    .fluentPut("content", "第" + i + "条评论").fluentPut("createTime", 1797400000000L + i));
        }
        return post;
    }

    private static JSONObject circle(String id) {
        for (Object c : backend.db.getJSONArray("circles")) {
            // A linear search by id. It returns null once a delete has removed the record, which
            // is what the assertNull checks rely on.
            if (id.equals(((JSONObject) c).getString("id"))) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    private static JSONObject latestCircle() {
        JSONArray all = backend.db.getJSONArray("circles");
        // Assumes that the post just published was appended as the last element.
        return all.getJSONObject(all.size() - 1);
    }

    private static String publicTitles() {
        // The whole JSON text of the status=1 list, fetched without a token and searched with
        // contains.
        return get("/circle/getList?status=1", null).toJSONString();
    }

    /** A stand-in reply to a path with the user's token (none if phone is null). */
    private static JSONObject get(String path, String phone) {
        try {
            // The URL is the "zxwzl.backend" system property plus "/app_api" plus the path.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(System.getProperty("zxwzl.backend")
                    + "/app_api" + path).openConnection();
            if (phone != null) {
                c.setRequestProperty("Authorization", "bearer" + backend.token(phone));
            }
            // For status 400 and above the error stream is read, so refused answers still parse as
            // JSON.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return JSONObject.parseObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            // Any I/O or parse error becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static Fragment fragment(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        // Searches only the activity's own fragment manager, not child fragments, and returns the
        // first instance of the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        // Lets tests pass the plain Activity that next() returns.
        return fragment((androidx.fragment.app.FragmentActivity) activity, type);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Taps the view showing the text, or the item of the list holding it. */
    private static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + text);
        }
        View v = found.get(0);
        // Climbs to the first ancestor with a click listener. It stops below an AdapterView, whose
        // items are clicked through the list instead.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // Items of a popup list, such as "加工厂", are clicked with performItemClick at their
            // position. The main looper is then idled so the selection's work runs.
            list.performItemClick(v, list.getPositionForView(v), 0);
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(v);
        }
    }

    private static PopupWindow popup() {
        // Idling first lets a popup that has been posted but not yet shown become the latest
        // popup.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the comment popup and sends; returns the toast it gave. */
    private static String send(String comment) {
        // Reset first, so the toast returned is the one produced by this send.
        ShadowToast.reset();
        ViewGroup box = (ViewGroup) popup().getContentView();
        ((EditText) box.getChildAt(0)).setText(comment);
        click(box.getChildAt(1));
        return ShadowToast.getTextOfLatestToast();
    }

    private static File file(String name, boolean picture) throws Exception {
        // Reusing a name overwrites the earlier file in the cache directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (picture) {
                // A picture is a 400 × 400 PNG; any other file is 2048 zero bytes.
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return f;
    }

    private static File video(String name, String duration) throws Exception {
        File f = file(name, false);
        // Registers, for this path, the duration in milliseconds and a frame that the app reads
        // through MediaMetadataRetriever. Those values drive the 30 s check and the cover image.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), -1, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        return f;
    }

    /**
     * Adds a picture, then makes each upload of the chain fail in turn (the pictures, then the video, then its
     * cover): each stops the chain with the toast and sends nothing to the path. All pictures are removed between.
     */
    private void failEachUpload(Activity screen, String toast, String path) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = screen.findViewById(R.id.recyclerView);
        // The last child is the add tile, both on a new post and after the edit screen's existing
        // picture.
        click(pictures.getChildAt(pictures.getChildCount() - 1));
        pick(screen, file("upload.png", true));
        int sent = backend.count(path);
        // Image uploads fail, so the first upload in the chain, the picture, stops publishing.
        backend.failing.put("/FileHandle/uploadImage", "0");
        assertEquals(toast, release(screen));

        // Child 0 is a picture, and tapping it starts the preview for a result.
        click(pictures.getChildAt(0));
        // the preview hands back the list with every picture deleted
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 11,
                new Intent().putStringArrayListExtra("img_list", new ArrayList<>()));
        // Idling lets the screen apply the empty list before the video is picked.
        shadowOf(Looper.getMainLooper()).idle();

        click(screen.findViewById(R.id.id_iv_video_url));
        pick(screen, video("upload.mp4", "20000"));
        backend.failing.put("/FileHandle/uploadFile", "500");
        assertEquals(toast, release(screen));
        // Only the video failure is cleared. Image uploads still fail, so the video uploads and
        // its cover then stops the chain.
        backend.failing.remove("/FileHandle/uploadFile");
        assertEquals(toast, release(screen));
        // An unchanged count shows that none of the three attempts reached the save path.
        assertEquals(sent, backend.count(path));
        // All failures are cleared so the caller's next release succeeds.
        backend.failing.clear();
    }

    /** Taps 发布 and returns the toast shown once the wait dialog has gone. */
    private String release(Activity screen) {
        ShadowToast.reset();
        // Toasts are reset before the tap, so the toast returned is the one shown after the wait
        // dialog closed.
        later(screen.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() == null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the picker the screen started a file, as the system picker would. */
    private static void pick(Activity activity, File file) {
        // Idling first lets the screen start its picker before that request is read.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        // Replies RESULT_OK with a file URI for the request the screen started, then idles so the
        // screen handles it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
