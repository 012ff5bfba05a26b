/*
 * Turns the navigation requests declared by NavigationHandler into actions on the Activity given
 * to the constructor. Most actions start another screen through its Companion startActivity helper
 * or finish the current one. NavWebViewClient passes a handler of this type to its command parser.
 * Tab switches only happen when the host is a MainActivity. Both login entries read the shared
 * login state in UserSateManager before choosing between a toast and the login screen.
 */
package com.eldanex.finance.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity;
import com.eldanex.finance.component.audio.play.AudioPlayActivity;
import com.eldanex.finance.component.account.bind.BindPhoneActivity;
import com.eldanex.finance.component.circle.detail.CircleDetailActivity;
import com.eldanex.finance.component.lecture.home.LectureHomeActivity;
import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.component.main.MainActivity;
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity;
import com.eldanex.finance.component.contact.suggest.UserSuggestActivity;
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.eldanex.finance.component.web.WebPageActivity;
import com.eldanex.finance.component.web.WebPageConfig;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_social.entities.WXOpenMini;
import com.eldanex.module_common.utils.statics.ConvertUtils;

public class NavActionHandler implements NavigationHandler {
    /**
     * Fixed for the handler's lifetime. Methods that check it for null do nothing when it is null.
     * requireLogin, dispatchUrl, openRechargeOrder, openLogin and openWebView pass it on without a
     * check.
     */
    private final Activity activity;

    public NavActionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openHome() {
        // The instanceof test also covers a null activity, so any host other than MainActivity
        // makes this a no-op. Page 1 is switched to with an empty string, while openMainTab passes
        // its argument in the same slot.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchToLivePage(1, "");
        }
    }

    @Override
    public void openLecturerHome(long lecturerId, int inTag) {
        if (activity != null) {
            LectureHomeActivity.Companion.startActivity(activity, lecturerId, inTag);
        }
    }

    @Override
    public void openSuggestions() {
        if (activity != null) {
            UserSuggestActivity.Companion.startActivity(activity);
        }
    }

    @Override
    public void requireLogin() {
        // When already logged in, only a toast is shown. Otherwise the login screen opens with 1
        // as its second argument, where openLogin passes 0.
        if (UserSateManager.INSTANCE.isLogin()) {
            ToastUtil.showToast("您已登录");
        } else {
            LoginActivity.Companion.startLoginActivity(activity, 1);
        }
    }

    @Override
    public void dispatchUrl(String url, String type, String adId) {
        // The url is converted with ConvertUtils.parseStr2Int, with 0 as its second argument, and
        // the resulting int is the room id given to RoomLauncher.enterRoom. For example, "1024"
        // enters room 1024. The type and adId parameters are not read.
        RoomLauncher.enterRoom(activity, ConvertUtils.INSTANCE.parseStr2Int(url, 0));
    }

    @Override
    public void openAudioDetail(long audioId) {
        if (activity != null) {
            AudioPlayActivity.Companion.startActivity(activity, audioId, true);
        }
    }

    @Override
    public void finishPage() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void openRechargeOrder() {
        RechargeCoinActivity.Companion.startActivity(activity);
    }

    /**
     * showAgreement, onShare and onNoOpInt accept their arguments and have no effect here.
     */
    @Override
    public void showAgreement(String code, String content) {
    }

    @Override
    public void openAudioAlbum(long albumId) {
        if (activity != null) {
            AudioAlbumInfoActivity.Companion.startActivity(activity, albumId);
        }
    }

    @Override
    public void openMiniProgram(String shareid, String path) {
        if (activity != null) {
            // WXOpenMini takes path first and shareid second, which is the reverse of this
            // method's parameter order, and 0 as its third value.
            WXOpenMini data = new WXOpenMini(path, shareid, 0);
            SocialHolder.INSTANCE.socialHelper.openWXMini(activity, data, null);
        }
    }

    @Override
    public void openMainTab(String data) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).switchToLivePage(1, data);
        }
    }

    @Override
    public void onShare(String shareUrl, String shareTitle, String shareContent) {

    }

    @Override
    public void openUrlInBrowser(String url) {
        if (activity != null) {
            // Uri.parse does no validation. The system picks an app that can view the URI, and
            // startActivity throws ActivityNotFoundException if no app can.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }

    }

    @Override
    public void openCircleDetail(long albumId) {
        if (activity != null) {
            CircleDetailActivity.Companion.startActivity(activity, albumId, false);
        }
    }

    @Override
    public void openVideoDetail(long dakaId) {
        if (activity != null) {
            VideoPlayActivity.Companion.startActivity(activity, dakaId);
        }
    }

    @Override
    public void onNoOpInt(int key) {
    }

    @Override
    public void openBindPhone() {
        if (activity != null) {
            BindPhoneActivity.Companion.startActivity(activity, 4);
        }
    }

    @Override
    public void openLogin() {
        if (UserSateManager.INSTANCE.isLogin()) {
            ToastUtil.showToast("您已登录");
        } else {
            LoginActivity.Companion.startLoginActivity(activity, 0);
        }
    }

    @Override
    public void openVideoAlbum(long albumId) {
        if (activity != null) {
            VideoAlbumInfoActivity.Companion.startActivity(activity, albumId);
        }
    }

    @Override
    public void openWebView(String redirectUrl) {
        WebPageActivity.Companion.startActivity(activity, new WebPageConfig(redirectUrl));
    }
}
