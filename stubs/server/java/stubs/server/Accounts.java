package stubs.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.BackendServer.Call;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Refusal;

import static stubs.server.BackendServer.fail;
import static stubs.server.BackendServer.obj;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Users of the stand-in: the image captcha, SMS codes (issued, then checked once), registration by
 * phone, password login, tokens, device init, version check and the user's own figures.
 */
final class Accounts {

    /** ApiException.LOGIN_EXPIRED_CODE: the app sends the user to the login screen. */
    static final int NOT_LOGGED_IN = 41010;
    /** The login screen asks for the image captcha on these (LoginActivity). */
    static final int NEED_CAPTCHA = 10001;
    static final int WRONG_CAPTCHA = 10002;
    /** Password failures in a row after which a login must carry the image captcha. */
    static final int FAILURES_BEFORE_CAPTCHA = 3;
    static final long SMS_CODE_LIFE_MS = 5 * 60 * 1000;

    private Accounts() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("user/verify/v2.json", c -> captcha(st));
        s.route("user/getMsgCode.user", c -> sendSmsCode(st, c));
        s.route("user/regByPhone.user", c -> registerByPhone(st, c));
        s.route("user/login.user", c -> login(st, c));
        s.route("user/refreshToken.user", c -> refreshToken(st, c));
        s.route("user/init.user", c -> init(st, c));
        s.route("user/checkVersion.user", c -> checkVersion(st, c));
        s.route("user/reportPushToken.user", c -> {
            JsonObject u = c.user();
            if (u != null) {
                u.addProperty("pushToken", c.header("pushtoken"));
            }
            return obj(null);
        });
        s.route("user/bindInfo.user", c -> weChatLogin(st, c));
        s.route("user/checkBindPhoneAndPassword.user", c -> {
            JsonObject u = c.requireUser();
            JsonObject r = new JsonObject();
            r.addProperty("bindPhone", str(u, "phone") == null ? "0" : "1");
            r.addProperty("bindPassword", str(u, "password") == null ? "0" : "1");
            r.addProperty("phone", str(u, "phone"));
            return obj(r);
        });
        s.route("user/modifyUserInfo.user", c -> {
            JsonObject u = c.requireUser();
            if (c.str("nickname") != null) {
                u.addProperty("nickname", c.str("nickname"));
            }
            if (c.str("face") != null) {
                u.addProperty("face", c.str("face"));
            }
            return obj(null);
        });
        s.route("user/sendBindCode.user", c -> {
            String phone = c.str("bindContent", "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Refusal(1, "手机格式有误请重新输入");
            }
            // the older screens name the captcha's cookie verify_code and the typed text code
            if (!captchaPasses(st, c.str("verifyCode", "verify_code"), c.str("inputCode", "code"))) {
                throw new Refusal(WRONG_CAPTCHA, "图片验证码错误");
            }
            issueSmsCode(st, phone);
            return obj(null);
        });
        s.route("user/bindPhoneAndPassword.user", c -> {
            JsonObject u = c.requireUser();
            String code = c.str("inputCode", "phone_code");
            // the older screens send only the code: the phone is the one it was sent to
            String phone = c.str("phone") != null ? c.str("phone") : phoneOfCode(st, code);
            checkSmsCode(st, phone, code);
            bindPhone(st, u, phone);
            if (c.str("password") != null && !c.str("password").isEmpty()) {
                u.addProperty("password", c.str("password"));
            }
            return obj(null);
        });
        s.route("user/changeBindVerifyCode.user", c -> {
            c.requireUser();
            String phone = c.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Refusal(1, "手机格式有误请重新输入");
            }
            issueSmsCode(st, phone);
            return obj(null);
        });
        s.route("user/changeBindCommit.user", c -> {
            JsonObject u = c.requireUser();
            checkSmsCode(st, c.str("phone"), c.str("verifyCode"));
            bindPhone(st, u, c.str("phone"));
            return obj(null);
        });
        s.route("user/setPassword.user", c -> {
            JsonObject u = c.requireUser();
            if (str(u, "password") != null) {
                throw new Refusal(1, "已设置过密码");
            }
            u.addProperty("password", c.str("password"));
            return obj(null);
        });
        s.route("user/modifyPassword.user", c -> {
            JsonObject u = c.requireUser();
            if (!captchaPasses(st, c.str("verifyCode"), c.str("inputCode"))) {
                throw new Refusal(WRONG_CAPTCHA, "图片验证码错误");
            }
            if (!String.valueOf(c.str("oldPassword")).equals(str(u, "password"))) {
                throw new Refusal(1, "原密码错误");
            }
            u.addProperty("password", c.str("newPassword"));
            return obj(null);
        });
        s.route("user/app/security/findPwdByBindStepFirst.user", c -> {
            if (!captchaPasses(st, c.str("verifyCodeKey"), c.str("webVerifyCode"))) {
                throw new Refusal(WRONG_CAPTCHA, "图片验证码错误");
            }
            JsonObject u = st.find("users", "phone", c.str("bindContent"));
            if (u == null) {
                throw new Refusal(1, "该手机号未注册");
            }
            issueSmsCode(st, str(u, "phone"));
            return obj(str(u, "ggId"));
        });
        s.route("user/app/security/findPwdByBindStepSecondThird.user", c -> {
            JsonObject u = st.find("users", "ggId", c.str("userId"));
            if (u == null || !str(u, "phone").equals(c.str("bindContent"))) {
                throw new Refusal(1, "该手机号未注册");
            }
            checkSmsCode(st, str(u, "phone"), c.str("token"));
            u.addProperty("password", c.str("newPwd"));
            return obj(null);
        });
        s.route("user/check/loginout/status.ap", c -> obj(c.requireUser().has("unregister") ? num(c.requireUser(), "unregister") : -1));
        s.route("user/app/logout/getReq.user", c -> {
            JsonObject u = c.requireUser();
            JsonObject r = new JsonObject();
            r.addProperty("existent", num(u, "unregister") > 0 ? 1 : 0);
            r.addProperty("status", num(u, "unregister"));
            r.add("question", Catalog.tree(st.table("unregisterQuestions")));
            return obj(r);
        });
        s.route("user/app/logout/create.user", c -> {
            JsonObject u = c.requireUser();
            u.addProperty("unregister", 1);
            u.addProperty("unregisterContact", c.str("contactInformation"));
            return obj(null);
        });
        s.route("user/getSimpleUserInfo.ap", c -> obj(simpleInfo(c.requireUser())));
        s.route("billing/user/fortune.ap", c -> obj(fortune(c.requireUser())));
        s.route("user/getUserInfoAndFortune/v2.ap", c -> mine(st, c.requireUser()));
    }

    /** A 4-digit image captcha; its key goes back in the first Set-Cookie header. */
    private static Raw captcha(Store st) throws IOException {
        String text = st.digits(4);
        String key = st.hex(16);
        st.captchas.put(key, text);
        Raw raw = new Raw("image/png", drawDigits(text));
        raw.headers.put("Set-Cookie", "verifyCode=" + key + "; Path=/");
        return raw;
    }

    /** Checks and uses up a captcha; false when the key is unknown or the text differs. */
    private static boolean captchaPasses(Store st, String key, String input) {
        String text = key == null ? null : st.captchas.remove(key);
        return text != null && text.equalsIgnoreCase(input == null ? "" : input.trim());
    }

    private static JsonObject sendSmsCode(Store st, Call c) {
        String phone = c.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(1, "手机格式有误请重新输入");
        }
        if (!captchaPasses(st, c.str("verifyCode"), c.str("inputCode"))) {
            throw new Refusal(WRONG_CAPTCHA, "图片验证码错误");
        }
        issueSmsCode(st, phone);
        return obj(null);
    }

    /** Sends a fresh SMS code to the phone: the stand-in prints it, as the phone would show it. */
    static void issueSmsCode(Store st, String phone) {
        String code = st.digits(6);
        st.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("backend stand-in: SMS to " + phone + ": " + code);
    }

    /** Checks the SMS code last sent to the phone and uses it up; refuses a wrong or old one. */
    static void checkSmsCode(Store st, String phone, String code) {
        String[] sent = phone == null ? null : st.smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_CODE_LIFE_MS) {
            throw new Refusal(1, "验证码错误或已过期");
        }
        st.smsCodes.remove(phone);
    }

    /** The phone that the SMS code was last sent to; null if none. */
    private static String phoneOfCode(Store st, String code) {
        for (Map.Entry<String, String[]> e : st.smsCodes.entrySet()) {
            if (e.getValue()[0].equals(code)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static JsonObject registerByPhone(Store st, Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        checkSmsCode(st, phone, c.str("verifyCode"));
        if (st.find("users", "phone", phone) != null) {
            throw new Refusal(1, "该手机号已注册，请直接登录");
        }
        if (password == null || password.isEmpty()) {
            throw new Refusal(1, "请设置密码");
        }
        long id = st.table("users").stream().mapToLong(u -> num(u, "ggId")).max().orElse(10000) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("ggId", String.valueOf(id));
        u.addProperty("nickname", "用户" + phone.substring(7));
        u.addProperty("face", "");
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("userRole", "0");
        u.addProperty("coins", 0);
        st.table("users").add(u);
        return obj(session(st, u, "1"));
    }

    private static JsonObject login(Store st, Call c) {
        String account = c.str("ggId", "account", "phone");
        String password = c.str("password");
        int failures = account == null ? 0 : st.failedLogins.getOrDefault(account, 0);
        if (failures >= FAILURES_BEFORE_CAPTCHA) {
            if (c.str("inputCode") == null) {
                return fail(NEED_CAPTCHA, "请输入图片验证码");
            }
            if (!captchaPasses(st, c.str("verifyCode"), c.str("inputCode"))) {
                return fail(WRONG_CAPTCHA, "图片验证码错误");
            }
        }
        JsonObject u = st.find("users", "ggId", account);
        if (u == null) {
            u = st.find("users", "phone", account);
        }
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            if (account != null) {
                st.failedLogins.put(account, failures + 1);
            }
            return fail(1, "账号或密码错误");
        }
        st.failedLogins.remove(account);
        return obj(session(st, u, "0"));
    }

    private static void bindPhone(Store st, JsonObject u, String phone) {
        JsonObject other = st.find("users", "phone", phone);
        if (other != null && other != u) {
            throw new Refusal(1, "该手机号已绑定其他账号");
        }
        u.addProperty("phone", phone);
    }

    /** The WeChat account's user (by openid), made on its first sign-in. */
    private static JsonObject weChatLogin(Store st, Call c) {
        String openid = c.str("openid");
        if (openid == null || openid.isEmpty()) {
            throw new Refusal(1, "微信授权失败");
        }
        JsonObject u = st.find("users", "openid", openid);
        if (u == null) {
            long id = st.table("users").stream().mapToLong(x -> num(x, "ggId")).max().orElse(10000) + 1;
            u = new JsonObject();
            u.addProperty("ggId", String.valueOf(id));
            u.addProperty("nickname", "微信用户" + id);
            u.addProperty("face", "");
            u.addProperty("openid", openid);
            u.addProperty("userRole", "0");
            u.addProperty("coins", 0);
            st.table("users").add(u);
        }
        JsonObject info = session(st, u, "2");
        info.addProperty("openid", openid);
        return obj(info);
    }

    /** Issues fresh tokens for the user and answers the app's login record (UserLoginInfoDB). */
    private static JsonObject session(Store st, JsonObject u, String loginType) {
        String token = st.hex(16);
        st.tokens.values().remove(str(u, "ggId"));
        st.tokens.put(token, str(u, "ggId"));
        u.addProperty("meck", st.hex(32));
        JsonObject info = new JsonObject();
        info.addProperty("ggId", str(u, "ggId"));
        info.addProperty("authtoken", token);
        info.addProperty("guagua_authtoken", token);
        info.addProperty("nickname", str(u, "nickname"));
        info.addProperty("face", str(u, "face"));
        info.addProperty("meck", str(u, "meck"));
        info.addProperty("loginType", loginType);
        info.addProperty("userRole", str(u, "userRole"));
        info.addProperty("openid", "");
        String phone = str(u, "phone");
        info.addProperty("phone", phone == null ? "" : phone);
        info.addProperty("realPhone", phone == null ? "" : phone);
        info.addProperty("loginDatetime", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("bindPhone", phone == null ? "0" : "1");
        info.addProperty("bindPassword", str(u, "password") == null ? "0" : "1");
        info.addProperty("showBind", "0");
        return info;
    }

    /**
     * A new token beside the one it renews: the app's start sends its login check with the old
     * token while this refresh is under way, so the old one still holds for that request.
     */
    private static JsonObject refreshToken(Store st, Call c) {
        JsonObject u = c.requireUser();
        String token = st.hex(16);
        st.tokens.put(token, str(u, "ggId"));
        u.addProperty("meck", st.hex(32));
        JsonObject r = new JsonObject();
        r.addProperty("authtoken", token);
        r.addProperty("meck", str(u, "meck"));
        return obj(r);
    }

    /** SystemInitKtEntry: the logged-in user, or a guest; the device keeps its token. */
    private static JsonObject init(Store st, Call c) {
        JsonObject u = c.user();
        String did = c.str("did");
        if (did == null) {
            did = c.header("did");
        }
        JsonObject device = st.find("devices", "did", did == null ? "" : did);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("did", did == null ? "" : did);
            device.addProperty("deviceToken", st.hex(16));
            st.table("devices").add(device);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ggId", u == null ? "0" : str(u, "ggId"));
        r.addProperty("nickName", u == null ? "" : str(u, "nickname"));
        r.addProperty("loginStatus", u == null ? "0" : "1");
        r.addProperty("deviceToken", str(device, "deviceToken"));
        return obj(r);
    }

    /** The newest release for the caller's oemid; the app compares it with its own version. */
    private static JsonObject checkVersion(Store st, Call c) {
        String oemid = c.header("oemid") != null ? c.header("oemid") : c.str("oemid");
        return obj(st.table("versions").stream()
                .filter(v -> oemid == null || oemid.equals(str(v, "oemid")))
                .max(Comparator.comparing((JsonObject v) -> str(v, "ver")))
                .orElse(null));
    }

    static JsonObject simpleInfo(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("ggId", str(u, "ggId"));
        r.addProperty("face", str(u, "face"));
        r.addProperty("nickname", str(u, "nickname"));
        r.addProperty("userRole", str(u, "userRole"));
        return r;
    }

    static JsonObject fortune(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("peas", num(u, "peas"));
        r.addProperty("coins", num(u, "coins"));
        return r;
    }

    /** MineInfoEntry: the mine tab's header, from the user's record and what follows it. */
    private static JsonObject mine(Store st, JsonObject u) {
        String id = str(u, "ggId");
        JsonObject attention = new JsonObject();
        attention.addProperty("follow", Store.set(u, "follows").size());
        attention.addProperty("fans", st.where("users", x -> Store.contains(Store.set(x, "follows"), id)).size());
        JsonObject bind = new JsonObject();
        bind.addProperty("phone", str(u, "phone"));
        bind.addProperty("bindPhone", str(u, "phone") == null ? "0" : "1");
        bind.addProperty("showBind", "0");
        JsonObject r = new JsonObject();
        r.add("userInfo", simpleInfo(u));
        r.add("fortune", fortune(u));
        r.add("attention", attention);
        r.addProperty("subvideo", Store.set(u, "subVideoAlbums").size());
        r.addProperty("subaudio", Store.set(u, "subAudioAlbums").size());
        r.add("bindInfo", bind);
        return obj(r);
    }

    /** Draws the digits as seven-segment figures, so no font is needed. */
    private static byte[] drawDigits(String text) throws IOException {
        // segments a..g of each digit, as bits 0..6
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage img = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1A3C8C));
        for (int i = 0; i < text.length(); i++) {
            int m = masks[text.charAt(i) - '0'];
            int x = 6 + 24 * i;
            int[][] seg = {{x + 2, 4, 14, 3}, {x + 15, 5, 3, 14}, {x + 15, 21, 3, 14}, {x + 2, 33, 14, 3},
                    {x, 21, 3, 14}, {x, 5, 3, 14}, {x + 2, 18, 14, 3}};
            for (int b = 0; b < 7; b++) {
                if ((m >> b & 1) == 1) {
                    g.fillRect(seg[b][0], seg[b][1], seg[b][2], seg[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
