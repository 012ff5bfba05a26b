/*
 * About screen: shows the app version and contact fields, and lets the user expand or collapse a
 * text section. onCreate finds the views, writes "V " plus the installed version name, and copies
 * each non-empty AppState contact value into its text view. click flips the section's visibility
 * and then brings the toggle line and arrow in line with the new state.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.modules.util.DeviceInfoUtils;

public class AboutActivity extends PersonBaseActivity {

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.toggle_btn:
			// Flips the section: GONE becomes VISIBLE, and VISIBLE or INVISIBLE becomes GONE.
			if (contentLayout.getVisibility() == View.GONE) {
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				contentLayout.setVisibility(View.GONE);
			}

			// Reads back the state just set: once shown, the toggle line appears and the arrow
			// points up; once hidden, the line goes and the arrow points down.
			if (contentLayout.getVisibility() == View.VISIBLE) {
				showView(expandToggle);
				arrowView.setImageResource(R.drawable.help_arrow_up);

			} else {
				hideView(expandToggle);
				arrowView.setImageResource(R.drawable.help_arrow_down);
			}
			break;
		}
	}

	TextView versionView;
	ScrollView scrollView;
	View expandToggle;
	LinearLayout contentLayout;
	ImageView arrowView;
	private TextView addressView;
	private TextView emailView;
	private TextView websiteView;
	private TextView weiboView;
	private TextView wechatView;
	private TextView serviceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		setTitle(R.string.about_title);

		expandToggle = findViewById(R.id.toggle_line);
		contentLayout = (LinearLayout) findViewById(R.id.text_content);
		arrowView = (ImageView) findViewById(R.id.direction_arrow);
		scrollView = (ScrollView) findViewById(R.id.about_scrollView);
		versionView = (TextView) findViewById(R.id.about_versionCheck);
		versionView.setText("V "
				+ DeviceInfoUtils.getVersionName(this));
		addressView = (TextView) findViewById(R.id.address);
		emailView = (TextView) findViewById(R.id.email);
		websiteView = (TextView) findViewById(R.id.website);
		weiboView = (TextView) findViewById(R.id.weibo);
		wechatView = (TextView) findViewById(R.id.wechat);
		serviceView = (TextView) findViewById(R.id.service);

		// Each field is overwritten only when its AppState value is non-empty; otherwise the text
		// from the layout stays.
		if (!TextUtils.isEmpty(AppState.WEBSITE)) {
			websiteView.setText(AppState.WEBSITE);
		}
		if (!TextUtils.isEmpty(AppState.EMAIL)) {
			emailView.setText(AppState.EMAIL);
		}
		if (!TextUtils.isEmpty(AppState.WEIBO)) {
			weiboView.setText(AppState.WEIBO);
		}
		if (!TextUtils.isEmpty(AppState.WECHAT)) {
			wechatView.setText(AppState.WECHAT);
		}
		if (!TextUtils.isEmpty(AppState.SERVICE)) {
			serviceView.setText(AppState.SERVICE);
		}
		if (!TextUtils.isEmpty(AppState.ADDRESS)) {
			addressView.setText(AppState.ADDRESS);
		}

	}

}
