/*
 * Part of the backend replacement (stands in for the service's content side): news and help columns,
 * banners, push messages, regions, app versions, feedback, file uploads, and the pictures it serves
 * (captcha and placeholder JPEGs drawn with java.awt, no fonts needed).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.format;
import static server.BackendServer.list;
import static server.BackendServer.obj;
import static server.BackendServer.ok;
import static server.BackendServer.parse;

class Content {

    private final BackendServer s;
    /** All news items (published or not), newest first within each column. */
    final List<JSONObject> news = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> opinions = new ArrayList<>();
    final Map<String, Map<String, byte[]>> uploads = new LinkedHashMap<>();

    Content(BackendServer s) {
        this.s = s;
    }

    /** Per column 12 published items (ids ci+12..ci+01, sort 113..102) and one unpublished draft, from the title stems. */
    void reset() {
        news.clear();
        messages.clear();
        opinions.clear();
        uploads.clear();
        Calendar cal = Calendar.getInstance();
        JSONObject cols = s.seed.getJSONObject("news");
        for (String ci : cols.keySet()) {
            JSONObject col = cols.getJSONObject(ci);
            JSONArray stems = col.getJSONArray("stems");
            for (int k = 0; k <= 12; k++) {
                int issue = 12 - k;
                cal.setTime(parse(s.seed.getJSONObject("bulletins").getString("baseDate"), "yyyy-MM-dd"));
                cal.add(Calendar.DAY_OF_MONTH, -3 * k);
                String title = stems.getString(k % stems.size()) + (k == 12 ? "（草稿）" : "（第" + issue + "期）");
                String html = "<h3>" + title + "</h3><p>" + col.getString("intro") + "</p><p>发布日期："
                        + format(cal.getTime(), "yyyy-MM-dd") + "</p>"
                        + (k == 0 ? "<p><img src=\"/attached/image/news" + ci + ".jpg\"/></p>" : "");
                news.add(obj("ci", ci, "id", ci + String.format("%02d", issue), "title", title, "sortIntro", col.getString("intro"),
                        "picPath", k % 2 == 0 ? "attached/image/news" + ci + "_" + issue + ".jpg" : "",
                        "updateTime", format(cal.getTime(), "yyyy-MM-dd"), "isStatus", k == 12 ? "0" : "1",
                        "sort", String.valueOf(101 + issue),
                        "content", Base64.getEncoder().encodeToString(html.getBytes(Charset.forName("GBK")))));
            }
        }
        JSONArray ms = s.seed.getJSONArray("messages");
        for (int i = 0; i < ms.size(); i++) {
            JSONArray m = ms.getJSONArray(i);
            messages.add(obj("messageId", String.valueOf(301 + i), "title", m.getString(1), "content", m.getString(2),
                    "pushTime", String.valueOf(millis8(m.getString(0))), "operatorPeople", "平台管理员"));
        }
    }

    /** Seed times are read in UTC+8 so that pushTime does not depend on the machine's zone. */
    private static long millis8(String t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            return f.parse(t).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JSONObject> published(String ci) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : news) if ((ci == null || ci.equals(n.getString("ci"))) && "1".equals(n.getString("isStatus"))) l.add(n);
        if (ci == null) l.sort((a, b) -> b.getString("updateTime").compareTo(a.getString("updateTime")));
        return l;
    }

    private static JSONObject newsView(JSONObject n, Req r) {
        JSONObject o = BackendServer.copy(n);
        o.remove("ci");
        if (!o.getString("picPath").isEmpty()) o.put("picPath", r.base + o.getString("picPath"));
        return o;
    }

    /** front/ajax_getConsultingOrHelpData.do?ci=&pi=&ps= */
    Object newsColumn(Req r) {
        List<JSONObject> all = published(r.get("ci"));
        int size = BackendServer.PAGE_SIZE, pageNo = 1;
        try {
            size = Math.max(1, Integer.parseInt(r.get("ps")));
        } catch (NumberFormatException ignored) {
        }
        try {
            pageNo = Math.max(1, Integer.parseInt(r.get("pi")));
        } catch (NumberFormatException ignored) {
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < all.size() && i < pageNo * size; i++) out.add(newsView(all.get(i), r));
        return list(out, all.size());
    }

    /** NewsList: a page (pageNo) of the latest published items of one column (newsType), or of all columns. */
    Object newsList(Req r) {
        List<JSONObject> all = published(r.get("newsType").isEmpty() ? null : r.get("newsType"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : BackendServer.page(all, r.get("pageNo"))) out.add(newsView(n, r));
        return list(out, all.size());
    }

    Object banners(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.seed.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            if (!b.getString("type").equals(r.get("type"))) continue;
            out.add(obj("id", b.getString("id"), "title", b.getString("title"),
                    "image", r.base + "image/banner_" + b.getString("id") + ".jpg", "link", b.getString("link")));
        }
        return list(out, out.size());
    }

    Object messages() {
        return list(messages, messages.size());
    }

    Object messageInfo(Req r) {
        for (JSONObject m : messages) if (m.getString("messageId").equals(r.get("messageId"))) return ok("查询成功", m);
        throw new Fail("消息不存在");
    }

    /** category 1 provinces, 2 cities of a province, 3 districts of a city; [] when there are none. */
    Object cities(Req r) {
        String cat = r.get("category"), code = r.get("code");
        List<JSONObject> out = new ArrayList<>();
        for (Object po : s.seed.getJSONArray("cities")) {
            JSONObject p = (JSONObject) po;
            if ("1".equals(cat)) out.add(obj("code", p.getString("code"), "value", p.getString("value")));
            for (Object co : p.getJSONArray("cities")) {
                JSONObject c = (JSONObject) co;
                if ("2".equals(cat) && p.getString("code").equals(code))
                    out.add(obj("code", c.getString("code"), "value", c.getString("value")));
                if ("3".equals(cat) && c.getString("code").equals(code) && !c.getString("d").isEmpty()) {
                    for (String d : c.getString("d").split(",")) {
                        String[] cv = d.split(" ");
                        out.add(obj("code", cv[0], "value", cv[1]));
                    }
                }
            }
        }
        return list(out, out.size());
    }

    /** Name of a region code, "" when unknown. */
    String regionName(String code) {
        if (code.isEmpty()) return "";
        for (Object po : s.seed.getJSONArray("cities")) {
            JSONObject p = (JSONObject) po;
            if (p.getString("code").equals(code)) return p.getString("value");
            for (Object co : p.getJSONArray("cities")) {
                JSONObject c = (JSONObject) co;
                if (c.getString("code").equals(code)) return c.getString("value");
                for (String d : c.getString("d").split(",")) if (d.startsWith(code + " ")) return d.substring(code.length() + 1);
            }
        }
        return "";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object autoUpgrade(Req r) {
        JSONObject v = s.seed.getJSONObject("version");
        String app = r.get("appVersion");
        boolean newer = compareVersions(v.getString("latest"), app) > 0;
        boolean must = compareVersions(v.getString("min"), app) > 0;
        return ok("查询成功", obj("isUpgrade", newer ? "1" : "0", "mustUpgrade", must ? "1" : "0",
                "url", newer ? v.getString("url") : "", "version", v.getString("latest")));
    }

    Object opinion(Req r) {
        JSONObject u = s.user(r);
        if (r.get("opinion").isEmpty()) throw new Fail("请输入反馈内容");
        opinions.add(obj("userId", u.getString("userId"), "userName", u.getString("userName"), "opinion", r.get("opinion"),
                "title", r.get("tilte"), "time", BackendServer.now()));
        return ok("提交成功", obj("count", String.valueOf(opinions.size())));
    }

    // ------------------------------------------------------------------ uploads

    /** ebidding/FileUpLoad: multipart/form-data, one part per file (named after the file); one fileId for the batch. */
    Object upload(Req r) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        int b = r.contentType.indexOf("boundary=");
        if (r.contentType.startsWith("multipart/") && b >= 0) {
            String boundary = r.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = r.body;
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                String name = attr(headers, "filename");
                if (name == null || name.isEmpty()) name = attr(headers, "name");
                byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                if (name != null) files.put(name, data);
                pos = next;
            }
        }
        if (files.isEmpty()) throw new Fail("请选择要上传的文件");
        String id = "F" + s.nextId();
        uploads.put(id, files);
        return ok("上传成功", obj("fileId", id, "count", String.valueOf(files.size())));
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 2;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ pictures

    /** 3x5 bitmaps of the digits 0-9, rows top to bottom. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};

    static byte[] captchaJpeg(String text) {
        Random rnd = new Random();
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.drawLine(rnd.nextInt(100), rnd.nextInt(40), rnd.nextInt(100), rnd.nextInt(40));
        }
        for (int n = 0; n < text.length(); n++) {
            String bits = DIGITS[text.charAt(n) - '0'];
            int x0 = 10 + n * 22 + rnd.nextInt(4), y0 = 6 + rnd.nextInt(6);
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), 60 + rnd.nextInt(120)));
            for (int i = 0; i < 15; i++) if (bits.charAt(i) == '1') g.fillRect(x0 + (i % 3) * 5, y0 + (i / 3) * 5, 5, 5);
        }
        g.dispose();
        return jpeg(img);
    }

    /** A plain coloured placeholder picture for banners, news pictures and /attached/image files. */
    static byte[] picture(String path) {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 320, 160);
        g.setColor(Color.WHITE);
        g.fillRect(20, 120, 280, 12);
        g.dispose();
        return jpeg(img);
    }

    private static byte[] jpeg(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
