/*
 * Shows the payment page in a WebView built in code, under a green header whose back text closes
 * the screen. onCreate stores the activity in the static webViewActivity, which MyWebViewClient
 * and the dialog methods use, then builds the views and loads the URL passed by PayManager.
 * MyWebViewClient sets loadUrlFlag on each navigation it intercepts, so the next onResume finishes
 * the activity. Every finish reports PayManager's stored values to its callback.
 */
package com.telnelia.wappay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelia.wappay.bar.StatusBarHelper;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ViewUrlActivity extends Activity {

	Activity activity;
	String url;
	private ImageView imgBack;
	private RelativeLayout headLayout;
	
	private Utility utility;
	
    private WebView webView;
    private View maskView;
    private TextView titleText;
    public static ViewUrlActivity webViewActivity;
    
    boolean loadUrlFlag = false;

    String TAG = "ViewUrlActivity";
    
    ProgressDialog loading;
    
    @Override
	protected void onResume() {
		super.onResume();
		// When the user comes back, for example from an app opened by intent, the screen closes
		// and reports back.
		if (loadUrlFlag) {
			finish();
		}
	}

	/**
	 * Matches any URL containing platformapi/startapp or AliPayWapPay. Above API level 23 it also
	 * matches when platformapi and startapp appear separately: a URL with platformapi/x?startapp
	 * matches there but not on level 23 and below.
	 */
	final boolean checkAlipay(String url) {
		System.out.println(Build.VERSION.SDK_INT + "===========23");
		if (url.contains("platformapi/startapp") || url.contains("AliPayWapPay")) {
			return true;
		} else if (Build.VERSION.SDK_INT>23 && url.contains("platformapi")
				&& url.contains("startapp")) {
			return true;
		} else {
			return false;
		}
	}
	
  //屏幕像素转换
	private int getDp(float value) {
		// Converts dp to pixels for the current display and truncates, so 10 dp at density 1.5
		// gives 15.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
	}

	@SuppressLint("JavascriptInterface")
	private void getIntentData() {
		// Reads the order type from the TelneliaWapApi instance, so newWapApi must have run first.
		// The mask over the WebView stays visible only for type 2.
		if (TelneliaWapApi.build().ordertype != 2) {
			maskView.setVisibility(View.GONE);
		}

        url = getIntent().getStringExtra("url");
       
        WebSettings settings = webView.getSettings();
        
        webView.setWebChromeClient(new MyWebChromeClient(this));
        webView.setWebViewClient(new MyWebViewClient(this));
        
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置 缓存模式
        settings.setJavaScriptEnabled(true); // 设置js可用
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许JS打开新窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
		utility = new Utility(this);
        webView.addJavascriptInterface(utility, "Utility");

		// An empty URL finishes the screen at once, which still triggers the callback in finish.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		showRequestLoadingDialog("正在处理，请耐心等待");
		webView.loadUrl(url);
    }
    
    private void initView() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


		RelativeLayout headLayout = new RelativeLayout(this);
		headLayout.setPadding(getDp(10), getDp(10), getDp(10), getDp(10));
		headLayout.setBackgroundColor(Color.parseColor("#21B100"));
		headLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(this);
		titleView.setText("＜返回");
		titleView.setTextColor(Color.parseColor("#ffffff"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titleParams);
		titleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
        headLayout.addView(titleView);

		RelativeLayout bodyLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams bodyLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		bodyLayout.setLayoutParams(bodyLayoutParams);

        webView = new WebView(this);
		LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(webViewParams);
        bodyLayout.addView(webView);

        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#EDEDED"));
		LinearLayout.LayoutParams maskViewParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskViewParams);
        // Added after the WebView in the same RelativeLayout, so it is drawn on top and hides the
        // page while visible.
        bodyLayout.addView(maskView);
        
        rootLayout.addView(headLayout);
        rootLayout.addView(bodyLayout);
		setContentView(rootLayout);

		StatusBarHelper.getInstance().setStatusBarColor(this,Color.parseColor("#21B100"));
		getIntentData();
	}
    
    public static void showRequestNotifyDialog(final String text) {
		webViewActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("msg_type", text + "");
			}
		});
	}
    
    /**
	 * 显示请求数据loading对话框.
	 */
	public void showRequestLoadingDialog(final String message) {
		// Runs on the UI thread of the static activity, so it works from any thread once onCreate
		// has run. Each call replaces the previous dialog reference.
		webViewActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loading = null;
				loading = new ProgressDialog(webViewActivity);
				loading.setMessage(message);
				
				loading.setCanceledOnTouchOutside(false);
				loading.setCancelable(true);

				loading.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_BACK:
							// The first Back press dismisses the dialog and lets the event
							// continue. Repeats and key-up events for Back are consumed, and other
							// keys pass through.
							if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
								dialog.dismiss();
							}else {
								return true;
							}
							break;
						default:
							break;
						}
						return false;
					}
				});
				loading.show();
			}
		});
	}

	/**
	 * 关闭请求数据loading对话框.
	 */
	public void cancelRequestLoadingDialog() {
		webViewActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loading != null) {
					// Clearing the field makes a second call, such as from a later onStop, do
					// nothing.
					loading.hide();
					loading.cancel();
					loading = null;
				}
			}
		});
	}
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("url", url);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate, so the restored value only updates the field; the page shown is
		// still the one from the intent.
		url = savedInstanceState.getString("url");
		super.onRestoreInstanceState(savedInstanceState);
	}
    
    @Override
	public void finish() {
		// Every close, including the back text, an empty URL and onResume, calls the callback with
		// PayManager's url and return value. PayManager must already hold a non-null callback when
		// this runs.
		PayManager.getInstance().getCallback().onPayFinish(PayManager.getInstance().getUrl(), PayManager.getInstance().getReturnUrl());
		super.finish();
	}

    @Override
    protected void onStop() {
        // Closes the loading dialog whenever the screen stops being visible, for example while an
        // external app is in front.
        cancelRequestLoadingDialog();
        super.onStop();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity = this;
        webViewActivity = this;
		// Reset so that the first onResume after creation does not close the screen.
		loadUrlFlag = false;
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so Activity's own key-down handling is
		// skipped for every key.
		return false;
	}
    
    

	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}
	};

	
}
