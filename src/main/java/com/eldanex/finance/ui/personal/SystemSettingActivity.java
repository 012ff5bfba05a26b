/*
 * Shows the settings screen and sends each tapped row to another screen, the app store, a help
 * page or a logout confirmation. The cached-data size is measured on a background thread from
 * cacheDir plus the local database file. Clearing runs on a second thread behind a progress
 * dialog. A login-state listener is registered on the shared event bus in onCreate and removed in
 * onDestroy, so the two calls must stay paired.
 */
package com.eldanex.finance.ui.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.tracking.task.ScreenTracker;
import com.eldanex.finance.h.CacheUtils;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.c.PreferenceUtils;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.CustomDialog;

import java.io.File;

public class SystemSettingActivity extends PersonBaseActivity {

	Button cacheButton;
	TextView cacheSizeText;
	long cacheSize;
	File cacheDir;
	LoginStateListener loginListener;
	ScreenTracker statsHelper;
	CustomDialog progressDialog;
	private TextView newVersionTipView;
	Button logoutButton;

	// Size of all cached files plus the local database.
	long getCacheSize() {
		// Only direct children are summed, so a subdirectory adds just its own File.length, not
		// its contents. listFiles returns null when cacheDir is missing or unreadable, which
		// leaves size at 0.
		File[] files = cacheDir.listFiles();
		long size = 0L;
		if (files != null) {
			for (File file : files) {
				if (file != null) {
					size += file.length();
				}
			}
		}
		// getDatabasePath returns a path whether or not the file exists, and a missing database
		// has length 0. For example, three 1000-byte cache files and no database give 3000.
		File databasePath = getDatabasePath("guagua");
		return databasePath != null ? size + databasePath.length() : size;
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {

		case R.id.push_msg_layout:
			startActivity(new Intent(this, PushMessageSettingActivity.class));
			break;
		case R.id.score_layout:
			try {
				// The market scheme needs an installed store app. Without one, startActivity
				// throws ActivityNotFoundException and a toast is shown instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showToast(getString(R.string.market_not_found));
			}
			break;
		case R.id.score_all_layout:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.help_layout: 
			String url = ((GuaGuaApplication) getApplicationContext()).getSession()
					.getHelpUrl();
			Intent httpIntent = new Intent();
			httpIntent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			httpIntent.setData(content_url);
			startActivity(httpIntent);
			break;
		case R.id.about_me:
			// The tip is dismissed once: a 1 is stored under the new_version_tip preference, keyed
			// by this class's simple name, before the view is hidden.
			if (newVersionTipView.getVisibility() == View.VISIBLE) {
				PreferenceUtils.putValue(this,
						"new_version_tip",
						getClass().getSimpleName(), 1);
				hideView(newVersionTipView);
			}
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.common_problem_layout: {
		      Intent intent = new Intent(Intent.ACTION_VIEW, 
		                Uri.parse("guagua://com.eldanex.action_viewweb/file:///android_asset/webhtml/cause.html"));
		        startActivity(intent);			

		}
			break;
			
		case R.id.logout_button:
			// Logout happens only through LogoutConfirmListener on the positive button; the
			// negative button has no listener.
			new AlertDialogBuilder(this)
			.setMessage(
					getResources().getString(
							R.string.sys_setting_logout_tip))
					.setPositiveButton(
							getResources().getString(
									R.string.alert_dialog_btn_confirm),
							new LogoutConfirmListener(this))
							.setNegativeButton(
									getResources().getString(
											R.string.alert_dialog_btn_cancel),
							null).create().show();				
			break;
		default:
			break;
		}

	}

	protected final void updateCacheSizeDelayed() {
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread. The refresh runs 300 ms later.
		new Handler().postDelayed(new CacheRefreshTask(this), 300L);
	}

	final void clearCache() {
		progressDialog = new AlertDialogBuilder(this).setMessage(
				getStringRes(R.string.sys_setting_clear_cache_tip)).show();
		new Thread(new CacheClearTask(this)).start();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_setting_layout);
		setTitle(R.string.personal_system_setting);
		logoutButton = (Button)findViewById(R.id.logout_button);
		newVersionTipView = (TextView) findViewById(R.id.new_version_tip);
		cacheSizeText = (TextView) findViewById(R.id.clear_cache_size);
		cacheButton = (Button) findViewById(R.id.help_layout);
		if (((GuaGuaApplication) getApplicationContext()).getSession()
				.isLoggedIn()) {
			hideView(cacheSizeText);
			showView(cacheButton);
		} else {
			cacheSizeText.setText(getStringRes(R.string.sys_setting_click_to_clean));		
		}

		// cacheDir must be set before CacheSizeTask starts, because getCacheSize calls
		// cacheDir.listFiles on that thread.
		cacheDir = CacheUtils.getCacheDir();
		new Thread(new CacheSizeTask(this)).start();
		loginListener = new LoginStateListener(this);
		EventManager.getInstance().getBus().register(loginListener);
		statsHelper = new ScreenTracker(toString());
	}

	@Override
	protected void onDestroy() {
		if (loginListener != null) {
			// Unregistering before super.onDestroy stops the bus from delivering login events to a
			// destroyed activity.
			EventManager.getInstance().getBus().unregister(loginListener);
		}
		super.onDestroy();
	}

}
