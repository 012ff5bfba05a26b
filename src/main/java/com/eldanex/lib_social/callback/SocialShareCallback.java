package com.eldanex.lib_social.callback;

/** The end of a share: its type (1 WeChat, 2 WeChat moments, 3 QQ) or the reason it failed. */
public interface SocialShareCallback {
    void shareSuccess(int type);

    void socialError(String msg);
}
