// Part of the stand-in for the app's backend server: what each API path does with the state.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The path table. Most paths are one of a few kinds (a page of a collection filtered by the
 * request's fields, one object by id, a fixed view, add/change/remove); paths that check or change
 * more have their own handler. Every data shape follows the field names of the model the program
 * parses it into.
 */
class Routes {

    interface Handler {
        Object handle(Backend.Call c);
    }

    static class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Map<String, Route> table = new HashMap<>();
    private final Backend backend;
    private final Store store;

    Routes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        users();
        community();
        shop();
        cars();
        services();
        member();
    }

    Route get(String path) {
        return table.get(path);
    }

    private void open(String path, Handler h) {
        table.put(path, new Route(false, h));
    }

    private void user(String path, Handler h) {
        table.put(path, new Route(true, h));
    }

    // ---- the generic kinds ----

    /** {"list": [...]} with the page the request asks for (page from 1, pagesize default 10). */
    static JSONObject page(Backend.Call c, List<?> items) {
        JSONObject out = new JSONObject(true);
        int size = c.num("pagesize", 10);
        int page = c.num("page", 1);
        if (c.param("page").isEmpty()) {
            out.put("list", new JSONArray(new ArrayList<Object>(items)));
            return out;
        }
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        out.put("list", new JSONArray(new ArrayList<Object>(from < to ? items.subList(from, to) : new ArrayList<>())));
        return out;
    }

    /** Objects whose listed fields equal the request's non-empty fields of the same name. */
    private List<JSONObject> filter(Backend.Call c, String coll, String... keys) {
        return store.where(coll, o -> {
            for (String k : keys) {
                if (!c.param(k).isEmpty() && !c.param(k).equals(o.getString(k))) {
                    return false;
                }
            }
            return true;
        });
    }

    private Handler list(String coll, String... keys) {
        return c -> page(c, filter(c, coll, keys));
    }

    private Handler mine(String coll) {
        return c -> page(c, store.where(coll, o -> c.uid().equals(o.getString("user_id"))));
    }

    private Handler view(String key) {
        return c -> store.view(key);
    }

    private static Handler ok() {
        return c -> "";
    }

    private Predicate<JSONObject> own(Backend.Call c) {
        return o -> c.uid().equals(o.getString("user_id"));
    }

    private JSONObject ownObj(Backend.Call c, String coll, String key, String value) {
        JSONObject o = store.get(coll, key, value);
        if (!c.uid().equals(o.getString("user_id"))) {
            throw new Backend.Fail("30004", "数据不存在");
        }
        return o;
    }

    /** The user's own unused coupon of this use (1 goods, 2 wash) whose minimum the total reaches; else refused. */
    private JSONObject usableCoupon(Backend.Call c, String userCouponId, String useType, double total) {
        JSONObject uc = ownObj(c, "userCoupons", "id", userCouponId);
        JSONObject coupon = store.get("coupons", "id", uc.getString("coupon_id"));
        if (!"1".equals(uc.getString("status")) || !useType.equals(coupon.getString("use_type"))
                || coupon.getDoubleValue("voucher_limit") > total) {
            throw new Backend.Fail("30005", "该优惠券不可用");
        }
        return coupon;
    }

    /** Record of what the user sent: feedback, complaints, reviews, reports, ... */
    private Handler keep(String coll, String... required) {
        return c -> {
            c.need(required);
            JSONObject o = new JSONObject(true);
            o.putAll(c.params);
            o.put("user_id", c.uid());
            o.put("create_at", Backend.now());
            store.add(coll, "id", o);
            return "";
        };
    }

    private static Handler unpaid() {
        return c -> {
            throw new Backend.Fail("40001", "支付未完成：此环境不提供支付，订单保持未支付");
        };
    }

    // The stand-in merchant: no real merchant ids or keys. A signature is the MD5 digest of the
    // sorted parameters and PAY_KEY, so it follows from what it signs and nothing else.
    private static final String PAY_KEY = "backend-stand-in-pay-key";
    private static final String ALIPAY_APP_ID = "2000000000000000";
    private static final String WX_APP_ID = "wx00000000000000";
    private static final String WX_MCH_ID = "1000000000";

    /**
     * What an Alipay or WeChat pay request answers for an order {number, amount, subject}: the
     * parameters the app hands on, Alipay's signed order string (in sign) or WeChat's appid,
     * mch_id, prepayId, nonce_str, timeStamp and sign. Nothing is paid: the order stays unpaid.
     */
    private static JSONObject payParams(boolean wechat, String[] order) {
        String amount = String.format("%.2f", Double.parseDouble(order[1]));
        Map<String, String> p = new java.util.TreeMap<>();
        JSONObject out = new JSONObject(true);
        out.put("ordernum", order[0]);
        if (wechat) {
            p.put("appid", WX_APP_ID);
            p.put("partnerid", WX_MCH_ID);
            // The prepay id is made here from an MD5 digest of the order number, amount and
            // subject. WeChat Pay issues a real prepay id only in answer to its unified order
            // request, so the WeChat SDK cannot start a payment with this one.
            p.put("prepayid", "wx" + Backend.md5(order[0] + "&" + amount + "&" + order[2]));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", Backend.md5(order[0] + System.nanoTime()));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.put("appid", p.get("appid"));
            out.put("mch_id", p.get("partnerid"));
            out.put("prepayId", p.get("prepayid"));
            out.put("nonce_str", p.get("noncestr"));
            out.put("timeStamp", p.get("timestamp"));
            out.put("trade_type", "APP");
            out.put("sign", sign(p).toUpperCase());
            return out;
        }
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", order[0]);
        biz.put("total_amount", amount);
        biz.put("subject", order[2]);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        p.put("app_id", ALIPAY_APP_ID);
        p.put("method", "alipay.trade.app.pay");
        p.put("charset", "utf-8");
        // Alipay's alipay.trade.app.pay signs with RSA or RSA2 and a private key. The MD5 digest
        // over PAY_KEY used here is not a signature Alipay's app SDK accepts.
        p.put("sign_type", "MD5");
        p.put("timestamp", Backend.now());
        p.put("version", "1.0");
        p.put("biz_content", biz.toJSONString());
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            signed.append(e.getKey()).append('=')
                    .append(java.net.URLEncoder.encode(e.getValue(), java.nio.charset.StandardCharsets.UTF_8)).append('&');
        }
        out.put("sign", signed.append("sign=").append(sign(p)).toString());
        return out;
    }

    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return Backend.md5(sb.append("key=").append(PAY_KEY).toString());
    }

    /** The user's own order with this number, refused unless it is still unpaid. */
    private JSONObject unpaidOrder(Backend.Call c, String coll, String key, String number, Predicate<JSONObject> unpaid) {
        JSONObject o = number.isEmpty() ? null : store.find(coll, key, number);
        if (o == null || !own(c).test(o)) {
            throw new Backend.Fail("30004", "订单不存在");
        }
        if (!unpaid.test(o)) {
            throw new Backend.Fail("30005", "该订单不是待支付订单");
        }
        return o;
    }

    /** Alipay's and WeChat's pay requests of one kind of order: the pay parameters of the order asked. */
    private void thirdPartyPay(String ali, String wx, java.util.function.Function<Backend.Call, String[]> order) {
        user(ali, c -> payParams(false, order.apply(c)));
        user(wx, c -> payParams(true, order.apply(c)));
    }

    /** A shop order still to pay, by its number or (as the checkout sends it) its id: {number, amount, subject}. */
    private String[] shopOrder(Backend.Call c, String number) {
        JSONObject o = unpaidOrder(c, "orders", store.find("orders", "order_number", number) == null ? "id" : "order_number", number,
                x -> "1".equals(x.getString("status")) && !"1".equals(x.getString("is_history")));
        return new String[]{o.getString("order_number"), o.getString("total_price"), "商城订单"};
    }

    private JSONObject toggle(Backend.Call c, String coll, String key, boolean on) {
        String v = c.param(key);
        store.remove(coll, o -> c.uid().equals(o.getString("user_id")) && v.equals(o.getString(key)));
        if (on) {
            JSONObject o = new JSONObject(true);
            o.put("user_id", c.uid());
            o.put(key, v);
            o.put("create_at", Backend.now());
            store.coll(coll).add(o);
        }
        return null;
    }

    private boolean has(String coll, String uid, String key, String value) {
        return !store.where(coll, o -> uid.equals(o.getString("user_id")) && value.equals(o.getString(key))).isEmpty();
    }

    // ---- users ----

    private JSONObject userInfo(JSONObject u) {
        JSONObject info = (JSONObject) Store.copy(u);
        for (String secret : new String[]{"password", "paypwd", "security", "amount", "point"}) {
            info.remove(secret);
        }
        info.put("is_paypwd", u.getString("paypwd") == null || u.getString("paypwd").isEmpty() ? "0" : "1");
        info.put("is_security", u.getJSONArray("security") == null || u.getJSONArray("security").isEmpty() ? "0" : "1");
        return info;
    }

    private JSONObject signIn(Backend.Call c, JSONObject u) {
        store.session(u, c.param("uuid"));
        return userInfo(u);
    }

    private void checkSms(Backend.Call c, String phone, String code) {
        JSONObject sms = store.sms.get(phone);
        if (sms == null || !sms.getString("code").equals(code)) {
            throw new Backend.Fail("20005", "短信验证码错误");
        }
        if (System.currentTimeMillis() - sms.getLongValue("time") > Backend.SMS_LIFETIME_MS) {
            throw new Backend.Fail("20006", "短信验证码已过期");
        }
    }

    private void checkPassword(String pw, String again) {
        if (!pw.matches("[0-9A-Za-z]{6,16}")) {
            throw new Backend.Fail("20007", "密码须为6-16位数字、英文");
        }
        if (!pw.equals(again)) {
            throw new Backend.Fail("20008", "两次输入的密码不一致");
        }
    }

    private void checkPayPassword(Backend.Call c, String pw, String again) {
        if (!pw.matches("[0-9]{6}")) {
            throw new Backend.Fail("20007", "支付密码须为6位数字");
        }
        if (!pw.equals(again)) {
            throw new Backend.Fail("20008", "两次输入的密码不一致");
        }
        c.user.put("paypwd", pw);
    }

    private void checkPaid(Backend.Call c, String pw) {
        String real = c.user.getString("paypwd");
        if (real == null || real.isEmpty()) {
            throw new Backend.Fail("20011", "请先设置支付密码");
        }
        if (!real.equals(pw)) {
            throw new Backend.Fail("20012", "支付密码不正确");
        }
    }

    private JSONObject securityQuestions(JSONObject u) {
        JSONObject out = new JSONObject(true);
        JSONArray groups = store.view("security").getJSONArray("list");
        out.put("list", groups == null ? new JSONArray() : groups);
        if (u != null) {
            // the user's own questions, one to a slot, in the order they were set
            JSONArray own = new JSONArray();
            JSONArray saved = u.getJSONArray("security");
            for (Object o : saved == null ? new JSONArray() : saved) {
                for (Object g : out.getJSONArray("list")) {
                    for (Object q : (JSONArray) g) {
                        if (((JSONObject) o).getString("id").equals(((JSONObject) q).getString("id"))) {
                            JSONArray slot = new JSONArray();
                            slot.add(q);
                            own.add(slot);
                        }
                    }
                }
            }
            out.put("list", own);
            out.put("username", u.getString("username"));
        }
        return out;
    }

    private void compareSecurity(Backend.Call c, JSONObject u) {
        c.need("secuidone", "answerone", "secuidtwo", "answertwo", "secuidthree", "answerthree");
        JSONArray saved = u.getJSONArray("security");
        if (saved == null || saved.isEmpty()) {
            throw new Backend.Fail("20013", "您还没有设置安全问题");
        }
        String[][] given = {{c.param("secuidone"), c.param("answerone")}, {c.param("secuidtwo"), c.param("answertwo")},
                {c.param("secuidthree"), c.param("answerthree")}};
        for (String[] g : given) {
            boolean match = false;
            for (Object o : saved) {
                JSONObject q = (JSONObject) o;
                match |= g[0].equals(q.getString("id")) && g[1].equals(q.getString("answer"));
            }
            if (!match) {
                throw new Backend.Fail("20014", "安全问题答案错误");
            }
        }
    }

    private void users() {
        open("user-login", c -> {
            c.need("username", "password");
            JSONObject u = store.userByPhone(c.param("username"));
            if (u == null) {
                throw new Backend.Fail("20001", "该用户不存在");
            }
            if (!u.getString("password").equals(c.param("password"))) {
                throw new Backend.Fail("20002", "密码错误");
            }
            return signIn(c, u);
        });
        open("user-logout", c -> {
            store.endSessions(c.param("uuid"));
            return "";
        });
        open("user-code", c -> {
            c.need("username");
            if (!c.param("username").matches("1[0-9]{10}")) {
                throw new Backend.Fail("20003", "手机号码格式错误");
            }
            JSONObject sms = new JSONObject();
            sms.put("code", Backend.digits(6));
            sms.put("time", System.currentTimeMillis());
            store.sms.put(c.param("username"), sms);
            Backend.log("SMS to " + c.param("username") + ": code " + sms.getString("code"));
            JSONObject out = new JSONObject();
            out.put("vCode", "0");
            return out;
        });
        open("get-identifying-code", c -> {
            String code = Backend.digits(4);
            store.pictureCodes.put(c.param("uuid"), code);
            store.lastPictureCode = code;
            Backend.log("picture code for " + c.param("uuid") + ": " + code);
            JSONObject out = new JSONObject();
            out.put("img", backend.imageUrl("code-" + System.nanoTime() + ".png"));
            return out;
        });
        open("register-or-reset-password", c -> {
            c.need("username", "code");
            if (!c.param("ident_code").isEmpty() && !c.param("ident_code").equals(store.pictureCodes.get(c.param("uuid")))) {
                throw new Backend.Fail("20009", "图形验证码错误");
            }
            checkSms(c, c.param("username"), c.param("code"));
            store.sms.get(c.param("username")).put("checked", true);
            JSONObject u = store.userByPhone(c.param("username"));
            if (!c.param("identitycard").isEmpty() && u != null && !c.param("identitycard").equalsIgnoreCase(u.getString("idcard"))) {
                throw new Backend.Fail("20015", "身份证号码与实名信息不符");
            }
            // a phone change (action 2006): the signed-in user moves to the new, checked number
            if ("2006".equals(c.param("action"))) {
                if (c.user == null) {
                    throw new Backend.Fail("10010", "请先登录");
                }
                if (u != null && u != c.user) {
                    throw new Backend.Fail("20016", "该手机号已注册");
                }
                for (String k : new String[]{"username", "mobile", "phone"}) {
                    c.user.put(k, c.param("username"));
                }
                store.sms.remove(c.param("username"));
                u = c.user;
            }
            JSONObject out = u == null ? new JSONObject() : userInfo(u);
            out.put("username", c.param("username"));
            out.remove("token");
            return out;
        });
        open("register-or-reset-password-two", c -> {
            c.need("username", "type", "newpassword", "confirmpassword");
            String phone = c.param("username");
            JSONObject u = store.userByPhone(phone);
            if ("4".equals(c.param("type"))) {
                if (c.user == null) {
                    throw new Backend.Fail("10010", "请先登录");
                }
                u = c.user;
            } else {
                JSONObject sms = store.sms.get(phone);
                if (sms == null || !sms.getBooleanValue("checked")
                        || System.currentTimeMillis() - sms.getLongValue("time") > Backend.SMS_LIFETIME_MS) {
                    throw new Backend.Fail("20006", "短信验证码已过期，请重新获取");
                }
                if ("1".equals(c.param("type")) && u != null) {
                    throw new Backend.Fail("20016", "该手机号已注册");
                }
                if (!"1".equals(c.param("type")) && u == null) {
                    throw new Backend.Fail("20001", "该用户不存在");
                }
            }
            checkPassword(c.param("newpassword"), c.param("confirmpassword"));
            if (u == null) {
                u = new JSONObject(true);
                u.put("username", phone);
                u.put("mobile", phone);
                u.put("nickname", "用户" + phone.substring(phone.length() - 4));
                u.put("userpic", backend.imageUrl("avatar.png"));
                u.put("adddate", Backend.now());
                u.put("user_level", "1");
                // a new user starts at the lowest level's growth value and entries
                JSONObject lowest = store.view("user-level-inter").getJSONArray("level_list").getJSONObject(0);
                u.put("growth_value", lowest.getString("growth_value"));
                u.put("enter_site", lowest.getString("enter_site"));
                u.put("amount", "0.00");
                u.put("point", "0");
                u.put("recommend", c.param("recommend"));
                // what the program reads as "not yet": unbound logins, not verified, no invite code
                for (String open : new String[]{"qq", "weibo", "weixin", "is_bind"}) {
                    u.put(open, "0");
                }
                u.put("auth", "2");
                store.add("users", "userid", u);
            }
            u.put("password", c.param("newpassword"));
            u.put("is_pwd", "1");
            store.sms.remove(phone);
            return signIn(c, u);
        });
        open("third-login", c -> {
            throw new Backend.Fail("20018", "该第三方账号未绑定，第三方登录在此环境不可用");
        });
        user("user-bind-open-by-user-id", c -> {
            throw new Backend.Fail("20019", "第三方登录在此环境不可用");
        });
        user("user-un-bind-open-by-user-id", c -> {
            c.need("type");
            // the type codes the program sends: 1 WeChat, 2 QQ, 3 Weibo; "0" is unbound
            c.user.put("1".equals(c.param("type")) ? "weixin" : "2".equals(c.param("type")) ? "qq" : "weibo", "0");
            return "";
        });
        user("user-info", c -> userInfo(c.user));
        user("user-update-name", c -> {
            for (String k : new String[]{"nickname", "sex", "birthday"}) {
                if (c.params.containsKey(k)) {
                    if (c.param(k).isEmpty()) {
                        throw new Backend.Fail("30001", "缺少参数：" + k);
                    }
                    c.user.put(k, c.param(k));
                }
            }
            return "";
        });
        Handler upload = c -> {
            if (c.files.isEmpty()) {
                throw new Backend.Fail("30001", "缺少上传文件");
            }
            JSONObject out = new JSONObject(true);
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                String name = "up-" + (store.uploads.size() + 1) + ("uservideo".equals(f.getKey()) ? ".mp4" : ".png");
                store.uploads.put(name, f.getValue());
                out.put("userpic", backend.imageUrl(name));
            }
            if ("user-upload-avatar".equals(c.path)) {
                c.user.put("userpic", out.getString("userpic"));
            }
            if ("1".equals(c.param("is_license"))) {
                // no licence reader here: a photographed licence "reads" as the one on file for
                // the user (status "1"); without one it is not recognised
                JSONObject lic = store.find("licenses", "user_id", c.uid());
                out.put("status", lic == null ? "0" : "1");
                if (lic != null) {
                    for (String k : new String[]{"lsprefix", "lsnum", "frameno", "engineno", "regdate"}) {
                        out.put(k, lic.getString(k));
                    }
                }
            }
            return out;
        };
        user("user-upload-avatar", upload);
        user("user-upload-pic", upload);
        user("user-id-card-by-image", c -> {
            // no card reader here: an uploaded image "reads" as the card of a user whose name and
            // number are on file
            c.need("img");
            if (!store.uploads.containsKey(c.param("img").substring(c.param("img").lastIndexOf('/') + 1))
                    || c.user.getString("idcard") == null || c.user.getString("realname") == null) {
                throw new Backend.Fail("30002", "身份证识别服务在此环境不可用，请手动填写");
            }
            JSONObject out = new JSONObject();
            out.put("image_status", "normal");
            out.put("idcard", c.user.getString("idcard"));
            out.put("realname", c.user.getString("realname"));
            return out;
        });
        user("user-auth", c -> {
            c.need("cardimagejust", "cardimageback");
            c.user.put("auth", "1");
            JSONObject out = new JSONObject();
            out.put("realname", c.user.getString("realname"));
            out.put("idcard", c.user.getString("idcard"));
            out.put("image_status", "1");
            return out;
        });
        user("check-user-auth", c -> {
            JSONObject out = new JSONObject();
            out.put("is_auth", c.user.getString("auth"));
            out.put("realname", c.user.getString("realname"));
            out.put("is_paypwd", userInfo(c.user).getString("is_paypwd"));
            out.put("is_yue", Double.parseDouble(c.user.getString("amount")) > 0 ? "1" : "0");
            return out;
        });
        open("get-security", c -> securityQuestions(null));
        user("get-security-by-user-id", c -> securityQuestions(c.user));
        open("get-security-by-username", c -> {
            c.need("username");
            JSONObject u = store.userByPhone(c.param("username"));
            if (u == null) {
                throw new Backend.Fail("20001", "该用户不存在");
            }
            return securityQuestions(u);
        });
        user("save-user-security", c -> {
            c.need("secuidone", "answerone", "secuidtwo", "answertwo", "secuidthree", "answerthree");
            JSONArray saved = new JSONArray();
            for (String n : new String[]{"one", "two", "three"}) {
                JSONObject q = new JSONObject();
                q.put("id", c.param("secuid" + n));
                q.put("answer", c.param("answer" + n));
                saved.add(q);
            }
            c.user.put("security", saved);
            return "";
        });
        open("compare-security", c -> {
            c.need("username");
            JSONObject u = store.userByPhone(c.param("username"));
            if (u == null) {
                throw new Backend.Fail("20001", "该用户不存在");
            }
            compareSecurity(c, u);
            store.sms.put(u.getString("username"), new JSONObject() {{
                put("code", "");
                put("time", System.currentTimeMillis());
                put("checked", true);
            }});
            return "";
        });
        // the user's own phone's SMS code and real-name ID card, before setting new questions
        user("user-pay-passwrod-by-mobile-and-id-card", c -> {
            c.need("code", "identitycard");
            checkSms(c, c.user.getString("username"), c.param("code"));
            if (!c.param("identitycard").equalsIgnoreCase(c.user.getString("idcard"))) {
                throw new Backend.Fail("20015", "身份证号码与实名信息不符");
            }
            return "";
        });
        user("compare-security-by-id", c -> {
            compareSecurity(c, c.user);
            return "";
        });
        user("set-user-pay-password", c -> {
            c.need("paypwd", "confirmpaypwd", "code");
            checkSms(c, c.user.getString("username"), c.param("code"));
            checkPayPassword(c, c.param("paypwd"), c.param("confirmpaypwd"));
            return "";
        });
        user("user-pay-password-save", table.get("set-user-pay-password").handler);
        user("update-payment-password", c -> {
            c.need("old_pwd", "pwd", "again_pwd");
            checkPaid(c, c.param("old_pwd"));
            checkPayPassword(c, c.param("pwd"), c.param("again_pwd"));
            return "";
        });
        user("user-check-pay-pwd", c -> {
            checkPaid(c, c.params.containsKey("pay_pwd") ? c.param("pay_pwd") : c.param("paypwd"));
            return "";
        });
        open("check-declaration-conformity", c -> {
            if (c.params.containsKey("pay_pwd")) {
                if (c.user == null) {
                    throw new Backend.Fail("10010", "请先登录");
                }
                checkPaid(c, c.param("pay_pwd"));
            } else {
                c.need("username", "id");
                JSONObject u = store.userByPhone(c.param("username"));
                if (u == null) {
                    throw new Backend.Fail("20001", "该用户不存在");
                }
                if (!c.param("id").equalsIgnoreCase(u.getString("idcard"))) {
                    throw new Backend.Fail("20015", "身份证号码与实名信息不符");
                }
                // the identity stands in for the SMS code of the reset that follows
                JSONObject proof = new JSONObject();
                proof.put("code", "");
                proof.put("time", System.currentTimeMillis());
                proof.put("checked", true);
                store.sms.put(c.param("username"), proof);
            }
            return "";
        });
        user("user-bind-recommend-code", c -> {
            c.need("code");
            if (store.find("users", "recommend_code", c.param("code")) == null) {
                throw new Backend.Fail("20017", "推荐码不存在");
            }
            c.user.put("recommend", c.param("code"));
            c.user.put("is_bind", "1");
            return "";
        });
        user("user-reback", keep("feedback", "content"));
        // one reminder setting per car and type (1 maintenance, 2 insurance, 3 violations), on by default
        user("user-notice-info", c -> {
            c.need("type");
            JSONArray out = new JSONArray();
            for (JSONObject car : store.where("cars", own(c))) {
                JSONObject o = new JSONObject(true);
                o.put("id", car.getString("id"));
                o.put("plate_number", car.getString("plate_number"));
                o.put("status", car.getString("notice" + c.param("type")) == null ? "1" : car.getString("notice" + c.param("type")));
                out.add(o);
            }
            return out;
        });
        user("user-notice-setting", c -> {
            c.need("id", "type", "status");
            ownObj(c, "cars", "id", c.param("id")).put("notice" + c.param("type"), c.param("status"));
            JSONObject hint = new JSONObject();
            String kind = "1".equals(c.param("type")) ? "保养" : "2".equals(c.param("type")) ? "车险" : "违章";
            hint.put("is_hint", kind + ("1".equals(c.param("status")) ? "提醒已开启" : "提醒已关闭"));
            JSONArray out = new JSONArray();
            out.add(hint);
            return out;
        });
        user("push-notice-message-list", c -> page(c, store.where("messages",
                o -> (c.param("status").isEmpty() || c.param("status").equals(o.getString("type"))) && own(c).test(o))));
        user("push-notice-message-status", c -> {
            for (JSONObject m : store.where("messages", own(c))) {
                if (c.param("status").isEmpty() || c.param("status").equals(m.getString("type"))) {
                    m.put("is_read", "1");
                }
            }
            return "";
        });
        user("update-read-status", table.get("push-notice-message-status").handler);
        user("integrated-message-notification", c -> {
            JSONObject out = store.view("integrated-message-notification");
            for (Object o : out.getJSONArray("list")) {
                JSONObject kind = (JSONObject) o;
                long unread = store.where("messages", m -> own(c).test(m) && kind.getString("status").equals(m.getString("type"))
                        && !"1".equals(m.getString("is_read"))).size();
                kind.put("news_number", String.valueOf(unread));
            }
            return out;
        });
    }

    // ---- community: topics, posts, comments, follows, collections ----

    private JSONObject topicFor(Backend.Call c, JSONObject t) {
        JSONObject o = (JSONObject) Store.copy(t);
        o.put("isfollow", has("follows", c.uid(), "topicid", t.getString("id")) ? "1" : "0");
        o.put("postnum", String.valueOf(store.where("posts", p -> t.getString("id").equals(p.getString("topicid"))).size()));
        return o;
    }

    private List<JSONObject> topics(Backend.Call c, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("topics", test)) {
            out.add(topicFor(c, t));
        }
        return out;
    }

    private List<JSONObject> posts(Predicate<JSONObject> test) {
        List<JSONObject> out = store.where("posts", test);
        out.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return out;
    }

    private List<JSONObject> postsWithIds(String coll, Backend.Call c, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ref : store.where(coll, own(c))) {
            JSONObject p = store.find("posts", "id", ref.getString(key));
            if (p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    private JSONObject postDetail(Backend.Call c, JSONObject p) {
        JSONObject post = (JSONObject) Store.copy(p);
        JSONArray content = new JSONArray();
        content.add(p.getString("content"));
        post.put("content", content);
        post.put("summary", p.getString("content"));
        post.put("topicname", p.getString("topic_title"));
        post.put("username", p.getString("user_nickname"));
        post.put("userimg", p.getString("user_img"));
        post.put("is_follow", has("follows", c.uid(), "topicid", p.getString("topicid")) ? "1" : "0");
        boolean collected = has("collections", c.uid(), "postid", p.getString("id"));
        post.put("is_collection", collected ? 1 : 0);
        post.put("is_post_collection", collected ? "1" : "0");
        post.put("dianzan_num", String.valueOf(store.where("likes", l -> p.getString("id").equals(l.getString("postid"))).size()));
        JSONArray imgNew = new JSONArray();
        for (Object img : p.getJSONArray("img")) {
            JSONObject i = new JSONObject();
            i.put("img", img);
            i.put("width", "64");
            i.put("height", "64");
            imgNew.add(i);
        }
        post.put("img_new", imgNew);
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject cm : store.where("comments", o -> p.getString("id").equals(o.getString("postid")))) {
            JSONObject o = (JSONObject) Store.copy(cm);
            o.put("is_user", c.uid().equals(cm.getString("user_id")) ? 1 : 0);
            comments.add(o);
        }
        JSONObject out = page(c, comments);
        out.put("post", post);
        return out;
    }

    private JSONObject newPost(Backend.Call c, String type) {
        c.need("title", "topicid");
        JSONObject t = store.get("topics", "id", c.param("topicid"));
        JSONObject p = new JSONObject(true);
        p.put("title", c.param("title"));
        p.put("subhead", c.param("subhead"));
        p.put("content", c.param("content"));
        JSONArray img = new JSONArray();
        for (String i : c.param("img").split(",")) {
            if (!i.isEmpty()) {
                img.add(i);
            }
        }
        p.put("img", img);
        p.put("video", c.param("video"));
        p.put("type", type);
        p.put("topicid", t.getString("id"));
        p.put("topic_title", t.getString("name"));
        p.put("user_id", c.uid());
        p.put("user_nickname", c.user.getString("nickname"));
        p.put("user_img", c.user.getString("userpic"));
        p.put("user_level", c.user.getString("user_level"));
        p.put("user_level_img", backend.imageUrl("level.png"));
        p.put("create_at", Backend.now());
        p.put("timesize", "刚刚");
        p.put("view_num", "0");
        p.put("comment_num", "0");
        p.put("share_num", "0");
        p.put("is_offset", "0");
        // the row layout of the post lists: 1 video, 2 three pictures or more, 0 else
        p.put("status_view", !c.param("video").isEmpty() ? "1" : img.size() >= 3 ? "2" : "0");
        store.add("posts", "id", p);
        return p;
    }

    private void community() {
        open("topic-list", c -> page(c, topics(c, t -> !"1".equals(t.getString("type")))));
        open("search-topic", c -> page(c, topics(c, t -> t.getString("name").contains(c.param("keyword")))));
        open("get-hot-topic-list", c -> page(c, topics(c, t -> true)));
        open("get-answer-topic", c -> page(c, topics(c, t -> "1".equals(t.getString("type")))));
        user("user-follow", c -> {
            c.need("topicid");
            store.get("topics", "id", c.param("topicid"));
            return toggle(c, "follows", "topicid", true);
        });
        user("cance-user-follow", c -> {
            c.need("topicid");
            return toggle(c, "follows", "topicid", false);
        });
        user("user-follow-list", c -> {
            if ("1".equals(c.param("type")) || "2".equals(c.param("type"))) {
                return page(c, postsWithIds("collections", c, "postid"));
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : store.where("follows", own(c))) {
                JSONObject t = store.find("topics", "id", f.getString("topicid"));
                if (t != null) {
                    out.add(topicFor(c, t));
                }
            }
            return page(c, out);
        });
        open("user-community", c -> {
            JSONObject out = store.view("user-community");
            JSONObject recommend = new JSONObject();
            recommend.put("list", posts(p -> true).subList(0, Math.min(5, store.coll("posts").size())));
            out.put("recommend", recommend);
            JSONObject rt = new JSONObject();
            rt.put("list", topics(c, t -> true));
            out.put("recommendtopic", rt);
            JSONObject act = new JSONObject();
            act.put("list", store.coll("activities"));
            out.put("activity", act);
            return out;
        });
        Handler news = c -> {
            JSONObject out = store.view("community-home-news");
            List<JSONObject> ps = posts(p -> "0".equals(p.getString("type")));
            out.put("post_list", ps.subList(0, Math.min(3, ps.size())));
            out.put("post_list_two", page(c, ps).get("list"));
            out.put("hottopic", topics(c, t -> true));
            out.put("ads_list", store.coll("ads"));
            return out;
        };
        open("community-home-news", news);
        open("post-list", c -> {
            c.need("topicid");
            JSONObject t = topicFor(c, store.get("topics", "id", c.param("topicid")));
            JSONObject out = page(c, posts(p -> c.param("topicid").equals(p.getString("topicid"))));
            out.put("topic", t);
            out.put("topic_id", t.getString("id"));
            out.put("topic_title", t.getString("name"));
            out.put("topic_img", t.getString("img"));
            out.put("topic_content", t.getString("summary"));
            out.put("isfollow", t.getString("isfollow"));
            return out;
        });
        open("find-answer-list", c -> {
            JSONObject out = page(c, posts(p -> "1".equals(p.getString("type"))
                    && (c.param("topicid").isEmpty() || c.param("topicid").equals(p.getString("topicid")))));
            out.put("new_answers", "0");
            return out;
        });
        open("post-details", c -> {
            c.need("postid");
            JSONObject p = store.get("posts", "id", c.param("postid"));
            p.put("view_num", String.valueOf(p.getIntValue("view_num") + 1));
            if (c.user != null) {
                toggle(c, "tracks", "postid", true);
            }
            return postDetail(c, p);
        });
        open("post-share", c -> {
            c.need("postid");
            JSONObject p = store.get("posts", "id", c.param("postid"));
            p.put("share_num", String.valueOf(p.getIntValue("share_num") + 1));
            return postDetail(c, p);
        });
        user("post-dianzan", c -> {
            c.need("postid");
            store.get("posts", "id", c.param("postid"));
            return toggle(c, "likes", "postid", !has("likes", c.uid(), "postid", c.param("postid")));
        });
        user("comment-dianzan", c -> {
            c.need("commentid");
            JSONObject cm = store.get("comments", "cid", c.param("commentid"));
            cm.put("dianzan_num", String.valueOf(cm.getIntValue("dianzan_num") + 1));
            return "";
        });
        user("add-comment", c -> {
            c.need("postid", "content");
            JSONObject p = store.get("posts", "id", c.param("postid"));
            JSONObject cm = new JSONObject(true);
            cm.put("postid", p.getString("id"));
            cm.put("title", p.getString("title"));
            cm.put("topicid", p.getString("topicid"));
            cm.put("user_id", c.uid());
            cm.put("username", c.user.getString("nickname"));
            cm.put("userimg", c.user.getString("userpic"));
            cm.put("user_level", c.user.getIntValue("user_level"));
            cm.put("user_level_img", backend.imageUrl("level.png"));
            cm.put("content", c.param("content"));
            cm.put("comment_img", c.param("img"));
            cm.put("create_at", Backend.now());
            cm.put("dianzan_num", "0");
            cm.put("dianzan_down_num", "0");
            cm.put("floor", String.valueOf(store.where("comments", o -> p.getString("id").equals(o.getString("postid"))).size() + 1));
            cm.put("is_user", 1);
            cm.put("write_back", new JSONArray());
            store.add("comments", "cid", cm);
            cm.put("id", cm.getString("cid"));
            p.put("comment_num", String.valueOf(p.getIntValue("comment_num") + 1));
            return cm;
        });
        user("user-replies", c -> {
            c.need("cid", "content");
            JSONObject cm = store.get("comments", "cid", c.param("cid"));
            JSONObject r = new JSONObject(true);
            r.put("id", String.valueOf(store.coll("replies").size() + 1));
            r.put("user_id", c.uid());
            r.put("reply_user", c.user.getString("nickname"));
            r.put("by_reply_user", cm.getString("username"));
            r.put("content", c.param("content"));
            cm.getJSONArray("write_back").add(r);
            JSONObject rec = (JSONObject) Store.copy(r);
            rec.put("postid", cm.getString("postid"));
            rec.put("title", store.get("posts", "id", cm.getString("postid")).getString("title"));
            rec.put("create_at", Backend.now());
            rec.put("dianzan_num", "0");
            store.coll("replies").add(rec);
            return r;
        });
        user("delete-user-comment", c -> {
            c.need("commentid");
            JSONObject cm = ownObj(c, "comments", "cid", c.param("commentid"));
            store.remove("comments", o -> o == cm);
            JSONObject p = store.find("posts", "id", cm.getString("postid"));
            if (p != null) {
                p.put("comment_num", String.valueOf(Math.max(0, p.getIntValue("comment_num") - 1)));
            }
            return "";
        });
        user("user-post", c -> {
            JSONObject p = newPost(c, "0");
            JSONObject out = new JSONObject();
            out.put("pid", p.getString("id"));
            out.put("tid", p.getString("topicid"));
            return out;
        });
        table.put("user-answer", new Route(true, c -> {
            JSONObject p = newPost(c, "1");
            JSONObject out = new JSONObject();
            out.put("pid", p.getString("id"));
            out.put("tid", p.getString("topicid"));
            return out;
        }));
        user("add-user-post-collection", c -> {
            c.need("postid");
            store.get("posts", "id", c.param("postid"));
            return toggle(c, "collections", "postid", true);
        });
        user("cance-user-post-collection", c -> {
            c.need("postid");
            return toggle(c, "collections", "postid", false);
        });
        user("my-comment", mine("comments"));
        user("my-replay-list", mine("replies"));
        user("my-answer-list", c -> page(c, posts(p -> own(c).test(p) && "1".equals(p.getString("type")))));
        user("my-send-post", c -> page(c, posts(p -> own(c).test(p) && "0".equals(p.getString("type")))));
        user("my-top-list", c -> page(c, postsWithIds("likes", c, "postid")));
        user("post-track", c -> page(c, postsWithIds("tracks", c, "postid")));
        user("my-post", c -> {
            JSONObject out = new JSONObject();
            out.put("follow", String.valueOf(store.where("follows", own(c)).size()));
            out.put("zan", String.valueOf(store.where("likes", l -> {
                JSONObject p = store.find("posts", "id", l.getString("postid"));
                return p != null && c.uid().equals(p.getString("user_id"));
            }).size()));
            return out;
        });
        user("user-new-post-list", c -> {
            List<JSONObject> followed = new ArrayList<>();
            for (JSONObject f : store.where("follows", own(c))) {
                followed.addAll(posts(p -> f.getString("topicid").equals(p.getString("topicid"))));
            }
            JSONObject out = page(c, followed);
            out.put("post", posts(p -> true).subList(0, Math.min(3, store.coll("posts").size())));
            out.put("is_attention", store.where("follows", own(c)).isEmpty() ? "0" : "1");
            return out;
        });
        open("search-post", c -> {
            c.need("keyword");
            return page(c, posts(p -> (p.getString("title") + p.getString("content")).contains(c.param("keyword"))
                    && (c.param("topicid").isEmpty() || c.param("topicid").equals(p.getString("topicid")))));
        });
        user("report-topic-or-post", keep("reports"));
        open("weekly-title-list", c -> {
            JSONObject out = page(c, store.coll("weekly"));
            out.put("remind", c.user != null && "1".equals(c.user.getString("weekly_remind")) ? "1" : "0");
            return out;
        });
        open("weekly-details", c -> {
            c.need("id");
            return store.get("weekly", "id", c.param("id"));
        });
        user("user-weekly-remind", c -> {
            c.user.put("weekly_remind", c.param("remind"));
            return "";
        });
        open("community-activities-list", list("activities"));
        open("get-active-fixed", view("get-active-fixed"));
        open("get-qidongping", view("get-qidongping"));
        open("get-share-url-content", c -> {
            JSONObject out = store.view("get-share-url-content");
            out.put("share_url", backend.baseUrl() + "ryit_h5/html/download/download.html?user=" + c.param("user"));
            return out;
        });
        open("zantu-index-two", c -> {
            JSONObject out = store.view("zantu-index-two");
            List<JSONObject> ps = posts(p -> "0".equals(p.getString("type")));
            out.put("ads_list", store.coll("ads"));
            out.put("post_list", ps.subList(0, Math.min(3, ps.size())));
            out.put("post_list_two", page(c, ps).get("list"));
            out.put("hottopic", topics(c, t -> true));
            // the signed-in user's reminders; a violation reminder once confirmed is not sent again
            JSONObject reminders = c.user == null ? null : store.view("home-reminders").getJSONObject(c.uid());
            if (reminders != null) {
                out.putAll(reminders);
                if ("1".equals(c.user.getString("illegal_got"))) {
                    out.put("illegal", new JSONObject());
                }
            }
            return out;
        });
        open("find-ads", c -> page(c, filter(c, "ads", "type")));
        open("get-app-icon", c -> store.view("get-app-icon"));
        open("zantutongji", keep("behaviour_uploads", "josdata"));
        open("zantu-user-center-home", this::userCenterHome);
    }

    // ---- shop: goods, favourites, addresses, orders ----

    private JSONObject goodsItem(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.getString("id"));
        o.put("good_id", g.getString("id"));
        o.put("name", g.getString("name"));
        o.put("goods_name", g.getString("name"));
        o.put("img", g.getString("img"));
        o.put("goods_image", g.getString("img"));
        o.put("price", g.getString("price"));
        o.put("log_price", g.getString("price"));
        o.put("jifen", g.getString("jifen"));
        o.put("integral", g.getString("jifen"));
        return o;
    }

    private List<JSONObject> goods(Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : store.where("goods", test)) {
            out.add(goodsItem(g));
        }
        return out;
    }

    private List<JSONObject> goodsOf(String coll, Backend.Call c, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ref : store.where(coll, own(c))) {
            JSONObject g = store.find("goods", "id", ref.getString(key));
            if (g != null) {
                out.add(goodsItem(g));
            }
        }
        return out;
    }

    private JSONObject address(Backend.Call c, JSONObject a) {
        c.need("name", "mobile", "pid", "cid", "aid", "address");
        if (!c.param("mobile").matches("1[0-9]{10}")) {
            throw new Backend.Fail("20003", "手机号码格式错误");
        }
        a.put("user_id", c.uid());
        a.put("name", c.param("name"));
        a.put("mobile", c.param("mobile"));
        String[][] parts = {{"pid", "province"}, {"cid", "city"}, {"aid", "area"}};
        for (String[] p : parts) {
            a.put(p[1] + "_id", c.param(p[0]));
            a.put(p[1], store.get("cities", "id", c.param(p[0])).getString("name"));
        }
        a.put("address", c.param("address"));
        if ("1".equals(c.param("isdefault")) || store.where("addresses", own(c)).isEmpty()) {
            for (JSONObject o : store.where("addresses", own(c))) {
                o.put("is_default", "0");
                o.put("isdefault", "0");
            }
            a.put("is_default", "1");
        } else if (a.getString("is_default") == null) {
            a.put("is_default", "0");
        }
        a.put("isdefault", a.getString("is_default"));
        return a;
    }

    private JSONObject order(Backend.Call c) {
        c.need("order_id");
        JSONObject o = store.get("orders", "id", c.param("order_id"));
        if (!c.uid().equals(o.getString("user_id"))) {
            throw new Backend.Fail("30004", "订单不存在");
        }
        return o;
    }

    private Handler orderStatus(String from, String to, String refused) {
        return c -> {
            JSONObject o = order(c);
            if (from != null && !from.contains(o.getString("status"))) {
                throw new Backend.Fail("30005", refused);
            }
            o.put("status", to);
            return "";
        };
    }

    private void shop() {
        open("good-class", list("goodClasses"));
        open("goods-list", c -> page(c, goods(g -> c.param("cateid").isEmpty() || c.param("cateid").equals(g.getString("cateid")))));
        open("good-keyword-search-list", c -> {
            c.need("keyword");
            return page(c, goods(g -> g.getString("name").contains(c.param("keyword"))));
        });
        open("act-goods-list", c -> {
            Backend.Top top = new Backend.Top();
            top.put("list", goods(g -> "1".equals(g.getString("isactive"))));
            top.put("data", "");
            return top;
        });
        open("recommend-list", c -> page(c, goods(g -> true)));
        open("good-show", c -> {
            c.need("goodid");
            JSONObject g = store.get("goods", "id", c.param("goodid"));
            if (c.user != null) {
                store.remove("browse", o -> c.uid().equals(o.getString("user_id")) && g.getString("id").equals(o.getString("goodid")));
                JSONObject b = new JSONObject();
                b.put("user_id", c.uid());
                b.put("goodid", g.getString("id"));
                store.coll("browse").add(0, b);
            }
            JSONObject product = (JSONObject) Store.copy(g);
            product.put("isfavorites", has("favs", c.uid(), "gid", g.getString("id")) ? 1 : 0);
            JSONObject out = new JSONObject(true);
            out.put("product", product);
            List<JSONObject> comments = store.where("goodsComments", o -> g.getString("id").equals(o.getString("product_id")));
            out.put("commentlist", comments);
            out.put("commentTotal", String.valueOf(comments.size()));
            // the number of good reviews (4 or 5 stars); the screen shows it as a share of the total
            out.put("commentgood", comments.stream().filter(o -> o.getIntValue("good_evaluation") >= 4).count());
            out.put("tel", store.view("service").getString("tel"));
            return out;
        });
        user("browse-list", c -> page(c, goodsOf("browse", c, "goodid")));
        // the detail sends one gid with type 1 (add) or 2 (remove); the cart a comma list to add
        user("add-fav", c -> {
            c.need("gid");
            for (String gid : c.param("gid").split(",")) {
                if (!gid.isEmpty()) {
                    store.get("goods", "id", gid);
                    c.params.put("gid", gid);
                    toggle(c, "favs", "gid", !"2".equals(c.param("type")));
                }
            }
            return null;
        });
        user("favorites-list", c -> {
            // one tab per goods class: gc_id picks the class, an empty or 0 gc_id all of them
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goodsOf("favs", c, "gid")) {
                String cate = store.get("goods", "id", g.getString("id")).getString("cateid");
                if (c.param("gc_id").isEmpty() || "0".equals(c.param("gc_id")) || c.param("gc_id").equals(cate)) {
                    out.add(g);
                }
            }
            return page(c, out);
        });
        user("check-user-cart", c -> {
            c.need("cartlist");
            JSONArray gone = new JSONArray();
            for (String id : c.param("cartlist").split(",")) {
                if (!id.isEmpty() && store.find("goods", "id", id) == null) {
                    gone.add(id);
                }
            }
            JSONObject out = new JSONObject();
            out.put("list", gone);
            return out;
        });
        user("user-address-list", mine("addresses"));
        user("add-user-address", c -> store.add("addresses", "id", address(c, new JSONObject(true))));
        user("update-address", c -> {
            c.need("id");
            return address(c, ownObj(c, "addresses", "id", c.param("id")));
        });
        user("address-show", c -> {
            c.need("id");
            return ownObj(c, "addresses", "id", c.param("id"));
        });
        user("address-del", c -> {
            c.need("id");
            JSONObject a = ownObj(c, "addresses", "id", c.param("id"));
            store.remove("addresses", o -> o == a);
            return "";
        });
        user("seting-address", c -> {
            c.need("id");
            ownObj(c, "addresses", "id", c.param("id"));
            for (JSONObject o : store.where("addresses", own(c))) {
                o.put("is_default", o.getString("id").equals(c.param("id")) ? "1" : "0");
                o.put("isdefault", o.getString("is_default"));
            }
            return "";
        });
        open("get-city-list", c -> page(c, store.where("cities", o -> (c.param("cityid").isEmpty() ? "0" : c.param("cityid")).equals(o.getString("pid")))));
        user("get-user-amount", c -> {
            // amout is the points the user holds, money the balance
            JSONObject out = store.view("get-user-amount");
            out.put("amout", c.user.getString("point"));
            out.put("money", c.user.getString("amount"));
            out.put("ispaypwd", "1".equals(userInfo(c.user).getString("is_paypwd")) ? 1 : 0);
            return out;
        });
        user("app-order-save", c -> {
            c.need("addressid", "cartlist");
            JSONObject addr = ownObj(c, "addresses", "id", c.param("addressid"));
            JSONArray lines = JSON.parseObject(c.param("cartlist")).getJSONArray("goodslist");
            if (lines == null || lines.isEmpty()) {
                throw new Backend.Fail("30001", "缺少参数：goodslist");
            }
            JSONObject o = new JSONObject(true);
            JSONArray items = new JSONArray();
            double total = 0;
            int count = 0;
            int jifen = 0;
            for (Object l : lines) {
                JSONObject line = (JSONObject) l;
                JSONObject g = store.get("goods", "id", line.getString("goodsid"));
                JSONObject it = new JSONObject(true);
                it.put("goods_name", g.getString("name"));
                it.put("goods_common_id", g.getString("id"));
                it.put("product_id", g.getString("id"));
                it.put("product_img", g.getString("img"));
                it.put("goods_image", g.getString("img"));
                it.put("goods_price", g.getString("price"));
                it.put("size", line.getString("sizeId"));
                it.put("size_name", line.getString("size"));
                it.put("color", line.getString("colorId"));
                it.put("color_name", line.getString("color"));
                it.put("product_num", line.getString("count"));
                it.put("number", line.getString("count"));
                it.put("integral", g.getString("jifen"));
                it.put("order_item_id", String.valueOf(store.coll("orders").size() * 100 + items.size() + 1));
                it.put("status", "1");
                it.put("is_sign", "0");
                items.add(it);
                total += g.getDoubleValue("price") * line.getIntValue("count");
                count += line.getIntValue("count");
                jifen += g.getIntValue("jifen") * line.getIntValue("count");
            }
            // priced as the order form prices it: the user's usable goods coupon (use_type 1) takes
            // its share off the goods (type 1 a discount in tenths, any other its price); with
            // useamout 1 the points take the whole yuan they make (scale_jf a yuan per point), capped
            // by the goods less the coupon (without a coupon by the goods and freight); freight added
            double freight = c.param("yunfei").isEmpty() ? 0 : Double.parseDouble(c.param("yunfei"));
            double off = 0;
            String couponText = "";
            if (!c.param("couponid").isEmpty()) {
                JSONObject coupon = usableCoupon(c, c.param("couponid"), "1", total);
                String type = coupon.getString("type");
                String price = coupon.getString("price");
                off = "1".equals(type) ? cents(total - cents(total * cents(coupon.getDoubleValue("price") / 10))) : coupon.getDoubleValue("price");
                couponText = "1".equals(type) ? "打" + price + "折" : "0".equals(type) ? "抵扣" + price + "元"
                        : "满" + coupon.getString("voucher_limit") + "减" + price;
            }
            int pointYuan = 0;
            double scale = store.view("get-user-amount").getDoubleValue("scale_jf");
            if ("1".equals(c.param("useamout"))) {
                double cap = c.param("couponid").isEmpty() ? cents(total + freight) : cents(total - off);
                pointYuan = Math.max(0, (int) Math.min(cents(c.user.getIntValue("point") * scale), cap));
            }
            o.put("user_id", c.uid());
            o.put("order_number", "SO" + System.currentTimeMillis());
            o.put("status", "1");
            o.put("order_time", Backend.now());
            o.put("total_price", String.format("%.2f", Math.max(0, cents(total - off - pointYuan + freight))));
            o.put("total_number", String.valueOf(count));
            o.put("jifen", String.valueOf(jifen));
            o.put("e_type", "0");
            o.put("yunfei", c.param("yunfei").isEmpty() ? "0" : c.param("yunfei"));
            o.put("remark", c.param("remark"));
            o.put("invoice", c.param("invoicename"));
            o.put("coupon", couponText);
            o.put("use_point", String.valueOf(Math.round(pointYuan / scale)));
            o.put("inte_money", String.format("%.2f", (double) pointYuan));
            for (String k : new String[]{"province", "city", "area", "address", "mobile"}) {
                o.put(k, addr.getString(k));
            }
            o.put("contacts", addr.getString("name"));
            o.put("list", items);
            store.add("orders", "id", o);
            JSONObject out = new JSONObject();
            out.put("orderid", o.getString("id"));
            out.put("ordernum", o.getString("order_number"));
            return out;
        });
        user("my-order-list", c -> {
            String status = c.param("status").isEmpty() || "0".equals(c.param("status")) ? null : c.param("status");
            boolean history = "8".equals(c.param("type"));
            JSONObject out = page(c, store.where("orders", o -> own(c).test(o)
                    && history == "1".equals(o.getString("is_history"))
                    && (status == null || status.equals(o.getString("status")))));
            out.put("tel", store.view("service").getString("tel"));
            return out;
        });
        user("order-user-detail", c -> {
            JSONObject o = (JSONObject) Store.copy(order(c));
            o.put("order_number", o.getString("order_number"));
            o.put("nickname", c.user.getString("nickname"));
            o.put("username", c.user.getString("username"));
            if ("1".equals(o.getString("status"))) {
                // an unpaid order waits a day for its payment: the time left of it
                long left = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.parse(
                        o.getString("order_time").replace(' ', 'T')).plusDays(1)).toMinutes();
                o.put("back_time", left > 0 ? left / 60 + "小时" + left % 60 + "分" : "已超时");
            }
            for (String k : new String[]{"trade_number", "pay_time", "receive_time", "back_time", "use_point", "inte_money"}) {
                o.putIfAbsent(k, "");
            }
            return o;
        });
        user("reminder", c -> {
            order(c).put("reminded", "1");
            return "";
        });
        // order status as the order screens read it: 1 unpaid, 2 paid, 6 shipped, 7 received, 8 return/exchange
        user("confirm-status", orderStatus("6,8", "7", "订单未发货，不能确认收货"));
        user("history-order", c -> {
            order(c).put("is_history", "1");
            return "";
        });
        Handler refund = orderStatus("2", "5", "只有已付款未发货的订单可以退款");
        user("wx-refund", refund);
        user("ali-refund", refund);
        user("amount-refund", refund);
        user("return-order", c -> {
            c.need("reason", "product_id");
            JSONObject o = order(c);
            if (!"6".equals(o.getString("status")) && !"7".equals(o.getString("status"))) {
                throw new Backend.Fail("30005", "该订单不能退换货");
            }
            JSONObject r = new JSONObject(true);
            r.putAll(c.params);
            r.put("user_id", c.uid());
            r.put("apply_time", Backend.now());
            // status stays as sent: 1 return, 2 exchange
            r.put("is_agree", "0");
            r.put("is_confirm", "0");
            r.put("logistics_no", "");
            r.put("transtion_no", "");
            r.put("logistics_company", "");
            r.put("is_diff", "0");
            r.put("diff_money", "0");
            r.put("total_price", o.getString("total_price"));
            r.put("username", c.user.getString("nickname"));
            r.put("address", store.view("service").getString("address"));
            r.put("tel", store.view("service").getString("tel"));
            store.add("returns", "return_goods_id", r);
            for (Object it : o.getJSONArray("list")) {
                JSONObject item = (JSONObject) it;
                if (c.param("product_id").equals(item.getString("product_id"))) {
                    item.put("is_sign", c.param("status"));
                    item.put("status", "1");
                }
            }
            o.put("status", "8");
            return "";
        });
        user("return-goods-order", c -> {
            c.need("order_id");
            List<JSONObject> r = store.where("returns", o -> own(c).test(o) && c.param("order_id").equals(o.getString("order_id")));
            if (r.isEmpty()) {
                throw new Backend.Fail("30004", "没有退换货申请");
            }
            return r.get(r.size() - 1);
        });
        user("add-transtion", c -> {
            c.need("return_goods_id", "transtion_no", "logistics_company");
            JSONObject r = ownObj(c, "returns", "return_goods_id", c.param("return_goods_id"));
            r.put("transtion_no", c.param("transtion_no"));
            r.put("logistics_company", c.param("logistics_company"));
            return "";
        });
        user("add-goods-comment", c -> {
            c.need("product_id", "content", "order_item_id");
            JSONObject cm = new JSONObject(true);
            cm.putAll(c.params);
            cm.put("user_id", c.uid());
            cm.put("username", c.user.getString("nickname"));
            cm.put("create_at", Backend.now());
            store.add("goodsComments", "id", cm);
            // the order of the reviewed item shows as reviewed (e_type 2)
            for (JSONObject o : store.where("orders", own(c))) {
                for (Object it : o.getJSONArray("list")) {
                    if (c.param("order_item_id").equals(((JSONObject) it).getString("order_item_id"))) {
                        o.put("e_type", "2");
                    }
                }
            }
            return "";
        });
        user("add-service-right", c -> {
            c.need("question_id", "remark", "order_no", "logistics_no");
            JSONObject r = new JSONObject(true);
            r.putAll(c.params);
            r.put("user_id", c.uid());
            store.add("serviceRights", "id", r);
            return "";
        });
        user("zailai-yidan", c -> {
            // "order again" of a maintenance order: its items as cart lines, and its car model
            c.need("order_id");
            JSONObject o = ownObj(c, "maintainOrders", "order_id", c.param("order_id"));
            JSONArray lines = new JSONArray();
            for (Object it : o.getJSONArray("maintain_item")) {
                JSONObject item = (JSONObject) it;
                JSONObject l = new JSONObject(true);
                l.put("id", item.getIntValue("goods_id"));
                l.put("good_id", item.getString("goods_id"));
                l.put("goods_name", item.getString("goods_name"));
                l.put("count", item.getString("number"));
                l.put("price", item.getString("price"));
                l.put("type", item.getIntValue("maintain_class"));
                l.put("colorid", "");
                l.put("sizeid", "");
                l.put("color_name", "");
                l.put("size_name", "");
                l.put("mid", o.getString("model_id"));
                lines.add(l);
            }
            JSONObject out = new JSONObject(true);
            out.put("model_id", o.getString("model_id"));
            out.put("model_name", o.getString("model_name"));
            out.put("list", lines);
            return out;
        });
        for (String pay : new String[]{"user-amount-pay", "diff-amount"}) {
            user(pay, unpaid());
        }
        thirdPartyPay("ali-pay", "wx-pay", c -> shopOrder(c, c.param("ordernum")));
        // the unpaid tab's merged payment: order numbers joined by "-"; type 1 WeChat, 2 Alipay, 3 balance
        user("order-pay", c -> {
            c.need("order_no", "type");
            if ("3".equals(c.param("type"))) {
                return unpaid().handle(c);
            }
            double total = 0;
            for (String number : c.param("order_no").split("-")) {
                total += Double.parseDouble(shopOrder(c, number)[1]);
            }
            return payParams("1".equals(c.param("type")), new String[]{c.param("order_no"), String.valueOf(total), "商城订单"});
        });
        // an H5 page's payment of a shop order: pay_type 1 WeChat, 2 Alipay, 3 balance
        user("active-h5-to-app-pay", c -> {
            c.need("order_no", "pay_type");
            if ("3".equals(c.param("pay_type"))) {
                return unpaid().handle(c);
            }
            return payParams("1".equals(c.param("pay_type")), shopOrder(c, c.param("order_no")));
        });
        // the price difference of an exchange, once the seller asks for it (is_diff 2)
        thirdPartyPay("ali-pay-diff-money", "wx-pay-diff-money", c -> {
            c.need("return_goods_id");
            JSONObject r = unpaidOrder(c, "returns", "return_goods_id", c.param("return_goods_id"),
                    x -> "2".equals(x.getString("is_diff")) && x.getDoubleValue("diff_money") > 0);
            return new String[]{"CE" + r.getString("return_goods_id"), r.getString("diff_money"), "换货差额"};
        });
    }

    /** The me tab: signed in or not, the first car, the service grids and the share entry. */
    private Object userCenterHome(Backend.Call c) {
        JSONObject out = store.view("zantu-user-center-home");
        out.put("is_log", c.user == null ? 0 : 1);
        JSONArray carinfo = new JSONArray();
        JSONArray userCars = new JSONArray();
        if (c.user != null) {
            for (JSONObject car : store.where("cars", own(c))) {
                String num = car.getString("lsnum") == null ? "" : car.getString("lsnum");
                JSONObject info = new JSONObject(true);
                info.put("prefix", car.getString("lsprefix"));
                info.put("letter", num.isEmpty() ? "" : num.substring(0, 1));
                info.put("plate_number", num.isEmpty() ? "" : num.substring(1));
                info.put("brand", car.getString("brand_name"));
                info.put("style", car.getString("cart_serise"));
                info.put("model", car.getString("cart_model_name"));
                carinfo.add(info);
                userCars.add(car);
            }
            for (Object o : out.getJSONArray("zantu_user_center_home_two")) {
                JSONObject cell = (JSONObject) o;
                if ("21".equals(cell.getString("url"))) {
                    cell.put("couponnumber", String.valueOf(store.where("userCoupons", uc -> own(c).test(uc) && "1".equals(uc.getString("status"))).size()));
                }
            }
        }
        out.put("carinfo", carinfo);
        out.put("userCartInfo", userCars);
        return out;
    }

    // ---- cars, brands, violations, parking, rescue, insurance, used cars ----

    private JSONObject carFields(Backend.Call c, JSONObject car) {
        if (!c.param("mid").isEmpty() || !c.param("modelid").isEmpty()) {
            JSONObject m = store.get("models", "mid", c.param("mid").isEmpty() ? c.param("modelid") : c.param("mid"));
            JSONObject serie = store.get("series", "serid", m.getString("serid"));
            JSONObject brand = store.get("brands", "pbid", serie.getString("pbid"));
            car.put("cart_model_id", m.getIntValue("mid"));
            car.put("cart_model_name", m.getString("name"));
            car.put("cart_serise", serie.getString("name"));
            car.put("brand_name", brand.getString("name"));
            car.put("brand_img", brand.getString("img"));
            car.put("img", brand.getString("img"));
            car.put("name", brand.getString("name") + " " + serie.getString("name"));
        }
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (e.getKey().startsWith("cart_") || e.getKey().equals("plate_number") || e.getKey().endsWith("_date")) {
                car.put(e.getKey(), e.getValue());
            }
        }
        return car;
    }

    /** A car as the car form sends it (EditCarInfoActivity). */
    private JSONObject formCar(Backend.Call c, JSONObject car) {
        JSONObject m = store.get("models", "mid", c.param("cartmodelid"));
        JSONObject serie = store.get("series", "serid", m.getString("serid"));
        JSONObject brand = store.get("brands", "pbid", serie.getString("pbid"));
        String plate = c.param("platenumber");
        car.put("cart_model_id", m.getIntValue("mid"));
        car.put("cart_model_name", m.getString("name"));
        car.put("cart_serise", serie.getString("name"));
        car.put("brand_name", brand.getString("name"));
        car.put("brand_img", brand.getString("img"));
        car.put("img", brand.getString("img"));
        car.put("name", brand.getString("name") + " " + serie.getString("name"));
        car.put("plate_number", plate);
        car.put("lsprefix", plate.isEmpty() ? "" : plate.substring(0, 1));
        car.put("lsnum", plate.isEmpty() ? "" : plate.substring(1));
        car.put("cart_frame_number", c.param("cartframenumber"));
        car.put("cart_engine_number", c.param("cartenginenumber"));
        car.put("cart_mileage", c.param("cartmileage"));
        car.put("cart_date", c.param("cartdate"));
        car.put("insurance_date", c.param("insurancedate"));
        car.put("cart_license", c.param("cartlicense"));
        return car;
    }

    private void cars() {
        open("brand-list", c -> page(c, store.coll("brands")));
        open("hot-brand-list", c -> page(c, store.where("brands", b -> "1".equals(b.getString("hot")))));
        open("get-brand-list", c -> {
            Map<String, JSONObject> byLetter = new java.util.TreeMap<>();
            for (Object o : store.coll("brands")) {
                JSONObject b = (JSONObject) o;
                byLetter.computeIfAbsent(b.getString("zimu"), z -> {
                    JSONObject g = new JSONObject(true);
                    g.put("zimu", z);
                    g.put("list", new JSONArray());
                    return g;
                }).getJSONArray("list").add(b);
            }
            return new JSONArray(new ArrayList<Object>(byLetter.values()));
        });
        // a brand's series, grouped under the brand: [{bid, name, list: [{pserid, name}]}]
        open("get-brand-serise-list", c -> {
            c.need("pid");
            JSONObject brand = store.get("brands", "pbid", c.param("pid"));
            JSONArray list = new JSONArray();
            for (JSONObject serie : store.where("series", o -> brand.getString("pbid").equals(o.getString("pbid")))) {
                JSONObject row = new JSONObject(true);
                row.put("pserid", serie.getIntValue("serid"));
                row.put("name", serie.getString("name"));
                list.add(row);
            }
            JSONObject g = new JSONObject(true);
            g.put("bid", brand.getIntValue("pbid"));
            g.put("name", brand.getString("name"));
            g.put("list", list);
            JSONArray out = new JSONArray();
            out.add(g);
            return out;
        });
        // a series' models: [{serid, name, list: [{mid, name}]}]
        open("get-serise-list", c -> {
            c.need("pserid");
            JSONObject serie = store.get("series", "serid", c.param("pserid"));
            JSONObject g = (JSONObject) Store.copy(serie);
            g.put("list", store.where("models", m -> serie.getString("serid").equals(m.getString("serid"))));
            JSONArray out = new JSONArray();
            out.add(g);
            return out;
        });
        user("user-car-info", c -> {
            JSONObject out = store.view("user-car-info");
            out.put("list", store.where("cars", own(c)));
            out.put("is_bind", store.where("cars", own(c)).isEmpty() ? "0" : "1");
            return out;
        });
        user("add-user-cart", c -> {
            c.need("plate_number");
            JSONObject car = carFields(c, new JSONObject(true));
            car.put("user_id", c.uid());
            car.put("is_default", store.where("cars", own(c)).isEmpty() ? "1" : "0");
            car.put("is_full", "1");
            car.put("status", "1");
            return store.add("cars", "id", car);
        });
        user("user-cart-save", c -> {
            c.need("cartmodelid", "platenumber");
            JSONObject car = formCar(c, new JSONObject(true));
            car.put("user_id", c.uid());
            car.put("is_default", store.where("cars", own(c)).isEmpty() ? "1" : "0");
            car.put("is_full", "1");
            car.put("status", "0");
            JSONObject out = new JSONObject();
            out.put("list", store.add("cars", "id", car));
            return out;
        });
        user("update-user-cart-by-id", c -> {
            c.need("id");
            JSONObject car = ownObj(c, "cars", "id", c.param("id"));
            return c.param("platenumber").isEmpty() ? carFields(c, car) : formCar(c, car);
        });
        user("delete-user-cart-by-id", c -> {
            c.need("id");
            JSONObject car = ownObj(c, "cars", "id", c.param("id"));
            store.remove("cars", o -> o == car);
            return "";
        });
        user("set-vehicle-defaults", c -> {
            c.need("id");
            ownObj(c, "cars", "id", c.param("id"));
            for (JSONObject car : store.where("cars", own(c))) {
                car.put("is_default", c.param("id").equals(car.getString("id")) ? "1" : "0");
            }
            return "";
        });
        user("update-illegal-user-cart", c -> {
            c.need("id");
            JSONObject car = ownObj(c, "cars", "id", c.param("id"));
            car.put("carorg", c.param("carorg"));
            car.put("cityname", c.param("cityname"));
            return violations(c, car);
        });
        user("serach-illegal-user-cart-by-id", c -> {
            c.need("id");
            return violations(c, ownObj(c, "cars", "id", c.param("id")));
        });
        user("illegal-user-cart-log-by-illegal-id", table.get("serach-illegal-user-cart-by-id").handler);
        open("get-exchange-authority-list", list("authorities"));
        user("weizhang-got", c -> {
            c.user.put("illegal_got", "1");
            return "";
        });
        user("update-user-plate-number-type", c -> {
            c.need("id", "type");
            ownObj(c, "plates", "id", c.param("id")).put("type", c.param("type"));
            return "";
        });
        user("del-user-plate-number", c -> {
            c.need("id");
            JSONObject pl = ownObj(c, "plates", "id", c.param("id"));
            store.remove("plates", o -> o == pl);
            return "";
        });
        user("license-plate-generation-order", c -> {
            c.need("capital", "number");
            for (JSONObject open : store.where("parkOrders", own(c))) {
                if (!"1".equals(open.getString("is_pay")) && c.param("capital").equals(open.getString("capital"))
                        && c.param("number").equals(open.getString("number"))) {
                    JSONObject o = store.view("license-plate-generation-order");
                    o.putAll(open);
                    return o;
                }
            }
            JSONObject o = store.view("license-plate-generation-order");
            o.put("order_no", "PK" + System.currentTimeMillis());
            o.put("user_id", c.uid());
            o.put("capital", c.param("capital"));
            o.put("number", c.param("number"));
            o.put("is_pay", "0");
            store.add("parkOrders", "id", o);
            return o;
        });
        // the plate's open order (or a new one) is settled under a new number, unpaid
        user("parking-order-settlement", c -> {
            c.need("number");
            JSONObject o = null;
            for (JSONObject open : store.where("parkOrders", own(c))) {
                if (!"1".equals(open.getString("is_pay")) && c.param("capital").equals(open.getString("capital"))
                        && c.param("number").equals(open.getString("number"))) {
                    o = open;
                }
            }
            if (o == null) {
                o = new JSONObject(true);
                o.put("user_id", c.uid());
                o.put("capital", c.param("capital"));
                o.put("number", c.param("number"));
                o.put("store_id", c.param("store"));
                o.put("start_time", Backend.now());
                o.put("is_pay", "0");
                store.add("parkOrders", "id", o);
            }
            o.put("ordernumber", "PK" + System.currentTimeMillis());
            o.put("amout", c.param("amout"));
            o.put("actual_payment", c.param("actual_payment").isEmpty() ? c.param("amout") : c.param("actual_payment"));
            o.put("coupon", c.param("coupon"));
            o.put("automatic_deduction", c.param("is_deduction"));
            JSONObject out = new JSONObject();
            out.put("ordernumber", o.getString("ordernumber"));
            out.put("price", o.getString("actual_payment"));
            return out;
        });
        user("user-park-order-list", mine("parkOrders"));
        user("find-parking-list", c -> page(c, store.coll("parks")));
        // one car park: floors with free spaces, and the user's plates with an unpaid order there
        user("get-parking-info", c -> {
            c.need("store_id");
            JSONObject park = store.get("parks", "store_id", c.param("store_id"));
            List<String> plates = new ArrayList<>();
            for (JSONObject o : store.where("parkOrders", own(c))) {
                if (!"1".equals(o.getString("is_pay")) && c.param("store_id").equals(o.getString("store_id"))) {
                    plates.add(o.getString("capital") + o.getString("number"));
                }
            }
            JSONObject out = new JSONObject(true);
            out.put("info", park.getJSONObject("info"));
            out.put("platenumbers", String.join(",", plates));
            out.put("is_sufficient", Double.parseDouble(c.user.getString("amount")) > 0 ? "1" : "0");
            return out;
        });
        user("user-license-plate-number-list", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject pl : store.where("plates", own(c))) {
                JSONObject row = new JSONObject(true);
                row.put("id", pl.getIntValue("id"));
                row.put("plate_number", pl.getString("capital") + pl.getString("number"));
                row.put("automatic_deduction", pl.getString("type"));
                list.add(row);
            }
            JSONObject out = new JSONObject(true);
            out.put("list", list);
            return out;
        });
        user("user-add-license-plate-number", c -> {
            c.need("capital", "number");
            if (store.find("plates", "plate", c.param("capital") + c.param("number")) != null) {
                throw new Backend.Fail("30005", "该车牌号已绑定");
            }
            JSONObject pl = new JSONObject(true);
            pl.put("user_id", c.uid());
            pl.put("capital", c.param("capital"));
            pl.put("number", c.param("number"));
            pl.put("plate", c.param("capital") + c.param("number"));
            pl.put("type", "0");
            store.add("plates", "id", pl);
            return "";
        });
        user("park-amount-pay", unpaid());
        thirdPartyPay("park-alipay-pay", "park-wechat-pay", c -> {
            JSONObject o = unpaidOrder(c, "parkOrders", "ordernumber", c.param("ordernum"), x -> !"1".equals(x.getString("is_pay")));
            return new String[]{o.getString("ordernumber"), o.getString("actual_payment"), "停车费"};
        });
        user("rescue-new-uniform-interface", c -> {
            JSONObject out = store.view("rescue-new-uniform-interface");
            out.put("userCartlist", store.where("cars", own(c)));
            // the rescue form checks the region as "province,city" against the located one
            JSONArray citylist = new JSONArray();
            for (JSONObject province : store.where("cities", o -> "0".equals(o.getString("pid")))) {
                for (JSONObject city : store.where("cities", o -> province.getString("id").equals(o.getString("pid")))) {
                    JSONObject row = new JSONObject();
                    row.put("name", province.getString("name") + "," + city.getString("name"));
                    citylist.add(row);
                }
            }
            out.put("citylist", citylist);
            return out;
        });
        user("add-rescue", c -> {
            c.need("address", "phone");
            JSONObject r = new JSONObject(true);
            r.putAll(c.params);
            rescueFields(c, r);
            r.put("user_id", c.uid());
            r.put("status", "1");
            // the list offers rating while is_comment is "1"
            r.put("is_comment", "1");
            r.put("title", "道路救援");
            if (r.getString("rescue_begin_time").isEmpty()) {
                r.put("rescue_begin_time", Backend.now());
            }
            r.put("service_tel", store.view("service").getString("tel"));
            store.add("rescues", "rescue_id", r);
            return "";
        });
        user("update-rescue", c -> {
            c.need("rescue_id");
            JSONObject r = ownObj(c, "rescues", "rescue_id", c.param("rescue_id"));
            r.putAll(c.params);
            rescueFields(c, r);
            return "";
        });
        user("usercancerescueservice", c -> {
            c.need("rescueserviceid");
            ownObj(c, "rescues", "rescue_id", c.param("rescueserviceid")).put("status", "0");
            return "";
        });
        user("rescue-list", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : store.where("rescues", own(c))) {
                JSONObject o = (JSONObject) Store.copy(r);
                o.put("rescue", new JSONArray());
                out.add(o);
            }
            return out;
        });
        user("rescue-comment", c -> {
            c.need("rescue_id", "score");
            JSONObject r = ownObj(c, "rescues", "rescue_id", c.param("rescue_id"));
            r.put("is_comment", "0");
            JSONObject cm = new JSONObject(true);
            cm.putAll(c.params);
            cm.put("user_id", c.uid());
            cm.put("id", c.param("rescue_id"));
            cm.put("img", c.param("images").isEmpty() ? new JSONArray() : JSONArray.parseArray(JSON.toJSONString(c.param("images").split(","))));
            store.coll("rescueComments").add(cm);
            return "";
        });
        user("rescueservicecomment", c -> {
            c.need("id");
            JSONObject cm = store.get("rescueComments", "id", c.param("id"));
            cm.put("is_anon", cm.getString("is_anon"));
            return cm;
        });
        user("insurance-image", c -> {
            JSONObject out = store.view("insurance-image");
            JSONObject last = store.where("insurances", own(c)).isEmpty() ? null
                    : store.where("insurances", own(c)).get(store.where("insurances", own(c)).size() - 1);
            out.put("insurance_order", last);
            return out;
        });
        // a new application (id empty) waits for the call centre (status 0, type 0); an edit
        // (id = insurance_id) changes the pending one
        user("user-shen-qing-bao-xian", c -> {
            c.need("name", "phone", "identitycard", "cid");
            JSONObject car = ownObj(c, "cars", "id", c.param("cid"));
            JSONObject ins = c.param("id").isEmpty() ? new JSONObject(true) : ownObj(c, "insurances", "insurance_id", c.param("id"));
            ins.put("user_id", c.uid());
            ins.put("name", c.param("name"));
            ins.put("insured", c.param("name"));
            ins.put("phone", c.param("phone"));
            ins.put("mobile", c.param("phone"));
            ins.put("numbers", c.param("identitycard"));
            ins.put("identity_card", c.param("identitycard"));
            ins.put("insured_number", c.param("identitycard"));
            ins.put("plate_number", car.getString("plate_number"));
            ins.put("img", car.getString("img"));
            ins.put("imgtwo", car.getString("img"));
            if (c.param("id").isEmpty()) {
                ins.put("status", 0);
                ins.put("insurance_type", 0);
                ins.put("create_at", Backend.now());
                store.add("insurances", "insurance_id", ins);
            }
            return "";
        });
        user("my-insurance-list", mine("insurances"));
        user("insurance-detail-by-id", c -> {
            c.need("insurance_id");
            JSONObject out = (JSONObject) Store.copy(quote(ownObj(c, "insurances", "insurance_id", c.param("insurance_id"))));
            out.put("address", store.where("addresses", own(c)));
            return out;
        });
        user("insurance-price", c -> {
            c.need("insurance_id");
            JSONObject ins = ownObj(c, "insurances", "insurance_id", c.param("insurance_id"));
            JSONObject detail = quote(ins);
            ins.put("ordernumber", "BX" + System.currentTimeMillis());
            JSONObject out = new JSONObject();
            out.put("order_id", ins.getIntValue("insurance_id"));
            out.put("ordernumber", ins.getString("ordernumber"));
            out.put("price", detail.getString("total"));
            return out;
        });
        user("insurance-cancel", c -> {
            c.need("insurance_id");
            ownObj(c, "insurances", "insurance_id", c.param("insurance_id")).put("status", -1);
            return "";
        });
        user("baoxian-notice", c -> {
            c.need("id");
            return ownObj(c, "insuranceNotices", "id", c.param("id"));
        });
        user("amount-pay-insurance", unpaid());
        // the quoted policy (status 1, 待支付) whose price was asked: insurance-price gave its order number
        thirdPartyPay("ali-pay-insurance", "wx-pay-insurance", c -> {
            JSONObject ins = unpaidOrder(c, "insurances", "insurance_id", c.param("insurance_id"),
                    x -> x.getIntValue("status") == 1 && x.getString("ordernumber") != null);
            return new String[]{ins.getString("ordernumber"), quote(ins).getString("total"), "车险保费"};
        });
        open("sell-car-info", view("sell-car-info"));
        user("car-assess-save", c -> {
            c.need("id");
            JSONObject a = new JSONObject(true);
            a.put("user_id", c.uid());
            JSONObject car = ownObj(c, "cars", "id", c.param("id"));
            a.put("carname", car.getString("name") + " " + car.getString("cart_model_name"));
            a.put("username", c.user.getString("nickname"));
            a.put("create_at", Backend.now());
            a.put("price", c.param("price"));
            a.put("price_assess", "");
            a.put("status", "1");
            a.put("transaction_type", c.param("type"));
            a.put("transaction_status_new", "0");
            store.add("assessments", "assess_id", a);
            return "";
        });
        user("my-assess-list", c -> store.where("assessments", own(c)));
        user("assess-cancel", c -> {
            c.need("assess_id");
            ownObj(c, "assessments", "assess_id", c.param("assess_id")).put("transaction_status_new", "3");
            return "";
        });
        // the 4S stores of the brand asked (an empty or 0 brand: all of them)
        open("get-store-list", c -> page(c, store.where("stores", o -> o.getString("kinds").contains("newcar")
                && (c.param("brand_id").isEmpty() || "0".equals(c.param("brand_id")) || o.getJSONArray("brand_ids").contains(c.param("brand_id"))))));
        open("get-car-list", c -> {
            JSONArray out = new JSONArray();
            for (Object o : store.view("get-car-list").getJSONArray("list")) {
                if (matches((JSONObject) o, "brand_id", c.param("brandId"))) {
                    out.add(o);
                }
            }
            return out;
        });
        // the pictures of a model (sid) of one kind (type 2 appearance, 1 interior)
        open("sid-by-info", c -> {
            c.need("sid", "type");
            List<JSONObject> pictures = new ArrayList<>();
            for (Object o : store.view("sid-by-info").getJSONArray("appearance")) {
                JSONObject p = (JSONObject) o;
                if (c.param("sid").equals(p.getString("sid")) && c.param("type").equals(p.getString("type"))) {
                    pictures.add(p);
                }
            }
            JSONObject out = new JSONObject(true);
            out.put("appearance", page(c, pictures).get("list"));
            return out;
        });
    }

    /** The quote of an insurance; one still waiting for the call centre has none yet. */
    private static JSONObject quote(JSONObject insurance) {
        JSONObject q = insurance.getJSONObject("quote");
        if (q == null) {
            throw new Backend.Fail("30005", "该保单尚未报价");
        }
        return q;
    }

    private JSONObject violations(Backend.Call c, JSONObject car) {
        // the records of the car's plate in the car's city, with their totals
        JSONObject out = store.view("violation");
        JSONObject records = out.getJSONObject("list");
        records.getJSONArray("list").removeIf(o -> !car.getString("plate_number").equals(((JSONObject) o).getString("plate_number"))
                || !String.valueOf(car.getString("carorg")).equals(((JSONObject) o).getString("carorg")));
        int price = 0;
        int score = 0;
        for (Object o : records.getJSONArray("list")) {
            price += ((JSONObject) o).getIntValue("price");
            score += ((JSONObject) o).getIntValue("score");
        }
        records.put("count", String.valueOf(records.getJSONArray("list").size()));
        records.put("totalprice", String.valueOf(price));
        records.put("totalscore", String.valueOf(score));
        out.put("plate_number", car.getString("plate_number"));
        out.put("cityname", car.getString("cityname"));
        out.put("illegal_remind", "0".equals(car.getString("notice3")) ? "" : "1");
        out.put("create", Backend.now());
        out.put("car_list", store.where("cars", own(c)));
        return out;
    }

    /** The car of a rescue from its model, and its times from the form's "date  HH:mm" to the stored form. */
    private void rescueFields(Backend.Call c, JSONObject r) {
        JSONObject m = store.find("models", "mid", c.param("model_info_id"));
        if (m != null) {
            JSONObject serie = store.get("series", "serid", m.getString("serid"));
            r.put("mid", m.getString("mid"));
            r.put("car_name", store.get("brands", "pbid", serie.getString("pbid")).getString("name") + " " + serie.getString("name"));
        }
        for (String k : new String[]{"rescue_begin_time", "rescue_end_time"}) {
            String t = c.param(k).replaceAll("\\s+", " ");
            r.put(k, t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? t + ":00" : t);
        }
    }

    /** An amount rounded to the cent, as the app's checkouts round it. */
    private static double cents(double amount) {
        return new java.math.BigDecimal(Double.toString(amount)).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    private List<JSONObject> stores(String kind) {
        return store.where("stores", o -> o.getString("kinds").contains(kind));
    }

    // ---- wash, maintain, scan-to-pay, recharge ----

    private void services() {
        open("wash-store-list", c -> {
            JSONObject out = store.view("wash-store-list");
            out.put("list", stores("wash"));
            return out;
        });
        open("wash-store-detail", c -> {
            c.need("store_id");
            JSONObject st = store.get("stores", "store_id", c.param("store_id"));
            JSONObject out = (JSONObject) Store.copy(st);
            out.put("project", store.where("washProjects", p -> st.getString("store_id").equals(p.getString("store_id"))));
            List<JSONObject> comments = store.where("washComments", o -> st.getString("store_id").equals(o.getString("store_id")));
            JSONObject comment = store.view("wash-comment");
            // the tags of the store's reviews counted: titleN is how many carry tag N (sign "2,5")
            JSONObject counts = new JSONObject(true);
            for (int i = 1; i <= 8; i++) {
                String tag = String.valueOf(i);
                counts.put("title" + i, String.valueOf(comments.stream().filter(o -> o.getString("sign") != null
                        && java.util.Arrays.asList(o.getString("sign").split(",")).contains(tag)).count()));
            }
            comment.put("countnum", counts);
            comment.put("content", comments);
            out.put("comment", comment);
            return out;
        });
        user("project-save", c -> {
            c.need("projectId", "storeId");
            JSONObject p = store.get("washProjects", "project_id", c.param("projectId"));
            // the wash-store list's header package is sold with storeId 0: any store that offers it
            String storeId = "0".equals(c.param("storeId")) ? p.getString("store_id") : c.param("storeId");
            JSONObject st = store.get("stores", "store_id", storeId);
            int num = Math.max(1, c.num("num", 1));
            // priced as the checkout prices it: a discount coupon (type 1, price in tenths: 8 is 8折)
            // takes its share off every unit, any other coupon its price; then the points switch
            // (ispoint 1) takes the whole yuan the user's points make (scale_jf a yuan per point)
            double unit = p.getDoubleValue("price");
            double total = cents(unit * num);
            double off = 0;
            if (!c.param("couponId").isEmpty()) {
                JSONObject coupon = usableCoupon(c, c.param("couponId"), "2", total);
                off = "1".equals(coupon.getString("type"))
                        ? cents(total - cents(cents(coupon.getDoubleValue("price") / 10) * total)) : coupon.getDoubleValue("price");
            }
            double due = Math.max(0, cents(total - off));
            int pointYuan = 0;
            double scale = store.view("get-user-amount").getDoubleValue("scale_jf");
            if ("1".equals(c.param("ispoint"))) {
                pointYuan = Math.min((int) cents(c.user.getIntValue("point") * scale), (int) due);
                due = cents(due - pointYuan);
            }
            JSONObject o = new JSONObject(true);
            o.put("user_id", c.uid());
            o.put("ordernumber", "XC" + System.currentTimeMillis());
            o.put("store_id", st.getString("store_id"));
            o.put("store_name", st.getString("store_name"));
            o.put("project_id", p.getString("project_id"));
            o.put("project_name", p.getString("name"));
            o.put("desc", p.getString("describe"));
            o.put("price", String.format("%.2f", due));
            o.put("coupon_id", c.param("couponId"));
            o.put("couponprice", String.format("%.2f", off));
            o.put("point", String.valueOf(Math.round(pointYuan / scale)));
            o.put("number", String.valueOf(num));
            o.put("time", Backend.now());
            o.put("is_pay", "0");
            o.put("is_comment", "0");
            o.put("status", "0");
            store.add("washOrders", "order_id", o);
            o.put("wash_use_id", o.getString("order_id"));
            JSONObject out = new JSONObject();
            out.put("ordernumber", o.getString("ordernumber"));
            out.put("price", o.getString("price"));
            return out;
        });
        // type 1 unused (paid, not used yet), 2 used and waiting for a review (is_comment 1), 3 used
        user("my-wash-project-list", c -> page(c, store.where("washOrders", o -> own(c).test(o) && "1".equals(o.getString("is_pay"))
                && (c.param("storeid").isEmpty() || c.param("storeid").equals(o.getString("store_id")))
                && ("1".equals(c.param("type")) != "2".equals(o.getString("status")))
                && (!"2".equals(c.param("type")) || "1".equals(o.getString("is_comment"))))));
        user("my-wash-project-detail", c -> {
            c.need("order_id");
            JSONObject o = ownObj(c, "washOrders", "order_id", c.param("order_id"));
            JSONObject out = new JSONObject(true);
            JSONObject order = new JSONObject(true);
            order.put("ordernumber", o.getString("ordernumber"));
            order.put("price", o.getString("price"));
            order.put("tradenumber", o.getString("ordernumber"));
            order.put("paytime", o.getString("pay_time"));
            order.put("point", "0");
            order.put("couponprice", "0");
            out.put("order", order);
            JSONObject item = (JSONObject) Store.copy(o);
            item.put("orderitemid", o.getString("order_id"));
            item.put("point", "0");
            out.put("orderitem", item);
            JSONArray store = new JSONArray();
            store.add(this.store.get("stores", "store_id", o.getString("store_id")));
            out.put("store", store);
            return out;
        });
        user("use-project", c -> {
            c.need("order_id");
            JSONObject o = ownObj(c, "washOrders", "order_id", c.param("order_id"));
            if (!"1".equals(o.getString("is_pay")) || "2".equals(o.getString("status"))) {
                throw new Backend.Fail("30005", "该服务不可使用");
            }
            if (!c.param("store_id").isEmpty() && !c.param("store_id").equals(o.getString("store_id"))) {
                throw new Backend.Fail("30005", "此服务只在" + o.getString("store_name") + "使用");
            }
            o.put("status", "2");
            o.put("is_comment", "1");
            JSONObject out = new JSONObject();
            out.put("order_num", o.getString("ordernumber"));
            return out;
        });
        user("my-wash-project-refund", c -> {
            c.need("order_id");
            JSONObject o = ownObj(c, "washOrders", "order_id", c.param("order_id"));
            if (!"1".equals(o.getString("is_pay")) || "2".equals(o.getString("status"))) {
                throw new Backend.Fail("30005", "该服务不能退款");
            }
            o.put("status", "3");
            return "";
        });
        user("add-wash-comment", c -> {
            c.need("store_id", "score", "content");
            JSONObject cm = new JSONObject(true);
            cm.putAll(c.params);
            cm.put("user_id", c.uid());
            cm.put("nickname", c.user.getString("nickname"));
            cm.put("avatar", c.user.getString("userpic"));
            cm.put("score_time", Backend.now());
            JSONObject o = store.find("washOrders", "order_id", c.param("wash_use_id"));
            // the project reviewed: the reviewed order's, or else the one the review names
            JSONObject p = store.find("washProjects", "project_id", o != null ? o.getString("project_id") : c.param("project_id"));
            cm.put("project_name", p != null ? p.getString("name") : "");
            store.add("washComments", "id", cm);
            if (o != null) {
                o.put("is_comment", "2");
            }
            return "";
        });
        user("complaint", keep("complaints", "store_id", "reson"));
        user("wash-amount-pay", unpaid());
        // a wash service order, or a maintenance order (the maintenance checkout pays through these too)
        thirdPartyPay("ali-pay-wash", "wx-pay-wash", c -> {
            if (store.find("maintainOrders", "order_no", c.param("ordernum")) != null) {
                JSONObject o = unpaidOrder(c, "maintainOrders", "order_no", c.param("ordernum"), x -> "0".equals(x.getString("is_pay")));
                return new String[]{o.getString("order_no"), o.getString("total_price"), o.getString("store_name") + "保养"};
            }
            JSONObject o = unpaidOrder(c, "washOrders", "ordernumber", c.param("ordernum"), x -> !"1".equals(x.getString("is_pay")));
            return new String[]{o.getString("ordernumber"), o.getString("price"), o.getString("project_name")};
        });
        // the items of the kind asked (type) that fit the model asked (mid)
        open("maintain-list", c -> {
            JSONObject out = store.view("maintain-list");
            out.getJSONArray("list").removeIf(o -> !((JSONObject) o).getJSONArray("mid").contains(c.param("mid"))
                    || !matches((JSONObject) o, "type", c.param("type")));
            out.put("carousel", store.coll("ads"));
            return out;
        });
        open("maintain-goods-detail", c -> store.view("maintain-goods-detail"));
        // the maintenance stores that serve the car's model (modleinfoid)
        Handler byModel = c -> page(c, store.where("stores", o -> o.getString("kinds").contains("maintain")
                && o.getJSONArray("mids").contains(c.param("modleinfoid"))));
        open("get-storelist-by-mid", byModel);
        open("maintain-store-list-by-modelinfoid", byModel);
        user("my-maintain-list", c -> {
            if ("8".equals(c.param("status"))) {
                // the records tab: one row for each of the user's cars that has maintenance records
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject car : store.where("cars", own(c))) {
                    if (!store.where("maintainRecords", r -> car.getString("plate_number").equals(r.getString("plate_number"))).isEmpty()) {
                        JSONObject row = new JSONObject(true);
                        row.put("status", 8);
                        row.put("plate_number", car.getString("plate_number"));
                        row.put("brand_name", car.getString("brand_name"));
                        row.put("serise_name", car.getString("cart_serise"));
                        row.put("model_name", car.getString("cart_model_name"));
                        row.put("modelInfo_name", car.getString("cart_model_name"));
                        rows.add(row);
                    }
                }
                return page(c, rows).getJSONArray("list");
            }
            List<JSONObject> list = store.where("maintainOrders", o -> own(c).test(o)
                    && (c.param("status").isEmpty() || c.param("status").equals(o.getString("status"))));
            if ("1".equals(c.param("status"))) {
                // the unused tab (ChildMaintain) also carries the user's bookings
                JSONObject out = page(c, list);
                out.put("subscribe_list", store.where("bookings", b -> own(c).test(b) && "1".equals(b.getString("status"))));
                return out;
            }
            return page(c, list).getJSONArray("list");
        });
        user("my-maintain-detail", c -> {
            c.need("order_id");
            return ownObj(c, "maintainOrders", "order_id", c.param("order_id"));
        });
        user("up-maintain-status", c -> {
            c.need("order_id");
            ownObj(c, "maintainOrders", "order_id", c.param("order_id")).put("status", 3);
            return "";
        });
        user("user-maintain-info-list", c -> {
            JSONObject out = new JSONObject();
            out.put("message", "暂无保养提醒");
            return out;
        });
        user("baoyang-xq", c -> page(c, store.where("maintainRecords", o -> c.param("plate_number").equals(o.getString("plate_number")))));
        user("car-maintain-comment", c -> {
            c.need("storeid", "content", "score");
            JSONObject cm = new JSONObject(true);
            cm.putAll(c.params);
            cm.put("user_id", c.uid());
            cm.put("create_at", Backend.now());
            store.add("maintainComments", "id", cm);
            // reviewed: the order leaves 待评价 (4) for the history (6)
            for (JSONObject o : store.where("maintainOrders", own(c))) {
                if (c.param("orderitemid").equals(o.getString("use_maintain_id"))) {
                    o.put("status", 6);
                }
            }
            return "";
        });
        user("get-app-maintenance-booking-info", c -> {
            c.need("id");
            JSONObject out = new JSONObject();
            out.put("info", ownObj(c, "bookings", "id", c.param("id")));
            return out;
        });
        user("del-user-app-maintenance-booking", c -> {
            c.need("id");
            JSONObject b = ownObj(c, "bookings", "id", c.param("id"));
            if (!"1".equals(b.getString("status"))) {
                throw new Backend.Fail("30005", "该预约不能取消");
            }
            b.put("status", "3");
            b.put("cancel_time", Backend.now());
            return "";
        });
        // maintenance checkout and bookings (ui/maintain)
        user("save-maintain-goods", c -> {
            c.need("storeid", "cartlist");
            JSONObject st = store.get("stores", "id", c.param("storeid"));
            JSONArray lines = JSON.parseObject(c.param("cartlist")).getJSONArray("goodslist");
            if (lines == null || lines.isEmpty()) {
                throw new Backend.Fail("30001", "缺少参数：cartlist");
            }
            double total = 0;
            JSONArray items = new JSONArray();
            for (Object line : lines) {
                JSONObject l = (JSONObject) line;
                JSONObject goods = null;
                for (Object g : store.view("maintain-list").getJSONArray("list")) {
                    JSONObject row = (JSONObject) g;
                    if (l.getString("id") != null && (l.getString("id").equals(row.getString("good_id"))
                            || l.getString("id").equals(row.getString("goods_common_id")))) {
                        goods = row;
                    }
                }
                if (goods == null) {
                    throw new Backend.Fail("30004", "商品不存在");
                }
                int count = Math.max(1, Integer.parseInt(l.getString("count") == null ? "1" : l.getString("count")));
                total += goods.getDoubleValue("total_price") * count;
                JSONObject item = new JSONObject(true);
                item.put("goods_id", goods.getString("good_id"));
                item.put("goods_name", goods.getString("goods_name"));
                item.put("img", goods.getString("img"));
                item.put("price", goods.getString("total_price"));
                item.put("original_price", goods.getString("total_original_price"));
                item.put("maintain_class", goods.getString("maintain_class"));
                item.put("number", String.valueOf(count));
                items.add(item);
            }
            JSONObject o = new JSONObject(true);
            o.put("user_id", c.uid());
            o.put("order_no", "BY" + System.currentTimeMillis());
            o.put("store_id", st.getString("id"));
            o.put("store_name", st.getString("store_name"));
            o.put("total_price", String.format("%.2f", total));
            o.put("maintain_item", items);
            o.put("create_at", Backend.now());
            o.put("is_pay", "0");
            o.put("status", 0);
            store.add("maintainOrders", "order_id", o);
            JSONObject out = new JSONObject();
            out.put("order_no", o.getString("order_no"));
            out.put("total_price", o.getString("total_price"));
            return out;
        });
        // the store's (sid) booking projects that fit the model asked (mid), its dates and advisers
        open("get-maintenance-booking-by-sid", c -> {
            c.need("sid");
            store.get("stores", "id", c.param("sid"));
            JSONObject options = store.find("bookingOptions", "store_id", c.param("sid"));
            JSONObject out = new JSONObject(true);
            JSONArray projects = new JSONArray();
            for (Object m : options == null ? new JSONArray() : options.getJSONArray("maintenance")) {
                if (c.param("mid").isEmpty() || ((JSONObject) m).getJSONArray("mids").contains(c.param("mid"))) {
                    projects.add(m);
                }
            }
            out.put("maintenance", projects);
            out.put("date", options == null ? new JSONArray() : options.getJSONArray("date"));
            out.put("service", options == null ? new JSONArray() : options.getJSONArray("service"));
            return out;
        });
        user("add-maintenance-booking-order", c -> {
            c.need("store_id", "maintenance_id", "appointment_time", "time_id", "license_plate", "username", "phone");
            JSONObject st = store.get("stores", "id", c.param("store_id"));
            JSONObject b = new JSONObject(true);
            b.put("user_id", c.uid());
            b.put("store_id", st.getString("id"));
            b.put("store_name", st.getString("store_name"));
            b.put("store_phone", st.getString("appointment_phone"));
            b.put("mid", c.param("mid"));
            b.put("maintenance_id", c.param("maintenance_id"));
            b.put("maintenance_project", c.param("maintenance_project"));
            b.put("license", c.param("license_plate"));
            JSONObject m = store.find("models", "mid", c.param("mid"));
            b.put("vehicle", m == null ? "" : m.getString("name"));
            b.put("mileage", c.param("mileage"));
            b.put("date", c.param("appointment_time"));
            b.put("reservation_time", c.param("appointment_time"));
            b.put("time_id", c.param("time_id"));
            b.put("other", c.param("other"));
            b.put("username", c.param("username"));
            b.put("phone", c.param("phone"));
            b.put("service_name", c.param("service_names"));
            b.put("service_phone", c.param("service_phone"));
            b.put("rid", c.param("rid"));
            b.put("apply_time", Backend.now());
            b.put("cancel_time", "");
            b.put("status", "1");
            return store.add("bookings", "id", b);
        });
        user("get-app-maintenance-booking-list", c -> page(c, store.where("bookings", own(c))));
        user("update-maintenance-booking-order", c -> {
            c.need("id", "appointment_time", "time_id");
            JSONObject b = ownObj(c, "bookings", "id", c.param("id"));
            if (!"1".equals(b.getString("status"))) {
                throw new Backend.Fail("30005", "该预约不能修改");
            }
            b.put("date", c.param("appointment_time"));
            b.put("reservation_time", c.param("appointment_time"));
            b.put("time_id", c.param("time_id"));
            return "";
        });
        user("sao-ma-order", c -> {
            c.need("price", "store_id");
            JSONObject st = store.get("stores", "store_id", c.param("store_id"));
            JSONObject o = new JSONObject(true);
            o.put("user_id", c.uid());
            o.put("ordernum", "SM" + System.currentTimeMillis());
            o.put("price", c.param("price"));
            o.put("store_name", st.getString("store_name"));
            o.put("is_pay", "0");
            store.add("scanOrders", "orderid", o);
            return o;
        });
        user("sao-ma-amount", unpaid());
        // the scan order goes by its id (orderid), as the pay screen sends it
        thirdPartyPay("sao-ma-ali-pay", "sao-ma-wx-pay", c -> {
            JSONObject o = unpaidOrder(c, "scanOrders", "orderid", c.param("order_no"), x -> !"1".equals(x.getString("is_pay")));
            return new String[]{o.getString("ordernum"), o.getString("price"), o.getString("store_name")};
        });
        // a recharge has no order before its payment: the request makes one for the amount chosen
        thirdPartyPay("ali-pay-recharge", "wx-pay-recharge", c -> {
            c.need("id");
            JSONObject amount = null;
            for (Object row : store.view("find-proportion").getJSONArray("list")) {
                if (c.param("id").equals(((JSONObject) row).getString("id"))) {
                    amount = (JSONObject) row;
                }
            }
            if (amount == null) {
                throw new Backend.Fail("30004", "充值金额不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("user_id", c.uid());
            o.put("ordernum", "CZ" + System.currentTimeMillis());
            o.put("recharge_id", c.param("id"));
            o.put("price", amount.getString("money"));
            o.put("amount", amount.getString("amount"));
            o.put("store_id", c.param("store_id"));
            o.put("create_at", Backend.now());
            o.put("is_pay", "0");
            store.add("rechargeOrders", "id", o);
            return new String[]{o.getString("ordernum"), o.getString("price"), "账户充值"};
        });
        open("find-proportion", view("find-proportion"));
    }

    // ---- member centre, points mall, coupons, tasks, records ----

    private JSONObject couponFor(Backend.Call c, JSONObject coupon) {
        JSONObject o = (JSONObject) Store.copy(coupon);
        o.put("isgive", has("userCoupons", c.uid(), "coupon_id", coupon.getString("id")) ? "1" : "0");
        return o;
    }

    private static boolean inChannel(JSONObject coupon, String channel) {
        return channel.isEmpty() || java.util.Arrays.asList(coupon.getString("channel").split(" ")).contains(channel);
    }

    /** An empty asked value matches every object. */
    private static boolean matches(JSONObject o, String key, String asked) {
        return asked.isEmpty() || asked.equals(o.getString(key));
    }

    private List<JSONObject> myCoupons(Backend.Call c, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject uc : store.where("userCoupons", own(c))) {
            if (status != null && !status.isEmpty() && !status.equals(uc.getString("status"))) {
                continue;
            }
            JSONObject coupon = store.find("coupons", "id", uc.getString("coupon_id"));
            if (coupon != null) {
                JSONObject o = (JSONObject) Store.copy(coupon);
                o.put("id", uc.getString("id"));
                o.put("status", uc.getString("status"));
                out.add(o);
            }
        }
        return out;
    }

    /** The gifts, those this user has claimed at status 1; a birthday gift (use_status 3) asks for the birthday while the user has none. */
    private JSONArray gifts(Backend.Call c) {
        JSONArray list = store.view("user-member-gift-bag").getJSONArray("list");
        for (Object o : list) {
            JSONObject g = (JSONObject) o;
            if ("3".equals(g.getString("use_status")) && c.user.getString("birthday") != null && !c.user.getString("birthday").isEmpty()) {
                g.put("use_status", "1");
            }
            if (has("giftClaims", c.uid(), "gift_id", g.getString("id"))) {
                g.put("status", "1");
                g.put("buttons_name", "已领取");
            }
        }
        return list;
    }

    /** The task lists of a view, with the tasks whose reward this user has claimed at status "2". */
    private JSONObject claimed(Backend.Call c, JSONObject view) {
        for (Object o : view.values()) {
            if (o instanceof JSONArray) {
                for (Object t : (JSONArray) o) {
                    if (t instanceof JSONObject && !store.where("taskAwards", a -> own(c).test(a)
                            && a.getString("task_id").equals(((JSONObject) t).getString("id"))).isEmpty()) {
                        ((JSONObject) t).put("status", "2");
                    }
                }
            }
        }
        return view;
    }

    private void award(Backend.Call c, String field, String type, String amount, String remark) {
        if (amount == null || amount.isEmpty()) {
            return;
        }
        c.user.put(field, String.valueOf(Integer.parseInt(c.user.getString(field)) + Integer.parseInt(amount)));
        JSONObject r = new JSONObject(true);
        r.put("user_id", c.uid());
        r.put("type", type);
        r.put("amount", amount);
        r.put("sign", "1");
        r.put("remark", remark);
        r.put("create_at", Backend.now());
        store.coll("records").add(r);
    }

    private void member() {
        user("user-member-center", c -> {
            JSONObject out = claimed(c, store.view("user-member-center"));
            JSONObject u = out.getJSONArray("user").getJSONObject(0);
            u.put("levelcurrent", c.user.getString("user_level"));
            u.put("growth_value", c.user.getString("growth_value"));
            // the user's entries (enter_site) and what the next level asks beyond the user's growth
            // value and entries (shorts, shorts_site)
            JSONArray levels = store.view("user-level-inter").getJSONArray("level_list");
            int mine = c.user.getIntValue("user_level");
            JSONObject next = mine < levels.size() ? levels.getJSONObject(mine) : null;
            // the card names the user's level; its bar is the growth value's share of the next level's
            u.put("levelname", levels.getJSONObject(mine - 1).getString("levelname"));
            u.put("growth_value_ratio", next == null ? "100" : String.valueOf(Math.min(100, c.user.getIntValue("growth_value") * 100 / Math.max(1, next.getIntValue("growth_value")))));
            u.put("enter_site", String.valueOf(c.user.getIntValue("enter_site")));
            u.put("shorts", next == null ? "0" : String.valueOf(Math.max(0, next.getIntValue("growth_value") - c.user.getIntValue("growth_value"))));
            u.put("shorts_site", next == null ? "0" : String.valueOf(Math.max(0, next.getIntValue("enter_site") - c.user.getIntValue("enter_site"))));
            return out;
        });
        user("user-member-gift-bag", c -> {
            JSONObject out = new JSONObject(true);
            out.put("list", gifts(c));
            return out;
        });
        user("user-coupons-membership", c -> {
            c.need("id");
            JSONObject gift = null;
            for (Object o : gifts(c)) {
                if (c.param("id").equals(((JSONObject) o).getString("id"))) {
                    gift = (JSONObject) o;
                }
            }
            if (gift == null) {
                throw new Backend.Fail("30004", "礼包不存在");
            }
            if ("1".equals(gift.getString("status"))) {
                throw new Backend.Fail("30005", "礼包已领取");
            }
            if ("3".equals(gift.getString("use_status"))) {
                throw new Backend.Fail("30005", "请先完善生日信息");
            }
            JSONObject claim = new JSONObject(true);
            claim.put("user_id", c.uid());
            claim.put("gift_id", c.param("id"));
            store.coll("giftClaims").add(claim);
            // the gift's coupons (voucher_num of its coupon_id) go to the user's unused coupons
            for (int i = 0; i < gift.getIntValue("voucher_num"); i++) {
                JSONObject uc = new JSONObject(true);
                uc.put("user_id", c.uid());
                uc.put("coupon_id", gift.getString("coupon_id"));
                uc.put("status", "1");
                store.add("userCoupons", "id", uc);
            }
            JSONObject out = new JSONObject();
            out.put("type", "1");
            out.put("message", "领取成功");
            return out;
        });
        user("userlevelinterests", c -> {
            c.need("id");
            JSONObject out = new JSONObject();
            out.put("suijipwd", Backend.digits(8));
            return out;
        });
        user("user-tasks-list", c -> claimed(c, store.view("user-tasks-list")));
        // The levels with their rights; the user's level is marked, rights up to it are obtained.
        user("user-level-inter", c -> {
            JSONObject out = store.view("user-level-inter");
            out.put("user_img", c.user.getString("userpic"));
            int mine = Integer.parseInt(c.user.getString("user_level"));
            JSONArray levels = out.getJSONArray("level_list");
            for (int i = 0; i < levels.size(); i++) {
                JSONObject l = levels.getJSONObject(i);
                l.put("is_user_level", i + 1 == mine ? "1" : "0");
                for (Object r : l.getJSONArray("interests")) {
                    ((JSONObject) r).put("is_get", i + 1 <= mine ? "1" : "0");
                }
                if (i + 1 == mine) {
                    out.put("user_level_img", l.getString("img"));
                }
            }
            return out;
        });
        // A task's reward is claimed once, when the task is done (status "1"): growth value and
        // points go to the user, each with a record (type 3 growth, type 2 points).
        user("user-receive-award", c -> {
            c.need("id");
            JSONObject task = null;
            for (Object o : claimed(c, store.view("user-tasks-list")).values()) {
                if (o instanceof JSONArray) {
                    for (Object t : (JSONArray) o) {
                        if (c.param("id").equals(((JSONObject) t).getString("id"))) {
                            task = (JSONObject) t;
                        }
                    }
                }
            }
            if (task == null) {
                throw new Backend.Fail("30004", "任务不存在");
            }
            if ("2".equals(task.getString("status"))) {
                throw new Backend.Fail("30005", "奖励已领取");
            }
            if (!"1".equals(task.getString("status"))) {
                throw new Backend.Fail("30005", "任务未完成");
            }
            JSONObject done = new JSONObject(true);
            done.put("user_id", c.uid());
            done.put("task_id", c.param("id"));
            store.coll("taskAwards").add(done);
            award(c, "growth_value", "3", task.getString("growth_value"), task.getString("title"));
            award(c, "point", "2", task.getString("integral"), task.getString("title"));
            return "";
        });
        // Tab 0 of the records lists every type.
        user("user-record-list", c -> page(c, store.where("records", o -> own(c).test(o)
                && (c.param("type").isEmpty() || "0".equals(c.param("type")) || c.param("type").equals(o.getString("type"))))));
        open("integral-mall", c -> {
            JSONObject out = store.view("integral-mall");
            out.put("point", c.user == null ? "0" : c.user.getString("point"));
            for (String channel : new String[]{"automobile_service", "car_cash", "live_entertainment"}) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : store.where("coupons", o -> inChannel(o, channel))) {
                    list.add(couponFor(c, o));
                }
                out.put(channel + "_list", list);
            }
            out.put("list", store.coll("ads"));
            return out;
        });
        // the list screen counts pages from 0; the channel field holds every channel a coupon is in
        open("coupon-list", c -> {
            List<JSONObject> out = new ArrayList<>();
            if (c.num("page", 0) == 0) {
                for (JSONObject o : store.where("coupons", o -> inChannel(o, c.param("channel"))
                        && matches(o, "subchannel", c.param("type")) && matches(o, "brand_id", c.param("bid"))
                        && matches(o, "identification", c.param("identification")))) {
                    out.add(couponFor(c, o));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("list", out);
            data.put("coupon_list", store.coll("couponClasses"));
            data.put("is_show", "1");
            data.put("user_point", c.user == null ? "0" : c.user.getString("point"));
            return data;
        });
        user("conversion-coupon", c -> {
            c.need("id");
            JSONObject coupon = store.get("coupons", "id", c.param("id"));
            int left = coupon.getIntValue("residue_number");
            if (left <= 0) {
                throw new Backend.Fail("30008", "优惠券已抢完");
            }
            int held = store.where("userCoupons", o -> own(c).test(o) && coupon.getString("id").equals(o.getString("coupon_id"))).size();
            if (coupon.containsKey("limit_number") && held >= coupon.getIntValue("limit_number")) {
                throw new Backend.Fail("20050", "抢券次数已达上限");
            }
            int point = coupon.getIntValue("point");
            if (c.user.getIntValue("point") < point) {
                throw new Backend.Fail("30006", "积分不足");
            }
            c.user.put("point", String.valueOf(c.user.getIntValue("point") - point));
            coupon.put("residue_number", String.valueOf(left - 1));
            JSONObject uc = new JSONObject(true);
            uc.put("user_id", c.uid());
            uc.put("coupon_id", coupon.getString("id"));
            uc.put("status", "1");
            store.add("userCoupons", "id", uc);
            JSONObject out = new JSONObject();
            out.put("list", store.coll("ads"));
            return out;
        });
        user("coupons-inadequate", keep("feedback", "content"));
        user("user-coupon-list", c -> {
            JSONObject out = page(c, myCoupons(c, c.param("status")));
            // status 1 unused, 3 used, 2 expired; "more coupons" is offered with the unused ones
            out.put("is_show", "1".equals(c.param("status")) ? "1" : "0");
            return out;
        });
        user("user-coupon-use-list", c -> {
            double price = c.param("price").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(c.param("price"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : myCoupons(c, "1")) {
                // type is the checkout's kind (1 goods, 2 wash, 3 maintenance, 8 parking)
                if (matches(o, "use_type", c.param("type")) && o.getDoubleValue("voucher_limit") <= price) {
                    out.add(o);
                }
            }
            return page(c, out);
        });
        user("get-suitable-store-list", c -> {
            c.need("sid");
            JSONObject out = new JSONObject();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : store.where("stores", o -> c.param("sid").equals(o.getString("store_id")))) {
                JSONObject row = (JSONObject) Store.copy(o);
                row.put("business_time", o.getString("begin_time") + "-" + o.getString("end_time"));
                list.add(row);
            }
            out.put("list", list);
            return out;
        });
    }
}
