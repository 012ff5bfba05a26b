/*
 * Shows a lecturer's article fetched by the numeric "id" extra. The body and the signature are
 * rendered in two freshly built WebViews, and the lecturer header, follow, like and collect
 * controls are filled from the same response. loadArticle hands each response to showLiveDetail,
 * which stores it in liveDetail; the click handlers and the horizontal-swipe navigation all read
 * that field. Follow, like and collect requests disable their control until the request completes
 * and change isFollowing, is_like or isCollected only when the server accepts the change. Follow
 * and collect changes are also posted on EventBus. isDataLoaded gates the loading view and swipe
 * handling, and feedOffset tracks how far swipes have moved from the opened article.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanex.finance.R;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LikeBean;
import com.eldanex.finance.bean.LiveDetailBean;
import com.eldanex.finance.common.AppConfig;
import com.eldanex.finance.common.ShareHelper;
import com.eldanex.finance.web.UrlHandler;
import com.eldanex.finance.web.WebActionListener;
import com.eldanex.finance.db.ReadRecordDao;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.stat.AnalyticsHelper;
import com.eldanex.finance.utils.DateFormatUtils;
import com.eldanex.finance.utils.HandlerUtils;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ScrollViewWithListener;
import com.eldanex.lib_widget.circleimage.RoundedImageView;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the scroll listener in initView, so onScrollChanged can swap the plain title
 * for the compact lecturer header as the page scrolls.
 */
