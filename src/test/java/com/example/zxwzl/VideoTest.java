/*
 * Robolectric tests that drive the short-video screens from MainActivity and check both each
 * screen's adapter data and the records in the shared backend JSON store. The screens covered are
 * the feed, publishing a video, my videos and collected videos. Navigation goes through feed() and
 * publish(), which tap into the feed and return the started activity. clip() writes a small file
 * and registers its duration with the shadow media reader. pick() and answer() then hand that file
 * back as the picker's result.
 */
package com.example.zxwzl;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zxwzl.config.JGApplication;
import com.example.zxwzl.ui.activity.mine.ShareActivity;
import com.example.zxwzl.ui.activity.video.MyVideoActivity;
import com.example.zxwzl.ui.activity.video.VideoActivity;
import com.example.zxwzl.ui.activity.video.VideoCollectActivity;
import com.example.zxwzl.ui.activity.video.VideoInformationBean;
import com.example.zxwzl.ui.activity.video.VideoReleaseActivity;
import com.example.zxwzl.wxapi.WXCallBack;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video feed, publishing, my videos and collected videos.
 */
@Config(qualifiers = "h2000dp")
public class VideoTest extends AppTestCase {

    /**
     * Runs before each test; publish() waits for getUserTypeBean() to become non-null, so a bean
     * left from an earlier test would let that wait pass before the 我的 tab loads the current user.
     */
    @Before
    public void forgetCachedUser() {
        JGApplication.setUserTypeBean(null);
    }

