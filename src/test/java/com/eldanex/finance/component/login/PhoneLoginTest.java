package com.eldanex.finance.component.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.BackendServer;

/**
 * The login screen's calls against the backend stand-in: the image captcha, the SMS code sent to a
 * phone, registration by phone with that code, and password login.
 */
public class PhoneLoginTest {

    private static BackendServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.shared();
    }

    private static HttpResponse<byte[]> get(String path) throws Exception {
        return http.send(HttpRequest.newBuilder(URI.create(server.url() + "/" + path)).build(),
                HttpResponse.BodyHandlers.ofByteArray());
    }

    private static JsonObject post(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + "/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return JsonParser.parseString(http.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> m = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** The captcha key from the image answer's first Set-Cookie, as SentVerifyCodeDialog reads it. */
    private static String captchaKey() throws Exception {
        HttpResponse<byte[]> image = get("user/verify/v2.json");
        assertEquals("image/png", image.headers().firstValue("Content-Type").orElse(""));
        String cookie = image.headers().allValues("Set-Cookie").get(0);
        return cookie.substring(0, cookie.indexOf(";")).substring(cookie.indexOf("=") + 1);
    }

    @Test
    public void issuedCodeRegistersThePhoneAndAWrongOneIsRefused() throws Exception {
        String phone = "13712345678";
        String key = captchaKey();
        JsonObject wrongCaptcha = post("user/getMsgCode.user", form("phone", phone, "inputCode", "x", "verifyCode", key));
        assertEquals(10002, wrongCaptcha.get("state").getAsInt());
        assertNull(server.sentSmsCode(phone));

        key = captchaKey();
        JsonObject sent = post("user/getMsgCode.user",
                form("phone", phone, "inputCode", server.captchaText(key), "verifyCode", key));
        assertEquals(0, sent.get("state").getAsInt());
        String code = server.sentSmsCode(phone);
        assertNotNull(code);

        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = post("user/regByPhone.user", form("phone", phone, "password", "pass1234", "verifyCode", wrong));
        assertEquals(1, refused.get("state").getAsInt());
        assertEquals("验证码错误或已过期", refused.get("msg").getAsString());

        JsonObject registered = post("user/regByPhone.user", form("phone", phone, "password", "pass1234", "verifyCode", code));
        assertEquals(0, registered.get("state").getAsInt());
        JsonObject info = registered.getAsJsonObject("obj");
        assertEquals(phone, info.get("phone").getAsString());
        assertTrue(info.get("authtoken").getAsString().length() > 0);

        // the code is used up
        assertEquals(1, post("user/regByPhone.user", form("phone", phone, "password", "x", "verifyCode", code)).get("state").getAsInt());

        JsonObject login = post("user/login.user", form("ggId", phone, "password", "pass1234"));
        assertEquals(info.get("ggId").getAsString(), login.getAsJsonObject("obj").get("ggId").getAsString());
    }

    @Test
    public void repeatedWrongPasswordsAskForTheCaptcha() throws Exception {
        for (int i = 0; i < 3; i++) {
            assertEquals(1, post("user/login.user", form("ggId", "10002", "password", "nope")).get("state").getAsInt());
        }
        assertEquals(10001, post("user/login.user", form("ggId", "10002", "password", "abc12345")).get("state").getAsInt());
        String key = captchaKey();
        JsonObject login = post("user/login.user",
                form("ggId", "10002", "password", "abc12345", "inputCode", server.captchaText(key), "verifyCode", key));
        assertEquals(0, login.get("state").getAsInt());
    }
}
