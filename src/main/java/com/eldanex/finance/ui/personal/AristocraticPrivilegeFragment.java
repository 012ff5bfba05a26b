/*
 * Privilege page showing the user's avatar, nickname and ID, a charge progress bar with level
 * icons, and a WebView running a local HTML page. onCreateView builds the views, loads the asset
 * page and registers ChargeEventListener; dataLoader.load runs on every resume and again when the
 * recharge screen started with request code 1000 returns. The static helpers take the fragment as
 * a parameter: showChargeInfo sets the tip text and icons and posts the bar drawing, and
 * loadChargeData passes a JSON array to the page's loadData function. The listener is removed in
 * onDestroyView, and the call in onDestroy then does nothing.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.UserInfo;
import com.eldanex.finance.helper.ChargeProgressHelper;
import com.eldanex.finance.net.api.ChargeDataLoader;
import com.eldanex.finance.net.api.JsonHelper;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.CookieUtil;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.widget.RemoteImageView;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.progress.ProgressListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

public class AristocraticPrivilegeFragment extends Fragment implements
		View.OnClickListener {

	public static AristocraticPrivilegeFragment newInstance() {
		return new AristocraticPrivilegeFragment();
	}

	private WebView webView;
	private Activity hostActivity;
	/**
	 * The avatar is drawn with rounded corners of radius 200 and cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions = new Builder().cacheInMemory(true).cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(200)).build();
	private ChargeDataLoader dataLoader;
	private ChargeEventListener chargeListener;
	ProgressListener loadingHelper;
	ImageView nextLevelIcon;
	ImageView levelIcon;
	FrameLayout barLayout;
	/**
	 * Set in onCreateView to the bar's grandparent view; showChargeInfo makes it visible only for
	 * levels 1 to 6.
	 */
	View panelView;
	TextView chargeTipView;
	ImageView rightPointer;
	TextView leftPointer;
	TextView upgradeHint;

	// 按充值比例绘制进度条并定位指示标记
	static void drawChargeProgress(AristocraticPrivilegeFragment fragment,
			int gradesCharge, int upgradeCharge, int monthCharge, int level) {
		// Measured widths are zero until the bar and pointers have been through a layout pass.
		int barWidth = fragment.barLayout.getMeasuredWidth();
		// total is a double so the divisions below give fractions rather than integer results; a
		// total of zero hides both pointers and leaves the bar as it was.
		double total = upgradeCharge + gradesCharge + monthCharge;
		if (total == 0.0) {
			fragment.leftPointer.setVisibility(View.GONE);
			fragment.rightPointer.setVisibility(View.GONE);
		} else {
			// Old bars are removed first so repeated calls do not stack segments.
			fragment.barLayout.removeAllViews();
			View monthBar = new View(fragment.getActivity());
			// The month segment's width is its share of the bar: with month 300, grades 200,
			// upgrade 100 and a 600 px bar, total is 600 and the month segment is 300 px.
			monthBar.setLayoutParams(new FrameLayout.LayoutParams(
					(int) (monthCharge / total * barWidth),
					ViewGroup.LayoutParams.MATCH_PARENT));
			monthBar.setBackgroundResource(R.drawable.aristocratic_progress_month);
			if (gradesCharge > 0) {
				View gradesBar = new View(fragment.getActivity());
				FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
						(int) (gradesCharge / total * barWidth),
						ViewGroup.LayoutParams.MATCH_PARENT);
				// At level 1 the grades segment is given the full bar width instead of its share.
				if (level == 1) {
					barParams = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}
				// The grades segment starts where the month segment ends, moved 6 px left; in the
				// example that is 300 - 6 = 294.
				barParams.leftMargin = (int) (monthCharge / total * barWidth) - 6;
				gradesBar.setLayoutParams(barParams);
				gradesBar.setBackgroundResource(R.drawable.aristocratic_progress_grades);
				fragment.barLayout.addView(gradesBar);
				fragment.leftPointer.setVisibility(View.VISIBLE);
				fragment.rightPointer.setVisibility(View.VISIBLE);
				int leftWidth = fragment.leftPointer.getMeasuredWidth();
				int rightWidth = fragment.rightPointer.getMeasuredWidth();
				LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The left pointer is centred on the end of the grades segment: 300 + 200 -
				// leftWidth/2 - 6 in the example.
				leftParams.setMargins((int) (monthCharge / total * barWidth)
						+ (int) (gradesCharge / total * barWidth) - leftWidth / 2
						- 6, 0, 0, 0);
				LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The right pointer gets the same horizontal position, plus a bottom margin of 10.
				rightParams.setMargins((int) (gradesCharge / total * barWidth)
						+ (int) (monthCharge / total * barWidth) - rightWidth / 2
						- 6, 0, 0, 10);
				fragment.leftPointer.setLayoutParams(leftParams);
				fragment.rightPointer.setLayoutParams(rightParams);
			} else {
				fragment.leftPointer.setVisibility(View.GONE);
				fragment.rightPointer.setVisibility(View.GONE);
			}
			// The month segment is added last, so within the FrameLayout it is drawn above the
			// grades segment where they overlap.
			fragment.barLayout.addView(monthBar);
		}
	}

	static void loadChargeData(AristocraticPrivilegeFragment fragment,
			JSONArray array) {
		// The JSON text sits inside a single-quoted JavaScript literal in a javascript: URL, so it
		// goes through escapeJsString first.
		fragment.loadJs("javascript:loadData('" + escapeJsString(array.toString()) + "')");
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%'
					|| c == '<' || c == '>' || c == '&' || c == '\u2028'
					|| c == '\u2029') {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	static void showChargeInfo(AristocraticPrivilegeFragment fragment,
			JSONObject object) {
		int monthCharge = JsonHelper.getInt(object, "curr_month_charge", -1);
		int level = JsonHelper.getInt(object, "curr_banneret", -1);
		// Levels 1 to 6 show the panel and the amount charged this month; any other value keeps
		// the panel as it is and shows the fixed tip text.
		if (level > 0 && level <= 6) {
			fragment.panelView.setVisibility(View.VISIBLE);
			fragment.chargeTipView.setText("\u664b\u7ea7\u540e\u5df2\u5145\u503c:"
					+ monthCharge + "\u5143");
		} else {
			fragment.chargeTipView
					.setText("\u672c\u6708\u5145\u503c2000\u5143\u5373\u53ef\u664b\u7ea7\u7537\u7235");
		}
		// The same key is read again here, so currentLevel always equals level.
		int currentLevel = JsonHelper.getInt(object, "curr_banneret", -1);
		int gradesCharge = JsonHelper.getInt(object, "grades_charge", -1);
		int upgradeCharge = JsonHelper.getInt(object, "upgrade_charge", -1);
		int currentMonthCharge = JsonHelper.getInt(object, "curr_month_charge", -1);
		if (currentLevel == 1) {
			// INVISIBLE hides the hint but keeps its space in the layout.
			fragment.upgradeHint.setVisibility(View.INVISIBLE);
		}
		// The drawing is posted to the bar's message queue on the UI thread instead of running
		// immediately.
		fragment.barLayout.post(new ChargeProgressRunnable(fragment,
				gradesCharge, upgradeCharge, currentMonthCharge, currentLevel));
		// Current icon table: levels 1 and 2 both show icon_1, levels 3 to 6 show icon_2 to
		// icon_5, and any other value shows icon_6.
		switch (currentLevel) {
		case 1:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_1);
			break;
		case 2:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_1);
			break;
		case 3:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_2);
			break;
		case 4:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_3);
			break;
		case 5:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_4);
			break;
		case 6:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_5);
			break;
		default:
			fragment.levelIcon.setImageResource(R.drawable.aristocratic_icon_6);
			break;
		}
		// Next-level icon table: level n shows icon_n for 1 to 6 and any other value shows icon_7,
		// so level 3 pairs icon_2 with icon_3.
		switch (currentLevel) {
		case 1:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_1);
			break;
		case 2:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_2);
			break;
		case 3:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_3);
			break;
		case 4:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_4);
			break;
		case 5:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_5);
			break;
		case 6:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_6);
			break;
		default:
			fragment.nextLevelIcon.setImageResource(R.drawable.aristocratic_icon_7);
			break;
		}
	}

	final void loadJs(String url) {
		// A cookie is set for the URL only once the host activity is known, before the page load
		// starts.
		if (null != hostActivity) {
			CookieUtil.setCookie(hostActivity, url);
		}
		webView.loadUrl(url);
	}

	private void unregisterChargeListener() {
		// Clearing the field after unregistering lets both destroy callbacks call this, and the
		// second call does nothing.
		if (null != chargeListener) {
			EventManager.getInstance().getDispatcher().unregister(chargeListener);
			chargeListener = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the request code used when the recharge screen is started in onClick, so data
		// reloads on return whatever the result code.
		if (requestCode == 1000) {
			dataLoader.load();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right:
			FragmentActivity ac = getActivity();
			Activity tmpActivity = getActivity();
			// The recharge screen opens only when the host is
			// RedDiamondWithAristocraticPrivilegeActivity, whose roomId and broadId it carries;
			// the stats event below is logged either way.
			if (tmpActivity instanceof RedDiamondWithAristocraticPrivilegeActivity) {
				RedDiamondWithAristocraticPrivilegeActivity at = (RedDiamondWithAristocraticPrivilegeActivity) tmpActivity;
				Intent intent = new Intent(tmpActivity, RechargeActivityV2.class);
				intent.putExtra("roomid", at.roomId);
				intent.putExtra("broadid", at.broadId);
				intent.putExtra("FromWhichActivity", getActivity().getClass()
						.getName());
				ac.startActivityFromFragment(this, intent, 1000);
			}

			StatsTracker.onEvent(getActivity(), "enterEncharge",
					"\u8d35\u65cf\u7279\u6743\u9875");

			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View panel = inflater.inflate(R.layout.mine_aristocratic_all, null);
		// Captured here so loadJs, called later in this method, can set cookies.
		hostActivity = getActivity();

		RemoteImageView headerImg = (RemoteImageView) panel
				.findViewById(R.id.privilege_headimg);
		panel.findViewById(R.id.titlebar_right).setOnClickListener(this);

		levelIcon = (ImageView) panel.findViewById(R.id.aristocvatic_icon_imgview);
		nextLevelIcon = (ImageView) panel.findViewById(R.id.aristocratic_icon_imgview_next);
		barLayout = (FrameLayout) panel.findViewById(R.id.convertlayerfr);
		// Two getParent calls up from the bar gives the panel that showChargeInfo shows.
		panelView = (View) barLayout.getParent().getParent();
		TextView nameView = (TextView) panel
				.findViewById(R.id.aristocratic_textview_nikename);
		TextView idView = (TextView) panel.findViewById(R.id.aristocratic_text);
		leftPointer = (TextView) panel.findViewById(R.id.aristocratic_textview_aristocraticText);
		rightPointer = (ImageView) panel.findViewById(R.id.aristocratic_next_icon_imgview);
		upgradeHint = (TextView) panel.findViewById(R.id.aristocratic_need_score);
		UserInfo userInfo = LoginHelper.getUserInfo();
		nameView.setText(userInfo.nickName);
		idView.setText("ID:" + userInfo.userId);

		chargeTipView = (TextView) panel.findViewById(R.id.aristocratic_textview_RedDianmond_convertRule);
		loadingHelper = new ChargeProgressHelper(hostActivity);
		webView = (WebView) panel.findViewById(R.id.webView_aristocratic);
		// JavaScript must be enabled for the later javascript:loadData call to run in the page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new JsWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		// The local page loads first; charge data reaches it later through loadChargeData.
		loadJs("file:///android_asset/webhtml/guizutequan/guizutequan.html");
		dataLoader = new ChargeDataLoader(toString());
		chargeListener = new ChargeEventListener(this);
		EventManager.getInstance().getDispatcher().register(chargeListener);
		ImageLoader.getInstance().displayImage(userInfo.headImgUrl, headerImg,
				imageOptions);
		return panel;
	}

	@Override
	public void onDestroy() {
		unregisterChargeListener();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// The cookie is removed and the listener unregistered along with the view, since this
		// listener is created in onCreateView.
		CookieUtil.removeCookie();
		unregisterChargeListener();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Data is reloaded on every resume, including the first one after the view is created.
		dataLoader.load();
		super.onResume();
	}
}