    /**
     * The signed-in user sees three served videos, with the pinned one first and the one awaiting
     * review absent; only 注塑车间实拍 starts collected.
     */
    @Test
    public void theFeedPlaysServedVideosPinnedFirstAndCollectsSharesAndDials() {
        signIn("13800000002");
        VideoActivity feed = feed(open(MainActivity.class));
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        await(() -> items(pages).size() == 3);
        assertEquals("恒塑化工PP拉丝料生产线", items(pages).get(0).getDescribe());
        assertTrue(items(pages).get(0).isTop());
        for (VideoInformationBean video : items(pages)) {
            assertFalse(fetch(video.getVideoAddress()).isEmpty());
            assertEquals("注塑车间实拍".equals(video.getDescribe()), video.isCollect());
            assertFalse("待审核的视频".equals(video.getDescribe()));
        }

        // One tap sets isCollect on the item, adds "2" to video "1"'s collectors in the backend,
        // and swaps the icon to icon_collection_true; a second tap undoes both.
        click(pages.getChildAt(0).findViewById(R.id.iv_collect));
        await(() -> items(pages).get(0).isCollect() && collectorsOf("1").contains("2"));
        await(() -> shadowOf(((ImageView) pages.getChildAt(0).findViewById(R.id.iv_collect)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_collection_true);
        click(pages.getChildAt(0).findViewById(R.id.iv_collect));
        await(() -> !items(pages).get(0).isCollect() && !collectorsOf("1").contains("2"));

        // Sharing starts ShareActivity with the video's share URL for id 1 and sets
        // WXCallBack.moduleType to "6".
        click(pages.getChildAt(0).findViewById(R.id.iv_share));
        Intent share = shadowOf(feed).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://api.app.example/shareapi/video.html?id=1", share.getStringExtra("shareUrl"));
        assertEquals("6", WXCallBack.moduleType);
        click(pages.getChildAt(0).findViewById(R.id.iv_phone));
        assertEquals("tel:13800000001", shadowOf(feed).getNextStartedActivity().getData().toString());

        // Scrolling twice the list height and then reporting the idle scroll state makes the list
        // grow from 3 to 5 items.
        pages.scrollBy(0, pages.getHeight() * 2);
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> items(pages).size() == 5);

        SmartRefreshLayout refresh = feed.findViewById(R.id.mSmartRefreshLayout);
        // A pull-to-refresh ends with the refresh state back at None and the list back at 3 items,
        // so the refresh replaces the loaded pages rather than appending to them.
        refresh.autoRefresh();
        settle(() -> refresh.getState() == RefreshState.None && items(pages).size() == 3);
    }

    @Test
    public void aGuestMustLogInToCollectAndAnIncompleteProfileCannotPublish() {
        VideoActivity feed = feed(open(MainActivity.class));
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        await(() -> items(pages).size() == 3);
        // With nobody signed in, the collect tap shows a login dialog instead of changing
        // anything.
        click(pages.getChildAt(0).findViewById(R.id.iv_collect));
        assertTrue(texts(shownDialog()).contains("您还未登录，请先登录"));

        // The company name is emptied before sign-in so that the profile loaded on 我的 counts as
        // incomplete.
        backend.user("13800000003").put("companyName", "");
        signIn("13800000003");
        publish(open(MainActivity.class));
        assertTrue(texts(shownDialog()).contains("您的资料还不完善"));
        // The record is edited on the statically reached backend, so the company name is put back
        // here.
        backend.user("13800000003").put("companyName", "苏州吴江塑料制品厂");
    }

    @Test
    public void aVideoOfAtMost30sIsCompressedUploadedAndWaitsForReviewAmongMyVideos() throws Exception {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        VideoReleaseActivity release = (VideoReleaseActivity) next(publish(main));
        // Releasing with no description is refused first, and releasing with a description but no
        // clip is refused next.
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请添加描述", ShadowToast.getTextOfLatestToast());
        type(release, R.id.circle_release_content_et, "柯桥仓库新到PE膜料");
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        // 45000 ms is over the 30 s limit, so this clip is rejected with a toast.
        pick(release, clip(release, "long.mp4", "45000"));
        assertEquals("视频时长太长，请选择小于30秒", ShadowToast.getTextOfLatestToast());

        File clip = clip(release, "clip.mp4", "12000");
        pick(release, clip);
        await(() -> shownDialog() == null);
        later(release.findViewById(R.id.id_btn_release));
        await(() -> shownDialog() != null && texts(shownDialog()).contains("您的视频已提交，请等待管理员审核。"));
        JSONArray videos = backend.db.getJSONArray("videos");
        // The newly published video is the last entry in the videos array and has status 0. Its
        // fetched content is "clip 12000", the exact bytes clip() wrote.
        JSONObject video = videos.getJSONObject(videos.size() - 1);
        assertEquals(0, video.getIntValue("status"));
        assertEquals("柯桥仓库新到PE膜料", video.getString("describe"));
        assertEquals("clip 12000", fetch(video.getString("videoAddress")));
        press(shownDialog(), "确定");
        assertTrue(release.isFinishing());

        tab(main, "我的");
        later(main.findViewById(R.id.tvMyVideo));
        MyVideoActivity mine = (MyVideoActivity) next(main);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        // My videos lists the new video first, followed by this user's other videos, including the
        // one still awaiting review.
        await(() -> describes(list).equals("[柯桥仓库新到PE膜料, 柯桥仓库PE膜料到货, 待审核的视频]"));
    }

    @Test
    public void aReplacingClipThatFailsToCompressLeavesNoClipToPublish() throws Exception {
        signIn("13800000002");
        VideoReleaseActivity release = (VideoReleaseActivity) next(publish(open(MainActivity.class)));
        type(release, R.id.circle_release_content_et, "换一个视频");
        pick(release, clip(release, "first.mp4", "12000"));
        await(() -> shownDialog() == null);
        // The file is created, which registers its duration, and then deleted, so the picker
        // returns a path whose file no longer exists.
        File broken = clip(release, "broken.mp4", "12000");
        assertTrue(broken.delete());
        // Tapping the tile again opens a list dialog, and clicking its item at position 1 starts
        // the picker.
        later(release.findViewById(R.id.id_iv_video_url));
        ((ListView) shownDialog().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        // Idling the main looper lets the item click start the picker before answer() looks for
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        answer(release, broken);
        await(() -> "视频压缩失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed replacement, release reports no clip, so the first clip was dropped as
        // well.
        later(release.findViewById(R.id.id_btn_release));
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingOneOfMyVideosRemovesItInTheBackend() {
        signIn("13800000003");
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        later(main.findViewById(R.id.tvMyVideo));
        MyVideoActivity mine = (MyVideoActivity) next(main);
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        // This user owns two videos before the delete.
        await(() -> describes(list).equals("[注塑件成品展示, 注塑车间实拍]"));
        later(mine.findViewById(R.id.tv_delete));
        press(shownDialog(), "马上删除");
        await(() -> describes(list).equals("[注塑车间实拍]"));
        // The removed entry was the video with id "5".
        assertFalse(backend.db.getJSONArray("videos").stream().anyMatch(v -> "5".equals(((JSONObject) v).getString("id"))));
    }

    @Test
    public void aVideoCollectedInTheFeedIsAmongMyCollectedUntilUncollected() {
        signIn("13800000002");
        MainActivity main = open(MainActivity.class);
        VideoActivity feed = feed(main);
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        await(() -> items(pages).size() == 3);
        click(pages.getChildAt(0).findViewById(R.id.iv_collect));
        await(() -> items(pages).get(0).isCollect());

        tab(main, "我的");
        later(main.findViewById(R.id.ll_video_collect));
        VideoCollectActivity collected = (VideoCollectActivity) next(main);
        RecyclerView list = collected.findViewById(R.id.mRecyclerView);
        // The collected list shows the video collected from the feed ahead of the one already
        // collected. Uncollecting it from this list removes it here and from video "1"'s
        // collectors.
        await(() -> describes(list).equals("[恒塑化工PP拉丝料生产线, 注塑车间实拍]"));
        later(list.getChildAt(0).findViewById(R.id.iv_collect));
        await(() -> describes(list).equals("[注塑车间实拍]"));
        assertFalse(collectorsOf("1").contains("2"));
    }

    /** Opens the feed from the home tab's 视频 entry. */
    private VideoActivity feed(MainActivity main) {
        tab(main, "首页");
        later(main.findViewById(R.id.ll_video));
        // next() returns the activity that the ll_video tap started; it is cast on the assumption
        // that the tap opens the feed.
        return (VideoActivity) next(main);
    }

    /** Lets 我的 load the profile and taps the feed's publish button; returns the feed. */
    private VideoActivity publish(MainActivity main) {
        tab(main, "我的");
        // The profile must be loaded before the publish tap, otherwise the feed has no user type
        // to check.
        await(() -> JGApplication.getUserTypeBean() != null);
        VideoActivity feed = feed(main);
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        await(() -> items(pages).size() == 3);
        // Tapping ivVideo on the first page is the publish entry; callers take the release screen
        // from next(feed).
        later(pages.getChildAt(0).findViewById(R.id.ivVideo));
        return feed;
    }

    @SuppressWarnings("unchecked")
    private static List<VideoInformationBean> items(RecyclerView pages) {
        // The unchecked cast relies on every list in these tests using a BaseQuickAdapter of
        // VideoInformationBean.
        return ((BaseQuickAdapter<VideoInformationBean, ?>) pages.getAdapter()).getData();
    }

    private static String describes(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (VideoInformationBean video : items(list)) {
            out.add(video.getDescribe());
        }
        // List.toString joins the descriptions as "[a, b]", which is the form the tests compare
        // against.
        return out.toString();
    }

    private static JSONArray collectorsOf(String id) {
        for (Object v : backend.db.getJSONArray("videos")) {
            if (id.equals(((JSONObject) v).getString("id"))) {
                return ((JSONObject) v).getJSONArray("collectors");
            }
        }
        // A missing id fails the test here rather than returning null to the caller.
        throw new AssertionError("no video " + id);
    }

    /** A clip file of the given length in ms, as the media reader will tell it. */
    private static File clip(Activity activity, String name, String duration) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content "clip " + duration, for example "clip 12000", lets a test tell, after
            // upload, which file was sent.
            out.write(("clip " + duration).getBytes());
        }
        // The duration is registered under the file's path, so a MediaMetadataRetriever opened on
        // that path reports it, in milliseconds, as METADATA_KEY_DURATION.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        return file;
    }

    /** Taps the video tile and answers the picker with the file. */
    private static void pick(Activity release, File file) {
        later(release.findViewById(R.id.id_iv_video_url));
        answer(release, file);
    }

    private static void answer(Activity release, File file) {
        // Takes the most recent activity started for a result, which is the picker, and replies
        // RESULT_OK with the file's Uri. The main looper is then idled so the screen handles the
        // result before the caller checks it.
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
