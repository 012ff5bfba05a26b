/*
 * Runs a web-based third-party login in a WebView and returns the resulting session to
 * LoginActivity. onCreate loads the url extra with caching off and JavaScript on. Once the page
 * has set a login.authToken cookie, finishWithCookie parses the cookie string into a CookieInfo
 * and returns it, with the logintype extra, as RESULT_OK. finish clears all cookies, so parsing
 * has to happen before it.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldanex.finance.R;
import com.eldanex.finance.util.CookieUtil;
import com.eldanex.finance.widget.GGWebView;

public class OpenPlatFormActivity extends PersonBaseActivity {

    WebView webView;
    String loginUrl;
    GGWebView ggWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openplatform_login);
        loginUrl = getIntent().getStringExtra("url");
        // The title extra is a string resource id, and it is 0 when the extra is missing.
        setTitle(getIntent().getIntExtra("title", 0));
        ggWebView = (GGWebView) findViewById(R.id.ggwebview);
        webView = ggWebView.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        int sdkInt = Build.VERSION.SDK_INT;
        // On SDK levels above 11, the WebView is drawn in a software layer.
        if (sdkInt > 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new PlatformWebViewClient(this));
        webView.setWebChromeClient(new PlatformWebChromeClient(this));
        CookieUtil.init();
        webView.loadUrl(loginUrl);
    }

    static String getCookie2(String urlPath) {
        return CookieManager.getInstance().getCookie(urlPath);
    }

    @Override
    public void onLeftBtnClick(View leftView) {
        String cookie = getCookie2(loginUrl);
        // Without a login.authToken cookie, the button falls back to the base activity's
        // left-button handling.
        if (cookie != null && cookie.contains("login.authToken")) {
            finishWithCookie(cookie);
        } else {
            super.onLeftBtnClick(leftView);
        }
    }

    /**
     * Pairs are split on ';' and matched by name with contains, which tolerates the space after
     * each separator. Every pair must contain '=', and login.authToken must be present, because
     * the account and nickname are cut from it.
     */
    private static CookieInfo parseCookie(String cookieStr) {
        CookieInfo result = new CookieInfo();
        String[] cookies = cookieStr.split(";");
        for (int i = 0; i < cookies.length; i++) {
            String cookie = cookies[i];
            if (cookie.substring(0, cookie.indexOf("=")).contains("login.client")) {
                result.loginClient = cookie.substring(cookie.indexOf("=") + 1);
            } else if (cookie.substring(0, cookie.indexOf("=")).contains("login.authToken")) {
                result.authToken = cookie.substring(cookie.indexOf("=") + 1);
            } else if (cookie.substring(0, cookie.indexOf("=")).contains("guagua.authToken.login")) {
                result.siteToken = cookie.substring(cookie.indexOf("=") + 1);
            }
        }
        // Keeps the text from the last "==" onward; splitting on '|' then gives the account at
        // index 1 and the escaped nickname at index 2. For example, "t==|acct|nick" becomes
        // "==|acct|nick", which yields acct and nick.
        String login = result.authToken.substring(result.authToken.lastIndexOf("=="));
        result.account = login.split("\\|")[1];
        String nickName = login.split("\\|")[2];

        // decode %XX and %uXXXX escapes
        int i = 0;
        StringBuffer nickNameBuffer = new StringBuffer();
        nickNameBuffer.ensureCapacity(nickName.length());
        // Literal runs are copied up to the next '%'; %XX reads two hex digits and %uXXXX reads
        // four. For example, "Al%41x" gives "Al", then 0x41 = 'A', then "x", producing "AlAx".
        while (i < nickName.length()) {
            int j = nickName.indexOf("%", i);
            if (j == i) {
                if (nickName.charAt(j + 1) == 'u') {
                    char c = (char) Integer.parseInt(nickName.substring(j + 2, j + 6), 16);
                    nickNameBuffer.append(c);
                    i = j + 6;
                } else {
                    char c = (char) Integer.parseInt(nickName.substring(j + 1, j + 3), 16);
                    nickNameBuffer.append(c);
                    i = j + 3;
                }
            } else if (j == -1) {
                nickNameBuffer.append(nickName.substring(i));
                i = nickName.length();
            } else {
                nickNameBuffer.append(nickName.substring(i, j));
                i = j;
            }
        }
        result.nickname = nickNameBuffer.toString();
        return result;
    }

    public final void finishWithCookie(String cookie) {
        Intent data = new Intent();
        // Parsed here, before finish, because finish removes all cookies.
        data.putExtra("cookie", parseCookie(cookie));
        data.putExtra("logintype", getIntent().getIntExtra("logintype", 0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void finish() {
        // Clears all cookies on every exit, so the next platform login starts with no session; the
        // sync call flushes the removal.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        super.finish();
    }
}
