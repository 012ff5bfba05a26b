package com.eldanex.lib_social.callback;

/**
 * Told how a login ended: loginSuccess with the WeChat auth code (a String), or socialError.
 */
public interface SocialLoginCallback {
    void loginSuccess(Object code);

    void socialError(String msg);
}
