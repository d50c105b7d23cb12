/**
 * Part of the backend stand-in (see Backend): the paths of memberships and payment: models, coupons, orders, prepay (always unpaid).
 * Orders are made unpaid (dealStatus "0") and stay so: the billing service that would mark them paid ("1") is not
 * here, and nothing on these paths opens a membership; only tests set an order paid.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Members {

    static void serve(Backend b) {
        // prices: single memberships (all, one type, or the type renewed), single items, packages
        b.on("/member/model/getList", r -> Backend.filter(b.rows("memberModels"), "memberTypeCode",
                r.p("memberNo").isEmpty() ? r.p("memberTypeCode") : r.p("memberNo")));
        b.on("/member/model/getList/getSingle", r -> {
            JSONObject m = b.find("singleModels", "memberTypeCode", r.p("memberTypeCode"));
            if (m == null) throw new Backend.Fail("001", "该会员不能单条购买");
            return m;
        });
        b.on("/member/fuseModel/getFuseModelDetail", r -> {
            JSONObject f = fuse(b, r.p("memberFuseId")).clone();
            return f.fluentPut("memberFuseDesc", f.getJSONArray("memberTypes").stream()
                    .map(t -> b.find("memberTypes", "id", t.toString()).getString("memberTypeDesc").replace("会员", ""))
                    .collect(Collectors.joining("、")));
        });
        b.on("/member/fuseModel/getList", r -> Backend.filter(b.rows("fuseModels"), "memberFuseId", r.p("memberFuseId")));

        // the user's coupons usable with a price: unused, not expired, its threshold ("满500元可用") reached
        for (String path : new String[]{"/coupon/getSingleMemberAvailableCoupons", "/coupon/getAvailableCoupons"})
            b.on(path, r -> Backend.page(r, coupons(r.user(), model(b, r.p("modelId")))));

        // orders, made unpaid
        b.on("/member/apply", r -> order(b, r, model(b, r.p("modelId")), null));
        b.on("/member/renew", r -> {
            JSONObject m = model(b, r.p("modelId"));
            JSONObject kind = b.find("memberTypes", "id", r.p("memberNo"));
            if (kind == null || !r.p("memberNo").equals(m.getString("memberTypeCode"))
                    || !Backend.open(Backend.mine(r.user(), "members", kind), kind.getString("limitType")))
                throw new Backend.Fail("001", "该会员未开通，不能续费");
            return order(b, r, m, null);
        });
        b.on("/member/applyMemberFuse", r -> order(b, r, model(b, r.p("modelId")), fuse(b, r.p("memberFuseId"))));
        b.on("/member/renewFuse", r -> {
            JSONObject f = fuse(b, r.p("memberNo"));
            if (!Backend.open(Backend.mine(r.user(), "fuses", f), "1")) throw new Backend.Fail("001", "该会员未开通，不能续费");
            return order(b, r, model(b, r.p("modelId")), f);
        });

        // prepay: what the pay services would be handed; their answer is never "paid" here
        b.on("/pay/zfb/prepay", r -> {
            JSONObject o = unpaid(r);
            // The sign field is the fixed text "unsigned" rather than an RSA2 signature made with
            // the merchant's key, which Alipay's app payment requires, so the Alipay client cannot
            // complete a payment with this order string.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.get("orderNo")
                    + "&total_amount=" + o.get("paidPrice") + "&sign_type=RSA2&sign=unsigned";
        });
        b.on("/pay/wx/prepay", r -> {
            JSONObject o = unpaid(r);
            // The sign field is the fixed text "unsigned", whereas WeChat Pay's app payment needs
            // a real signature over these fields, so the WeChat client would refuse to pay with
            // this answer.
            return new JSONObject().fluentPut("appid", "YOUR_WX_APP_ID").fluentPut("mch_id", "1000000000")
                    .fluentPut("prepay_id", "wx" + o.get("orderNo")).fluentPut("nonce_str", "" + ++b.seq)
                    .fluentPut("timestamp", "" + System.currentTimeMillis() / 1000).fluentPut("sign", "unsigned")
                    .toJSONString();
        });

        // a bought offer, once its order is paid
        b.on("/member/getOnePieceDetail", r -> {
            JSONObject o = order(r, r.p("OrderNo"));
            JSONObject offer = b.find("offers", "id", r.p("foreignId"));
            if (!"1".equals(o.getString("dealStatus"))) throw new Backend.Fail("001", "订单未支付");
            if (!"128".equals(o.getString("memberType")) || offer == null || !r.p("foreignId").equals(o.getString("foreignId")))
                throw new Backend.Fail("001", "该订单不是这条报价");
            return new JSONObject().fluentPut("url", Home.offerPage(b, offer));
        });
    }

    private static JSONObject model(Backend b, String id) {
        for (String table : new String[]{"memberModels", "singleModels", "fuseModels"}) {
            JSONObject m = b.find(table, "id", id);
            if (m != null) return m;
        }
        throw new Backend.Fail("001", "请选择价格");
    }

    private static JSONObject fuse(Backend b, String id) {
        JSONObject f = b.find("memberFuses", "id", id);
        if (f == null) throw new Backend.Fail("001", "套餐不存在");
        return f;
    }

    private static List<JSONObject> coupons(JSONObject user, JSONObject model) {
        BigDecimal price = new BigDecimal(model.getString("priceDisc"));
        List<JSONObject> l = Backend.filter(Backend.rows(user.getJSONArray("coupons")), "useStatus", "0");
        l.removeIf(c -> c.getLongValue("termOfValidity") < System.currentTimeMillis() || threshold(c).compareTo(price) > 0);
        return l;
    }

    private static BigDecimal threshold(JSONObject coupon) {
        Matcher m = Pattern.compile("满(\\d+(\\.\\d+)?)元").matcher(Objects.toString(coupon.get("useThreshold"), ""));
        return m.find() ? new BigDecimal(m.group(1)) : BigDecimal.ZERO;
    }

    /** Makes an unpaid order for a price (of a package if fuse is given); answers its orderNo. */
    private static String order(Backend b, Backend.Req r, JSONObject model, JSONObject fuse) {
        JSONObject u = r.user();
        if (fuse != null && !fuse.getString("id").equals(model.getString("memberFuseId"))
                || fuse == null && model.getString("memberTypeCode") == null)
            throw new Backend.Fail("001", "请选择价格");
        if (!r.p("payWay").equals("支付宝") && !r.p("payWay").equals("微信")) throw new Backend.Fail("001", "请选择支付方式");
        boolean single = b.find("singleModels", "id", model.getString("id")) != null;
        String type = model.getString("memberTypeCode");
        if (single && ("128".equals(type) ? b.find("offers", "id", r.p("foreignId")) : b.find("users", "id", r.p("foreignId"))) == null)
            throw new Backend.Fail("001", "购买的内容不存在");
        BigDecimal price = new BigDecimal(model.getString("priceDisc")), cut = BigDecimal.ZERO;
        if (!r.p("couponId").isEmpty()) {
            JSONObject c = Backend.filter(coupons(u, model), "id", r.p("couponId")).stream().findFirst()
                    .orElseThrow(() -> new Backend.Fail("001", "优惠券不可用"));
            cut = price.min(new BigDecimal(c.getString("amountOfMoney")));
        }
        JSONObject kind = type == null ? null : b.find("memberTypes", "id", type);
        String orderNo = "M" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ++b.seq;
        JSONObject o = new JSONObject().fluentPut("id", "" + b.seq).fluentPut("orderNo", orderNo)
                .fluentPut("userName", u.get("name")).fluentPut("userPhone", u.get("phone"))
                .fluentPut("memberType", type).fluentPut("memberTypeDesc", kind == null ? null : kind.get("memberTypeDesc"))
                .fluentPut("limitType", kind == null ? "1" : kind.get("limitType"))
                .fluentPut("memberFuseId", fuse == null ? null : fuse.get("id"))
                .fluentPut("memberFuseName", fuse == null ? null : fuse.get("memberFuseName"))
                .fluentPut("modelId", model.get("id")).fluentPut("memberWay", fuse == null ? "1" : "2")
                .fluentPut("renew", !r.p("memberNo").isEmpty()).fluentPut("foreignId", single ? r.p("foreignId") : null)
                .fluentPut("durationDesc", model.get("durationDesc")).fluentPut("duration", model.get("duration"))
                .fluentPut("times", model.getIntValue("times")).fluentPut("serviceContent", model.get("desc"))
                .fluentPut("priceOrig", model.get("priceOrig")).fluentPut("priceDisc", model.get("priceDisc"))
                .fluentPut("couponId", r.p("couponId").isEmpty() ? null : r.p("couponId")).fluentPut("useCoupons", cut.signum() > 0)
                .fluentPut("couponPrice", cut.toPlainString()).fluentPut("paidPrice", price.subtract(cut).toPlainString())
                .fluentPut("payWay", r.p("payWay")).fluentPut("dealStatus", "0").fluentPut("dealStatusDesc", "待支付")
                .fluentPut("startTime", System.currentTimeMillis()).fluentPut("confirm", false).fluentPut("viewed", true);
        if (u.getJSONArray("orders") == null) u.put("orders", new JSONArray());
        u.getJSONArray("orders").add(o);
        r.msg = "下单成功";
        return orderNo;
    }

    /** The user's order to be paid: it must be theirs and unpaid. */
    private static JSONObject unpaid(Backend.Req r) {
        JSONObject o = order(r, r.p("orderNo"));
        if (!"0".equals(o.getString("dealStatus"))) throw new Backend.Fail("001", "订单已支付");
        o.put("prepayTime", System.currentTimeMillis());
        return o;
    }

    private static JSONObject order(Backend.Req r, String orderNo) {
        return Backend.filter(Backend.rows(r.user().getJSONArray("orders")), "orderNo", orderNo).stream().findFirst()
                .orElseThrow(() -> new Backend.Fail("001", "订单不存在"));
    }
}
