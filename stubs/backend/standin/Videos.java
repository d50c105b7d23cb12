/**
 * Part of the backend stand-in (see Backend): the paths of short videos: the feed, collections, publishing, one's own videos.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

final class Videos {

    static void serve(Backend b) {
        // the seed's videos are files the stand-in serves (a few bytes each: nothing here decodes them)
        for (JSONObject v : b.rows("videos"))
            if (v.getString("videoAddress").startsWith("/files/"))
                b.files.put(v.getString("videoAddress"), new Object[]{("video " + v.get("id")).getBytes(), "video/mp4"});
        Random random = new Random();

        // the feed: approved videos, pinned ones first, then the others in random order
        b.on("/video/getTopVideo", r -> feed(b, r, true));
        b.on("/video/getRandomVideo", r -> {
            List<JSONObject> l = feed(b, r, false);
            Collections.shuffle(l, random);
            return l;
        });
        b.on("/video/collect/add", r -> collect(b, r, true, "收藏成功"));
        b.on("/video/collect/cancel", r -> collect(b, r, false, "已取消收藏"));
        b.on("/video/collect/mine", r -> {
            Object me = r.user().get("id");
            return Backend.page(r, newest(b.rows("videos").stream().filter(v -> v.getJSONArray("collectors").contains(me)), b, r));
        });

        // publishing waits for review (status 0); one's own videos in every state, removable
        b.on("/video/add", r -> {
            JSONObject u = r.user();
            if (r.p("videoAddress").isEmpty()) throw new Backend.Fail("001", "请上传视频");
            if (r.p("describe").isEmpty()) throw new Backend.Fail("001", "请添加描述");
            String id = "" + ++b.seq;
            b.table("videos").add(new JSONObject().fluentPut("id", id).fluentPut("userId", u.get("id"))
                    .fluentPut("describe", r.p("describe")).fluentPut("videoAddress", r.p("videoAddress")).fluentPut("top", false)
                    .fluentPut("status", 0).fluentPut("createTime", System.currentTimeMillis()).fluentPut("shareTitle", r.p("shareTitle"))
                    .fluentPut("shareContent", r.p("shareContent"))
                    .fluentPut("shareUrl", "https://api.app.example/shareapi/video.html?id=" + id).fluentPut("collectors", new JSONArray()));
            r.msg = "提交成功";
            return null;
        });
        b.on("/mine/getVideoList", r -> {
            Object me = r.user().get("id");
            return Backend.page(r, newest(b.rows("videos").stream().filter(v -> me.equals(v.get("userId"))), b, r));
        });
        b.on("/video/remove", r -> {
            JSONObject u = r.user();
            for (String id : r.p("ids").split(",")) {
                JSONObject v = b.find("videos", "id", id.trim());
                if (v == null) throw new Backend.Fail("001", "视频不存在");
                if (!u.get("id").equals(v.get("userId")) && !Backend.admin(u))
                    throw new Backend.Fail("001", "只能删除自己的视频");
                b.table("videos").remove(v);
            }
            r.msg = "删除成功";
            return null;
        });
    }

    private static List<JSONObject> feed(Backend b, Backend.Req r, boolean top) {
        return Backend.filter(b.rows("videos"), "status", "1").stream().filter(v -> v.getBooleanValue("top") == top)
                .map(v -> view(b, v, r.user)).collect(Collectors.toList());
    }

    private static List<JSONObject> newest(java.util.stream.Stream<JSONObject> s, Backend b, Backend.Req r) {
        return s.sorted(Comparator.comparing(v -> -v.getLongValue("createTime"))).map(v -> view(b, v, r.user))
                .collect(Collectors.toList());
    }

    /** A video as the viewer sees it: its address on this server, the publisher's phone, whether collected. */
    private static JSONObject view(Backend b, JSONObject v, JSONObject viewer) {
        String address = v.getString("videoAddress");
        return Backend.pick(v, "id describe top status shareTitle shareContent shareUrl")
                .fluentPut("videoAddress", address.startsWith("/files/") ? b.base + address : address)
                .fluentPut("userPhone", b.find("users", "id", v.getString("userId")).get("phone"))
                .fluentPut("collect", viewer != null && v.getJSONArray("collectors").contains(viewer.get("id")));
    }

    private static Object collect(Backend b, Backend.Req r, boolean add, String msg) {
        Object me = r.user().get("id");
        JSONObject v = b.find("videos", "id", r.p("videoId"));
        if (v == null) throw new Backend.Fail("001", "视频不存在");
        v.getJSONArray("collectors").remove(me);
        if (add) v.getJSONArray("collectors").add(me);
        r.msg = msg;
        return null;
    }
}
