package com.eldanex.lib_social.callback;

/**
 * Told how a share ended: shareSuccess with the ShareEntity type, or socialError with the reason.
 */
public interface SocialShareCallback {
    void shareSuccess(int type);

    void socialError(String msg);
}
