/*
 * Part of the backend replacement (stands in for the service's BulletinAction and search side):
 * bulletins (one package each, bulletinId == packageId), their detail, the company's projects and
 * their timelines, search, favourites and keyword subscriptions.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.format;
import static server.BackendServer.list;
import static server.BackendServer.obj;
import static server.BackendServer.ok;
import static server.BackendServer.page;
import static server.BackendServer.parse;
import static server.BackendServer.str;

class Bulletins {

    /** Project state codes 1-9 as the app labels them. */
    static final String[] STATES = {"", "招标终止", "项目已生效", "发售中", "发售结束", "开标结束", "评标结束", "已发布", "已通知", "招标结束"};
    private static final String[] TYPE_SUFFIX = {"", "招标公告", "变更公告", "中标结果公示"};
    private static final String[] CLASS_NAME = {"", "公开招标", "邀请招标", "竞争性谈判"};
    private static final int MAX_KEYS = 10;

    private final BackendServer s;
    /** All bulletins, newest first. */
    final List<JSONObject> all = new ArrayList<>();

    Bulletins(BackendServer s) {
        this.s = s;
    }

    /** Generates type x class x perClass bulletins from the templates; ids are t c nn (e.g. 1101). */
    void reset() {
        all.clear();
        JSONObject spec = s.seed.getJSONObject("bulletins");
        JSONArray subjects = spec.getJSONArray("subjects"), buyers = spec.getJSONArray("buyers");
        JSONArray prices = spec.getJSONArray("prices"), usd = spec.getJSONArray("usd");
        Date base = parse(spec.getString("baseDate"), "yyyy-MM-dd");
        int n = spec.getIntValue("perClass");
        for (int i = 0; i < n; i++) {
            for (int t = 1; t <= 3; t++) {
                for (int c = 1; c <= 3; c++) {
                    String id = String.valueOf(t * 1000 + c * 100 + i + 1);
                    String subject = subjects.getString((i + c * 3 + t * 5) % subjects.size());
                    String buyer = buyers.getString((i + c) % buyers.size());
                    String status = (t == 1 && i < 6) || (t == 2 && i < 3) ? "01" : "02";
                    String state = t == 1 ? ("01".equals(status) ? "3" : "4") : t == 2 ? "7" : "8";
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(base);
                    cal.add(Calendar.DAY_OF_MONTH, -(i * 5 + c - 1 + (t - 1) * 2));
                    String date = format(cal.getTime(), "yyyy-MM-dd");
                    String code = "ZBXM-2016-" + id;
                    String price = prices.getString(i % prices.size());
                    String body = "<p>" + buyer + "就" + subject + "采购项目进行" + CLASS_NAME[c] + "，欢迎符合条件的供应商参加。</p>"
                            + "<p>项目编号：" + code + "</p><p>标书售价：" + price + "元/包</p>"
                            + "<p>发售时间：" + date + " 起，共20日。</p><p>联系人：王工 010-58350000</p>";
                    all.add(obj("bulletinId", id, "packageId", id, "bulletinType", "0" + t, "bulletinBidClass", "0" + c,
                            "bulletinTitle", subject + "采购项目" + TYPE_SUFFIX[t], "bulletinBody", body, "bulletinCode", code,
                            "bulletinPublishTime", date, "createTime", date, "bulletinStatus", status,
                            "bulletinIsOnline", i % 4 == 3 ? "00" : "01", "bulletinAuthor", buyer,
                            "packageName", subject + "采购项目", "packageCode", code, "packageStatus", STATES[Integer.parseInt(state)],
                            "state", state, "orderPrice", price, "priceUsd", usd.getString(i % usd.size())));
                }
            }
        }
        all.sort((a, b) -> b.getString("bulletinPublishTime").compareTo(a.getString("bulletinPublishTime")));
    }

    JSONObject find(String id) {
        for (JSONObject b : all) if (b.getString("bulletinId").equals(id)) return b;
        return null;
    }

    JSONObject require(String id) {
        JSONObject b = find(id);
        if (b == null) throw new Fail("项目不存在");
        return b;
    }

    private static boolean isFavourite(JSONObject user, String id) {
        return user != null && user.getJSONArray("favourites").contains(id);
    }

    /** BulletinAction.do?method=bullectinMsg, switched by type 1 list / 2 detail / 3 projects / 4 timeline. */
    Object bulletinAction(Req r) {
        if (!"bullectinMsg".equals(r.get("method"))) throw new Fail("未知的方法");
        JSONObject user = s.userById(r.get("userId"));
        switch (r.get("type")) {
            case "1": return noticeList(r, user);
            case "2": return detail(r, user);
            case "3": return projects(r, user);
            case "4": return projectInfo(r);
            default: throw new Fail("参数错误");
        }
    }

    private Object noticeList(Req r, JSONObject user) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : all) {
            if (!r.get("bulletinType").isEmpty() && !r.get("bulletinType").equals(b.getString("bulletinType"))) continue;
            if (!r.get("bulletinBidClass").isEmpty() && !r.get("bulletinBidClass").equals(b.getString("bulletinBidClass"))) continue;
            hits.add(b);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : page(hits, r.get("pageNo"))) {
            JSONObject o = BackendServer.copy(b);
            o.remove("state");
            o.remove("priceUsd");
            String fav = isFavourite(user, b.getString("bulletinId")) ? "1" : "0";
            o.put("isCollection", fav);
            o.put("projectCollection", fav);
            out.add(o);
        }
        return list(out, hits.size());
    }

    private Object detail(Req r, JSONObject user) {
        JSONObject b = require(r.get("packageId"));
        JSONObject c = user == null ? null : s.company(user);
        boolean sells = "01".equals(b.getString("bulletinStatus")) && "01".equals(b.getString("bulletinIsOnline"));
        JSONArray data = new JSONArray();
        data.add(obj("bulletinId", b.getString("bulletinId"), "bulletinTitle", b.getString("bulletinTitle"),
                "bulletinCode", b.getString("bulletinCode"), "bulletinIsOnline", b.getString("bulletinIsOnline"),
                "bulletinBody", b.getString("bulletinBody"), "bulletinAuthor", b.getString("bulletinAuthor"),
                "bulletinPublishTime", b.getString("bulletinPublishTime"), "orderPrice", b.getString("orderPrice"),
                "existBlacklst", c == null ? "0" : str(c, "blacklist"), "memberLevel", s.members.isActive(c) ? "1" : "0",
                "tenderFlag", sells ? "1" : "0", "isCollection", isFavourite(user, b.getString("bulletinId")) ? "1" : "0",
                "bulletinStatus", b.getString("bulletinStatus")));
        return ok("查询成功", data);
    }

    /** The packages the company takes part in (bought documents), latest first. */
    private Object projects(Req r, JSONObject user) {
        JSONObject c = s.companies.get(r.get("companyId"));
        if (c == null && user != null) c = s.company(user);
        List<JSONObject> out = new ArrayList<>();
        if (c != null) {
            JSONArray ps = c.getJSONArray("projects");
            for (int i = ps.size() - 1; i >= 0; i--) {
                JSONObject p = ps.getJSONObject(i);
                JSONObject b = find(p.getString("packageId"));
                if (b == null) continue;
                String[] stages = stages();
                out.add(obj("packageId", b.getString("packageId"), "packageName", b.getString("packageName"),
                        "packageStatus", stages[Math.min(p.getIntValue("stage"), stages.length - 1)],
                        "packageCode", b.getString("packageCode"), "createTime", b.getString("createTime"),
                        "projectCollection", isFavourite(user, b.getString("bulletinId")) ? "1" : "0"));
            }
        }
        return list(out, out.size());
    }

    private String[] stages() {
        return s.seed.getJSONObject("bulletins").getJSONArray("stages").toArray(new String[0]);
    }

    /** Current stage of a package for a company: its own record, else derived from the bulletin. */
    private int stageOf(JSONObject c, JSONObject b) {
        if (c != null) {
            for (Object o : c.getJSONArray("projects")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("packageId").equals(b.getString("packageId"))) return p.getIntValue("stage");
            }
        }
        String st = b.getString("state");
        return "3".equals(st) ? 1 : "4".equals(st) || "7".equals(st) ? 2 : 5;
    }

    private Object projectInfo(Req r) {
        JSONObject b = require(r.get("packageId"));
        JSONObject user = s.userById(r.get("userId"));
        JSONObject c = s.companies.get(r.get("companyId"));
        if (c == null && user != null) c = s.company(user);
        int stage = stageOf(c, b);
        String[] names = stages();
        JSONArray days = s.seed.getJSONObject("bulletins").getJSONArray("stageDays");
        JSONArray timeList = new JSONArray();
        Calendar cal = Calendar.getInstance();
        for (int k = 0; k < names.length; k++) {
            cal.setTime(parse(b.getString("bulletinPublishTime"), "yyyy-MM-dd"));
            cal.add(Calendar.DAY_OF_MONTH, days.getIntValue(k));
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 30);
            timeList.add(obj("backGroundColor", k < stage ? "2" : k == stage ? "1" : "3",
                    "year", format(cal.getTime(), "yyyy"), "time", format(cal.getTime(), "MM-dd HH:mm"), "status", names[k]));
        }
        JSONObject o = obj("packageId", b.getString("packageId"), "packageName", b.getString("packageName"),
                "packageCode", b.getString("packageCode"));
        o.put("timeList", timeList);
        return ok("查询成功", o);
    }

    /** Adds a package to the company's projects (after a document purchase), or moves it on to a later stage. */
    void involve(JSONObject c, String packageId, int stage) {
        JSONArray ps = c.getJSONArray("projects");
        for (Object o : ps) {
            JSONObject p = (JSONObject) o;
            if (p.getString("packageId").equals(packageId)) {
                p.put("stage", Math.max(stage, p.getIntValue("stage")));
                return;
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("packageId", packageId);
        p.put("stage", stage);
        ps.add(p);
    }

    private static String summary(JSONObject b) {
        return b.getString("bulletinAuthor") + "，" + b.getString("bulletinBidClass").replace("01", "公开招标")
                .replace("02", "邀请招标").replace("03", "竞争性谈判") + "，标书售价" + b.getString("orderPrice") + "元。";
    }

    Object search(Req r) {
        String key = r.get("key");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : all) {
            if (key.isEmpty() || b.getString("bulletinTitle").contains(key) || b.getString("bulletinCode").contains(key)) hits.add(b);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : page(hits, r.get("pageNo"))) {
            out.add(obj("searchID", b.getString("bulletinId"), "searchTitle", b.getString("bulletinTitle"),
                    "searchcontent", summary(b), "searchState", b.getString("state"),
                    "searchProjCode", b.getString("bulletinCode"), "searchProjID", b.getString("packageId")));
        }
        return list(out, hits.size());
    }

    /** Latest notices for the home screen: noticeTitle, packageId (int in the app's bean). */
    Object homeDate() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : all) {
            if (!"01".equals(b.getString("bulletinType"))) continue;
            out.add(obj("noticeTitle", b.getString("bulletinTitle"), "packageId", b.getString("packageId")));
            if (out.size() == 5) break;
        }
        return list(out, out.size());
    }

    // ------------------------------------------------------------------ favourites

    Object collect(Req r) {
        JSONObject u = s.user(r);
        String id = r.get("projectID");
        require(id);
        JSONArray fav = u.getJSONArray("favourites");
        if ("1".equals(r.get("collectionType"))) {
            if (!fav.contains(id)) fav.add(id);
            return ok("收藏成功", obj("projectID", id));
        }
        if ("2".equals(r.get("collectionType"))) {
            fav.remove(id);
            return ok("取消收藏成功", obj("projectID", id));
        }
        throw new Fail("参数错误");
    }

    Object collections(Req r) {
        JSONArray fav = s.user(r).getJSONArray("favourites");
        List<JSONObject> out = new ArrayList<>();
        for (int i = fav.size() - 1; i >= 0; i--) {
            JSONObject b = find(fav.getString(i));
            if (b == null) continue;
            out.add(obj("projectID", b.getString("packageId"), "projectTitle", b.getString("bulletinTitle"),
                    "projectState", b.getString("state"), "projectNum", b.getString("bulletinCode"),
                    "projectTime", b.getString("bulletinPublishTime")));
        }
        return list(out, out.size());
    }

    // ------------------------------------------------------------------ subscriptions

    Object subscribeKey(Req r) {
        return ok("查询成功", obj("subscribeKey", str(s.user(r), "subscribeKey")));
    }

    Object addSubscribeKey(Req r) {
        JSONObject u = s.user(r);
        Set<String> keys = new LinkedHashSet<>();
        for (String k : r.get("subscribeKey").split(",")) if (!k.trim().isEmpty()) keys.add(k.trim());
        if (keys.size() > MAX_KEYS) throw new Fail("最多只能订阅" + MAX_KEYS + "个关键词");
        u.put("subscribeKey", String.join(",", keys));
        return ok("操作成功", obj("subscribeKey", u.getString("subscribeKey")));
    }

    /** Bulletins whose title holds the keyword, or any of the user's keywords when none is given. */
    Object subscribeList(Req r) {
        JSONObject u = s.user(r);
        List<String> keys = new ArrayList<>();
        String one = r.get("subscribeKey");
        for (String k : (one.isEmpty() ? str(u, "subscribeKey") : one).split(",")) if (!k.trim().isEmpty()) keys.add(k.trim());
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : all) {
            for (String k : keys) {
                if (b.getString("bulletinTitle").contains(k)) {
                    hits.add(b);
                    break;
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : page(hits, r.get("pageNo"))) {
            out.add(obj("projectID", b.getString("packageId"), "projectTitle", b.getString("bulletinTitle"),
                    "projectState", STATES[Integer.parseInt(b.getString("state"))], "projectcontent", summary(b),
                    "projectCode", b.getString("bulletinCode"), "time", b.getString("bulletinPublishTime")));
        }
        return list(out, hits.size());
    }
}
