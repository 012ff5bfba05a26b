/*
 * Connects OkHttp's cookie callbacks to a CookieStore built on the app context. Cookies from each
 * response are added one by one under the response URL's URI, and each request gets the stored
 * cookies for its own URI.
 */
package com.eldanex.finance.network.cookie;

import com.eldanex.finance.FinanceApp;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * @description Cookie管理.
 */
public class PersistentCookieJar implements CookieJar {

    private final CookieStore cookieStore;

    public PersistentCookieJar() {
        this.cookieStore = new CookieStore(FinanceApp.getContext());
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A null url yields null rather than a list.
        if (url != null) {
            return cookieStore.getCookies(url.uri());
        }
        return null;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie item : cookies) {
                cookieStore.addCookie(url.uri(), item);
            }
        }
    }
}