public class ZhiboDetailsActivity extends BaseActivity implements ScrollViewWithListener.OnScrollViewScrollListener {
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.detile_lin_web)
    LinearLayout mLin_web;
    @BindView(R.id.detile_lin_websignature)
    LinearLayout mLin_websignature;
    @BindView(R.id.detile_scr_scroll)
    ScrollViewWithListener mScr_main;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.tv_lecturer_tag)
    TextView tv_lecturer_tag;
    @BindView(R.id.iv_lecturer_face)
    RoundedImageView iv_lecturer_face;
    @BindView(R.id.tv_lecturer_name)
    TextView tv_lecturer_name;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.iv_lecturer_header_face)
    RoundedImageView iv_lecturer_header_face;
    @BindView(R.id.tv_header_attention)
    TextView tv_header_attention;
    @BindView(R.id.tv_lecturer_header_name)
    TextView tv_lecturer_header_name;
    @BindView(R.id.iv_prise)
    ImageView iv_prise;
    @BindView(R.id.tv_prise_num)
    TextView tv_prise_num;
    @BindView(R.id.tv_view_point_time)
    TextView tv_view_point_time;
    @BindView(R.id.loading_layout)
    AppLoadingView loading_layout;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.detile_tv_pppp)
    TextView prompt;
    /**
     * Net swipe count from the article first opened: loadNextFeed adds one and loadPreviousFeed
     * subtracts one. Like and unlike results are written to the activity result only while it is
     * 0.
     */
    int feedOffset = 0;
    /**
     * Scroll distance in pixels, resolved from dp_60 in initView, at or beyond which the compact
     * lecturer header is shown.
     */
    private float scrollThreshold;
    /**
     * Mirrors the server's collect flag. showLiveDetail sets it, and a collect request flips it
     * only on success; its current value decides the state sent with the next request.
     */
    private boolean isCollected;
    /**
     * Read-record lookup result for the article being opened; when null or empty, no record exists
     * yet and one is written.
     */
    private List<Long> cachedFeedIds;
    /**
     * Hint popup shown after the slide guide closes. The timer and onDestroy null it after
     * dismissing, so later checks see it as gone.
     */
    private PopupWindow guidePopup;
    private Dialog slideGuideDialog;
    private AppConfig appSettings;
    private ReadRecordDao feedHistoryDb;
    private UrlHandler urlInterceptor;
    private String shareDescription;
    private boolean isFirstLoad = false;
    /**
     * True once the current article's response has been shown. Every reload resets it to false, so
     * the next response hides the loading view again, errors show the error view only while it is
     * false, and swipes are ignored until it is true.
     */
    private boolean isDataLoaded;
    /**
     * Latest article response; null until the first successful load. Click handlers and swipe
     * navigation read it.
     */
    private LiveDetailBean liveDetail;
    /**
     * Whether the current user follows the lecturer; the follow buttons call cancelAttention when
     * true and attentionLecturer when false.
     */
    private boolean isFollowing;
    private String lastLikeState = "0";
    /**
     * A single width-MATCH_PARENT, height-WRAP_CONTENT params object shared by both web views, so
     * each grows to its page height inside the scroll view.
     */
    private LinearLayout.LayoutParams webLayoutParams;
    String likeUsersText = "";
    AppConfig prefs;
    UMImage shareImage;
    private boolean canRead = false;
    private List<String> likeUserList = new ArrayList<>();
    /**
     * Obtained lazily on the first touch after loading and recycled on every ACTION_UP, so each
     * gesture measures only its own movement.
     */
    private VelocityTracker velocityTracker;
    String shareTitle = "";

    private ShareHelper shareHelper;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with ACTION_UP to measure a swipe.
     */
    private float downX;
    private float downY;

    /**
     * 文章id
     */
    public long articleId;

    public ZhiboDetailsActivity() {
        webLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean shouldHandleShare() {
        return true;
    }

    @Override
    protected boolean supportsPush() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibo_details2;
    }

    @Override
    protected void initView() {
        super.initView();
        // getDimension converts dp to pixels here, because the value is later compared with
        // getScrollY, which is in pixels.
        scrollThreshold = getResources().getDimension(R.dimen.dp_60);
        setTitleText("文章详情");
        loading_layout.showLoading();
        // Retry reloads only when an id is known; with id 0 the error view stays.
        loading_layout.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                if (articleId != 0) {
                    loadArticle(articleId);
                }
            }
        });
        appSettings = AppConfig.getInstance();
        feedHistoryDb = new ReadRecordDao(this);
        mScr_main.setOnScrollViewScrollListener(this);
        // Holds the one-time flag that controls whether the slide guide is shown.
        prefs = AppConfig.getInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "id" extra defaults to 0, which is treated as no article: no request is made
        // and the error view plus a toast is shown.
        articleId = getIntent().getLongExtra("id", 0);
        if (articleId != 0) {
            loadArticle(articleId);
        } else {
            loading_layout.showError();
            ToastUtil.showToast("所请求的文章不存在!");
        }
    }

    /**
     * Builds a JavaScript-enabled WebView. isContent selects the article body, which gets the
     * image bridge and tap handlers, rather than the signature, which only reports image clicks to
     * analytics. All link taps go through urlInterceptor.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private WebView createWebView(final boolean isContent) {
        final WebView webView = new WebView(this);
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Uses cached resources whenever a copy exists, even a stale one, and goes to the network
        // only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the content view exposes JSObject as window.imageListener, which the script
        // injected by injectImageListener calls.
        if (isContent) {
            webView.addJavascriptInterface(new JSObject(activity), "imageListener");//js将图片拦截，交给安卓处理
        }

        // The field is replaced on each call, and shouldOverrideUrlLoading reads the field at call
        // time, so every view uses whichever handler the latest createWebView call stored.
        urlInterceptor = new UrlHandler();
        urlInterceptor.setListener(new WebActionListener(this) {
            @Override
            public void onImageClick(String url, String activityId) {
                super.onImageClick(url, activityId);
                if (!isContent) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("activityid", activityId);
                    AnalyticsHelper.trackEvent(activity, "点击_观点_详情_图片链接", param);
                }
            }

            @Override
            public void onLinkClick(String url, String id) {
                // Opens the link outside the app through the system ACTION_VIEW chooser rather
                // than inside this WebView.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                ZhiboDetailsActivity.this.startActivity(intent);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If handleUrl throws, handled stays false and the WebView loads the URL itself.
                boolean handled = false;
                try {
                    handled = urlInterceptor.handleUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script must run after the page finishes, because only then do the img
                // elements it attaches handlers to exist.
                if (isContent) {//加载完成后，执行给Image添加点击事件的js代码
                    injectImageListener(webView);
                }
            }
        });

        return webView;
    }

    /**
     * 向网页中的每一个img标签添加点击事件监听器
     */
    private void injectImageListener(WebView view) {
        // First copies every img src into one array, then gives each image a closure that captures
        // its own index. For example, with three images, tapping the second calls openImage(1,
        // [src0, src1, src2]), so the viewer opens at that image with all three available.
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var srcs = new Array();"
                + "for(var i=0;i<objs.length;i++)  {"
                + " srcs[i] = objs[i].src;  "
                + " }"
                + "for(var i=0;i<objs.length;i++)  {"
                + "    objs[i].onclick=(function(j) "
                + "     { "
                + "         return function(){window.imageListener.openImage(j, srcs); }"
                + "     })(i);"
                + "  }"
                + "})()");
    }

    /**
     * Fetches the article by id and hands it to showLiveDetail. The first successful response
     * after a reset also hides the loading view and may show the one-time slide guide.
     */
    private void loadArticle(long liveFeedId) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("id", liveFeedId);
        ApiClient.getLiveDetail(params, new JsonCallback<LiveDetailBean>(false, activity) {
            @Override
            public void onSuccess(LiveDetailBean response) {

                // A null response is ignored, so the loading view stays up.
                if (response != null) {
                    if (!isDataLoaded) {
                        isDataLoaded = true;
                        loading_layout.hideLoading();
                    }

                    showLiveDetail(response);
                    // The flag is stored before the guide is shown, so the guide appears only on
                    // the first load for which the flag is unset.
                    if (!prefs.getBoolean("is_show_gesture_guide")) {
                        prefs.putBoolean("is_show_gesture_guide", true);
                        showSlideGuide();
                    }
                    // The share button is revealed only after data exists, because its handler
                    // reads liveDetail.
                    ll_share.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Once an article is shown, a failed reload keeps it on screen instead of
                // replacing it with the error view.
                if (!isDataLoaded) {
                    loading_layout.showError();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles reuse of this activity for another article. A null intent keeps the previous id
        // and reloads it, while an intent without "id" sets the id to 0 and does nothing.
        if (intent != null) {
            articleId = intent.getLongExtra("id", 0);
        }
        if (articleId != 0) {
            isDataLoaded = false;
            setTitleText("");
            loading_layout.showLoading();
            loadArticle(articleId);
            // Writes a read record only when the lookup for this id comes back null or empty, so a
            // repeat visit adds no duplicate.
            cachedFeedIds = feedHistoryDb.getCachedIds(articleId + "");
            if (cachedFeedIds == null
                    || cachedFeedIds.size() <= 0) {

                feedHistoryDb.cacheFeed(articleId);
            }
        }

    }

    @Override
    @OnClick({R.id.iv_lecturer_face, R.id.iv_lecturer_header_face, R.id.tv_attention, R.id.ll_share, R.id.tv_header_attention, R.id.iv_collect, R.id.iv_prise, R.id.tv_prise_num})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_lecturer_face:
            case R.id.iv_lecturer_header_face:
                if (liveDetail == null || liveDetail.lecturer == null) {
                    return;
                }
                Map<String, Object> param = new HashMap<String, Object>();
                // loginname must be a decimal number; Long.parseLong throws NumberFormatException
                // otherwise.
                param.put("id", Long.parseLong(liveDetail.lecturer.loginname));
                param.put("name", liveDetail.lecturer.name);
                AnalyticsHelper.trackEvent(activity, "图文详情页_牛人头像_牛人主页", param);

                LecturerHomeActivity.start(activity, liveDetail.lecturer.id, 1);
                break;
            case R.id.tv_attention:
                if (!UserUtils.isLogin(this)) {
                    return;
                }

                // Reads liveDetail.lecturer.loginname directly, so this path needs showLiveDetail
                // to have stored a bean with a lecturer.
                if (isFollowing) {
                    cancelAttention(tv_attention, Long.parseLong(liveDetail.lecturer.loginname));
                } else {
                    attentionLecturer(tv_attention, Long.parseLong(liveDetail.lecturer.loginname));

                }
                break;
            case R.id.ll_share:
                if (liveDetail == null || liveDetail.lecturer == null) {
                    return;
                }

                param = new HashMap<String, Object>();
                param.put("id", liveDetail.lecturer.id);
                param.put("name", liveDetail.lecturer.name);
                AnalyticsHelper.trackEvent(this, "点击_文章详情页_分享_讲师ID", param);

                // Builds the share text from the article body. For example, a 100-character body
                // becomes its first 66 characters plus "...", 69 characters in all.
                String url = liveDetail.address;
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(activity, 0);
                }
                // Html.fromHtml drops the markup; line breaks are then removed and the ends
                // trimmed before the length check.
                String descriptionOne = Html.fromHtml(liveDetail.lecturer_feed.content).toString().replaceAll("\r|\n", "").trim();
                String finalContent = descriptionOne;
                if (finalContent.length() > 66) {
                    finalContent = finalContent.substring(0, 66) + "...";
                }

                String shareTitleOne = "【" + liveDetail.lecturer.name + "】刚发表了新观点,干货满满,值得分享!";
                shareImage = new UMImage(this, R.drawable.ico_share_logo2);
                ShareHelper.ShareContent shareContent = new ShareHelper.ShareContent(url, finalContent, shareTitleOne, shareImage);
                shareHelper.setContent(shareContent);
                // The same ShareContent object is passed to setContent and prepareContent, then
                // its image, title and text are changed and it is passed to appendContent before
                // the board is shown.
                shareHelper.prepareContent(shareContent);
                shareContent.setImage(new UMImage(activity, R.drawable.ico_share_logo3));
                shareContent.setTitle(shareTitleOne);
                shareContent.setContentText("【" + liveDetail.lecturer.name + "】-" + finalContent);
                shareHelper.appendContent(shareContent);
                shareHelper.showShareBoard(shareHelper.getShareBoard());
                break;
            case R.id.tv_header_attention:
                if (!UserUtils.isLogin(this)) {
                    return;
                }

                if (isFollowing) {
                    cancelAttention(tv_header_attention, Long.parseLong(liveDetail.lecturer.loginname));
                } else {
                    attentionLecturer(tv_header_attention, Long.parseLong(liveDetail.lecturer.loginname));
                }
                break;

            case R.id.iv_collect:
                // Silently ignores taps until the user is logged in and an article with a feed is
                // loaded.
                if (UserUtils.isLogin(this) && liveDetail != null && liveDetail.lecturer_feed != null) {
                    toggleCollect(v);
                }
                break;

            case R.id.iv_prise:
            case R.id.tv_prise_num:
                if (liveDetail == null || liveDetail.lecturer == null) {
                    return;
                }

                // The server's is_like flag, updated locally by likeArticle and cancelLike,
                // decides whether a tap likes or unlikes.
                if (StringUtils.isFlagSet(liveDetail.is_like)) {
                    cancelLike(liveDetail.lecturer_feed.id);
                } else {
                    param = new HashMap<String, Object>();
                    param.put("lecturerId", liveDetail.lecturer.id + "");

                    param = new HashMap<String, Object>();
                    param.put("id", liveDetail.lecturer.id);
                    param.put("name", liveDetail.lecturer.name);
                    AnalyticsHelper.trackEvent(this, "点击_文章详情页_点赞_讲师ID", param);
                    likeArticle(liveDetail.lecturer_feed.id);
                }
                break;
        }
    }

    /**
     * Sends the opposite of the current collect state. The tapped view stays unclickable until
     * onComplete, so rapid taps cannot send a second request.
     */
    private void toggleCollect(View clickedView) {
        final View view = clickedView;
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("contentId", liveDetail.lecturer_feed.id);
        // 1 asks to collect and 0 to uncollect; for example, with isCollected false the request
        // sends 1.
        params.put("state", isCollected ? 0 : 1);

        ApiClient.collectArticle(params, new JsonCallback<Object>(activity) {
            @Override
            public void onSuccess(Object response) {
                // The local flag flips only after the server accepts, so a failed request leaves
                // the icon and the flag unchanged.
                isCollected = !isCollected;

                if (isCollected) {
                    ToastUtil.showToast(R.string.text_collection_succ);
                    iv_collect.setImageResource(R.drawable.icon_view_point_collected);
                } else {
                    ToastUtil.showToast(R.string.text_cancel_collection_succ);
                    iv_collect.setImageResource(R.drawable.icon_view_point_collection);
                }

                // Posts a code-17 EventMessage after each successful change so other subscribers
                // can react.
                EventMessage msg = new EventMessage(17);
                EventBus.getDefault().post(msg);
            }

            public void onComplete() {
                super.onComplete();
                // Runs after success or failure, so the view never stays disabled.
                view.setClickable(true);
            }
        }, this);

    }

    /**
     * Fills every control from one response and rebuilds both web views. It requires like_users,
     * lecturer and lecturer_feed to be non-null.
     */
    private void showLiveDetail(LiveDetailBean bean) {
        if (StringUtils.isFlagSet(bean.isCollect)) {
            isCollected = true;
            iv_collect.setImageResource(R.drawable.icon_view_point_collected);
        } else {
            isCollected = false;
            iv_collect.setImageResource(R.drawable.icon_view_point_collection);
        }
        liveDetail = bean;
        StringBuilder sb = new StringBuilder();
        // Joins liker names with "、"; for example, ["A", "B", "C"] gives "A、B、C". An empty list
        // leaves the previous likeUsersText in place.
        for (int i = 0; i < bean.like_users.size(); i++) {
            String username = bean.like_users.get(i);
            if (i == bean.like_users.size() - 1) {
                this.likeUsersText = sb.append(username).toString();
            } else {
                this.likeUsersText = sb.append(username).append("、").toString();
            }
        }
        // liveDetail is the same object as bean at this point, so this copies the bean's own feed
        // content into it.
        bean.setContent(liveDetail.lecturer_feed.content);

        canRead = StringUtils.isFlagSet(bean.can_read);
        shareTitle = bean.share_title;
        shareDescription = bean.share_description;
        // Both avatars, in the body and in the compact header, load the same URL and show a
        // placeholder until it arrives.
        GlideImageLoader.INSTANCE.loadImage(this, bean.lecturer.full_avatar_url, iv_lecturer_face, R.drawable.img_loading_header);
        GlideImageLoader.INSTANCE.loadImage(this, bean.lecturer.full_avatar_url, iv_lecturer_header_face, R.drawable.img_loading_header);

        tv_lecturer_name.setText(bean.lecturer.name);
        tv_lecturer_header_name.setText(bean.lecturer.name);

        if (!StringUtils.isEmpty(bean.lecturer.title)) {
            tv_lecturer_tag.setVisibility(View.VISIBLE);
            tv_lecturer_tag.setText(bean.lecturer.title);
        } else {
            tv_lecturer_tag.setVisibility(View.GONE);
        }

        // Body and header buttons are always set together, so both show the same follow state.
        if (StringUtils.isFlagSet(bean.is_follow)) {
            isFollowing = true;
            tv_attention.setText(getResources().getString(R.string.text_has_attention));
            tv_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
            tv_header_attention.setText(getResources().getString(R.string.text_has_attention));
            tv_header_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
        } else {
            isFollowing = false;
            tv_attention.setText(getResources().getString(R.string.text_attention));
            tv_attention.setBackgroundResource(R.drawable.selector_app_common);
            tv_header_attention.setText(getResources().getString(R.string.text_attention));
            tv_header_attention.setBackgroundResource(R.drawable.selector_app_common);
        }

        if (StringUtils.isFlagSet(bean.is_like)) {
            iv_prise.setImageResource(R.drawable.icon_view_point_prised);
            tv_prise_num.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
        } else {
            iv_prise.setImageResource(R.drawable.icon_view_point_prise);
            tv_prise_num.setTextColor(ContextCompat.getColor(activity, R.color.color_BBBBBB));
        }

        tv_view_point_time.setText(DateFormatUtils.formatPublishTime(bean.lecturer_feed.published_at));
        // Index 20 is where "《风险提示》" starts, so only that bracketed part is colored and tappable.
        ForegroundColorSpan mSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_link_text));
        ClickableSpan myURLSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent risk = new Intent(ZhiboDetailsActivity.this, AgreementActivity.class);
                risk.putExtra("title", "风险提示及免责声明");
                risk.putExtra("url", "https://h5.example/sub/mztk.html");
                ZhiboDetailsActivity.this.startActivity(risk);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_link_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        SpannableString spannableString = new SpannableString("牛人观点仅供学习交流，据此投资风险自负!《风险提示》");
        spannableString.setSpan(mSpan, 20, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myURLSpan, 20, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        prompt.setHighlightColor(Color.parseColor("#16646464"));
        prompt.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        prompt.setMovementMethod(LinkMovementMethod.getInstance());

        // A count of 0 or less shows no number instead of "0".
        if (liveDetail.lecturer_feed.like_count > 0) {
            tv_prise_num.setText(DateFormatUtils.formatCount(liveDetail.lecturer_feed.like_count));
        } else {
            tv_prise_num.setText("");
        }

        // Removes the previous load's views so a reload or swipe does not stack web views.
        if (mLin_websignature.getChildCount() != 0) {
            mLin_websignature.removeAllViewsInLayout();
        }
        // The signature view is built before the content view, so urlInterceptor ends up holding
        // the handler created for the content view.
        WebView webViewSignature = createWebView(false);
        webViewSignature.loadDataWithBaseURL(null, formatHtml(bean.getModolFontHtmlSignature()), "text/html", "utf-8", null);
        webViewSignature.setLayoutParams(webLayoutParams);
        mLin_websignature.addView(webViewSignature);

        if (mLin_web.getChildCount() != 0) {
            mLin_web.removeAllViewsInLayout();
        }
        WebView webViewContent = createWebView(true);
        webViewContent.loadDataWithBaseURL(null, formatHtml(bean.getModolFontHtmlContent()), "text/html", "utf-8", null);
        webViewContent.setLayoutParams(webLayoutParams);
        mLin_web.addView(webViewContent);
    }

    /**
     * Follows the lecturer. Success, or the 1002 failure, switches both buttons to the followed
     * style.
     */
    private void attentionLecturer(final View clickedView, final long lecturerId) {
        final View view = clickedView;
        view.setClickable(false);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("id", lecturerId);
        AnalyticsHelper.trackEvent(this, "点击_讲师主页_关注_讲师ID", param);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturerGgid", lecturerId);
        params.put("soucer", 1);
        ApiClient.followLecturer(params, new JsonCallback<DataResultBean>(true, activity) {
            @Override
            public void onSuccess(DataResultBean response) {
                // Only data == 1 counts as success; any other value changes nothing apart from
                // re-enabling the button.
                int result = response.data;
                if (1 == result) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    isFollowing = true;
                    tv_attention.setText(getResources().getString(R.string.text_has_attention));
                    tv_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
                    tv_header_attention.setText(getResources().getString(R.string.text_has_attention));
                    tv_header_attention.setBackgroundResource(R.drawable.selector_app_common_unable);

                    // Set before posting code 16 so that, if handleEvent receives this same
                    // message, it skips flipping the buttons just set here; handleEvent then
                    // clears the flag.
                    skipAnimation = true;
                    EventBus.getDefault().post(new EventMessage(16, lecturerId));
                }
            }

            @Override
            public void onFailure(int state, String msg) {
                // 已关注
                if (1002 == state) {
                    ToastUtil.showToast(R.string.text_attention_succ);
                    isFollowing = true;
                    tv_attention.setText(getResources().getString(R.string.text_has_attention));
                    tv_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
                    tv_header_attention.setText(getResources().getString(R.string.text_has_attention));
                    tv_header_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
                    return;
                }
                // Every other failure state goes to the default handling and leaves isFollowing
                // and the buttons unchanged.
                super.onFailure(state, msg);
            }

            public void onComplete() {
                super.onComplete();
                // Re-enables the tapped button whatever the outcome.
                view.setClickable(true);
            }
        }, this);

    }


    /**
     * Mirror of attentionLecturer for unfollowing. Success, or the 1001 failure, switches both
     * buttons back to the follow style.
     */
    private void cancelAttention(final View clickedView, final long lecturerId) {
        final View view = clickedView;
        view.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturerGgid", lecturerId);
        ApiClient.unfollowLecturer(params, new JsonCallback<DataResultBean>(true, activity) {
            @Override
            public void onSuccess(DataResultBean response) {
                int result = response.data;
                if (1 == result) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    isFollowing = false;
                    tv_attention.setText(getResources().getString(R.string.text_attention));
                    tv_attention.setBackgroundResource(R.drawable.selector_app_common);
                    tv_header_attention.setText(getResources().getString(R.string.text_attention));
                    tv_header_attention.setBackgroundResource(R.drawable.selector_app_common);

                    // Same self-echo guard as in attentionLecturer.
                    skipAnimation = true;
                    EventBus.getDefault().post(new EventMessage(16, lecturerId));
                }
            }

            @Override
            public void onFailure(int state, String msg) {
                // 已取消关注
                if (1001 == state) {
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    isFollowing = false;
                    tv_attention.setText(getResources().getString(R.string.text_attention));
                    tv_attention.setBackgroundResource(R.drawable.selector_app_common);
                    tv_header_attention.setText(getResources().getString(R.string.text_attention));
                    tv_header_attention.setBackgroundResource(R.drawable.selector_app_common);
                    return;
                }
                // Every other failure state goes to the default handling and leaves the follow
                // state as it was.
                super.onFailure(state, msg);
            }

            public void onComplete() {
                super.onComplete();
                view.setClickable(true);
            }
        }, this);

    }

    /**
     * Unlikes the feed and updates the count locally instead of reloading. The parameter shadows
     * the articleId field, which is why the result below names the field explicitly.
     */
    private void cancelLike(final long articleId) {
        iv_prise.setClickable(false);
        tv_prise_num.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("contentId", articleId);
        ApiClient.cancelLikeArticle(params, new JsonCallback<Object>(true, activity) {
            @Override
            public void onSuccess(Object response) {
                iv_prise.setImageResource(R.drawable.icon_view_point_prise);
                LiveDetailBean.LecturerFeedBean bean = liveDetail.lecturer_feed;
                // Decrements the stored count; for example, 1 becomes 0, which shows an empty
                // label rather than "0".
                int num = bean.like_count - 1;
                bean.like_count = num;

                if (num > 0) {
                    tv_prise_num.setText(DateFormatUtils.formatCount(num));
                } else {
                    tv_prise_num.setText("");
                }

                tv_prise_num.setTextColor(ContextCompat.getColor(activity, R.color.color_BBBBBB));
                liveDetail.is_like = "0";
                ToastUtil.showToast(R.string.text_cancel_like_succ);
                // Only at offset 0 is the opening screen told the new like state. The intent
                // carries the field articleId and isAdmire=false.
                if (0 == feedOffset) {
                    Intent intent = getIntent();
                    intent.putExtra("id", ZhiboDetailsActivity.this.articleId);
                    intent.putExtra("isAdmire", false);
                    setResult(Activity.RESULT_OK, intent);
                }


            }

            public void onComplete() {
                super.onComplete();
                iv_prise.setClickable(true);
                tv_prise_num.setClickable(true);
            }
        }, this);

    }

    /**
     * Likes the feed. The request uses lecturer_feed_id as its key, while unlike uses contentId.
     */
    private void likeArticle(final long articleId) {
        iv_prise.setClickable(false);
        tv_prise_num.setClickable(false);
        HashMap<String, Object> params = RequestParams.create();
        params.put("lecturer_feed_id", articleId);
        ApiClient.likeArticle(params, new JsonCallback<LikeBean>(true, activity) {
            @Override
            public void onSuccess(LikeBean response) {
                // The response may arrive after liveDetail has changed, so the update is skipped
                // without a feed.
                if (liveDetail == null || liveDetail.lecturer_feed == null) {
                    return;
                }

                iv_prise.setImageResource(R.drawable.icon_view_point_prised);
                // Pre-increment updates the stored count and the label together; for example, 9
                // becomes 10.
                int num = ++liveDetail.lecturer_feed.like_count;
                tv_prise_num.setText(DateFormatUtils.formatCount(num));
                tv_prise_num.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
                liveDetail.is_like = "1";
                ToastUtil.showToast(R.string.text_like_viewpoint_succ);
                if (0 == feedOffset) {
                    Intent intent = getIntent();
                    intent.putExtra("id", ZhiboDetailsActivity.this.articleId);
                    intent.putExtra("isAdmire", true);
                    setResult(Activity.RESULT_OK, intent);
                }
            }

            public void onComplete() {
                super.onComplete();
                iv_prise.setClickable(true);
                tv_prise_num.setClickable(true);
            }
        }, this);

    }


    private String formatHtml(String html) {
        return html;
    }

    /**
     * Called for every scroll step. At or beyond scrollThreshold it shows the compact header and
     * closes the hint popup; above it, it shows the title.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mScr_main.getScrollY() >= scrollThreshold) {
            if (null != guidePopup && guidePopup.isShowing()) {
                guidePopup.dismiss();
            }

            setHeaderVisible(true);
        } else {
            setHeaderVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup here keeps it from outliving the activity window.
        if (null != guidePopup && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a short hint popup below the title bar, offset by dp_60 horizontally and dp_15
     * vertically, and closes it after 3000 ms if it is still showing.
     */
    private void bindBackButton() {
        View view = View.inflate(activity, R.layout.pup_user_guide, null);
        guidePopup = new PopupWindow(view);
        guidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        guidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText("点击头像,\n看更多观点  ");
        guidePopup.showAsDropDown(title_bar, (int) getResources().getDimension(R.dimen.dp_60), (int) getResources().getDimension(R.dimen.dp_15));
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != guidePopup && guidePopup.isShowing()) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }
            }
        }, 3 * 1000);
    }

    /**
     * Toggles between the page title and the compact lecturer header (avatar, name, follow
     * button); the two are never visible together.
     */
    private void setHeaderVisible(boolean isVisible) {
        if (isVisible) {
            title.setVisibility(View.GONE);
            tv_header_attention.setVisibility(View.VISIBLE);
            tv_lecturer_header_name.setVisibility(View.VISIBLE);
            iv_lecturer_header_face.setVisibility(View.VISIBLE);
        } else {
            tv_header_attention.setVisibility(View.GONE);
            tv_lecturer_header_name.setVisibility(View.GONE);
            iv_lecturer_header_face.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetRefresh() {
        super.resetRefresh();
        if (articleId != 0) {
            isDataLoaded = false;
            setTitleText("");
            loading_layout.showLoading();
            loadArticle(articleId);
            cachedFeedIds = feedHistoryDb.getCachedIds(articleId + "");
            if (cachedFeedIds == null
                    || cachedFeedIds.size() <= 0) {

                feedHistoryDb.cacheFeed(articleId);
            }
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Code 32 carries a Boolean in data and triggers a reload only while a ZhiboDetailsActivity is
     * on top of the activity stack. Only code 16 is unboxed as a Long, so its senders must put a
     * Long in data. Code 16 means a lecturer's follow state changed
     * elsewhere, and this screen flips its own follow buttons when the lecturer matches.
     */
    @Override
    protected void handleEvent(EventMessage msg) {
        super.handleEvent(msg);
        if (msg.code == 32) {
            // A code-32 message reloads only when the top activity is a ZhiboDetailsActivity and
            // data is true.
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity != null && topActivity instanceof ZhiboDetailsActivity) {
                boolean share = (boolean) msg.data;
                if (share) {
                    resetRefresh();
                }
            }

        } else {
            // Skipped when this screen just posted the change itself.
            if (!skipAnimation && msg.code == 16) {
                long lecturerId = (long) msg.data;
                if (liveDetail != null
                        && liveDetail.lecturer != null && !StringUtils.isEmpty(liveDetail.lecturer.loginname)
                        && msg.code == 16) {

                    long id = Long.parseLong(liveDetail.lecturer.loginname);
                    if (lecturerId == id) {
                        // Inverts the current state instead of reading it from the message; for
                        // example, a followed lecturer switches to the unfollowed style.
                        if (isFollowing) {
                            tv_attention.setText(getResources().getString(R.string.text_attention));
                            tv_attention.setBackgroundResource(R.drawable.selector_app_common);
                            tv_header_attention.setText(getResources().getString(R.string.text_attention));
                            tv_header_attention.setBackgroundResource(R.drawable.selector_app_common);
                            isFollowing = false;
                        } else {
                            tv_attention.setText(getResources().getString(R.string.text_has_attention));
                            tv_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
                            tv_header_attention.setText(getResources().getString(R.string.text_has_attention));
                            tv_header_attention.setBackgroundResource(R.drawable.selector_app_common_unable);
                            isFollowing = true;
                        }
                    }
                }
            }
        }
        // Cleared after every message, so the guard skips at most one event.
        skipAnimation = false;
    }


    /**
     * Adds horizontal-swipe navigation between articles without consuming touches. Before data
     * loads, events pass straight through and no velocity is tracked, so a swipe cannot start a
     * second load.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result;

        if (!isDataLoaded) {
            return super.dispatchTouchEvent(ev);
        }

        trackVelocity(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = ev.getRawX();
                float upY = ev.getRawY();
                // A swipe needs more than 50 pixels of horizontal travel, more horizontal than
                // vertical travel, and a faster horizontal velocity. For example, down at x=100
                // and up at x=300 with 30 pixels of vertical drift gives offsetX=200, which loads
                // the previous article.
                int offsetX = (int) (upX - downX);
                int offsetY = (int) (upY - downY);
                int velocityY = getAbsYVelocity();
                int velocityX = getAbsXVelocity();

                // 横向快速滑动时切换上一篇/下一篇
                if (Math.abs(offsetX) - 50 > 0
                        && (Math.abs(offsetX) - Math.abs(offsetY) > 0)
                        && velocityX > velocityY) {
                    if (offsetX > 0) {
                        loadPreviousFeed();
                    } else if (offsetX < 0){
                        loadNextFeed();
                    }

                }
                // The tracker was filled by trackVelocity at the start of this event, so it exists
                // here. Recycling ends the gesture, and the next touch obtains a fresh one.
                recycleVelocityTracker();
                break;
        }
        // Every event still reaches the normal dispatch, so scrolling and taps keep working
        // alongside swipes.
        result = super.dispatchTouchEvent(ev);
        return result;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * computeCurrentVelocity(1000) gives pixels per second. Only the magnitude is returned,
     * because direction comes from offsetX.
     */
    private int getAbsYVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    private int getAbsXVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    /**
     * Moves to the next article. A missing next_feed, or one with id 0, means there is none, and
     * nothing happens.
     */
    private void loadNextFeed() {
        if (liveDetail == null
                || liveDetail.next_feed == null) {
            return;
        }

        if (liveDetail != null
                && liveDetail.next_feed.id == 0) {
            return;
        }

        // The offset and id are updated before the request, so retry and later likes use the new
        // article.
        feedOffset++;
        articleId = liveDetail.next_feed.id;
        isDataLoaded = false;
        loading_layout.showLoading();
        loadArticle(liveDetail.next_feed.id);
        // Records the article as read only if no read record exists yet for that id.
        cachedFeedIds = feedHistoryDb.getCachedIds(liveDetail.next_feed.id + "");
        if (cachedFeedIds == null
                || cachedFeedIds.size() <= 0) {

            feedHistoryDb.markFeedRead(liveDetail.next_feed.id);
        }
    }

    /**
     * Moves to the previous article, following the same checks as loadNextFeed but decrementing
     * feedOffset.
     */
    private void loadPreviousFeed() {
        if (liveDetail == null
                || liveDetail.previous_feed == null) {
            return;
        }

        if (liveDetail.previous_feed == null
                || liveDetail.previous_feed.id == 0) {
            return;
        }

        feedOffset--;
        articleId = liveDetail.previous_feed.id;
        isDataLoaded = false;
        loading_layout.showLoading();
        loadArticle(liveDetail.previous_feed.id);
        cachedFeedIds = feedHistoryDb.getCachedIds(liveDetail.previous_feed.id + "");
        if (cachedFeedIds == null
                || cachedFeedIds.size() <= 0) {

            // Writes a record only when the lookup for the previous article's id finds none.
            feedHistoryDb.cacheFeed(liveDetail.previous_feed.id);
        }
    }

    /**
     * Shows a full-screen, centered guide dialog that closes only when its image is tapped.
     * Closing it then shows the hint popup.
     */
    private void showSlideGuide() {
        final View view = View.inflate(this, R.layout.pup_user_slide_guide, null);
        slideGuideDialog = new Dialog(activity, R.style.Dialog);
        slideGuideDialog.setContentView(view);

        Window window = slideGuideDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;      //显示在屏幕中间
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // An outside touch would land on the dialog itself, so this keeps the guide open until its
        // image is tapped.
        slideGuideDialog.setCanceledOnTouchOutside(false);

        ImageView ivPupGuide = (ImageView) view.findViewById(R.id.iv_pup_slide);
        ivPupGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null and isShowing checks stop a second tap from opening a second hint
                // popup.
                if (null != slideGuideDialog && slideGuideDialog.isShowing()) {
                    slideGuideDialog.dismiss();
                    slideGuideDialog = null;
                    bindBackButton();
                }
            }
        });
        slideGuideDialog.show();
    }

    //供js调用的对象，点击图片时打开大图浏览
    private class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Called from page script on a background thread. i is the tapped image's index into
         * mImages, all image srcs in page order, and both are passed to the photo viewer.
         */
        @JavascriptInterface
        public void openImage(int i, String[] mImages) {
            PhotoViewActivity.start(context, mImages, i);
        }
    }

}
