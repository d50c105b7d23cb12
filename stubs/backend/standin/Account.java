/**
 * Part of the backend stand-in (see Backend): the paths of account and settings: password reset, profile, settings, password change, cancellation, push switch, feedback.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Optional;

final class Account {

    static final String PROFILE = "name companyName mainBusiness district userType avatarUrl demandInfo supplyInfo photoAlbum"
            + " companyDetails companyPic factoryLogo factoryPic productPic productPicIntroduce enterpriseAlbum"
            + " enterpriseAlbumIntroduce";

    static void serve(Backend b) {
        // profile: the fields sent are stored; addCard "true" puts the user into the enterprise square
        b.on("/user/userInfo/update", r -> {
            JSONObject u = r.user();
            for (String k : PROFILE.split(" ")) if (r.p.containsKey(k)) u.put(k, r.p(k));
            if ("true".equals(r.p("addCard"))) u.put("card", true);
            r.msg = "修改成功";
            return null;
        });
        b.on("/user/personalizedRecommendationStatus", r -> status(r, "personalizedRecommendationStatus"));
        b.on("/user/jgPushStatus", r -> status(r, "jgPushStatus"));
        b.on("/user/changePassword", r -> {
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.p("oldPassword"))) throw new Backend.Fail("001", "旧密码错误");
            u.put("password", r.p("password"));
            r.msg = "密码修改成功";
            return null;
        });
        // cancellation: SMS code and password checked, then the account and what it posted are removed
        b.on("/user/userRemove", r -> {
            JSONObject u = r.user();
            b.checkSms(r);
            if (!u.getString("phone").equals(r.p("phone"))) throw new Backend.Fail("001", "只能注销当前账号");
            if (!u.getString("password").equals(r.p("password"))) throw new Backend.Fail("001", "密码错误");
            Object id = u.get("id");
            b.db.values().stream().filter(t -> t instanceof JSONArray)
                    .forEach(t -> ((JSONArray) t).removeIf(o -> o instanceof JSONObject && id.equals(((JSONObject) o).get("userId"))));
            b.rows("circles").forEach(c -> Optional.ofNullable(c.getJSONArray("comments"))
                    .ifPresent(l -> l.removeIf(o -> id.equals(((JSONObject) o).get("userId")))));
            b.db.getJSONArray("users").remove(u);
            b.table("cancellations").add(new JSONObject().fluentPut("userId", id).fluentPut("phone", u.get("phone"))
                    .fluentPut("reason", r.p("reason")).fluentPut("time", System.currentTimeMillis()));
            r.msg = "注销成功";
            return null;
        });
        b.on("/mine/suggest", r -> {
            b.table("suggestions").add(new JSONObject().fluentPut("userId", r.user().get("id")).fluentPut("title", r.p("title"))
                    .fluentPut("content", r.p("content")).fluentPut("time", System.currentTimeMillis()));
            r.msg = "提交成功，感谢您的反馈";
            return null;
        });
        // the newest version of the client above the app's code; its package is served under /files/apk/
        b.on("/config/getNewVersion", r -> {
            Optional<JSONObject> v = Backend.filter(b.rows("versions"), "client", r.p("client")).stream()
                    .filter(o -> o.getIntValue("code") > r.i("code", 0)).max(Comparator.comparingInt(o -> o.getIntValue("code")));
            if (!v.isPresent()) return new JSONObject().fluentPut("flag", "0");
            String path = "/files/apk/pppe-" + v.get().getString("versionName") + ".apk";
            b.files.putIfAbsent(path, new Object[]{("pppe " + v.get().getString("versionName")).getBytes(StandardCharsets.UTF_8),
                    "application/vnd.android.package-archive"});
            return new JSONObject().fluentPut("flag", "1").fluentPut("discribe", v.get().getString("discribe"))
                    .fluentPut("version", Backend.pick(v.get(), "code versionName must").fluentPut("downAddress", b.base + path));
        });
    }

    /** A switch of the user's, "1" on and "0" off. */
    private static Object status(Backend.Req r, String key) {
        if (!"1".equals(r.p("status")) && !"0".equals(r.p("status"))) throw new Backend.Fail("001", "状态错误");
        r.user().put(key, r.p("status"));
        r.msg = "设置成功";
        return null;
    }
}
