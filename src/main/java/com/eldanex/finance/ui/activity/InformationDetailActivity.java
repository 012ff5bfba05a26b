/*
 * Shows one news article fetched by id and column: title, source, date, summary, a saved-state
 * icon and an HTML body in a WebView built in code. initView shows the loader, hides the share
 * row, creates the WebView and reads the intent. initData then requests the detail, and bindDetail
 * fills the views and stores the fields that sharing and saving use later. onClick shares the
 * article or toggles its saved state on the server, and an event of type 32 re-runs the fetch
 * while a detail screen is on top.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanex.finance.R;
import com.eldanex.finance.analytics.AnalyticsHelper;
import com.eldanex.finance.base.ActivityStack;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.bean.InformationDetailBean;
import com.eldanex.finance.common.ShareHelper;
import com.eldanex.finance.event.EventMessage;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.web.UrlHandler;
import com.eldanex.finance.web.WebActionListener;
import com.eldanex.finance.widget.AppLoadingView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationDetailActivity extends BaseActivity {
    @BindView(R.id.information_detail_title)
    TextView mInformationDetailTitle;
    @BindView(R.id.information_detail_time)
    TextView mInformationDetailTime;
    @BindView(R.id.information_detail_name)
    TextView mInformationDetailName;
    @BindView(R.id.information_detail_collection)
    ImageView mInformationDetailCollection;
    @BindView(R.id.information_detail_summary)
    TextView mInformationDetailSummary;
    @BindView(R.id.information_detail_layout)
    LinearLayout mInformationDetailLayout;
    @BindView(R.id.loading_view)
    AppLoadingView mLoadingView;
    @BindView(R.id.ll_share)
    LinearLayout mShare;
    @BindView(R.id.sll_layout)
    ScrollView sll_layout;
    private WebView webView;
    private String title = "";
    /**
     * Read from the "id" extra, 0 when the extra is absent, and sent to the server as is.
     */
    private long id;
    private String columnId;
    private Intent intent;
    private String shareUrl = "";
    private String cover = "";

    //咨询的摘要、缩略图渲染
    private UMImage shareImage;
    /**
     * Set in bindDetail and parsed as HTML when sharing; the share row stays hidden until a load
     * succeeds, so it is filled before share can be tapped.
     */
    private String excerpt;
    private List<String> items = new ArrayList<>();


    private UrlHandler urlHandler;
    //被收藏的新闻ID
    private long newsId;

    private int collectedState = 0;//0未收藏  1收藏

    @Override
    protected boolean supportsPush() {
        return true;
    }

    @Override
    protected boolean shouldHandleShare() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("资讯详情");

        // The loader and the hidden share row stay in place until a fetch succeeds with a news
        // object; a response whose news is null leaves both unchanged.
        mLoadingView.showLoading();
        mShare.setVisibility(View.GONE);

        webView = bindBackButton();

        // Retry sends the same detail request again, using the id and columnId read from the
        // intent below.
        mLoadingView.setLoadingHandler(new AppLoadingView.LoadingHandler() {
            @Override
            public void onRetry() {
                initData();
            }
        });
        intent = getIntent();
        // A missing "columnid" extra gives null, which is put into the request unchanged.
        id = intent.getLongExtra("id", 0);
        columnId = intent.getStringExtra("columnid");
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> params = RequestParams.create();
        params.put("id", id);
        params.put("columnid", columnId);
        // On success with a news object, the loader switches to content, the share row appears and
        // bindDetail runs. On error, the loader shows its error state, whose retry comes back
        // here.
        ApiClient.fetchNewsDetail(params, new JsonCallback<InformationDetailBean>(true, activity) {
            @Override
            public void onSuccess(InformationDetailBean informationDetailBean) {
                if (informationDetailBean.news != null) {
                    mLoadingView.showContent();
                    mShare.setVisibility(View.VISIBLE);
                    bindDetail(informationDetailBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingView.showError();
            }
        }, this);


    }

    /**
     * Copies the fields that sharing and saving need, then fills the header views. The icon shows
     * the saved image only when collected is 1 and the unsaved one otherwise, while collectedState
     * keeps the raw value for onClick.
     */
    private void bindDetail(InformationDetailBean detail) {
        title = detail.news.title;
        excerpt = detail.news.excerpt;
        shareUrl = detail.news.share_url;
        cover = detail.news.cover;
        newsId = detail.news.id;

        mInformationDetailTitle.setText(detail.news.title);
        mInformationDetailName.setText(detail.news.source);
        mInformationDetailTime.setText(StringUtils.formatDate(detail.news.create_time));
        mInformationDetailSummary.setText("摘要:  " + detail.news.excerpt);
        collectedState = detail.news.collected;
        if (detail.news.collected == 1) {
            mInformationDetailCollection.setImageResource(R.drawable.icon_view_point_collected);
        } else {
            mInformationDetailCollection.setImageResource(R.drawable.icon_view_point_collection);
        }
        // processHtml returns its input unchanged, so the body HTML goes into the WebView as sent,
        // with no base URL.
        webView.loadDataWithBaseURL(null, processHtml(detail.getModolFontHtmlContent()), "text/html", "utf-8", null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        webView.setBackground(null);
        // A view may have only one parent, and on a refresh the WebView already sits in
        // mInformationDetailLayout. Clearing that parent lets addView succeed instead of throwing,
        // but it also removes any other children of that parent.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        mInformationDetailLayout.addView(webView);
    }


    /**
     * Creates and configures the article WebView: no scrollbars, a wide viewport scaled to fit,
     * single-column layout, cache before network, mixed content in compatibility mode on API 21
     * and up, and JavaScript on. It also creates the urlHandler that its client uses.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView bindBackButton() {
        WebView tmpWebView = new WebView(this);
        tmpWebView.setHorizontalScrollBarEnabled(false);//水平不显示  
        tmpWebView.setVerticalScrollBarEnabled(false); //垂直不显示  
        tmpWebView.getSettings().setUseWideViewPort(true);
        tmpWebView.getSettings().setLoadWithOverviewMode(true);
        tmpWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tmpWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tmpWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置支持js
        tmpWebView.getSettings().setJavaScriptEnabled(true);
        urlHandler = new UrlHandler();
        urlHandler.setListener(new WebActionListener(this));

        tmpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page opens is offered to urlHandler first. True stops the WebView
                // from loading it, while false, which is also returned when the handler throws,
                // lets the WebView load it.
                boolean result = false;
                try {
                    result = urlHandler.handleUrl(url);
                } catch (Exception e) {
                    result = false;
                }
                return result;
            }
        });

        return tmpWebView;
    }


    private String processHtml(String html) {
        return html;
    }


    @OnClick({R.id.ll_share, R.id.information_detail_collection})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_share:
                AnalyticsHelper.recordEvent(this, "点击_行情_资讯_咨询详情_分享");
                ShareHelper shareHelper = new ShareHelper(activity, 4);
                shareImage = new UMImage(this, R.drawable.ico_share_logo2);
                // Turns the excerpt into plain text, removes CR and LF, and trims it. Text over 66
                // characters is cut to 66 and "..." is added, so a 100-character excerpt yields 69
                // characters.
                String subTitle = Html.fromHtml(excerpt).toString();
                String newTitle = "【" + title + "】";
                String s = subTitle.replaceAll("\r|\n", "");
                s = s.trim();
                if (s.length() > 66) {
                    s = s.substring(0, 66) + "...";
                }
                // The same content object is passed to the default and Sina setters. It then gets
                // a second image, plus a title and description that join the bracketed title and
                // the text with a dash, before it goes to the media setter.
                ShareHelper.ShareContent content = new ShareHelper.ShareContent(shareUrl, s,  newTitle,shareImage);
                shareHelper.setContent(content);
                shareHelper.setSinaContent(content);
                content.setImage(new UMImage(activity, R.drawable.ico_share_logo3));
                content.setTitle("【" + title + "】-" +s);
                content.setDescription("【" + title + "】" + "-" +s);
                shareHelper.setMediaContent(content);
                shareHelper.share(shareHelper.build());
                break;
            case R.id.information_detail_collection:
                // The icon and collectedState flip at once, before the server answers. The icon
                // stays disabled until onComplete re-enables it, so a second tap cannot start an
                // overlapping request.
                mInformationDetailCollection.setEnabled(false);
                if (collectedState == 0) {// 未收藏
                    mInformationDetailCollection.setImageResource(R.drawable.icon_view_point_collected);
                    collectedState =1;
                    AnalyticsHelper.recordEvent(this, "点击_行情_资讯_咨询详情_收藏");
                    HashMap<String, Object> params = RequestParams.create();
                    params.put("news_id", newsId);
                    params.put("columnid", columnId);
                    ApiClient.collectNews(params, new JsonCallback<InformationDetailBean>(true, activity) {
                        @Override
                        public void onSuccess(InformationDetailBean bean) {
                            // On success, an event of type 35 is posted on the default EventBus
                            // before the toast is shown.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(35));
                            ToastUtil.showToast(R.string.text_collection_succ);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            mInformationDetailCollection.setEnabled(true);
                        }
                    }, this);
                } else if (collectedState == 1) { // 已收藏
                    mInformationDetailCollection.setEnabled(false);
                    mInformationDetailCollection.setImageResource(R.drawable.icon_view_point_collection);
                    collectedState = 0 ;
                    HashMap<String, Object> params = RequestParams.create();
                    params.put("news_id", newsId);
                    params.put("columnid", columnId);
                    ApiClient.cancelCollectNews(params, new JsonCallback<InformationDetailBean>(true, activity) {
                        @Override
                        public void onSuccess(InformationDetailBean bean) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(35));
                            ToastUtil.showToast(R.string.text_cancel_collection_succ);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            mInformationDetailCollection.setEnabled(true);
                        }
                    }, this);
                }
                break;
        }
    }

    /**
     * Shows the loader again and re-fetches; bindDetail then reloads the WebView and puts it back
     * into the layout.
     */
    @Override
    public void resetRefresh() {
        super.resetRefresh();
        mLoadingView.showLoading();
        initData();
    }

    @Override
    protected boolean needsEventBus() {
        return super.needsEventBus();
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);

        if (message == null) {
            return;
        }

        switch (message.type) {
            // Acts only when the top of ActivityStack is an InformationDetailActivity. The check
            // is on the class, not on this instance, so each detail screen that receives the event
            // refreshes when its data, cast to boolean, is true.
            case 32:
                // 最上层为资讯详情界面时刷新
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null && topActivity instanceof InformationDetailActivity) {
                    boolean isRefresh = (boolean) message.data;
                    if(isRefresh) {
                        resetRefresh();
                    }
                }
                break;
        }
    }
}
