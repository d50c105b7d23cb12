/**
 * Part of the backend stand-in (see Backend): the paths of the home tab and what it opens: news, price offers, strong enterprises.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class Home {

    static void serve(Backend b) {
        // market analysis: the list, and each article as a page the stand-in serves
        b.on("/news/getList", r -> {
            List<JSONObject> l = Backend.filter(b.rows("news"), r, "status", "");
            l.sort(Comparator.comparing(n -> -n.getLongValue("createTime")));
            return Backend.page(r, l);
        });
        b.on("/news/getDetail", r -> {
            JSONObject n = b.find("news", "id", r.p("newsId"));
            if (n == null) throw new Backend.Fail("001", "文章不存在");
            return page(b, "/files/news/" + n.get("id") + ".html", n.getString("title"), n.getString("content"));
        });

        // price offers: the public list shows status 1; the detail is for members of "128" and administrators
        b.on("/price/getList", r -> Backend.page(r, Backend.sort(Backend.filter(b.rows("offers"), r, "category status", "title"))));
        b.on("/price/getDetail", r -> {
            JSONObject o = b.find("offers", "id", r.p("priceId"));
            boolean admin = Backend.admin(r.user());
            if (o == null || !admin && o.getIntValue("status") != 1) throw new Backend.Fail("001", "该报价不存在或已屏蔽");
            if (!admin && !Backend.bought(r.user(), "128", r.p("priceId"))) b.memberOnly(r, "128");
            return offerPage(b, o);
        });
        b.on("/price/add", r -> {
            JSONObject u = r.user();
            if (!"true".equals(u.getString("isPublish"))) throw new Backend.Fail("001", "您没有发布报价的权限");
            if (r.p("title").isEmpty() || r.p("category").isEmpty()) throw new Backend.Fail("001", "请填写标题和分类");
            String id = "" + ++b.seq;
            long now = System.currentTimeMillis();
            b.table("offers").add(new JSONObject().fluentPut("id", id).fluentPut("title", r.p("title"))
                    .fluentPut("category", r.p("category")).fluentPut("content", r.p("content")).fluentPut("status", 1)
                    .fluentPut("userId", u.get("id")).fluentPut("createTime", now).fluentPut("updateTime", now)
                    .fluentPut("shareTitle", r.p("shareTitle")).fluentPut("shareContent", r.p("shareContent"))
                    .fluentPut("shareUrl", "https://api.app.example/shareapi/price.html?id=" + id));
            r.msg = "报价发布成功";
            return null;
        });
        b.on("/price/disable", r -> status(b, r, 0, "已屏蔽"));
        b.on("/price/enable", r -> status(b, r, 1, "已启用"));

        // strong enterprises: the recommended cards, their detail, and one's own enterprise data
        b.on("/card/getRecommendAllList", r -> {
            String k = r.p("keyWord");
            return Backend.page(r, Backend.filter(Backend.filter(b.cards(), "recommend", "true"), r, "userType", "district").stream()
                    .filter(c -> k.isEmpty() || (c.getString("companyName") + c.getString("name")).contains(k))
                    .collect(Collectors.toList()));
        });
        b.on("/card/getFabricantDetail", r -> {
            JSONObject u = b.find("users", "id", r.p("userId"));
            if (u == null) throw new Backend.Fail("001", "该企业不存在");
            return Backend.pick(u, "id name phone userType companyName companyDetails companyPic photoAlbum productPic"
                    + " productPicIntroduce factoryPic district mainBusiness")
                    .fluentPut("manufacturerDetailsShareUrl", "https://api.app.example/shareapi/company.html?id=" + u.get("id"));
        });
        b.on("/user/powerfulEnterpriseApply", r -> {
            JSONObject u = r.user();
            for (String k : ("name userType companyName district demandInfo supplyInfo mainBusiness companyDetails productPicIntroduce"
                    + " enterpriseAlbumIntroduce avatarUrl factoryLogo factoryPic companyPic photoAlbum productPic enterpriseAlbum").split(" "))
                if (r.p.containsKey(k)) u.put(k, r.p(k));
            r.msg = "保存成功";
            return null;
        });
    }

    /** Administrators block (0) or enable (1) the offers named by ids. */
    private static Object status(Backend b, Backend.Req r, int status, String msg) {
        Backend.adminOnly(r);
        for (String id : r.p("ids").split(",")) {
            JSONObject o = b.find("offers", "id", id.trim());
            if (o == null) throw new Backend.Fail("001", "该报价不存在");
            o.put("status", status);
        }
        r.msg = msg;
        return null;
    }

    /** An offer's page, as its detail and a bought offer show it. */
    static String offerPage(Backend b, JSONObject o) {
        return page(b, "/files/price/" + o.get("id") + ".html", o.getString("title"), o.getString("content"));
    }

    /** Stores a page in the file service and returns its address. */
    static String page(Backend b, String path, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + (body == null ? "" : body) + "</p></body></html>";
        b.files.put(path, new Object[]{html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8"});
        return b.base + path;
    }
}
