/*
 * Shows the header of one circle post: the author's avatar, name, role label and nickname, an
 * optional title, and an HTML body rendered in a WebView that is created fresh for each load. bind
 * copies the post data into fields and wires the click handlers, then calls loadContent, which
 * builds the WebView, its client and a JavaScript bridge. In some display modes the page height is
 * measured after load, capped at 400 px, and hidden behind an expand control. Expanding the body,
 * and opening images from inside the page, first go through the hosting
 * CircleTrendsDetailActivity's join-circle check. Authors can delete their own post through a
 * confirmation dialog, and the pending request is cancelled when the view is detached.
 */
package com.eldanex.finance.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.databinding.CircleDetailHeaderViewBinding;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.ui.activity.CircleTrendsDetailActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.webview.BaseWebView;
import com.eldanex.finance.webview.HtmlWrapper;
import com.eldanex.finance.webview.UrlLoadingWebViewClient;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;

/**
 * Must be placed inside a CircleTrendsDetailActivity, because the join check and NavActionHandler
 * cast getContext() to that activity.
 */
public class CircleDetailHeaderView extends FrameLayout {
     private CircleDetailHeaderViewBinding binding;
    public static class HeaderInfo {
        public long circleId;
        public long dynamicId;
        public long userId;
        public String avatarUrl;
        public String userName;
        public String nickname;
        public byte role;
        public int lecturerStatus;
        public int displayMode;
        public int contentType;
        public String title;
        public String content;
    }
    public interface OnPageLoadListener {
        void onPageLoaded();
    }
    private long circleId;
    /**
     * Stays 0 unless the viewer wrote the post, and deleteDynamic does nothing while it is 0.
     */
    private long dynamicId;
    /**
     * Makes expansion one-way: once the full height is restored, later expand calls do nothing.
     */
    private boolean expanded = false;
    private int displayMode = 0;
    private int contentType = 0;
    /**
     * Full measured height of the rendered page in pixels, not the capped one, so expansion can
     * restore it; stays 0 when no measurement ran.
     */
    private int richHeight;
    /**
     * Kept so onDetachedFromWindow can cancel a delete request that is still running.
     */
    private RxSubscriber<Object> deleteCallback;
    private BaseWebView webView;
    private OnPageLoadListener listener;
    public CircleDetailHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CircleDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = CircleDetailHeaderViewBinding.inflate(AppContext.getLayoutInflater(), this, true);
    }

    /**
     * Sends the delete request for the bound post and, on success, closes the detail activity so
     * the deleted post is no longer shown.
     */
    private void deleteDynamic() {
        //删除
        if (dynamicId != 0) {
            HashMap<String, Object> map = RequestParams.create();
            map.put("dynamicId", dynamicId);
            deleteCallback =  new RxSubscriber<Object>(AppContext.getContext(), true) {
                @Override
                public void onSuccess(Object response) {
                    ActivityStackManager.getInstance().finishActivity(CircleTrendsDetailActivity.class);
                }
            };

            ApiClient.requestCircleDelete(map, deleteCallback);
        }
    }

    /**
     * 加载内容到 WebView
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void loadContent(String content) {
        // A null body is loaded as an empty page rather than passed on to the HTML wrapper.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Removes the WebView from any earlier bind, so binding again replaces the body instead of
        // stacking a second page.
        if (binding.llContent.getChildCount() != 0) {
            binding.llContent.removeAllViewsInLayout();
        }
        webView = new BaseWebView(getContext());
        webView.initSettings();
        // The page reaches OpenImageJSObject.openImage through the JavaScript name
        // "imageListener".
        webView.addJavascriptInterface(new OpenImageJSObject(getContext()), "imageListener");
        UrlLoadingWebViewClient webViewClient = new UrlLoadingWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Display mode 0 and content type 1 show the body at its natural height, so the
                // listener fires at once and richHeight stays 0, which leaves expandRichContent
                // with nothing to do.
                if (displayMode == 0 || contentType == 1) {
                    if (listener != null) {
                        listener.onPageLoaded();
                    }
                    return;
                }
                // Waits 200 ms after the page finishes so the WebView has been laid out and
                // getHeight returns the rendered height.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        richHeight = view.getHeight();
                        // Example: a page measured at 1200 px is cut to 400 px with the expand
                        // control and mask shown, while richHeight keeps 1200 for later; a 300 px
                        // page keeps its own height.
                        if (richHeight > 400) {
                            setRichHeight(400);
                            ViewUtil.visible(binding.tvExpand);
                            ViewUtil.visible(binding.viewMask);
                        } else {
                            ViewUtil.gone(binding.tvExpand);
                            ViewUtil.gone(binding.viewMask);
                            setRichHeight(richHeight);
                        }
                        if (listener != null) {
                            listener.onPageLoaded();
                        }
                    }
                }, 200);
            }
        };
        // Tapping expand only reveals the full body after the host activity confirms the viewer
        // has joined the circle.
        binding.tvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openTrendsDetail(new CircleTrendsDetailActivity.JoinCallback(circleId) {
                    @Override
                    public void onJoinConfirmed() {
                        expandRichContent();
                    }

                    @Override
                    public void notifyJoined() {

                    }
                });
            }
        });
        // Links tapped inside the page are passed to NavActionHandler, which needs the hosting
        // Activity.
        webViewClient.addUrlHandler(new NavActionHandler((Activity) getContext()));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // HtmlWrapper builds a full HTML document from the body with size argument 16, and the
        // null base URL means the page has no origin of its own.
        webView.loadDataWithBaseURL(null, HtmlWrapper.wrap(content, 16), "text/html", "utf-8", null);
        webView.setLayoutParams(layoutParams);
        binding.llContent.addView(webView);
    }

    /**
     * Passes an empty first argument and the bound circleId; the activity calls the callback once
     * membership is confirmed.
     */
    private void openTrendsDetail(CircleTrendsDetailActivity.JoinCallback callback) {
        ((CircleTrendsDetailActivity) getContext()).checkJoinCircle("", circleId, callback);
    }

    /**
     * Replaces the WebView's layout params with a fixed pixel height at full width.
     */
    private void setRichHeight(int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        webView.setLayoutParams(layoutParams);
    }

    public BaseWebView getWebView() {
        return webView;
    }

    /**
     * 长内容展开全文
     */
    public void expandRichContent() {
        // Works only once and only after a height was measured; it restores the full height and
        // hides the expand control and mask.
        if (!expanded && richHeight > 0) {
            expanded = true;
            setRichHeight(richHeight);
            ViewUtil.gone(binding.tvExpand);
            ViewUtil.gone(binding.viewMask);
        }
    }

    /**
     * Stores the ids and mode first, because the WebView client and the JavaScript bridge read
     * these fields when the page loads.
     */
    public void bind(HeaderInfo info, OnPageLoadListener listener) {
        circleId = info.circleId;
        displayMode = info.displayMode;
        contentType = info.contentType;
        this.listener = listener;
        GlideImageLoader.INSTANCE.loadImage(getContext(), info.avatarUrl, binding.ivAvatar, R.drawable.img_loading_header);
        binding.tvUserName.setText(info.userName);
        // Role values 4, 2 and 1 each get a fixed label; any other value hides the label.
        if (info.role == 4) {
            binding.tvRole.setText("圈主");
        } else if (info.role == 2) {
            binding.tvRole.setText("助理");
        } else if (info.role == 1) {
            binding.tvRole.setText("牛人");
        } else {
            ViewUtil.gone(binding.tvRole);
        }
        binding.ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users with lecturerStatus 1 open the lecturer home page; everyone else gets
                // a toast message instead.
                if (info.lecturerStatus == 1) {
                    LecturerHomeActivity.launchByGgid(getContext(), info.userId, 0);
                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页");
                }
            }
        });
        binding.ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.lecturerStatus == 1) {
                    LecturerHomeActivity.launchByGgid(getContext(), info.userId, 0);
                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页");
                }
            }
        });
        binding.tvNickname.setText(info.nickname);
        // Only the viewer's own post gets the delete button and a stored dynamicId; the button is
        // hidden for everyone else.
        if (info.userId == UserUtils.getUserId()) {
            dynamicId = info.dynamicId;
            binding.ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MessageDialog.Builder(getContext())
                            .setMessage("确定删除该动态吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteDynamic();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            });
            ViewUtil.visible(binding.ivDelete);
        } else {
            ViewUtil.gone(binding.ivDelete);
        }
        if (StringExtKt.isNotNullOrEmpty(info.title)) {
            binding.tvTitle.setText(info.title);
            ViewUtil.visible(binding.tvTitle);
        } else {
            ViewUtil.gone(binding.tvTitle);
        }
        // Loaded last, after every header field is set, so the page-finished callback sees the
        // current mode and listener.
        loadContent(info.content);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels an unfinished delete request so its success handler cannot close the activity
        // after this view is gone.
        if (deleteCallback != null) {
            deleteCallback.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Bridge object exposed to the page's JavaScript; it holds the context needed to start the
     * photo viewer.
     */
    public final class OpenImageJSObject {
        private Context context;

        public OpenImageJSObject(Context context) {
            this.context = context;
        }

        /**
         * Called from page script with the tapped image's index and the full URL list; after the
         * join check it expands the body and opens the photo viewer at that index.
         */
        @JavascriptInterface
        public void openImage(final int index, final String[] urls) {
            openTrendsDetail(new CircleTrendsDetailActivity.JoinCallback(circleId) {
                @Override
                public void onJoinConfirmed() {
                    expandRichContent();
                    PhotoViewActivity.start(context, urls, index);
                }

                @Override
                public void notifyJoined() {

                }
            });
        }
    }
}
