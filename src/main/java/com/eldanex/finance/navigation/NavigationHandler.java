/*
 * Declares the navigation actions a command source can trigger, from opening screens and tabs to
 * login, sharing, browser and web view requests. NavActionHandler implements them against an
 * Activity, and NavWebViewClient accepts an implementation to hand to its command parser.
 */
package com.eldanex.finance.navigation;

public interface NavigationHandler {
    void openHome();

    void openLecturerHome(long lecturerId, int inTag);

    void openSuggestions();

    void requireLogin();

    void dispatchUrl(String url, String type, String adId);

    void openAudioDetail(long audioId);

    void finishPage();

    void openRechargeOrder();

    void showAgreement(String code, String content);

    void openAudioAlbum(long albumId);

    void openMiniProgram(String shared, String path);

    void openMainTab(String tab);

    void onShare(String shareUrl, String shareTitle, String shareContent);

    void openUrlInBrowser(String url);

    void openCircleDetail(long circleId);

    void openVideoDetail(long videoId);

    void onNoOpInt(int value);

    void openBindPhone();

    void openLogin();

    void openVideoAlbum(long albumId);

    void openWebView(String url);
}
