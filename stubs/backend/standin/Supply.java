/**
 * Part of the backend stand-in (see Backend): the paths of supply and purchase requests: details, publishing, editing, reports, collections, one's own listings.
 * A listing has status 1 (shown) or 0 (blocked, or not yet passed) and dealStatus "0" (passed), "32" (in review) or
 * "-1" (rejected); new listings wait in review, hidden, until an administrator enables them.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

final class Supply {

    /** The fields a publisher writes, as the app names them (categoryId is stored as category). */
    static final String FIELDS = "supplyType title purpose count unit totalPrice tax tags remark pic videoUrl videoPic"
            + " shareTitle shareContent district";

    static void serve(Backend b) {
        b.on("/supply/getDetail", r -> view(b, listing(b, r.p("supplyId")), r.user));
        b.on("/supply/getUserPhone", r -> {
            JSONObject s = listing(b, r.p("supplyId")), u = b.find("users", "id", s.getString("userId"));
            if (!r.user().get("id").equals(s.get("userId"))) b.memberOnly(r, "616");
            return u.getString("phone");
        });
        b.on("/supply/collect/add", r -> collect(b, r, true));
        b.on("/supply/collect/cancel", r -> collect(b, r, false));
        b.on("/supply/collect/mine", r -> Backend.page(r, Backend.sort(Backend.filter(b.rows("supply"), r, "supplyType", "")
                .stream().filter(s -> collectors(s).contains(r.user().get("id"))).collect(Collectors.toList()))));
        b.on("/supply/add", r -> {
            JSONObject u = r.user(), s = new JSONObject().fluentPut("id", "" + ++b.seq).fluentPut("userId", u.get("id"));
            write(b, r, s);
            b.table("supply").add(s.fluentPut("status", 0).fluentPut("dealStatus", "32").fluentPut("top", false));
            r.msg = "发布成功，请等待审核";
            return "32";
        });
        b.on("/supply/update", r -> {
            write(b, r, own(b, r, listing(b, r.p("supplyId"))));
            r.msg = "修改成功";
            return null;
        });
        b.on("/supply/remove", r -> {
            for (String id : r.p("ids").split(",")) b.table("supply").remove(own(b, r, listing(b, id)));
            r.msg = "删除成功";
            return null;
        });
        b.on("/supply/complain/add", r -> {
            if (r.p("content").isEmpty()) throw new Backend.Fail("001", "请输入举报内容！");
            b.table("supplyComplaints").add(new JSONObject().fluentPut("supplyId", listing(b, r.p("supplyId")).get("id"))
                    .fluentPut("userId", r.user().get("id")).fluentPut("content", r.p("content"))
                    .fluentPut("time", System.currentTimeMillis()));
            r.msg = "举报成功";
            return null;
        });
        b.on("/mine/getSupplyList", r -> Backend.page(r, Backend.sort(Backend.filter(Backend.filter(b.rows("supply"), "userId",
                r.user().getString("id")), r, "supplyType", "").stream()
                .filter(s -> r.p("dealStatus").isEmpty() || r.p("dealStatus").equals(dealStatus(s))).collect(Collectors.toList()))));
        // moderation: an administrator blocks a listing, or enables it (which passes one in review)
        b.on("/supply/disable", r -> moderate(b, r, 0));
        b.on("/supply/enable", r -> moderate(b, r, 1));
    }

    static JSONObject listing(Backend b, String id) {
        JSONObject s = b.find("supply", "id", id);
        if (s == null) throw new Backend.Fail("001", "该供求信息不存在");
        return s;
    }

    static String dealStatus(JSONObject s) {
        return s.getString("dealStatus") == null ? "0" : s.getString("dealStatus");
    }

    static JSONArray collectors(JSONObject s) {
        if (s.getJSONArray("collectors") == null) s.put("collectors", new JSONArray());
        return s.getJSONArray("collectors");
    }

    /** A listing as its detail shows it: the publisher's name and company, a masked phone, the category's name. */
    static JSONObject view(Backend b, JSONObject s, JSONObject viewer) {
        JSONObject v = s.clone(), u = b.find("users", "id", s.getString("userId")), c = b.find("categories", "id", s.getString("category"));
        v.remove("collectors");
        String phone = u.getString("phone");
        return v.fluentPut("userName", u.get("name")).fluentPut("userCompany", u.get("companyName"))
                .fluentPut("userPhone", phone.substring(0, 3) + "****" + phone.substring(7)).fluentPut("dealStatus", dealStatus(s))
                .fluentPut("categoryDesc", c == null ? s.get("categoryDesc") : c.get("categoryName"))
                .fluentPut("collect", viewer != null && collectors(s).contains(viewer.get("id")))
                .fluentPut("shareTitle", s.getString("shareTitle") == null ? s.get("title") : s.get("shareTitle"))
                .fluentPut("shareContent", s.getString("shareContent") == null ? s.get("remark") : s.get("shareContent"))
                .fluentPut("shareUrl", "https://api.app.example/shareapi/supply.html?id=" + s.get("id"));
    }

    static Object collect(Backend b, Backend.Req r, boolean add) {
        JSONArray l = collectors(listing(b, r.p("supplyId")));
        Object me = r.user().get("id");
        if (add == l.contains(me)) throw new Backend.Fail("001", add ? "您已收藏" : "您还未收藏");
        if (add) l.add(me);
        else l.remove(me);
        r.msg = add ? "收藏成功" : "已取消收藏";
        return null;
    }

    /** The listing if the user published it or is an administrator. */
    static JSONObject own(Backend b, Backend.Req r, JSONObject s) {
        if (!r.user().get("id").equals(s.get("userId")) && !Backend.admin(r.user()))
            throw new Backend.Fail("001", "只能修改自己发布的供求");
        return s;
    }

    /** Stores what the form sent; an empty district (the app sends the one a profile edit saved) is the publisher's. */
    static void write(Backend b, Backend.Req r, JSONObject s) {
        if (r.p("title").isEmpty()) throw new Backend.Fail("001", "请输入标题！");
        for (String k : FIELDS.split(" ")) if (r.p.containsKey(k)) s.put(k, r.p(k));
        if (r.p("district").isEmpty()) s.put("district", b.find("users", "id", s.getString("userId")).get("district"));
        JSONObject c = b.find("categories", "id", r.p("categoryId"));
        s.fluentPut("category", r.p("categoryId")).fluentPut("categoryDesc", c == null ? "" : c.get("categoryName"))
                .put("updateTime", System.currentTimeMillis());
    }

    static Object moderate(Backend b, Backend.Req r, int status) {
        Backend.adminOnly(r);
        List<JSONObject> l = Arrays.stream(r.p("ids").split(",")).map(id -> listing(b, id)).collect(Collectors.toList());
        l.forEach(s -> s.put("status", status));
        if (status == 1) l.forEach(s -> s.put("dealStatus", "0"));
        r.msg = status == 1 ? "已启用" : "已屏蔽";
        return null;
    }
}
