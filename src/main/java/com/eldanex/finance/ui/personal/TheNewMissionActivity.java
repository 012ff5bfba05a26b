/*
 * Lists new-user missions in a pull-to-refresh list that parseMissionList rebuilds from a JSON
 * string, with a banner header added to the list once. Taps on pending missions open the screen
 * for that task id, or send a logged-out user to LoginActivity with request code 1000. Reloads go
 * through taskController on pull, restart, resume and a successful login result. Login state
 * crosses callbacks: onItemClick sets pendingLogin, onPause turns it into resumeFromLogin, and
 * onResume consumes that once AppState.pendingRefresh is set. Both event-bus listeners are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.a.BannerItem;
import com.eldanex.finance.a.MissionItem;
import com.eldanex.finance.a.NewsItem;
import com.eldanex.finance.data.request.AccountRequest;
import com.eldanex.finance.data.request.BannerCache;
import com.eldanex.finance.g.StatsTracker;
import com.eldanex.finance.h.LoginHelper;
import com.eldanex.finance.h.ScreenUtils;
import com.eldanex.finance.ui.TaskHelper;
import com.eldanex.finance.ui.home.HomeFragmentGrid;
import com.eldanex.finance.ui.home.WebViewActivity;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.finance.widget.RemoteImageView;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.c.DeviceInfoUtils;
import com.eldanex.modules.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//new mission page
public class TheNewMissionActivity extends PersonBaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

	TextView overlayText;
	FrameLayout overlayContent;
	ViewGroup overlayView;

	MissionEventListener missionEventListener;
	LoginEventListener loginEventListener;

	public String pageTag;
	GPullToRefreshListView taskListView;
	MissionAdapter taskAdapter;
	/**
	 * Cleared and refilled in place by parseMissionList rather than replaced.
	 */
	List<MissionItem> tasks = new ArrayList<MissionItem>();
	AccountRequest taskController;
	CountDownTimer countdownTimer;
	CustomDialog loadingDialog3;

	private boolean resumeFromLogin;
	boolean pendingLogin;
	private TaskHelper helper;

	String actId;
	String defaultText = "";
	int signedCount;
	BannerCache bannerRequest;

	CountDownTimer overlayTimer;

	void completeRefresh() {
		taskListView.onRefreshComplete();
	}

	void showRewardOverlay(int count) {
		WindowManager windowManager = (WindowManager) getSystemService("window");
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		// The overlay is built, added to the window and animated only while overlayView is null. A
		// second call while it is still set does nothing, and its count is ignored.
		if (overlayView == null) {
			overlayView = (ViewGroup) inflater.inflate(R.layout.new_mission_reward_overlay, null);
			overlayContent = (FrameLayout) overlayView.findViewById(R.id.reward_overlay_content);
			overlayText = (TextView) overlayView.findViewById(R.id.reward_overlay_text);
			// full screen, translucent, not focusable
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 2005, 520, -3);
			windowManager.addView(overlayView, params);
			overlayTimer = new OverlayCountDownTimer(this, count);
			overlayTimer.start();
			// The content slides down over 500 ms, from a third of the screen height to under half
			// of it; on a 1280 px screen that is 400 to 581 px. It then fades out from 1000 to
			// 1200 ms. AnimationSet(false) lets each animation keep its own interpolator.
			int screenHeight = ScreenUtils.getScreenHeight();
			TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F,
					(int) (screenHeight / 3.2), (int) (screenHeight / 2.2));
			translate.setDuration(500L);
			translate.setStartOffset(0L);
			AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
			fadeOut.setDuration(200L);
			fadeOut.setStartOffset(1000L);
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(translate);
			set.addAnimation(fadeOut);
			overlayContent.startAnimation(set);
			// The listener sits on the fade, which ends at 1200 ms, later than the slide, so it
			// fires once the whole sequence is done.
			fadeOut.setAnimationListener(new OverlayAnimationListener(this));
			MediaPlayer.create(this, R.raw.reward_sound).start();
		}
	}

	void parseMissionList(String json) {
		String bannerUrl = null;
		try {
			// The list is cleared first. A JSONException part way through leaves only the entries
			// parsed so far and skips the adapter and claimable-count updates below.
			tasks.clear();
			JSONObject object = new JSONObject(json);
			// A missing act_id falls back to the string "0".
			actId = object.has("act_id") ? object.getString("act_id") : "0";
			// The banner header is added only while the list has at most one header view, so
			// repeated parses do not stack banners.
			if (((ListView) taskListView.getRefreshableView()).getHeaderViewsCount() <= 1) {
				View header = getLayoutInflater().inflate(R.layout.new_mission_banner_header, null);
				int screenWidth = DeviceInfoUtils.getScreenWidth(this);
				int margin = DeviceInfoUtils.dipToPx(this, 10.0F);
				// banner keeps a 694:266 aspect ratio
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						screenWidth - margin * 2, (screenWidth - margin * 2) * 266 / 694);
				params.gravity = 1;
				params.setMargins(margin, margin, margin, margin);
				RemoteImageView bannerView = (RemoteImageView) header.findViewById(R.id.new_mission_banner_image);
				bannerView.setLayoutParams(params);
				if (object.has("url")) {
					bannerUrl = object.getString("url");
				}
				// Without a url key the header is still added, but no image is requested.
				if (bannerUrl != null) {
					com.nostra13.universalimageloader.core.ImageLoader.a().a(bannerUrl, bannerView);
				}
				((ListView) taskListView.getRefreshableView()).addHeaderView(header);
			}
			JSONArray list = object.getJSONArray("list");
			int claimableCount = 0;
			for (int i = 0; i < list.length(); i++) {
				MissionItem item = new MissionItem(list.getJSONObject(i));
				// Tasks 14 and 15 in status 2 set completion flags on BannerItem. Status 1 entries
				// are counted, and the total goes to BannerItem.setClaimableCount after the loop.
				if (item.taskId == 14 && item.status == 2) {
					BannerItem.markGiftTaskCompleted();
				}
				if (item.taskId == 15 && item.status == 2) {
					BannerItem.markFollowTaskCompleted();
				}
				if (item.status == 1) {
					claimableCount++;
				}
				tasks.add(item);
			}
			if (taskAdapter == null) {
				taskAdapter = new MissionAdapter(this);
			}
			// The adapter is created only once but is set again on every parse, so the list is
			// rebound to the refilled tasks.
			taskListView.setAdapter(taskAdapter);
			BannerItem.setClaimableCount(claimableCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void trackMissionCompleted(String json) {
		int signDays = 0;
		int taskId = 0;
		try {
			JSONObject object = new JSONObject(json);
			// task_id is required. If it is missing or the JSON is malformed, taskId stays 0 and
			// the switch tracks nothing.
			taskId = object.getInt("task_id");
			if (object.has("signDays")) {
				signDays = object.getInt("signDays");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (taskId) {
		// Task 12 is tracked by signDays only for 1 to 3 days; for example, signDays 2 sends the
		// two-day label. Any other value sends nothing.
		case 12:
			switch (signDays) {
			case 1:
				StatsTracker.trackEvent(this, "NewMissionDurationDays", "连续1天领取");
				return;
			case 2:
				StatsTracker.trackEvent(this, "NewMissionDurationDays", "连续2天领取");
				return;
			case 3:
				StatsTracker.trackEvent(this, "NewMissionDurationDays", "连续3天领取");
				return;
			default:
				return;
			}
		case 13:
			StatsTracker.trackEvent(this, "NewMissionCompleted", "疯狂抽奖");
			break;
		case 14:
			StatsTracker.trackEvent(this, "NewMissionCompleted", "赠送幸运金龙");
			break;
		case 15:
			StatsTracker.trackEvent(this, "NewMissionCompleted", "关注主播");
			break;
		case 16:
			StatsTracker.trackEvent(this, "NewMissionCompleted", "在线十五分钟");
			break;
		default:
			break;
		}
	}

	Drawable getRewardIconDrawable() {
		Drawable drawable = getResources().getDrawable(R.drawable.mission_gold_icon);
		// Bounds start empty and a Drawable draws inside its bounds, so they are set to its
		// minimum size for use with setCompoundDrawables or in a span.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	@Override
	public void onRightBtnClick(View v) {
		finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		taskController.reload();
	}

	private long lastUpdateTime = 0;

	@Override
	protected final boolean isPullEnabled() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the request code onItemClick uses for LoginActivity. The reload happens only
		// when the login returned RESULT_OK and the user is now logged in, and signedCount is
		// refreshed from bannerRequest first.
		if (resultCode == RESULT_OK && requestCode == 1000
				&& LoginHelper.isLoggedIn()) {
			ScreenUtils.resetState();
			signedCount = bannerRequest.getSignedCount();
			taskController.reload();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		new ViewPager(this).getCurrentItem();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_task_list);
		setTitle(getString(R.string.new_mission_title));
		// Both requests are tagged with this activity's toString, so each instance gets its own
		// tag.
		bannerRequest = new BannerCache(toString() + "bannerRequest");
		taskController = new AccountRequest(toString());

		missionEventListener = new MissionEventListener(this);
		loginEventListener = new LoginEventListener(this);
		EventManager.getInstance().getBus().register(missionEventListener);
		EventManager.getInstance().getBus().register(loginEventListener);
		helper = new TaskHelper(this);

		taskListView = (GPullToRefreshListView) findViewById(R.id.task_list_layout);
		taskListView.setOnItemClickListener(this);
		taskListView.setEmptyView(findViewById(R.id.personal_task_empty_view));
		taskListView.setOnRefreshListener(this);
		taskListView.startRefresh();

		int screenWidth = DeviceInfoUtils
				.getScreenWidth(TheNewMissionActivity.this);
		// Screens 480 px wide or narrower get a 20 sp title. The view may be absent from the
		// layout, hence the null check.
		if (screenWidth <= 480) {
			TextView tv = (TextView) findViewById(R.id.new_mission_title_tv);
			if (tv != null) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			}
		}
		AppState.isNewMissionVisible = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps a running timer from ticking after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		ScreenUtils.resetState();
		EventManager.getInstance().getBus().unregister(missionEventListener);
		EventManager.getInstance().getBus().unregister(loginEventListener);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 1 is ignored. The ListView's own adapter is read below because, once header
		// views exist, it wraps the mission adapter and maps positions that count the headers.
		if (position != 1) {
			if (!LoginHelper.isLoggedIn()) {
				Intent intent = new Intent(this, LoginActivity.class);
				pendingLogin = true;
				startActivityForResult(intent, 1000);
			} else {
				Adapter adapter = ((ListView)taskListView.getRefreshableView()).getAdapter();
				MissionItem item = (MissionItem) adapter.getItem(position);
				// Only status 0 missions react to taps; tasks 12 and 16 have no action.
				if (item.status == 0) {
					if (item.taskId == 17) {
						Intent intent = new Intent(this, WebViewActivity.class);
						intent.putExtra(WebViewActivity.urlExtra, item.url);
						startActivity(intent);
					} else if (item.taskId == 4) {
						if (!LoginHelper.isLoggedIn()) {
							pendingLogin = true;
							Intent intent = new Intent(this, LoginActivity.class);
							startActivityForResult(intent, 1000);
						}
					} else if (item.taskId == 15) {
						// Tasks 14 and 15 open the first HomeFragmentGrid item when that array has
						// one, and mark the mission tapped either way.
						if (HomeFragmentGrid.items != null
								&& HomeFragmentGrid.items.length > 0) {
							NewsItem newsItem = HomeFragmentGrid.items[0];
							if (item != null) {
								ScreenUtils.openItem(this, newsItem.newsId, newsItem.linkUrl,
										newsItem.category, null, null);
							}

						}
						BannerItem.markMissionTapped();
					} else if (item.taskId == 12) {
						
					} else if (item.taskId == 14) {
						if (HomeFragmentGrid.items != null
								&& HomeFragmentGrid.items.length > 0) {
							NewsItem newsItem = HomeFragmentGrid.items[0];
							if (item != null) {
								ScreenUtils.openItem(this, newsItem.newsId, newsItem.linkUrl,
										newsItem.category, null, null);
							}

						}
						BannerItem.markMissionTapped();
					} else if (item.taskId == 8) {
						startActivity(new Intent(this, RechargeActivityV2.class));
					} else if (item.taskId == 16) {
						
					} else if (item.taskId == 13) {
						StatsTracker.trackEvent(this, "SweepStakeClick",
								"新手任务页面");
						startActivity(new Intent(this, SweepStakeActivity.class));
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Launching LoginActivity pauses this screen, so the flag is carried into resumeFromLogin
		// here and read on the next onResume.
		if (pendingLogin) {
			resumeFromLogin = true;
			pendingLogin = false;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		taskController.reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		taskController.reload();

		// If pendingRefresh is not yet set, resumeFromLogin stays true and is checked again on the
		// next resume.
		if (resumeFromLogin) {
			if (AppState.pendingRefresh) {
				ScreenUtils.setFullScreen(this, true);
				resumeFromLogin = false;
				AppState.pendingRefresh = false;
			}

		}
	}

}
