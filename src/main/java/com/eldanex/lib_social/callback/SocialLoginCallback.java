package com.eldanex.lib_social.callback;

/** The end of a WeChat login: the authorisation code, or the reason it failed. */
public interface SocialLoginCallback {
    void loginSuccess(Object code);

    void socialError(String errMsg);
}
