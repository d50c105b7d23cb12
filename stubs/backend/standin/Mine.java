/**
 * Part of the backend stand-in (see Backend): the paths of enterprise square cards, messages, orders, coupons and shares.
 * Orders and coupons live in each user's "orders" and "coupons" arrays; an order with a memberFuseName is a package
 * ("fuse") order, else a single membership order. Shares are recorded by the core's /Share/shareAfter.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

final class Mine {

    static void serve(Backend b) {
        // a card: one's own always, others' for card members only or when that card was bought (a paid single order)
        b.on("/card/getDetail", r -> {
            boolean own = r.p("userId").equals(r.user().getString("id"));
            if (!own && !Backend.bought(r.user(), "328", r.p("userId"))) b.memberOnly(r, "328");
            JSONObject u = b.find("users", "id", r.p("userId"));
            if (u == null || !own && !u.getBooleanValue("card")) throw new Backend.Fail("001", "名片不存在");
            return Backend.pick(u, "name avatarUrl phone userType district companyName mainBusiness").fluentPut("userId", u.get("id"));
        });
        // the viewer's system messages, newest first
        b.on("/systemMessage/getMessageList", r -> {
            String me = r.user == null ? "" : r.user.getString("id");
            List<JSONObject> l = b.rows("messages").stream().filter(m -> me.equals(m.getString("userId")))
                    .sorted(Comparator.comparing(m -> -m.getLongValue("createTime")))
                    .map(m -> Backend.pick(m, "id content sendType sendValue")
                            .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.getLongValue("createTime")))))
                    .collect(Collectors.toList());
            return Backend.page(r, l);
        });
        // my orders: single memberships and packages
        b.on("/mine/getMemberOrderList", r -> Backend.page(r, orders(r, false)));
        b.on("/mine/getMemberFuseOrderList", r -> Backend.page(r, orders(r, true)));
        b.on("/mine/getOrderDetail", r -> order(r, false));
        b.on("/mine/getFuseOrderDetail", r -> order(r, true));
        b.on("/mine/order/confirm", r -> confirm(r, false));
        b.on("/mine/fuseOrder/confirm", r -> confirm(r, true));
        // my coupons; an unused one past its validity counts as expired ("2")
        b.on("/mine/getMyCouponList", r -> Backend.page(r, Backend.rows(r.user().getJSONArray("coupons")).stream().map(c -> {
            JSONObject v = Backend.pick(c, "id amountOfMoney termOfValidity useStatus useThreshold");
            boolean expired = c.getLongValue("termOfValidity") < System.currentTimeMillis();
            return "0".equals(c.getString("useStatus")) && expired ? v.fluentPut("useStatus", "2") : v;
        }).collect(Collectors.toList())));
    }

    /** The user's orders of a kind, newest first, with the buyer's name and phone. */
    static List<JSONObject> orders(Backend.Req r, boolean fuse) {
        JSONObject u = r.user();
        return Backend.rows(u.getJSONArray("orders")).stream()
                .filter(o -> fuse == !Objects.toString(o.get("memberFuseName"), "").isEmpty())
                .sorted(Comparator.comparing(o -> -o.getLongValue("createTime")))
                .map(o -> {
                    JSONObject v = o.clone().fluentPut("userName", u.get("name")).fluentPut("userPhone", u.get("phone"));
                    v.remove("viewed");
                    return v;
                }).collect(Collectors.toList());
    }

    /** One of the user's orders of a kind, by its id or its order number (the list hands on the number). */
    static JSONObject order(Backend.Req r, boolean fuse) {
        return orders(r, fuse).stream().filter(o -> r.p("orderId").equals(o.getString("id")) || r.p("orderId").equals(o.getString("orderNo")))
                .findFirst().orElseThrow(() -> new Backend.Fail("001", "订单不存在"));
    }

    static Object confirm(Backend.Req r, boolean fuse) {
        String id = order(r, fuse).getString("id");
        JSONObject o = Backend.filter(Backend.rows(r.user().getJSONArray("orders")), "id", id).get(0);
        if (o.getBooleanValue("confirm")) throw new Backend.Fail("001", "订单已确认");
        o.fluentPut("confirm", true).put("confirmTime", System.currentTimeMillis());
        r.msg = "确认成功";
        return null;
    }
}
