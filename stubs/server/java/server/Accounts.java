/*
 * Part of the backend replacement (stands in for the service's account side): captcha sessions,
 * SMS/e-mail codes, registration of bidders and tenderers, login and password reset.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static server.BackendServer.Fail;
import static server.BackendServer.Req;
import static server.BackendServer.obj;
import static server.BackendServer.ok;
import static server.BackendServer.str;

class Accounts {

    private final BackendServer s;
    private final SecureRandom rnd = new SecureRandom();
    /** jsessionid -> captcha text. */
    final Map<String, String> captchas = new HashMap<>();
    /** jsessionid -> (phone or e-mail -> code). */
    final Map<String, Map<String, String>> codes = new HashMap<>();
    /** phone or e-mail -> last code sent there (the outbox). */
    final Map<String, String> lastCodes = new HashMap<>();
    /** reset jsessionid -> {userName, target}. */
    final Map<String, JSONObject> resets = new HashMap<>();

    Accounts(BackendServer s) {
        this.s = s;
    }

    void reset() {
        captchas.clear();
        codes.clear();
        lastCodes.clear();
        resets.clear();
    }

    private String newSession() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Character.forDigit(rnd.nextInt(16), 16));
        return b.toString().toUpperCase();
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    // ------------------------------------------------------------------ captcha and codes

    Object captcha() {
        String id = newSession();
        String text = digits(4);
        captchas.put(id, text);
        String image = Base64.getMimeEncoder().encodeToString(Content.captchaJpeg(text));
        return ok("获取成功", obj("image", image, "jsessionid", id));
    }

    private void checkCaptcha(String sid, String typed) {
        String text = captchas.get(sid);
        if (text == null) throw new Fail("图形验证码已失效，请刷新");
        if (typed.isEmpty()) throw new Fail("请输入图形验证码");
        if (!text.equalsIgnoreCase(typed)) throw new Fail("图形验证码错误");
    }

    private String issue(String sid, String target) {
        String code = digits(6);
        codes.computeIfAbsent(sid, k -> new HashMap<>()).put(target, code);
        lastCodes.put(target, code);
        return code;
    }

    private static boolean isMobile(String v) {
        return v.matches("1\\d{10}");
    }

    private static boolean isEmail(String v) {
        return v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    Object validCode(Req r) {
        String sid = r.get("jsessionid");
        checkCaptcha(sid, r.get("seccode"));
        String target;
        if ("1".equals(r.get("codeType"))) {
            target = r.get("codePhone");
            if (!isMobile(target)) throw new Fail("请输入正确的手机号");
        } else if ("2".equals(r.get("codeType"))) {
            target = r.get("codeEmail");
            if (!isEmail(target)) throw new Fail("请输入正确的邮箱");
        } else {
            throw new Fail("验证码类型错误");
        }
        issue(sid, target);
        return ok("验证码发送成功", obj("target", target));
    }

    // ------------------------------------------------------------------ registration and login

    Object register(Req r, String role) {
        String sid = r.get("jsessionid");
        checkCaptcha(sid, r.get("seccode"));
        String userName = r.get("userName");
        if (r.get("companyName").isEmpty()) throw new Fail("请输入企业名称");
        if (userName.isEmpty()) throw new Fail("请输入用户名");
        if (r.get("password").isEmpty()) throw new Fail("请输入密码");
        if (!r.get("password").equals(r.get("confirm_password"))) throw new Fail("两次输入的密码不一致");
        if ("2".equals(role) && r.get("mobile").isEmpty()) throw new Fail("请输入手机号");
        if (s.user(userName) != null) throw new Fail("用户名已存在");
        Map<String, String> sent = codes.get(sid);
        String code = r.get("cCode");
        boolean match = sent != null && !code.isEmpty()
                && (code.equals(sent.get(r.get("mobile"))) || code.equals(sent.get(r.get("email"))));
        if (!match) throw new Fail("短信或邮箱验证码错误");
        codes.remove(sid);

        String companyId = s.nextId();
        JSONObject c = obj("companyId", companyId, "name", r.get("companyName"), "nameEn", r.get("companyNameEn"),
                "address", "", "contacts", r.get("trueName"), "linkMobile", r.get("mobile"), "linkEmail", r.get("email"),
                "tel", r.get("tel"), "fax", r.get("fax"), "postcode", "", "taxPayerCode", "", "regAddr", "",
                "invoiceTel", r.get("tel"), "bank", "", "bankNo", "", "supplierCpCode", "", "blacklist", "0",
                "vipLevel", "", "applyState", "", "memberYear", "", "servicePeriod", "", "memberId", "");
        c.put("projects", new JSONArray());
        s.companies.put(companyId, c);
        JSONObject u = obj("userId", s.nextId(), "userName", userName, "password", r.get("password"),
                "companyId", companyId, "role", role, "trueName", r.get("trueName"), "sex", r.get("sex"),
                "tel", r.get("tel"), "fax", r.get("fax"), "email", r.get("email"), "departName", r.get("departName"),
                "duty", r.get("duty"), "mobile", r.get("mobile"), "subscribeKey", "");
        u.put("favourites", new JSONArray());
        s.users.add(u);
        return ok("注册成功", obj("userId", u.getString("userId")));
    }

    /** Standard Base64 of UTF-8 text, as the app sends it; the raw value when it is not Base64. */
    private static String unBase64(String v) {
        try {
            return new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    Object login(Req r) {
        String rawName = r.get("userName"), rawPwd = r.get("userPassword");
        JSONObject u = s.user(unBase64(rawName));
        if (u == null) u = s.user(rawName);
        String pwd = u == null ? null : u.getString("password");
        if (u == null || rawPwd.isEmpty() || !(pwd.equals(unBase64(rawPwd)) || pwd.equals(rawPwd)))
            throw new Fail("用户名或密码错误");
        u.put("c", newSession());
        JSONObject c = s.company(u);
        JSONArray data = new JSONArray();
        data.add(obj("userId", u.getString("userId"), "companyId", u.getString("companyId"), "c", u.getString("c"),
                "userName", u.getString("userName"), "trueName", str(u, "trueName"), "companyName", str(c, "name"),
                "userType", str(u, "role"), "mobile", str(u, "mobile"), "email", str(u, "email")));
        return ok("登录成功", data);
    }

    // ------------------------------------------------------------------ password reset

    private static boolean contactMatches(JSONObject u, String v) {
        return !v.isEmpty() && (v.equals(str(u, "mobile")) || v.equalsIgnoreCase(str(u, "email")));
    }

    Object validUser(Req r) {
        JSONObject u = s.user(r.get("userName"));
        if (u == null || !contactMatches(u, r.get("phoneOrEmail"))) throw new Fail("用户名与手机号或邮箱不匹配");
        return ok("验证成功", obj("status", "1"));
    }

    private static String resetTarget(Req r) {
        return "mobile".equals(r.get("isJudge")) ? r.get("mobile") : r.get("Email");
    }

    Object nextStep(Req r) {
        JSONObject u = s.user(r.get("userName"));
        String target = resetTarget(r);
        if (u == null || !contactMatches(u, target)) throw new Fail("用户名与手机号或邮箱不匹配");
        String sid = newSession();
        issue(sid, target);
        resets.put(sid, obj("userName", u.getString("userName"), "target", target));
        return ok("验证码发送成功", obj("jsessionid", sid));
    }

    Object submitPassword(Req r) {
        String sid = r.get("jsessionid");
        JSONObject rs = resets.get(sid);
        if (rs == null) throw new Fail("请先获取验证码");
        String target = resetTarget(r);
        if (!rs.getString("userName").equals(r.get("userName")) || !rs.getString("target").equals(target))
            throw new Fail("用户名与手机号或邮箱不匹配");
        String code = codes.get(sid).get(target);
        if (!r.get("ccode").equals(code)) throw new Fail("验证码错误");
        if (r.get("passwordOne").isEmpty()) throw new Fail("请输入密码");
        if (!r.get("passwordOne").equals(r.get("passwordTwo"))) throw new Fail("两次输入的密码不一致");
        s.user(rs.getString("userName")).put("password", r.get("passwordOne"));
        resets.remove(sid);
        codes.remove(sid);
        return ok("密码修改成功", obj("userName", rs.getString("userName")));
    }
}
