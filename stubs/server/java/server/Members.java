/*
 * Part of the backend replacement (stands in for the service's membership side): the member state of a
 * company (GetUserInfo), the price table, membership applications, CA applications, upgrade and renewal
 * quotes and orders, the review step and what a paid membership order changes.
 *
 * applyState: "" none, 20 submitted, 35 rejected, 40 approved (pay order payId), 50 effective, 60 expired.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Date;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.format;
import static server.BackendServer.obj;
import static server.BackendServer.ok;
import static server.BackendServer.parse;
import static server.BackendServer.str;

class Members {

    private static final String PERIOD = "yyyy-MM-dd HH:mm:ss";
    private final BackendServer s;

    Members(BackendServer s) {
        this.s = s;
    }

    /** Seed service periods written "+N" mean N days from now (end of that day). */
    void reset() {
        for (JSONObject c : s.companies.values()) {
            String p = str(c, "servicePeriod");
            if (p.startsWith("+")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p.substring(1)));
                c.put("servicePeriod", format(cal.getTime(), "yyyy-MM-dd") + " 23:59:59");
            }
        }
    }

    private static Date period(JSONObject c) {
        String p = str(c, "servicePeriod");
        return p.isEmpty() ? null : parse(p, PERIOD);
    }

    /** A member with a level whose service period has not ended. */
    boolean isActive(JSONObject c) {
        Date p = period(c);
        return c != null && !str(c, "vipLevel").isEmpty() && p != null && p.after(new Date());
    }

    private static long daysLeft(JSONObject c) {
        Date p = period(c);
        return p == null ? 0 : Math.max(0, (p.getTime() - System.currentTimeMillis()) / 86400000L);
    }

    private static String state(JSONObject c, boolean active) {
        String st = str(c, "applyState");
        return "50".equals(st) && !active ? "60" : st;
    }

    Object userInfo(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = s.company(u);
        boolean active = isActive(c);
        String st = state(c, active), memberId = str(c, "memberId");
        String upgradeId = "", upgradeInfo = "", renewalId = "", renewaInfo = "";
        if ("20".equals(st) || "40".equals(st)) {
            upgradeInfo = renewaInfo = "您有正在办理的会员申请，请办理完成后再试";
        } else if (memberId.isEmpty()) {
            upgradeInfo = renewaInfo = "您还不是会员，请先申请会员";
        } else if (!active) {
            upgradeInfo = "会员已过期，请先续费";
            renewalId = memberId;
        } else {
            renewalId = memberId;
            if ("20".equals(str(c, "vipLevel"))) upgradeInfo = "您已是最高级别会员";
            else if (!str(c, "pendingUpgrade").isEmpty()) upgradeInfo = "您有未支付的升级订单，请先完成支付";
            else upgradeId = memberId;
        }
        return ok("查询成功", obj("payId", str(c, "payId"), "enterpriseTitle", str(c, "name"),
                "enterpriseEngTitle", str(c, "nameEn"), "servicePeriod", str(c, "servicePeriod"),
                "vipLevel", str(c, "vipLevel"), "applyState", st, "address", str(c, "address"),
                "contacts", str(c, "contacts"), "linkMobile", str(c, "linkMobile"), "linkEmail", str(c, "linkEmail"),
                "upgradeId", upgradeId, "upgradeInfo", upgradeInfo, "renewalId", renewalId, "renewaInfo", renewaInfo,
                "unfinishedCa", str(c, "unfinishedCa"), "unfinishedCaStatus", str(c, "unfinishedCaStatus")));
    }

    Object priceShip(Req r) {
        s.user(r);
        return ok("查询成功", BackendServer.copy(s.seed.getJSONObject("priceShip")));
    }

    private static void requireLevel(Req r) {
        String level = r.get("memberLevel");
        if (!"5".equals(level) && !"10".equals(level) && !"20".equals(level)) throw new Fail("请选择会员级别");
        if (!"1".equals(r.get("yearLimit")) && !"2".equals(r.get("yearLimit"))) throw new Fail("请选择会员年限");
    }

    private void requireInvoice(Req r) {
        if ("0".equals(r.get("invoiceForm")) && (r.get("taxPayerNo").isEmpty() || r.get("invoiceAddr").isEmpty()
                || r.get("invoiceTel").isEmpty() || r.get("bankInfo").isEmpty() || r.get("bankNo").isEmpty()))
            throw new Fail("增值税专用发票信息不完整");
        String file = r.get("caFileId");
        if (!file.isEmpty() && !s.content.uploads.containsKey(file)) throw new Fail("证书附件不存在，请重新上传");
    }

    /** addMember: a membership application, reviewed before it can be paid. */
    Object addMember(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = s.company(u);
        String st = state(c, isActive(c));
        if (!st.isEmpty() && !"35".equals(st) && !"60".equals(st)) throw new Fail("您已是会员或已有正在办理的会员申请");
        requireLevel(r);
        requireInvoice(r);
        return submit("member", u, r, c);
    }

    /** Files a membership application of kind for review; the company waits for it (applyState 20). */
    private Object submit(String kind, JSONObject u, Req r, JSONObject c) {
        JSONObject o = s.orders.create(kind, u, r, "待审核");
        c.put("applyState", "20");
        c.put("pendingMember", o.getString("id"));
        return ok("提交成功，请等待审核", obj("id", o.getString("id"), "orderNo", o.getString("orderNo")));
    }

    /** applyCa: an order of CA keys, reviewed before it can be paid (VipBean.unfinishedCa). */
    Object applyCa(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = s.company(u);
        if (!str(c, "unfinishedCa").isEmpty()) throw new Fail("您有未完成的CA订单");
        int n;
        try {
            n = Integer.parseInt(r.get("isAddBuyCa"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) throw new Fail("请选择CA证书数量");
        requireInvoice(r);
        JSONObject o = s.orders.create("ca", u, r, "待审核");
        c.put("unfinishedCa", o.getString("id"));
        c.put("unfinishedCaStatus", "0");
        return ok("提交成功，请等待审核", obj("id", o.getString("id"), "orderNo", o.getString("orderNo")));
    }

    private JSONObject memberOf(JSONObject c, String id) {
        if (id.isEmpty() || !id.equals(str(c, "memberId"))) throw new Fail("会员信息不存在");
        return c;
    }

    /** memberToSj / memberToXf: the current membership that an upgrade or renewal starts from. */
    Object quote(Req r) {
        JSONObject c = memberOf(s.company(s.user(r)), r.get("id"));
        String year = str(c, "memberYear").isEmpty() ? "1" : str(c, "memberYear");
        return ok("查询成功", obj("memberLevel", str(c, "vipLevel"), "memberYear", year, "oldMemberId", r.get("id"),
                "remainingTime", String.valueOf(daysLeft(c)), "yearLimit", year));
    }

    /** memberSj: an upgrade order, payable at once. */
    Object upgrade(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = memberOf(s.company(u), r.get("oldMemberId"));
        if (!isActive(c)) throw new Fail("会员已过期，请先续费");
        int level;
        try {
            level = Integer.parseInt(r.get("memberLevel"));
        } catch (NumberFormatException e) {
            level = 0;
        }
        if (level <= Integer.parseInt(str(c, "vipLevel"))) throw new Fail("升级级别须高于当前会员级别");
        JSONObject old = s.orders.byId(str(c, "pendingUpgrade"));
        if (old != null && !"已支付".equals(old.getString("status"))) old.put("status", "已取消");
        JSONObject o = s.orders.create("upgrade", u, r, "待支付");
        c.put("pendingUpgrade", o.getString("id"));
        return ok("提交成功", obj("orderNo", o.getString("orderNo"), "orderPrice", Orders.amount(o)));
    }

    /** memberXf: a renewal application, reviewed like a new one. */
    Object renew(Req r) {
        JSONObject u = s.user(r);
        JSONObject c = memberOf(s.company(u), r.get("oldMemberId"));
        String st = state(c, isActive(c));
        if ("20".equals(st) || "40".equals(st)) throw new Fail("您有正在办理的会员申请");
        if (!r.get("memberLevel").isEmpty() || !r.get("yearLimit").isEmpty()) requireLevel(r);
        requireInvoice(r);
        return submit("renewal", u, r, c);
    }

    /** The review: a submitted application becomes payable, and so does a CA order. */
    void approve(JSONObject c) {
        if (c == null) return;
        if ("20".equals(str(c, "applyState"))) {
            c.put("applyState", "40");
            c.put("payId", str(c, "pendingMember"));
            JSONObject o = s.orders.byId(str(c, "pendingMember"));
            if (o != null) o.put("status", "待支付");
        }
        if ("0".equals(str(c, "unfinishedCaStatus"))) {
            c.put("unfinishedCaStatus", "1");
            JSONObject o = s.orders.byId(str(c, "unfinishedCa"));
            if (o != null) o.put("status", "待支付");
        }
    }

    /** What a paid membership, renewal, upgrade or CA order changes for the company. */
    void paid(JSONObject o, JSONObject c) {
        String kind = o.getString("kind");
        if ("member".equals(kind) || "renewal".equals(kind)) {
            int years = "2".equals(str(o, "yearLimit")) ? 2 : 1;
            Calendar cal = Calendar.getInstance();
            if ("renewal".equals(kind) && isActive(c)) cal.setTime(period(c));
            cal.add(Calendar.YEAR, years);
            if (!str(o, "memberLevel").isEmpty()) c.put("vipLevel", o.getString("memberLevel"));
            c.put("memberYear", String.valueOf(years));
            c.put("servicePeriod", format(cal.getTime(), PERIOD));
            c.put("applyState", "50");
            c.put("memberId", o.getString("id"));
            c.put("payId", "");
            c.put("pendingMember", "");
        } else if ("upgrade".equals(kind)) {
            c.put("vipLevel", o.getString("memberLevel"));
            c.put("pendingUpgrade", "");
        } else if ("ca".equals(kind) && o.getString("id").equals(str(c, "unfinishedCa"))) {
            c.put("unfinishedCa", "");
            c.put("unfinishedCaStatus", "");
        }
    }
}
