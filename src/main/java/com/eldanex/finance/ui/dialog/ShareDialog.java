/*
 * Shows a bottom sheet with three share choices: a web page sent to a WeChat friend, a web page
 * posted to the WeChat timeline, or the share URL copied to the clipboard. The setters fill in the
 * share entities and the URL before the sheet is shown. Each choice does its work, tells
 * ShareListener which choice was made and closes the sheet. The dialog registers itself as the
 * activity's lifecycle listener so that the activity's destroy releases it. A successful WeChat
 * share is reported to the server with the page URL.
 */
package com.eldanex.finance.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.DialogCirlceShareBinding;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.lib_base.base.base.ActivityLifecycleListener;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.lib_social.callback.SocialShareCallback;
import com.eldanex.lib_social.entities.ShareEntity;
import com.eldanex.lib_social.entities.WXShareEntity;
import com.eldanex.module_common.utils.statics.SystemUtils;

import java.util.HashMap;

public class ShareDialog extends BaseDialog implements ActivityLifecycleListener,
        View.OnClickListener {

    private FinanceBaseActivity activity;
    private final int contentType;
    private final SocialHelper socialHelper;

    /**
     * The URL of the last WeChat page chosen. onClick reads it from the entity, and the success
     * callback sends it with the share report.
     */
    private String wxWebUrl;
    private ShareListener shareListener;
    private ShareEntity wxFriendEntity;
    private ShareEntity wxTimelineEntity;
    private String shareUrl;

    private final SocialShareCallback shareCallback = new SocialShareCallback() {
        @Override
        public void socialError(String error) {
            ToastUtil.showToast(error);
        }

        @Override
        public void shareSuccess(int type) {
            // Reports only when a web URL was recorded; an empty one skips the report.
            if (!TextUtils.isEmpty(wxWebUrl)) {
                ShareDialog.this.reportShare(type, contentType, wxWebUrl);
            }
        }
    };

    public ShareDialog(FinanceBaseActivity activity, int contentType, SocialHelper socialHelper) {
        super(activity, R.style.DialogWithShadow);
        this.activity = activity;
        this.contentType = contentType;
        this.socialHelper = socialHelper;
        // Ties release to the activity's onDestroy, so the dialog is dismissed and the social
        // helper cleared along with the activity.
        activity.setLifecycleListener(this);
        initViews();
    }

    private void initViews() {
        DialogCirlceShareBinding binding = DialogCirlceShareBinding.inflate(inflater);
        setContentView(binding.getRoot());
        binding.tvWxShare.setOnClickListener(this);
        binding.tvWxCircleShare.setOnClickListener(this);
        binding.tvUrlShare.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    private void reportShare(int shareType, int contentType, String url) {
        // Posts the share type, the content type given at construction and the URL. The response
        // is ignored.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("share_type", shareType);
        params.put("content_type", contentType);
        params.put("url", url);
        ApiClient.requestChatDelete(params, new RxSubscriber<Object>(this.activity) {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onContentSet() {
        setWindowLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public void release() {
        // Dismisses first, then clears the helper. After release the dialog no longer holds the
        // activity.
        DialogUtils.dismissDialog(this);
        if (socialHelper != null) {
            socialHelper.clear();
        }
        this.activity = null;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch dismisses, even when its entity or URL was never set, so an unset choice
        // just closes the sheet. The listener codes are 1 for friend, 2 for timeline and 3 for
        // copy.
        if (R.id.tv_wx_share == id) {
            if (wxFriendEntity != null) {
                socialHelper.shareWX(this.activity, wxFriendEntity, shareCallback);
                // Reads the web URL stored under key_wx_web_url in the entity's params.
                // shareCallback later uses it in shareSuccess.
                wxWebUrl = wxFriendEntity.params.getString("key_wx_web_url");
                if (shareListener != null) {
                    shareListener.onShared(1);
                }
            }
            DialogUtils.dismissDialog(this);
        } else if (R.id.tv_wx_circle_share == id) {
            if (wxTimelineEntity != null) {
                socialHelper.shareWX(this.activity, wxTimelineEntity, shareCallback);
                wxWebUrl = wxTimelineEntity.params.getString("key_wx_web_url");
                if (shareListener != null) {
                    shareListener.onShared(2);
                }
            }
            DialogUtils.dismissDialog(this);
        } else if (R.id.tv_url_share == id) {
            // Copies only a non-empty URL and confirms with a toast.
            if (!TextUtils.isEmpty(shareUrl)) {
                SystemUtils.INSTANCE.copyTextToClip(AppContext.getContext(), shareUrl);
                ToastUtil.showToast("已复制");
                if (shareListener != null) {
                    shareListener.onShared(3);
                }
            }
            DialogUtils.dismissDialog(this);
        } else if (R.id.tv_cancel == id) {
            DialogUtils.dismissDialog(this);
        }
    }

    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    public void setCircleShareInfo(String shareUrl, String title, String content) {
        // Passes true for the timeline entity. setWxShareInfo passes false and a different logo
        // for the friend entity.
        wxTimelineEntity = WXShareEntity.createWebPageInfo(true, shareUrl, R.drawable.ico_share_logo3, title, content);
    }

    public void setWxShareInfo(String shareUrl, String title, String content) {
        wxFriendEntity = WXShareEntity.createWebPageInfo(false, shareUrl, R.drawable.ico_share_logo2, title, content);
    }

    public interface ShareListener {
        void onShared(int shareType);
    }
}
