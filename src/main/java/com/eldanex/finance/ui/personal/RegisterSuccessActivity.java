/*
 * Shown after a successful registration, this screen stores the user from the "user_info" extra as
 * logged in, announces the login with a broadcast, refreshes the application session, shows the
 * nickname and starts a banner load. showBanners fills a looping pager, adds one indicator dot per
 * page and posts an automatic slide every five seconds. The handler and the slide task are static,
 * so they are shared by every instance: finish() cancels the task and nulls both, and showBanners
 * recreates them. onPageSelected keeps the dots in step with the pager. onStop closes the screen
 * as soon as it is no longer visible.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.BannerPagerAdapter;
import com.eldanex.finance.model.BannerItem;
import com.eldanex.finance.model.UserInfo;
import com.eldanex.finance.net.listener.DataCallbackListener;
import com.eldanex.finance.net.request.BannerRequest;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.EnableChildSlideFrameLayout;
import com.eldanex.finance.widget.TitleBarListener;
import com.eldanex.modules.event.bus.EventManager;
import com.eldanex.modules.util.DensityUtils;
import com.imbryk.viewPager.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class RegisterSuccessActivity extends BaseActivity implements
		OnPageChangeListener, TitleBarListener {

	private LinearLayout contentLayout;

	/**
	 * Built in onCreate with this activity's toString() value; the result of its load() call is
	 * kept in cacheResult.
	 */
	private BannerRequest bannerCache;

	LoopViewPager bannerPager;

	LinearLayout indicatorContainer;

	EnableChildSlideFrameLayout slideLayout;

	/**
	 * Static, so shared across instances; finish() sets it to null and showBanners creates a new
	 * one when it finds null.
	 */
	static Handler handler = new Handler();

	/**
	 * Created once with the page count of the first call that shows two or more pages. Later calls
	 * reuse it with that count until finish() clears it.
	 */
	static SlideRunnable slideRunnable;

	private UserInfo userInfo;

	private DataCallbackListener dataListener;

	Dialog promoDialog;

	int cacheResult;

	/**
	 * Shows the banners of the given list, builds the page indicator and
	 * starts the automatic sliding when there is more than one page.
	 */
	static void showBanners(RegisterSuccessActivity activity, ArrayList list) {
		// A null or empty filter result hides the pager, and the steps below then treat it as
		// having zero pages.
		List banners = BannerItem.filterBanners(list);
		if (banners != null && banners.size() > 0) {
			activity.bannerPager.setVisibility(View.VISIBLE);
			activity.bannerPager.setAdapter(new BannerPagerAdapter(new ArrayList(banners), activity));
		} else {
			activity.bannerPager.setVisibility(View.GONE);
		}
		int count;
		if (activity.bannerPager.getVisibility() == View.VISIBLE) {
			count = activity.bannerPager.getAdapter().getCount();
		} else {
			count = 0;
		}
		// Dots are shown only for two or more pages; a single banner, or none, clears and hides
		// the container.
		if (activity.bannerPager.getVisibility() == View.VISIBLE && count > 1) {
			activity.indicatorContainer.setVisibility(View.VISIBLE);
			// The dot whose index equals the pager's current item is drawn selected, e.g. with 3
			// pages and current item 1 the second dot is selected.
			int currIndex = activity.bannerPager.getCurrentItem();
			activity.indicatorContainer.removeAllViews();
			// 10 dp in pixels, used both as the container padding and as each dot's left margin.
			int padding = DensityUtils.dip2px(activity, 10.0F);
			activity.indicatorContainer.setPadding(padding, padding, padding, padding);
			for (int i = 0; i < count; i++) {
				ImageView iv = new ImageView(activity);
				if (i == currIndex) {
					iv.setImageResource(R.drawable.round_selected);
				} else {
					iv.setImageResource(R.drawable.round_unselected);
				}
				// -2 is WRAP_CONTENT; a weight of 1 spreads the dots evenly across the row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
				params.weight = 1.0F;
				params.setMargins(padding, 0, 0, 0);
				activity.indicatorContainer.addView(iv, params);
			}
		} else {
			activity.indicatorContainer.removeAllViews();
			activity.indicatorContainer.setVisibility(View.GONE);
		}
		if (handler == null) {
			handler = new Handler();
		}
		if (activity.bannerPager.getVisibility() == View.VISIBLE && count > 1) {
			if (slideRunnable == null) {
				slideRunnable = new SlideRunnable(activity, count);
			}
			// Removing before posting keeps one pending slide at most, so a repeated call restarts
			// the 5-second delay instead of stacking posts.
			handler.removeCallbacks(slideRunnable);
			handler.postDelayed(slideRunnable, 5000L);
		} else {
			handler.removeCallbacks(slideRunnable);
		}
	}

	/**
	 * Opens a dialog for the first pop-up banner of the given list, if any.
	 */
	static void showPromoDialog(RegisterSuccessActivity activity, ArrayList list) {
		// Only the first pop-up entry is used; its title, image and link fill the dialog, which is
		// kept in promoDialog.
		List popups = BannerItem.filterPopups(list);
		if (popups != null && popups.size() > 0) {
			activity.promoDialog = ScreenUtils.createBannerDialog(activity,
					new PromoDialogListener(activity),
					((BannerItem) popups.get(0)).title,
					((BannerItem) popups.get(0)).image,
					((BannerItem) popups.get(0)).link);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_start_select_attention:
			AppState.selectAttention = true;
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_success_activity);
		setTitle("\u6ce8\u518c\u6210\u529f");
		initViews();

		// Without this extra the screen closes at once, after the layout and title have already
		// been set.
		userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");
		if (userInfo == null) {
			finish();
			return;
		}

		Intent intent = new Intent("com.eldanex.action.LOGINSECCESS");
		sendBroadcast(intent);
		LoginHelper.setLogin(userInfo);
		((GuaGuaApplication) getApplicationContext()).refreshSession();

		contentLayout = (LinearLayout) findViewById(R.id.register_success_content_ll);

		bannerPager = (LoopViewPager) findViewById(R.id.banner_vp);
		if (bannerPager != null) {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			android.view.ViewGroup.LayoutParams lp = bannerPager
					.getLayoutParams();
			lp.width = dm.widthPixels;
			// Height keeps a 338:720 ratio to the screen width, e.g. 1080 px wide gives 1080 * 338
			// / 720 = 507 px high.
			lp.height = lp.width * 338 / 720;
			bannerPager.setLayoutParams(lp);
		}
		bannerPager.setOnPageChangeListener(this);
		indicatorContainer = (LinearLayout) findViewById(R.id.banner_indicator_container_ll);

		slideLayout = (EnableChildSlideFrameLayout) findViewById(R.id.vp_parent);
		slideLayout.reset();

		TextView infoTv = (TextView) findViewById(R.id.asset_fragment_nickname);
		// The span colors the text from the last non-breaking space to the end. With an empty
		// nickname, ss stays null and the view is given null, which shows nothing.
		String def = getString(R.string.com_default_nick) + userInfo.nickname;
		SpannableString ss = null;
		if (!TextUtils.isEmpty(userInfo.nickname)) {

			ss = new SpannableString(def);
			ss.setSpan(new ForegroundColorSpan(0xffff349a), def.lastIndexOf("\u00a0"),
					def.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		infoTv.setText(ss);

		// Unregistered in onDestroy.
		dataListener = new LoginCallback(RegisterSuccessActivity.this);
		EventManager.getInstance().getBus().register(dataListener);

		bannerCache = new BannerRequest(toString());
		cacheResult = bannerCache.load();
	}

	@Override
	public void finish() {
		// Clears the static slide state only when both parts exist, so the next showBanners starts
		// from scratch.
		if (handler != null && slideRunnable != null) {
			handler.removeCallbacks(slideRunnable);
			slideRunnable = null;
			handler = null;
		}
		setResult(Activity.RESULT_OK);
		super.finish();
		// 0 means no enter animation for the screen being shown; only the exit animation plays.
		overridePendingTransition(0, R.anim.anim_out_top_bottom);
	}

	@Override
	protected void onDestroy() {
		if (dataListener != null) {
			EventManager.getInstance().getBus().unregister(dataListener);
			dataListener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		if (indicatorContainer == null) {
			return;
		}
		// The pager's current item is used rather than the index argument.
		int currIndex = bannerPager.getCurrentItem();
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			ImageView iv = (ImageView) indicatorContainer.getChildAt(i);
			if (iv == null) {
				continue;
			}
			if (i == currIndex) {
				iv.setImageResource(R.drawable.round_selected);
			} else {
				iv.setImageResource(R.drawable.round_unselected);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen closes it, so it is never resumed.
		finish();

	}
}
