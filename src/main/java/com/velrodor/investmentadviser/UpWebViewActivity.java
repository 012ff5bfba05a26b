/*
 * Hosts a `HybridWebView` under a title bar built in code, with a back icon, a close button and
 * two optional action buttons. onCreate reads colours and flags from the intent, then initViews
 * builds the views, registers the JavaScript plugins, and either queries an order (the "PAY"
 * extra) or loads the "url" extra with an XUA header. The `HybridCallback` methods update the
 * title, the buttons and the progress popup. The `DownloadTask.Callback` methods open or delete
 * the PDF named by `pdfPath`. The shared `handler` carries the delayed progress display and the
 * 30-second network timeout, and onPageFinished clears both. initViews must run before any setter,
 * because every setter dereferences views created there.
 */
package com.velrodor.investmentadviser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.android.hybrid.HybridCallback;
import com.velrodor.android.hybrid.HybridWebView;
import com.velrodor.investmentadviser.util.ApiClient;
import com.velrodor.investmentadviser.util.DataDecoder;
import com.velrodor.investmentadviser.util.DownloadTask;
import com.velrodor.investmentadviser.util.FileOpener;
import com.velrodor.investmentadviser.util.XuaProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpWebViewActivity extends Activity implements OnClickListener, HybridCallback, DownloadTask.Callback
{
	private String url;

	private RelativeLayout titleBar;
	private ImageView backIcon;
	private TextView closeButton;
	private TextView rightButton;
	private TextView titleText;
	private TextView secondaryButton;

	private PopupWindow loadingPopup;
	private PopupWindow progressPopup;

	private HybridWebView webView;

	/**
	 * Zero means no colour was passed, and initViews then falls back to a fixed grey.
	 */
	private int titleBarColor;
	private int titleTextColor;

	/**
	 * When true, both system back and the back icon leave the activity instead of stepping back
	 * through web history.
	 */
	private boolean disableBack;
	private boolean showLoadingFlag;
	/**
	 * Created in onCreate and used only from the main thread; onPageFinished empties it
	 * completely.
	 */
	private Handler handler;

	/**
	 * Path of the most recently requested PDF; both download callbacks read it, so a newer request
	 * replaces the target of one still running.
	 */
	private String pdfPath;

	/**
	 * Matched with contains, so the prefix is found anywhere in a URL, not only at its start.
	 */
	private String telPrefix = "tel:";

	/**
	 * Tint for the back icon and text colour for the close and action buttons.
	 */
	private int actionColor;

	/**
	 * URLUtil.guessFileName derives the file name from the URL, the Content-Disposition header and
	 * the MIME type, then openPdf reuses a cached copy or downloads one.
	 */
	private void downloadPdf(String url, String contentDisposition, String mimetype)
	{
		openPdf(url, URLUtil.guessFileName(url, contentDisposition, mimetype));
	}

	/**
	 * Posting through the web view queues the load on the UI thread behind any pending work;
	 * onResume uses this.
	 */
	private void loadUrlOnUi(final String url)
	{
		webView.post(new Runnable()
		{

			@Override
			public void run()
			{
				webView.loadUrl(url);
			}
		});
	}

	// opens the cached pdf, or downloads it into the external cache first
	private void openPdf(String url, String filename)
	{
		if (!TextUtils.isEmpty(url))
		{
			// Files live in "<external cache>/pdf/<filename>", so a second request for the same
			// name opens the cached copy without downloading.
			String direct = this.getExternalCacheDir() + "/pdf/";
			pdfPath = direct + filename;
			File f = new File(pdfPath);
			if (f.exists())
			{
				FileOpener.open(this, f);
			}
			else
			{
				// The activity serves as both context and callback, so the result arrives later in
				// onDownloadSuccess or onDownloadFailed.
				new Thread(new DownloadTask(url, direct, filename, this, this)).start();
			}
		}
	}

	/**
	 * Fetches order data on a background thread and decodes its "data" field before parsing it as
	 * JSON. It copies user and payment fields into static bridge fields, then loads the article or
	 * order page on the UI thread.
	 */
	private void queryOrder(final String url)
	{
		final Runnable showTask = new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					showProgress();
				}
				catch (Exception e)
				{
				}
			}
		};
		// The spinner appears only if the request takes longer than 100 ms; the finally block
		// removes this task, so a fast reply never flashes it.
		handler.postDelayed(showTask, 100);
		new Thread()
		{

			@Override
			public void run()
			{
				String content = ApiClient.fetch(url);
				try
				{
					JSONObject orderResult = new JSONObject(content);
					// An iRet of 0 means success; any other value shows the server's "message"
					// text instead.
					if (orderResult.getInt("iRet") == 0)
					{
						String data = orderResult.getString("data");
						data = DataDecoder.decode(data);
						JSONObject newData = new JSONObject(data);
						final String userName = newData.getString("upUserName");
						UserBridge.userName = userName;
						UserBridge.channelId = newData.getString("channelId");
						final String destUrl = newData.getString("orderUrl");
						// Stays -1 when "auth" is absent or not an int, which routes to orderUrl
						// below.
						int auth = -1;
						try
						{
							auth = newData.getInt("auth");
						}
						catch (Exception e)
						{
						}
						OrderBridge.payResult = newData.getString("payResult");
						// An empty user name loads nothing; only the finally block's progress
						// cleanup runs.
						if (!TextUtils.isEmpty(userName))
						{
							final int finalAuth = auth;
							runOnUiThread(new Runnable()
							{

								@Override
								public void run()
								{
									// auth 0 opens the article page, anything else the order page
									if (finalAuth == 0)
									{
										String returnUrl = UrlBuilder.build("https://advisor.app.example/article/", ApiConfig.appId, ApiConfig.appKey, UpWebViewActivity.this, "", "");
										Map<String, String> headers = new HashMap<String, String>();
										headers.put("XUA", XuaProvider.getXua(UpWebViewActivity.this));
										webView.loadUrl(returnUrl, headers);

									}
									else
									{
										webView.loadUrl(destUrl);
									}
								}
							});
						}
					}
					else
					{
						final String message = orderResult.getString("message");
						runOnUiThread(new Runnable()
						{

							@Override
							public void run()
							{
								Toast.makeText(UpWebViewActivity.this, message, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs on success, server error and any exception alike; it hops to the UI
					// thread because the popup and handler belong there.
					runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
							handler.removeCallbacks(showTask);
							hideProgress();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Builds a vertical column: a 50dp title bar, then the web view filling the rest of the
	 * screen.
	 */
	private void initViews()
	{
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		titleBar = new RelativeLayout(this);
		titleBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FileOpener.dpToPx(this, 50.0F)));
		if (this.titleBarColor != 0)
		{
			titleBar.setBackgroundColor(titleBarColor);
		}
		else
		{
			titleBar.setBackgroundColor(Color.rgb(85, 94, 99));
		}
		titleText = new TextView(this);
		titleText.setTextColor(this.titleTextColor);
		titleText.setTextSize(18);
		titleText.setSingleLine();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, layoutParams);
		backIcon = new ImageView(this);
		int id = getResources().getIdentifier("up_ytg_title_back_icon", "drawable", getPackageName());
		backIcon.setImageResource(id);
		backIcon.setScaleType(ScaleType.CENTER);
		layoutParams = new RelativeLayout.LayoutParams(FileOpener.dpToPx(this, 40.0F), LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(backIcon, layoutParams);
		backIcon.setColorFilter(actionColor);
		closeButton = new TextView(this);
		closeButton.setGravity(Gravity.CENTER_VERTICAL);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Offset by 40dp so the close text sits just right of the 40dp-wide back icon.
		layoutParams.leftMargin = FileOpener.dpToPx(this, 40.0F);
		titleBar.addView(closeButton, layoutParams);
		closeButton.setText("关闭");
		closeButton.setTextSize(16);
		closeButton.setTextColor(actionColor);
		closeButton.setVisibility(View.GONE);

		rightButton = new TextView(this);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.rightMargin = FileOpener.dpToPx(this, 10.0F);
		rightButton.setLayoutParams(layoutParams);
		rightButton.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.addView(rightButton);
		rightButton.setTextSize(14);
		rightButton.setTextColor(actionColor);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		// The action buttons start hidden and appear only after setRightButton, setRightButtonUrl
		// or setSecondaryButtonUrl gives them a title.
		rightButton.setVisibility(View.INVISIBLE);

		secondaryButton = new TextView(this);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Set 60dp from the right edge so it sits left of rightButton, which is 10dp from the
		// edge.
		layoutParams.rightMargin = FileOpener.dpToPx(this, 60.0F);
		secondaryButton.setLayoutParams(layoutParams);
		secondaryButton.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.addView(secondaryButton);
		secondaryButton.setTextSize(14);
		secondaryButton.setTextColor(actionColor);
		secondaryButton.setBackgroundColor(Color.TRANSPARENT);
		secondaryButton.setVisibility(View.INVISIBLE);

		container.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, FileOpener.dpToPx(this, 50.0F)));

		webView = new HybridWebView(this);
		container.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		setContentView(container);

		backIcon.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Each bridge class is registered under the JavaScript name pages use; only UPOrder gets
		// parameters, the "openid" taken from the "uid" extra.
		webView.addPlugin("UPUser", UserBridge.class.getName(), null);
		Map<String, Object> map = new HashMap<String, Object>(1);
		map.put("openid", getIntent().getStringExtra("uid"));
		webView.addPlugin("UPOrder", OrderBridge.class.getName(), map);
		webView.addPlugin("Widget", WidgetBridge.class.getName(), null);
		webView.addPlugin("App", AppBridge.class.getName(), null);
		webView.addPlugin("network", NetworkBridge.class.getName(), null);
		webView.addPlugin("WebView", WebViewBridge.class.getName(), null);
		webView.addPlugin("Navigation", NavigationBridge.class.getName(), null);
		webView.addPlugin("TAF", TafBridge.class.getName(), null);
		webView.setUpHybridCallback(this);

		// With PAY set, the page to show comes from the order query; otherwise the "url" extra
		// loads at once with the XUA header.
		if (getIntent().getBooleanExtra("PAY", false))
		{
			String payUrl = UrlBuilder.buildOrderUrl(ApiConfig.appId, ApiConfig.appKey, this);
			queryOrder(payUrl);
		}
		else
		{
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("XUA", XuaProvider.getXua(this));
			webView.loadUrl(url, headers);
		}
		// Only downloads with MIME type application/pdf are acted on; other types are ignored.
		webView.setDownloadListener(new DownloadListener()
		{

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				if (TextUtils.equals(mimetype, "application/pdf"))
				{
					downloadPdf(url, contentDisposition, mimetype);
				}
			}
		});
	}

	/**
	 * The popup is created once and reused; both -1 sizes are MATCH_PARENT, and disabling outside
	 * touches keeps taps from reaching the page while it shows.
	 */
	public void showLoading()
	{
		if (loadingPopup == null)
		{
			RelativeLayout layout = new RelativeLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
			ProgressBar bar = new ProgressBar(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(bar, layoutParams);

			loadingPopup = new PopupWindow(layout, -1, -1);
			loadingPopup.setOutsideTouchable(false);
			loadingPopup.setFocusable(true);
			loadingPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
		}
		else
		{
			loadingPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
		}
	}

	public void setTitleTextColor(int color)
	{
		this.titleText.setTextColor(color);
	}

	/**
	 * Starts another instance carrying this screen's colours and loading flag, so pages opened
	 * from the action buttons look the same.
	 */
	public void openPage(Context context, String url, boolean needNewTask, Object... args)
	{
		try
		{
			Intent intent = new Intent(context, UpWebViewActivity.class);
			intent.putExtra("url", url);
			if (needNewTask)
			{
				// NEW_TASK lets a non-Activity context start this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra("title_bar_color", titleBarColor);
			intent.putExtra("title_text_color", titleTextColor);
			intent.putExtra("title_action_color", actionColor);
			intent.putExtra("showloading", showLoadingFlag);
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress)
	{
	}

	@Override
	public void onPageFinished(final WebView view, String url)
	{
		String title = view.getTitle();
		// An untitled page keeps whatever title text was set before.
		if (!TextUtils.isEmpty(title))
		{
			titleText.setText(title);
		}
		hideProgress();
		// Clears every pending runnable at once: the 30-second timeout and any delayed spinner
		// queued by queryOrder.
		handler.removeCallbacksAndMessages(null);
		// The close button appears only when there is history, giving a direct exit past the pages
		// behind.
		if (webView.canGoBack())
		{
			closeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			closeButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon)
	{
		// Every page start also queues its own 30-second timeout below; the timeout fires only if
		// no onPageFinished clears the handler first.
		if (showLoadingFlag)
		{
			view.post(new Runnable()
			{

				@Override
				public void run()
				{
					showProgress();
				}
			});

		}
		// report a network error if the page has not finished within 30 seconds
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				hideProgress();
				Toast.makeText(UpWebViewActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}, 30000);
	}

	@Override
	public void setTitleText(String title)
	{
		titleText.setText(title);
	}

	public void setRightButton(String title, OnClickListener clickListener)
	{
		rightButton.setText(title);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(clickListener);
	}

	@Override
	public void setRightButtonUrl(String title, final String url)
	{
		// An empty title hides the button; a non-empty title with an empty URL keeps whatever
		// click listener was set before.
		if (TextUtils.isEmpty(title))
		{
			rightButton.setVisibility(View.GONE);
		}
		else
		{
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(title);
			if (!TextUtils.isEmpty(url))
			{
				rightButton.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openPage(UpWebViewActivity.this, url, true);
					}
				});
			}
		}
	}

	/**
	 * Reads the "ret" array: entry 0 sets the secondary button and entry 1 the right button, and
	 * later entries are ignored. A JSON error stops processing and leaves any buttons already set.
	 */
	public void applyButtons(JSONObject result)
	{
		try
		{
			JSONArray array = result.getJSONArray("ret");
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject item = array.getJSONObject(i);
				String action = item.getString("action");
				String url = item.getString("url");
				if (i == 1)
				{
					setRightButtonUrl(action, url);
				}
				else if (i == 0)
				{
					setSecondaryButtonUrl(action, url);
				}
			}

		}
		catch (Exception e)
		{
		}
	}

	public void setDisableBack(boolean disable)
	{
		this.disableBack = disable;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
	{
		return false;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		return false;
	}

	public void hideLoading()
	{
		if (loadingPopup != null && loadingPopup.isShowing())
		{
			loadingPopup.dismiss();
		}
	}

	public void setTitleBarColor(int color)
	{
		this.titleBar.setBackgroundColor(color);
	}

	public void loadUrl(String url)
	{
		webView.loadUrl(url);
	}

	public void setSecondaryButtonUrl(String title, final String url)
	{
		if (TextUtils.isEmpty(title))
		{
			secondaryButton.setVisibility(View.GONE);
		}
		else
		{
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setText(title);
			if (!TextUtils.isEmpty(url))
			{
				secondaryButton.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openPage(UpWebViewActivity.this, url, true);
					}
				});
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Any non-empty URL returns true, so this method handles it: tel links go to a VIEW
		// intent, PDFs to openPdf, everything else loads in the same view. An empty URL returns
		// false and leaves it to the web view.
		boolean result = false;
		if (!TextUtils.isEmpty(url))
		{
			result = true;
			if (url.contains(telPrefix))
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			else if (url.endsWith(".pdf"))
			{
				// The last path segment becomes the cache file name, e.g. ".../docs/report.pdf"
				// gives "report.pdf".
				String[]  names= url.split("/");
				openPdf(url, names[names.length-1]);
			}
			else
			{
				view.loadUrl(url);
			}
		}
		return result;
	}

	/**
	 * Same reusable pattern as showLoading, but this popup allows outside touches; both
	 * onPageFinished and queryOrder dismiss it through hideProgress.
	 */
	public void showProgress()
	{
		if (progressPopup == null)
		{
			RelativeLayout layout = new RelativeLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
			ProgressBar bar = new ProgressBar(this);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(bar, layoutParams);

			progressPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			progressPopup.setOutsideTouchable(true);
			progressPopup.setFocusable(true);
			progressPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
		}
		else
		{
			progressPopup.showAtLocation(webView, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onDownloadFailed(int errorCode)
	{
		// Removes any partial file so a later openPdf does not find it and open an incomplete PDF.
		if (!TextUtils.isEmpty(pdfPath))
		{
			File file = new File(pdfPath);
			if (file.exists())
			{
				file.delete();
			}
		}
		// The callback may run on the download thread, so the toast is posted to the UI thread.
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				Toast.makeText(UpWebViewActivity.this, "文件下载失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void hideProgress()
	{
		if (progressPopup != null && progressPopup.isShowing())
		{
			progressPopup.dismiss();
		}
	}

	@Override
	public void onDownloadSuccess()
	{
		if (!TextUtils.isEmpty(pdfPath))
		{
			File file = new File(pdfPath);
			if (file.exists())
			{
				FileOpener.open(this, file);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// Steps back in web history unless backing is disabled or there is no history, then falls
		// back to default handling.
		if (webView.canGoBack() && !disableBack)
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	};

	@Override
	public void onClick(View v)
	{
		// Mirrors onBackPressed, but ends with finish instead of the default back handling.
		if (v == backIcon)
		{
			if (webView.canGoBack() && !disableBack)
			{
				webView.goBack();
			}
			else
			{
				finish();
			}
		}
		else if (v == closeButton)
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		titleBarColor = getIntent().getIntExtra("title_bar_color", 0);
		// The default -1 is opaque white as an int, and an explicit 0 is also mapped to white
		// below.
		titleTextColor = getIntent().getIntExtra("title_text_color", -1);
		showLoadingFlag = getIntent().getBooleanExtra("showloading", true);
		if (titleTextColor == 0)
		{
			titleTextColor = Color.WHITE;
		}
		actionColor = getIntent().getIntExtra("title_action_color", Color.WHITE);
		// A zero action colour reuses the title text colour, e.g. text colour 0 makes both white.
		if(actionColor==0)
		{
			actionColor =titleTextColor;
		}
		// Must exist before initViews, because initViews can call queryOrder, which posts to it.
		handler = new Handler();
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (webView != null)
		{
			// Releases the hybrid layer before destroying the view; the popups are then hidden
			// because the activity is closing.
			webView.release();
			webView.destroy();
		}
		hideProgress();
		hideLoading();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Calls the page's reloadpage JavaScript function on every resume, including the first one
		// after onCreate.
		loadUrlOnUi("javascript:reloadpage()");
	};
}
