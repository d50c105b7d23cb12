/**
 * Part of the backend stand-in (see Backend): the paths of the circle: posts, comments, collections, reports, one's own posts.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

final class Circles {

    static void serve(Backend b) {
        // a post shown on the tab is open to all, guests included, as the tab reads it; its poster and the
        // administrators (whose moderation screen reads it) read it in any state; one blocked or in review only they see
        b.on("/circle/getDetail", r -> {
            JSONObject c = post(b, r.p("circleId"));
            boolean own = r.user != null && (r.user.get("id").equals(c.get("userId")) || Backend.admin(r.user));
            if (!own && !"1".equals(c.getString("status"))) throw new Backend.Fail("001", "该圈子已被屏蔽");
            return b.circle(c, r.user);
        });
        b.on("/circle/comment/add", r -> {
            JSONObject u = r.user(), c = post(b, r.p("circleId"));
            if (r.p("content").isEmpty()) throw new Backend.Fail("001", "评论不能为空");
            c.getJSONArray("comments").add(new JSONObject().fluentPut("id", "" + ++b.seq).fluentPut("userId", u.get("id"))
                    .fluentPut("content", r.p("content")).fluentPut("createTime", System.currentTimeMillis()));
            r.msg = "评论成功";
            return null;
        });
        b.on("/circle/comment/delete", r -> {
            JSONObject u = r.user();
            for (JSONObject c : b.rows("circles"))
                for (JSONObject m : Backend.rows(c.getJSONArray("comments")))
                    if (m.getString("id").equals(r.p("commentId"))) {
                        if (!u.get("id").equals(m.get("userId"))) throw new Backend.Fail("001", "只能删除自己的评论");
                        c.getJSONArray("comments").remove(m);
                        r.msg = "删除成功";
                        return null;
                    }
            throw new Backend.Fail("001", "评论不存在");
        });
        b.on("/circle/collect/add", r -> {
            JSONArray collectors = post(b, r.p("circleId")).getJSONArray("collectors");
            if (collectors.contains(r.user().get("id"))) throw new Backend.Fail("001", "已收藏");
            collectors.add(r.user.get("id"));
            r.msg = "收藏成功";
            return null;
        });
        b.on("/circle/collect/cancel", r -> {
            if (!post(b, r.p("circleId")).getJSONArray("collectors").remove(r.user().get("id")))
                throw new Backend.Fail("001", "未收藏");
            r.msg = "取消收藏成功";
            return null;
        });
        b.on("/circle/collect/mine", r -> {
            JSONObject u = r.user();
            return Backend.page(r, Backend.sort(Backend.filter(b.rows("circles"), "status", "1").stream()
                    .filter(c -> c.getJSONArray("collectors").contains(u.get("id"))).map(c -> b.circle(c, u))
                    .collect(Collectors.toList())));
        });
        b.on("/mine/getCircleList", r -> Backend.page(r, Backend.sort(Backend.filter(b.rows("circles"), "userId",
                r.user().getString("id")).stream().map(c -> b.circle(c, r.user)).collect(Collectors.toList()))));
        // a new post waits in review (status 0) until an administrator enables it: data "32" tells the app so
        b.on("/circle/add", r -> {
            JSONObject u = r.user();
            if (r.p("title").isEmpty()) throw new Backend.Fail("001", "内容不能为空！");
            String id = "" + ++b.seq;
            JSONObject c = new JSONObject().fluentPut("id", id).fluentPut("userId", u.get("id")).fluentPut("status", 0)
                    .fluentPut("top", false).fluentPut("collectors", new JSONArray()).fluentPut("comments", new JSONArray())
                    .fluentPut("shareUrl", "https://api.app.example/shareapi/circle.html?id=" + id);
            b.table("circles").add(edit(c, r));
            r.msg = "发布成功";
            return "32";
        });
        b.on("/circle/update", r -> {
            JSONObject c = mine(b, r, r.p("circleId"));
            if (r.p("title").isEmpty()) throw new Backend.Fail("001", "内容不能为空！");
            edit(c, r);
            r.msg = "修改成功";
            return null;
        });
        b.on("/circle/remove", r -> {
            List<JSONObject> l = ids(r).stream().map(id -> mine(b, r, id)).collect(Collectors.toList());
            b.db.getJSONArray("circles").removeAll(l);
            r.msg = "删除成功";
            return null;
        });
        b.on("/circle/complain/add", r -> {
            JSONObject u = r.user(), c = post(b, r.p("circleId"));
            if (r.p("content").isEmpty()) throw new Backend.Fail("001", "请输入举报内容！");
            b.table("circleComplaints").add(new JSONObject().fluentPut("circleId", c.get("id")).fluentPut("userId", u.get("id"))
                    .fluentPut("content", r.p("content")).fluentPut("time", System.currentTimeMillis()));
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        b.on("/circle/disable", r -> status(b, r, 0, "屏蔽成功"));
        b.on("/circle/enable", r -> status(b, r, 1, "启用成功"));
    }

    static JSONObject post(Backend b, String id) {
        JSONObject c = b.find("circles", "id", id);
        if (c == null) throw new Backend.Fail("001", "该圈子不存在");
        return c;
    }

    /** A post the user may change: their own, or any for an administrator. */
    static JSONObject mine(Backend b, Backend.Req r, String id) {
        JSONObject u = r.user(), c = post(b, id);
        if (!u.get("id").equals(c.get("userId")) && !Backend.admin(u))
            throw new Backend.Fail("001", "只能操作自己发布的圈子");
        return c;
    }

    static List<String> ids(Backend.Req r) {
        return java.util.Arrays.stream(r.p("ids").split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toList());
    }

    /** The post's fields as the publish and edit forms send them. */
    static JSONObject edit(JSONObject c, Backend.Req r) {
        for (String k : "title pic videoUrl videoPic district shareTitle shareContent".split(" ")) c.put(k, r.p(k));
        return c.fluentPut("updateTime", System.currentTimeMillis());
    }

    static Object status(Backend b, Backend.Req r, int status, String msg) {
        Backend.adminOnly(r);
        ids(r).stream().map(id -> post(b, id)).collect(Collectors.toList()).forEach(c -> c.put("status", status));
        r.msg = msg;
        return null;
    }
}
