/*
 * Part of the backend replacement (stands in for the service's order side): orders of five kinds
 * (member, renewal, upgrade, ca, tender) with globally unique order numbers, their lists and details,
 * CA keys, buying tender documents, payment signs, the paid hook, and the data centre.
 *
 * Order status texts: 待审核 (awaiting review), 待支付, 支付中 (a sign was issued), 已支付, 已取消.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.format;
import static server.BackendServer.list;
import static server.BackendServer.now;
import static server.BackendServer.obj;
import static server.BackendServer.ok;
import static server.BackendServer.page;
import static server.BackendServer.parse;
import static server.BackendServer.str;

class Orders {

    private static final List<String> MEMBER_KINDS = Arrays.asList("member", "renewal", "upgrade");
    private static final String[] LEVEL_NAMES = {"5", "基础会员", "10", "普通会员", "20", "高级会员"};
    private static final String[] DATA_NAMES = {"", "购买标书", "参与投标", "投标报价", "中标金额"};

    private final BackendServer s;
    /** All orders, newest first. */
    final List<JSONObject> all = new ArrayList<>();
    /** companyId -> data-centre records (kind 1 bought documents, 2 bids, 3 offers, 4 awards), newest first. */
    final Map<String, List<JSONObject>> records = new HashMap<>();

    Orders(BackendServer s) {
        this.s = s;
    }

    void reset() {
        all.clear();
        records.clear();
        for (Object o : s.seed.getJSONArray("orders")) {
            JSONObject order = BackendServer.copy((JSONObject) o);
            JSONArray keys = new JSONArray();
            if (order.containsKey("keys")) {
                for (Object k : order.getJSONArray("keys")) {
                    JSONArray a = (JSONArray) k;
                    keys.add(obj("serialNumber", a.getString(0), "keyEnvelope", a.getString(1), "keySequence", a.getString(2)));
                }
            }
            order.put("keys", keys);
            if ("tender".equals(order.getString("kind"))) fillTender(order);
            if (!order.containsKey("amount")) order.put("amount", str(order, "paymentAmount"));
            all.add(order);
        }
        List<JSONObject> offered = new ArrayList<>();
        for (JSONObject b : s.bulletins.all) if ("01".equals(b.getString("bulletinType"))) offered.add(b);
        for (JSONObject c : s.companies.values()) {
            List<JSONObject> l = new ArrayList<>();
            JSONArray counts = c.getJSONArray("dataCentre");
            for (int k = 1; counts != null && k <= 4; k++) {
                for (int j = 0; j < counts.getIntValue(k - 1); j++) {
                    JSONObject b = offered.get((j * 3 + k) % offered.size());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(parse(b.getString("bulletinPublishTime"), "yyyy-MM-dd"));
                    cal.add(Calendar.DAY_OF_MONTH, (k - 1) * 7);
                    String status = k == 1 ? "已购买" : k == 4 ? "中标" : new String[]{"待开标", "未中标", "中标"}[j % 3];
                    int amount = k <= 2 ? Integer.parseInt(b.getString("orderPrice")) : k == 3 ? 120000 + j * 13500 : 250000 + j * 48000;
                    l.add(record(k, b, format(cal.getTime(), "yyyy-MM-dd"), status, amount + ".00"));
                }
            }
            l.sort((x, y) -> y.getString("date").compareTo(x.getString("date")));
            records.put(c.getString("companyId"), l);
        }
    }

    private static JSONObject record(int kind, JSONObject b, String date, String status, String amount) {
        return obj("kind", String.valueOf(kind), "packageId", b.getString("packageId"), "packageCode", b.getString("packageCode"),
                "packageName", b.getString("packageName"), "status", status, "date", date, "amount", amount);
    }

    /** Seed tender orders name only the package: the rest comes from the bulletin and the company profile. */
    private void fillTender(JSONObject o) {
        JSONObject b = s.bulletins.require(o.getString("packageId"));
        JSONObject c = s.companies.get(o.getString("companyId"));
        String price = money(b.getString("orderPrice"));
        String[] kv = {"packageCode", b.getString("packageCode"), "packageName", b.getString("packageName"),
                "bidprice", price, "bidderAmount", price, "filePrice", price, "amount", price,
                "supplierCpName", str(c, "name"), "supplierCpNameEn", str(c, "nameEn"), "linkName", str(c, "contacts"),
                "linkMobile", str(c, "linkMobile"), "linkEmail", str(c, "linkEmail"), "Link1Fax", str(c, "fax"),
                "invoiceTitle", str(c, "name"), "invoiceReciptent", str(c, "contacts"), "linkTel", str(c, "tel"),
                "bidderAddress", str(c, "address")};
        for (int i = 0; i < kv.length; i += 2) if (!o.containsKey(kv[i])) o.put(kv[i], kv[i + 1]);
    }

    static String money(String v) {
        try {
            return String.format("%.2f", Double.parseDouble(v));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    static String amount(JSONObject o) {
        return money(str(o, "amount"));
    }

    /** A new order holding every request parameter (except c and userId). */
    JSONObject create(String kind, JSONObject user, Req r, String status) {
        String id = s.nextId();
        String prefix = kind.equals("tender") ? "BS" : kind.equals("ca") ? "CA" : kind.equals("upgrade") ? "SJ"
                : kind.equals("renewal") ? "XF" : "HY";
        JSONObject o = obj("id", id, "orderNo", prefix + format(new Date(), "yyyyMMdd") + id, "kind", kind,
                "userId", user.getString("userId"), "companyId", user.getString("companyId"), "status", status,
                "createTime", now(), "payTime", "");
        for (String k : r.params.keySet()) if (!k.equals("c") && !k.equals("userId") && !o.containsKey(k)) o.put(k, r.get(k));
        o.put("amount", money(r.get("paymentAmount")));
        o.put("keys", new JSONArray());
        all.add(0, o);
        return o;
    }

    JSONObject byId(String id) {
        for (JSONObject o : all) if (o.getString("id").equals(id)) return o;
        return null;
    }

    JSONObject byNo(String orderNo) {
        for (JSONObject o : all) if (o.getString("orderNo").equals(orderNo)) return o;
        return null;
    }

    List<JSONObject> ofCompany(String companyId, List<String> kinds) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all)
            if (o.getString("companyId").equals(companyId) && (kinds == null || kinds.contains(o.getString("kind")))) l.add(o);
        return l;
    }

    /** The order if it belongs to the requesting user's company. */
    private JSONObject own(Req r, JSONObject o) {
        JSONObject u = s.user(r);
        if (o == null || !o.getString("companyId").equals(u.getString("companyId"))) throw new Fail("订单不存在");
        return o;
    }

    private static boolean paid(JSONObject o) {
        return "已支付".equals(o.getString("status"));
    }

    private String postAddress(JSONObject o) {
        return s.content.regionName(str(o, "postProvince")) + s.content.regionName(str(o, "postCity"))
                + s.content.regionName(str(o, "postCounty")) + str(o, "postAddr");
    }

    private static String routing(JSONObject o) {
        if (!str(o, "routing").isEmpty()) return o.getString("routing");
        if (!paid(o)) return "<p>暂无物流信息</p>";
        return "10".equals(str(o, "deliveryMode")) ? "<p>客户自取</p>" : "<p>" + o.getString("payTime") + " 订单已支付，等待发货</p>";
    }

    private static String invoiceType(JSONObject o) {
        return "0".equals(str(o, "invoiceForm")) ? "0" : "1";
    }

    private static String shortDate(JSONObject o) {
        return o.getString("createTime").substring(2, 10);
    }

    // ------------------------------------------------------------------ lists and details

    Object queryMember(Req r) {
        List<JSONObject> mine = ofCompany(s.user(r).getString("companyId"), MEMBER_KINDS);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : page(mine, r.get("ebidding_page_no"))) {
            out.add(obj("id", o.getString("id"), "orderNo", o.getString("orderNo"), "memberLevel", str(o, "memberLevel"),
                    "memberYear", str(o, "yearLimit"), "addCa", str(o, "isAddBuyCa").isEmpty() ? "0" : o.getString("isAddBuyCa"),
                    "isUrgent", "10".equals(str(o, "isUrgent")) ? "1" : "0", "isPost", "20".equals(str(o, "deliveryMode")) ? "1" : "0",
                    "createTime", o.getString("createTime"), "totalAmount", amount(o), "status", o.getString("status")));
        }
        return list(out, mine.size());
    }

    Object memberDetail(Req r) {
        JSONObject o = own(r, byId(r.get("id")));
        return ok("查询成功", obj("orderNo", o.getString("orderNo"), "tradingTime", paid(o) ? o.getString("payTime") : o.getString("createTime"),
                "memberLevel", str(o, "memberLevel"), "applyYear", str(o, "yearLimit"), "memberPrice", money(str(o, "memberPrice")),
                "purchasedCa", str(o, "isAddBuyCa").isEmpty() ? "0" : o.getString("isAddBuyCa"), "caPrice", money(str(o, "caPrice")),
                "deliveryModel", str(o, "deliveryMode"), "isUrgent", str(o, "isUrgent"), "urgentPrice", money(str(o, "urgentPrice")),
                "invoiceType", invoiceType(o), "invoiceTitle", str(o, "invoiceTitle"), "postAddress", postAddress(o),
                "receiptName", str(o, "postName"), "receiptPhone", str(o, "postMobile"), "total", amount(o),
                "realPay", paid(o) ? amount(o) : "0.00", "routingInformation", routing(o)));
    }

    Object queryCa(Req r) {
        List<JSONObject> mine = ofCompany(s.user(r).getString("companyId"), Arrays.asList("ca"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : page(mine, r.get("ebidding_page_no"))) {
            out.add(obj("id", o.getString("id"), "orderNo", o.getString("orderNo"), "status", o.getString("status"),
                    "caSum", str(o, "isAddBuyCa"), "createTime", o.getString("createTime"), "totalAmount", amount(o)));
        }
        return list(out, mine.size());
    }

    Object caDetail(Req r) {
        JSONObject o = own(r, byId(r.get("id")));
        return ok("查询成功", obj("orderNo", o.getString("orderNo"), "tradingTime", paid(o) ? o.getString("payTime") : o.getString("createTime"),
                "realPay", paid(o) ? amount(o) : "0.00", "caSum", str(o, "isAddBuyCa"), "caPrice", money(str(o, "caPrice")),
                "deliveryModel", str(o, "deliveryMode"), "isUrgent", str(o, "isUrgent"), "urgentPrice", money(str(o, "urgentPrice")),
                "invoiceType", invoiceType(o), "invoiceTitle", str(o, "invoiceTitle"), "postAddress", postAddress(o),
                "receiptName", str(o, "postName"), "total", amount(o), "routingInformation", routing(o),
                "receiptPhone", str(o, "postMobile")));
    }

    Object queryTender(Req r) {
        List<JSONObject> mine = ofCompany(s.user(r).getString("companyId"), Arrays.asList("tender"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : page(mine, r.get("ebidding_page_no"))) {
            out.add(obj("id", o.getString("id"), "orderNo", o.getString("orderNo"), "state", o.getString("status"),
                    "packageName", str(o, "packageName"), "packageCode", str(o, "packageCode"), "time", shortDate(o),
                    "bidderAmount", amount(o)));
        }
        return list(out, mine.size());
    }

    Object tenderDetail(Req r) {
        JSONObject o = own(r, byId(r.get("id")));
        JSONObject b = s.bulletins.find(str(o, "packageId"));
        return ok("查询成功", obj("orderNo", o.getString("orderNo"), "bidName", b == null ? str(o, "packageName") : b.getString("bulletinTitle"),
                "tradingTime", paid(o) ? o.getString("payTime") : o.getString("createTime"), "packageCode", str(o, "packageCode"),
                "packageName", str(o, "packageName"), "tenderPrice", amount(o), "supplierName", str(o, "supplierCpName"),
                "linkName", str(o, "linkName"), "linkWay", str(o, "linkMobile"), "email", str(o, "linkEmail"),
                "fax", str(o, "Link1Fax"), "invoiceTitle", str(o, "invoiceTitle"), "receiptName", str(o, "invoiceReciptent"),
                "receiptPhone", str(o, "linkTel"), "postAddress", str(o, "bidderAddress"), "total", amount(o),
                "realPay", paid(o) ? amount(o) : "0.00"));
    }

    Object keyDetail(Req r) {
        JSONObject o = own(r, byNo(r.get("orderNum")));
        JSONArray keys = o.getJSONArray("keys");
        return list(keys, keys.size());
    }

    // ------------------------------------------------------------------ tender documents

    private JSONObject sellable(JSONObject c, String packageId) {
        JSONObject b = s.bulletins.require(packageId);
        if (!"01".equals(b.getString("bulletinStatus")) || !"01".equals(b.getString("bulletinIsOnline")))
            throw new Fail("该项目不在线发售标书");
        if ("1".equals(str(c, "blacklist"))) throw new Fail("贵公司已被列入黑名单，无法购买");
        if (!s.members.isActive(c)) throw new Fail("请先成为会员后再购买标书");
        for (JSONObject o : ofCompany(c.getString("companyId"), Arrays.asList("tender")))
            if (packageId.equals(str(o, "packageId")) && paid(o)) throw new Fail("贵公司已购买该项目标书");
        return b;
    }

    Object toSellTender(Req r) {
        JSONObject c = s.company(s.user(r));
        JSONObject b = sellable(c, r.get("packageId"));
        String price = money(b.getString("orderPrice"));
        return ok("查询成功", obj("filePrice", price, "filePriceUs", money(b.getString("priceUsd")), "feeType", "10",
                "packageName", b.getString("packageName"), "packageNameEN", "", "packageCode", b.getString("packageCode"),
                "packageId", b.getString("packageId"), "bidderAmount", price, "memberLevel", "1", "existBlacklst", "0",
                "tenderFlag", "1", "isCountryBid", "0", "isFiliale", "0", "bidprice", price, "shopCartIds", "",
                "payType", "ALIPAY", "isNameEn", "0", "accountCode", str(c, "bankNo"), "accountBank", str(c, "bank"),
                "forwardType", "10", "postFee", "0.00", "invoiceLink", str(c, "invoiceTel"), "supplierRegAddr", str(c, "regAddr"),
                "taxPayerCode", str(c, "taxPayerCode"), "taxInvoiceType", "1", "invoiceTitle", str(c, "name"),
                "postcode", str(c, "postcode"), "bidderAddress", str(c, "address"), "invoiceReciptent", str(c, "contacts"),
                "invoiceCompany", str(c, "name"), "supplierCpCode", str(c, "supplierCpCode"), "supplierCpId", c.getString("companyId"),
                "supplierCpName", str(c, "name"), "supplierCpNameEn", str(c, "nameEn"), "taxCode", str(c, "taxPayerCode"), "info", ""));
    }

    /** addTender: a document order awaiting payment; an earlier unpaid one for the same package is cancelled. */
    Object addTender(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = s.company(u);
        JSONObject b = sellable(c, r.get("packageId"));
        for (JSONObject o : ofCompany(c.getString("companyId"), Arrays.asList("tender")))
            if (b.getString("packageId").equals(str(o, "packageId")) && !paid(o)) o.put("status", "已取消");
        JSONObject o = create("tender", u, r, "待支付");
        o.put("packageCode", b.getString("packageCode"));
        o.put("packageName", b.getString("packageName"));
        o.put("amount", money(b.getString("orderPrice")));
        return ok("下单成功", obj("orderCode", o.getString("orderNo"), "id", o.getString("id")));
    }

    // ------------------------------------------------------------------ payment

    private static void payable(JSONObject o) {
        String st = o.getString("status");
        if ("已支付".equals(st)) throw new Fail("订单已支付");
        if ("待审核".equals(st)) throw new Fail("订单正在审核中，审核通过后才能支付");
        if ("已取消".equals(st)) throw new Fail("订单已取消");
    }

    /** memberToPay / toPayCaOrder: what PayUI shows (display texts). memberToPay also accepts a CA order. */
    Object toPay(Req r, boolean caOnly) {
        JSONObject o = own(r, byId(r.get("id")));
        if (caOnly ? !"ca".equals(o.getString("kind")) : "tender".equals(o.getString("kind"))) throw new Fail("订单不存在");
        payable(o);
        String level = "ca".equals(o.getString("kind")) ? "CA证书" : "";
        for (int i = 0; i < LEVEL_NAMES.length; i += 2) if (LEVEL_NAMES[i].equals(str(o, "memberLevel"))) level = LEVEL_NAMES[i + 1];
        return ok("查询成功", obj("orderNo", o.getString("orderNo"), "memberLevel", level,
                "addCa", str(o, "isAddBuyCa").isEmpty() ? "0" : o.getString("isAddBuyCa"),
                "isUrgent", "10".equals(str(o, "isUrgent")) ? "是" : "否", "isPost", "10".equals(str(o, "deliveryMode")) ? "自取" : "邮寄",
                "totalAmount", amount(o)));
    }

    private static String sha256(String v) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(v.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** payment: the order string for the payment SDK (ALIPAY) or a transaction number (UNIONPAY). */
    Object payment(Req r) {
        JSONObject o = own(r, byNo(r.get("orderNo")));
        payable(o);
        String body, type = r.get("payType");
        if ("ALIPAY".equals(type)) {
            String content = "partner=\"2088000000000000\"&seller_id=\"pay@service.example\"&out_trade_no=\"" + o.getString("orderNo")
                    + "\"&subject=\"订单" + o.getString("orderNo") + "\"&total_fee=\"" + amount(o)
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            // The sign here is a Base64 SHA-256 digest of the content plus a fixed suffix, even
            // though sign_type says RSA. Alipay's own mobile order strings carry an RSA signature
            // made with the merchant's private key, and Alipay checks that signature.
            body = content + "&sign=\"" + sha256(content + "backend-replacement") + "\"&sign_type=\"RSA\"";
        } else if ("UNIONPAY".equals(type)) {
            body = format(new Date(), "yyyyMMddHHmmss") + String.format("%07d", Integer.parseInt(o.getString("id")));
        } else {
            throw new Fail("不支持的支付方式");
        }
        o.put("payType", type);
        o.put("paySign", body);
        o.put("status", "支付中");
        return ok("获取支付信息成功", obj("body", body, "orderNo", o.getString("orderNo")));
    }

    /** The payment provider's confirmation: the order is paid and takes effect. */
    void markPaid(String orderNo) {
        JSONObject o = byNo(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        if (paid(o)) return;
        o.put("status", "已支付");
        o.put("payTime", now());
        JSONObject c = s.companies.get(o.getString("companyId"));
        String kind = o.getString("kind");
        if ("tender".equals(kind)) {
            JSONObject b = s.bulletins.require(o.getString("packageId"));
            s.bulletins.involve(c, b.getString("packageId"), 1);
            records.computeIfAbsent(c.getString("companyId"), k -> new ArrayList<>())
                    .add(0, record(1, b, format(new Date(), "yyyy-MM-dd"), "已购买", amount(o)));
            return;
        }
        int n = 0;
        try {
            n = Integer.parseInt(str(o, "isAddBuyCa"));
        } catch (NumberFormatException ignored) {
        }
        JSONArray keys = o.getJSONArray("keys");
        for (int i = 1; i <= n && !"upgrade".equals(kind); i++) {
            String no = o.getString("id") + "-" + i;
            keys.add(obj("serialNumber", "HL-CA-" + no, "keyEnvelope", String.format("%08d", Math.floorMod((no + orderNo).hashCode(), 100000000)),
                    "keySequence", "KS" + format(new Date(), "yyyyMMdd") + String.format("%05d", Integer.parseInt(o.getString("id")) % 100000 * 10 + i)));
        }
        s.members.paid(o, c);
    }

    // ------------------------------------------------------------------ data centre

    /** GetDataInfo: type all = counters + reports; type 1-4 = the records of that kind, month filter yyyy-MM, paged. */
    Object dataInfo(Req r) {
        JSONObject u = s.user(r);
        List<JSONObject> mine = records.getOrDefault(u.getString("companyId"), new ArrayList<>());
        String type = r.get("type");
        if ("all".equals(type)) {
            int[] n = new int[5];
            double awarded = 0;
            for (JSONObject d : mine) {
                int k = Integer.parseInt(d.getString("kind"));
                n[k]++;
                if (k == 4) awarded += Double.parseDouble(d.getString("amount"));
            }
            JSONObject o = obj("buyNum", String.valueOf(n[1]), "bidNum", String.valueOf(n[2]), "selectNum", String.valueOf(n[3]),
                    "bidPrice", String.format("%.2f", awarded));
            o.put("report", s.seed.getJSONArray("reports"));
            return ok("查询成功", o);
        }
        if (!type.matches("[1-4]")) throw new Fail("参数错误");
        String time = r.get("time");
        List<JSONObject> hits = new ArrayList<>();
        double total = 0;
        for (JSONObject d : mine) {
            if (!d.getString("kind").equals(type) || !d.getString("date").startsWith(time)) continue;
            hits.add(d);
            total += Double.parseDouble(d.getString("amount"));
        }
        JSONArray report = new JSONArray();
        for (JSONObject d : page(hits, r.get("pageNo"))) {
            report.add(obj("packageId", d.getString("packageId"), "packageCode", d.getString("packageCode"),
                    "packageName", d.getString("packageName"), "status", d.getString("status"),
                    "time", d.getString("date").substring(2), "amount", d.getString("amount")));
        }
        JSONObject o = obj("productName", DATA_NAMES[Integer.parseInt(type)], "productMoney", String.format("%.2f", total),
                "count", String.valueOf(hits.size()));
        o.put("report", report);
        return ok("查询成功", o, hits.size());
    }
}
