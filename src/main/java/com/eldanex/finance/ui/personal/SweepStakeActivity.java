/*
 * This is a lottery draw screen built as a ListView whose header holds lamp images, the points
 * count, the draw and rule buttons and two list tabs. In onCreate it registers three event-bus
 * callbacks, then asks a LotteryRequest for lottery info and prizes; the results arrive through
 * those callbacks and fill sweepStakeData and the tab adapters. startDraw checks login, points and
 * the canInteract lock, then resets the spin counters and attaches a GIF listener that drives the
 * animation. advanceScroll, postSpinEnd and restartCountdown post the later animation steps and
 * the timer. A looping MediaPlayer plays background music between onCreate and onDestroy, and
 * player audio is paused for the screen's lifetime when it is opened from a room start.
 */
package com.eldanex.finance.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.EmptyPrizeAdapter;
import com.eldanex.finance.adapter.PrizeAdapter;
import com.eldanex.finance.model.BannerItem;
import com.eldanex.finance.model.Prize;
import com.eldanex.finance.model.SweepStakeInfo;
import com.eldanex.finance.net.request.LotteryRequest;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.ui.home.WebViewActivity;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.util.StatusManager;
import com.eldanex.lib.gif.GifListener;
import com.eldanex.lib.gif.GifManager;
import com.eldanex.modules.event.bus.EventManager;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.player.RtpMobilePlayer;

import java.util.ArrayList;
import java.util.List;

public class SweepStakeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Replaced by restartCountdown, which cancels any previous timer first.
	 */
	CountDownTimer countdownTimer;

	ListView listView;

	/**
	 * Sixteen header lamps, indexed the same way as sideLights; selectedIndex points into both
	 * arrays.
	 */
	ImageView[] headerLights;

	ImageView[] sideLights;

	/**
	 * Twenty border lamps from the header view.
	 */
	ImageView[] borderLights;

	private ImageView frameLamp1;
	private ImageView frameLamp2;
	private ImageView frameLamp3;
	private ImageView frameLamp4;
	private ImageView frameLamp5;
	private ImageView frameLamp6;
	private ImageView frameLamp7;
	private ImageView frameLamp8;

	Handler uiHandler;

	SoundPool soundPool;

	private MediaPlayer mediaPlayer;

	private Button drawButton;

	TextView leftTab;

	TextView rightTab;

	private String firstTabTitle;

	String secondTabTitle;

	BaseAdapter firstTabAdapter;

	BaseAdapter secondTabAdapter;

	/**
	 * Set true and then false around the first StatusManager refresh in onResume, and set true
	 * before the rules page opens.
	 */
	private boolean navigating = false;

	List<Prize> prizeList;

	boolean leftTabSelected = false;

	PrizeItemListener prizeSource;

	/**
	 * Cleared by startDraw. While it is false, the back, rule and right buttons do nothing and a
	 * second draw request is ignored.
	 */
	boolean canInteract = true;

	/**
	 * Records the current lamp set, so setLamps does nothing when asked for the state it already
	 * shows.
	 */
	private boolean lampsOn = false;

	int duration = 10000;

	/**
	 * lightIndex, scrollOffset, pulseCount, scrollLimit and scrollStep are spin counters;
	 * resetSpin restores them to 0, 0, 0, 10 and 2.
	 */
	int lightIndex;

	int scrollOffset;

	int pulseCount;

	int scrollLimit;

	int scrollStep;

	View footerView;

	/**
	 * -1 means no lamp is highlighted from an earlier draw.
	 */
	int selectedIndex = -1;

	private boolean fromRoomStart;

	private LotteryInfoCallback broadcastHandler;

	private PrizeRecordCallback changeReceiver;

	private LoginStateCallback loginReceiver;

	private LinearLayout rewardContainer;

	int threshold = 10;

	int flashStep = 1;

	int soundWin;

	int soundTick;

	Context context;

	LotteryRequest accountRequest;

	SweepStakeInfo sweepStakeData;

	private TextView hintText;

	private Button ruleButton;

	private TextView pointsText;

	private TextView drawHintText;

	GifListener gifAnimation;

	int spinCount = 0;

	int spinStep = 1;

	boolean finishing = false;

	private GifListener idleGifAnimation;

	/**
	 * While true, advanceScroll neither adds to the offset nor posts a step.
	 */
	boolean spinning = false;

	/**
	 * Asks the user to confirm a draw, or to log in first.
	 */
	static void showDrawConfirmDialog(SweepStakeActivity activity) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle("\u63d0\u793a");
		// Three cases: a logged-out user is offered login; state 0 shows message "100" with a
		// confirm button; any other state shows the same message with a button that only closes.
		if (!LoginHelper.isLogin()) {
			builder.setMessage(R.string.login_info_prompt);
			builder.setPositiveButton(R.string.login,
					new LoginPromptListener(activity));
			builder.setNegativeButton(R.string.close, new ClosePromptListener(
					activity));
		} else if (activity.sweepStakeData.state == 0) {
			builder.setMessageText(activity.sweepStakeData.messages.get("100").content);
			builder.setPositiveButton(R.string.lottery_enter,
					new DrawConfirmListener(activity));
			builder.setNegativeButton(2131165502, new DrawCancelListener(activity));
		} else {
			builder.setMessageText(activity.sweepStakeData.messages.get("100").content);
			builder.setNegativeButton(2131165502, new DrawCloseListener(activity));
		}
		builder.show();
	}

	/**
	 * Selects the left tab and shows its list.
	 */
	static void selectLeftTab(SweepStakeActivity activity) {
		// The footer is removed first, so addEmptyFooter can add it back without a second copy.
		activity.listView.removeFooterView(activity.footerView);
		activity.leftTabSelected = true;
		activity.leftTab.setBackgroundResource(R.drawable.tag);
		activity.leftTab.setTextColor(Color.BLACK);
		activity.rightTab.setBackgroundResource(R.drawable.tag_c);
		activity.rightTab.setTextColor(Color.GRAY);
		if (activity.firstTabAdapter != null) {
			activity.listView.setAdapter(activity.firstTabAdapter);
			// The footer shows how many draws remain without a prize for the list just shown.
			activity.addEmptyFooter(activity.prizeList);
		} else {
			// With no adapter loaded yet, a PrizeAdapter is built from prizeSource with true.
			activity.listView.setAdapter(new PrizeAdapter(activity,
					activity.prizeSource, true));
		}
	}

	/**
	 * Adds the step to the offset; once the offset passes the limit it is
	 * reset, the limit grows by one and the next lamp step is posted.
	 */
	static void advanceScroll(SweepStakeActivity activity) {
		// Because of the short-circuit, the offset grows only while not spinning. With step 2 and
		// limit 10, offsets run 2, 4, ... 10; the sixth call reaches 12 > 10, resets to 0, raises
		// the limit to 11 and posts a step. With limit 12 it takes seven calls, so each round is
		// longer.
		if (!activity.spinning
				&& (activity.scrollOffset += activity.scrollStep) > activity.scrollLimit) {
			activity.scrollOffset = 0;
			activity.scrollLimit++;
			activity.uiHandler.post(new ScrollStepRunnable(activity));
		}
	}

	static void postSpinEnd(SweepStakeActivity activity) {
		activity.uiHandler.post(new SpinEndRunnable(activity));
	}

	/**
	 * Cancels a running countdown and starts a new one.
	 */
	static void restartCountdown(SweepStakeActivity activity) {
		// Cancelling before replacing keeps a single countdown running.
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
			activity.countdownTimer = null;
		}
		activity.countdownTimer = new DrawCountDownTimer(activity);
		activity.countdownTimer.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_start_draw:
			startDraw();
			break;

		case R.id.btn_draw_rule:
			if (canInteract) {
				openRules();
			}
			break;
		default:
			break;
		}

	}

	private void addEmptyFooter(List<Prize> items) {
		// The hint counts down from 5, e.g. two items give 5 - 2 = 3.
		String hint = String.format(
				context.getResources().getString(R.string.sweep_stake_error),
				5 - items.size());
		TextView text = (TextView) footerView
				.findViewById(R.id.not_hit_prize_content);
		text.setTextColor(Color.RED);
		text.setText(hint);
		AbsListView.LayoutParams params = null;
		// Only an empty list gives the footer a fixed 250 px height. Missing footer params are
		// rebuilt with the list's width; if the list has no params either, null is set.
		if (items.size() == 0) {

			params = (AbsListView.LayoutParams) footerView.getLayoutParams();
			if (params != null) {
				params.height = 250;
			} else {
				if (listView.getLayoutParams() != null) {
					params = new AbsListView.LayoutParams(
							listView.getLayoutParams().width, 250);
				}
			}
			footerView.setLayoutParams(params);
		}

		listView.addFooterView(footerView);
	}

	private void showMessage(String message) {
		// Empties the list with an EmptyPrizeAdapter and shows the message in the footer at a
		// fixed height of 250 px.
		listView.setAdapter(new EmptyPrizeAdapter(this, new ArrayList<Prize>(), false));
		TextView text = (TextView) footerView
				.findViewById(R.id.not_hit_prize_content);
		text.setTextColor(context.getResources().getColor(
				R.color.action_bar_title));
		text.setText(message);
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerView.getLayoutParams();
		if (params != null) {
			params.height = 250;
		} else {
			if (listView.getLayoutParams() != null) {
				params = new AbsListView.LayoutParams(listView.getLayoutParams().width, 250);
			}
		}
		footerView.setLayoutParams(params);
		listView.addFooterView(footerView);
	}

	private void openRules() {
		if (sweepStakeData == null) {
			return;
		}
		// Opens the rules page only when lottery data with a URL has arrived; it is passed as the
		// "url" extra.
		if (sweepStakeData.url != null) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", sweepStakeData.url);
			startActivity(intent);
		}
	}

	final void resetSpin() {
		spinning = false;
		lightIndex = 0;
		scrollOffset = 0;
		pulseCount = 0;
		scrollLimit = 10;
		scrollStep = 2;
		if (gifAnimation != null) {
			// Detaches the draw animation listener, so a new draw starts without the old GIF
			// callbacks.
			GifManager.getInstance().removeListener(gifAnimation);
		}
	}

	private void setLamps(boolean on) {
		if (on) {

			if (lampsOn) {
				return;
			}
			frameLamp1.setImageResource(R.drawable.lamp_01);
			frameLamp2.setImageResource(R.drawable.lamp_02);
			frameLamp3.setImageResource(R.drawable.lamp_03);
			frameLamp4.setImageResource(R.drawable.lamp_04);
			frameLamp5.setImageResource(R.drawable.lamp_05);
			frameLamp6.setImageResource(R.drawable.lamp);
			frameLamp7.setImageResource(R.drawable.lamp_g);
			frameLamp8.setImageResource(R.drawable.lamp_07);
			// Only even-indexed side lamps (0, 2, ... 14) switch here; odd ones keep their image.
			for (int i = 0; i < sideLights.length; i++) {
				if ((i & 1) == 0) {
					sideLights[i].setImageResource(R.drawable.lamp_08);
				}
			}

			lampsOn = true;
		} else {

			if (!lampsOn) {
				return;
			}
			frameLamp1.setImageResource(R.drawable.lamp_black);
			frameLamp2.setImageResource(R.drawable.lamp_1);
			frameLamp3.setImageResource(R.drawable.lamp_2);
			frameLamp4.setImageResource(R.drawable.lamp_02_b);
			frameLamp5.setImageResource(R.drawable.lamp_05_g);
			frameLamp6.setImageResource(R.drawable.lamp_g_g);
			frameLamp7.setImageResource(R.drawable.lamp_g_b);
			frameLamp8.setImageResource(R.drawable.lamp_3);
			for (int i = 0; i < sideLights.length; i++) {
				if ((i & 1) == 0) {
					sideLights[i].setImageResource(R.drawable.lamp_g_white);
				}
			}
			lampsOn = false;
		}
	}

	private void showDrawPrompt(int state) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("\u63d0\u793a");
		if (!LoginHelper.isLogin()) {
			builder.setMessage(R.string.login_info_prompt);
			builder.setPositiveButton(R.string.login,
					new LoginPromptListener2(this));
			builder.setNegativeButton(R.string.close, new CancelPromptListener(
					this));
		} else {
			// Only state 1 gets a confirm button; any other state shows the no-tickets message
			// with a button that just closes. startDraw passes 0 when logged out, and the login
			// branch handles that case before state is read.
			if (state == 1) {
				builder.setMessage(R.string.lottery_draw_prompt_direct);
				builder.setNegativeButton(R.string.lottery_enter,
						new PromptConfirmListener(this));
			} else {
				builder.setMessage(R.string.lottery_no_tickets_error);
				builder.setNegativeButton(R.string.lottery_think_again, null);
			}
		}
		builder.show();
	}

	private void switchTab(boolean isLeft) {

		// For the right tab the footer is removed. For the left tab the first title is shown as a
		// message first, and the right tab is still styled as selected below.
		if (!isLeft) {
			listView.removeFooterView(footerView);
		} else {
			showMessage(firstTabTitle);
		}
		leftTabSelected = false;
		leftTab.setBackgroundResource(R.drawable.tag_c);
		leftTab.setTextColor(Color.GRAY);
		rightTab.setBackgroundResource(R.drawable.tag);
		rightTab.setTextColor(Color.BLACK);
		// A loaded but empty second list shows its title as a message. With no adapter yet, a
		// PrizeAdapter is built only for the right tab; otherwise the empty message list stays.
		if (secondTabAdapter != null) {

			if (secondTabAdapter.getCount() != 0) {
				listView.setAdapter(secondTabAdapter);
			} else {
				showMessage(secondTabTitle);
			}
		} else if (!isLeft) {
			listView.setAdapter(new PrizeAdapter(this, prizeSource, false));
		}
	}

	final void updateInfo() {
		// Needs a login and loaded data. A negative points value is shown as "0".
		if (!LoginHelper.isLogin() || sweepStakeData == null) {
			return;
		}

		if (sweepStakeData.points >= 0) {
			pointsText.setText(String.valueOf(sweepStakeData.points));
		} else {
			pointsText.setText("0");
		}

		// A positive state hides the points hint and rule button, shows the no-chance text and
		// turns lamps off; state 0 turns them on; a negative state leaves the lamps as they are.
		if (sweepStakeData.state > 0) {

			hintText.setVisibility(View.GONE);
			ruleButton.setVisibility(View.GONE);
			drawHintText.setText(R.string.sweep_stakes_no_chance_hint);
			setLamps(false);
		} else if (sweepStakeData.state == 0) {
			setLamps(true);
		}
	}

	final void startDraw() {

		if (!LoginHelper.isLogin()) {
			showDrawPrompt(0);
			return;
		}

		// A draw needs at least 10 points, e.g. 8 points with state 0 gives prompt 1. A logged-in
		// user with no data yet gets no prompt at all.
		if (sweepStakeData == null || sweepStakeData.points < 10) {
			if (sweepStakeData != null) {
				if (sweepStakeData.state > 0) {
					showDrawPrompt(2);
				} else {
					showDrawPrompt(1);
				}
			}
			return;
		}

		if (!canInteract) {
			return;
		}

		// The lock is taken before the request is cancelled, so later clicks return at the check
		// above.
		canInteract = false;
		accountRequest.cancel();

		// Restores the lamp highlighted by the last draw, using the same parity rule as setLamps:
		// even side lamps become white and odd ones get the yellow edge.
		if (selectedIndex != -1) {
			headerLights[selectedIndex].setVisibility(View.GONE);
			if ((selectedIndex & 1) == 0) {
				sideLights[selectedIndex].setImageResource(R.drawable.lamp_g_white);
			} else {
				sideLights[selectedIndex]
						.setImageResource(R.drawable.lamp_yellow_edge);
			}
		}
		// Counters must be reset before the new GIF listener starts to use them.
		resetSpin();
		gifAnimation = new GifAnimationListener(this);
		GifManager.getInstance().addListener(gifAnimation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.fragment_sweep_stake);
		Intent intent = getIntent();
		if (intent != null) {
			fromRoomStart = intent.getBooleanExtra("isFromRoomStart", false);
		}
		// Player audio is paused only when opened from a room start; onDestroy resumes it under
		// the same condition.
		if (fromRoomStart) {
			if (RtpMobilePlayer.getInstance() != null
					&& RtpMobilePlayer.getInstance().getAudio() != null) {
				RtpMobilePlayer.getInstance().getAudio().setAudioPause(true);
			}
		}

		listView = (ListView) findViewById(R.id.lv_info);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.fragment_draw_head_view, null);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.treasure_no_correct_item, null);

		rewardContainer = (LinearLayout) headerView
				.findViewById(R.id.reward_ll);
		int screenWidth = ScreenUtils.getScreenWidth();
		// Makes the reward area a square as wide as the screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
		rewardContainer.setLayoutParams(params);

		listView.addHeaderView(headerView);

		Resources resources = getResources();
		firstTabTitle = resources.getString(R.string.world_assign_firstTab);
		secondTabTitle = resources.getString(R.string.world_assign_secondTab);

		accountRequest = new LotteryRequest(
				toString());
		broadcastHandler = new LotteryInfoCallback(this);
		loginReceiver = new LoginStateCallback(this);
		changeReceiver = new PrizeRecordCallback(this);
		// The callbacks are registered before load() and fetchPrizes() are issued, so their
		// results have receivers.
		EventManager.getInstance().getBus().register(broadcastHandler);
		EventManager.getInstance().getBus().register(changeReceiver);
		EventManager.getInstance().getBus().register(loginReceiver);

		accountRequest.load();
		accountRequest.fetchPrizes();

		prizeSource = new PrizeItemClickHandler(this);

		pointsText = (TextView) headerView.findViewById(R.id.tv_draw_value);

		headerLights = new ImageView[16];
		headerLights[0] = (ImageView) headerView
				.findViewById(R.id.lamp_left_top);
		headerLights[1] = (ImageView) headerView
				.findViewById(R.id.lamp_left_top2);
		headerLights[2] = (ImageView) headerView
				.findViewById(R.id.lamp_left_top3);
		headerLights[3] = (ImageView) headerView
				.findViewById(R.id.lamp_left_top4);
		headerLights[4] = (ImageView) headerView
				.findViewById(R.id.lamp_left_top5);
		headerLights[5] = (ImageView) headerView
				.findViewById(R.id.lamp_right_top1);
		headerLights[6] = (ImageView) headerView
				.findViewById(R.id.lamp_right_top2);
		headerLights[7] = (ImageView) headerView
				.findViewById(R.id.lamp_right_top3);
		headerLights[8] = (ImageView) headerView
				.findViewById(R.id.lamp_right_bottom_1);
		headerLights[9] = (ImageView) headerView
				.findViewById(R.id.lamp_right_bottom_2);
		headerLights[10] = (ImageView) headerView
				.findViewById(R.id.lamp_right_bottom_3);
		headerLights[11] = (ImageView) headerView
				.findViewById(R.id.lamp_right_bottom_4);
		headerLights[12] = (ImageView) headerView
				.findViewById(R.id.lamp_right_bottom_5);
		headerLights[13] = (ImageView) headerView
				.findViewById(R.id.lamp_left_bottom_5);
		headerLights[14] = (ImageView) headerView
				.findViewById(R.id.lamp_left_bottom_2);
		headerLights[15] = (ImageView) headerView
				.findViewById(R.id.lamp_left_bottom_1);

		sideLights = new ImageView[16];
		sideLights[0] = (ImageView) findViewById(R.id.left_round_1);
		sideLights[1] = (ImageView) findViewById(R.id.left_round_2);
		sideLights[2] = (ImageView) findViewById(R.id.left_round_3);
		sideLights[3] = (ImageView) findViewById(R.id.left_round_4);
		sideLights[4] = (ImageView) findViewById(R.id.left_round_5);
		sideLights[5] = (ImageView) findViewById(R.id.right_round_1);
		sideLights[6] = (ImageView) findViewById(R.id.right_round_2);
		sideLights[7] = (ImageView) findViewById(R.id.right_round_3);
		sideLights[8] = (ImageView) findViewById(R.id.right_round_4);
		sideLights[9] = (ImageView) findViewById(R.id.right_round_5);
		sideLights[10] = (ImageView) findViewById(R.id.right_round_6);
		sideLights[11] = (ImageView) findViewById(R.id.right_round_7);
		sideLights[12] = (ImageView) findViewById(R.id.right_round_8);
		sideLights[13] = (ImageView) findViewById(R.id.left_round_8);
		sideLights[14] = (ImageView) findViewById(R.id.left_round_7);
		sideLights[15] = (ImageView) findViewById(R.id.left_round_6);

		borderLights = new ImageView[20];
		borderLights[0] = (ImageView) headerView.findViewById(R.id.lamp_up_1);
		borderLights[1] = (ImageView) headerView.findViewById(R.id.lamp_up_2);
		borderLights[2] = (ImageView) headerView
				.findViewById(R.id.lamp_left_1);
		borderLights[3] = (ImageView) headerView
				.findViewById(R.id.lamp_left_2);
		borderLights[4] = (ImageView) headerView
				.findViewById(R.id.lamp_left_3);
		borderLights[5] = (ImageView) headerView
				.findViewById(R.id.lamp_left_4);
		borderLights[6] = (ImageView) headerView
				.findViewById(R.id.lamp_down_1);
		borderLights[7] = (ImageView) headerView
				.findViewById(R.id.lamp_down_2);
		borderLights[8] = (ImageView) headerView
				.findViewById(R.id.lamp_right_1);
		borderLights[9] = (ImageView) headerView
				.findViewById(R.id.lamp_right_2);
		borderLights[10] = (ImageView) headerView
				.findViewById(R.id.lamp_right_3);
		borderLights[11] = (ImageView) headerView
				.findViewById(R.id.lamp_right_4);
		borderLights[12] = (ImageView) headerView
				.findViewById(R.id.lamp_right_5);
		borderLights[13] = (ImageView) headerView
				.findViewById(R.id.lamp_down_12);
		borderLights[14] = (ImageView) headerView
				.findViewById(R.id.lamp_down_11);
		borderLights[15] = (ImageView) headerView
				.findViewById(R.id.lamp_up_11);
		borderLights[16] = (ImageView) headerView.findViewById(R.id.lamp_up_10);
		borderLights[17] = (ImageView) headerView.findViewById(R.id.lamp_up_9);
		borderLights[18] = (ImageView) headerView.findViewById(R.id.lamp_up_8);
		borderLights[19] = (ImageView) headerView.findViewById(R.id.lamp_up_7);

		frameLamp1 = (ImageView) findViewById(R.id.frame_lamp_1);
		frameLamp2 = (ImageView) findViewById(R.id.frame_lamp_8);
		frameLamp3 = (ImageView) findViewById(R.id.frame_lamp_14);
		frameLamp4 = (ImageView) findViewById(R.id.frame_lamp_2);
		frameLamp5 = (ImageView) findViewById(R.id.frame_lamp_6);
		frameLamp6 = (ImageView) findViewById(R.id.frame_lamp_11);
		frameLamp7 = (ImageView) findViewById(R.id.frame_lamp_5);
		frameLamp8 = (ImageView) findViewById(R.id.frame_lamp_3);

		hintText = (TextView) headerView.findViewById(R.id.tv_points_guide);
		ruleButton = (Button) headerView.findViewById(R.id.btn_draw_rule);
		drawHintText = (TextView) headerView.findViewById(R.id.tv_no_little);

		ruleButton.setOnClickListener(this);
		// Every view that updateInfo and setLamps use has been looked up by this point.
		updateInfo();

		drawButton = (Button) headerView.findViewById(R.id.btn_start_draw);
		drawButton.setOnClickListener(this);

		uiHandler = new Handler();

		// Up to 10 streams on the music stream; the returned ids are kept to play the win and tick
		// sounds.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		mediaPlayer = MediaPlayer.create(this, R.raw.draw_sound_play);
		mediaPlayer.setLooping(true);

		soundWin = soundPool.load(context, R.raw.win_sound, 1);
		soundTick = soundPool.load(context, R.raw.select, 1);

		idleGifAnimation = new GifCallback(this);
		GifManager.getInstance().addListener(idleGifAnimation);
		mediaPlayer.start();

		leftTab = (TextView) headerView
				.findViewById(R.id.left_tab);
		rightTab = (TextView) headerView
				.findViewById(R.id.right_tab);

		// Starts on the right-tab style, with the first title shown as a message until the lists
		// load.
		switchTab(true);
		leftTab.setOnClickListener(new LeftTabClickListener(this));
		rightTab.setOnClickListener(new RightTabClickListener(this));

		// Sets the spin counters to their starting values before any draw.
		resetSpin();
		setRightBtnImage(2130837658);
		setTitle(R.string.com_entrance_draw);

		BannerItem.load();
	}

	@Override
	protected void onDestroy() {

		// Undoes the full-screen setting that onResume applied.
		ScreenUtils.restore();
		if (fromRoomStart) {
			if (RtpMobilePlayer.getInstance() != null
					&& RtpMobilePlayer.getInstance().getAudio() != null) {
				RtpMobilePlayer.getInstance().getAudio().setAudioPause(false);
			}
		}
		super.onDestroy();
		// The music player and sound pool are released here, so neither can be used after this
		// call.
		mediaPlayer.stop();
		mediaPlayer.release();
		soundPool.release();
		GifManager.getInstance().removeListener(idleGifAnimation);
		EventManager.getInstance().getBus().unregister(changeReceiver);
		EventManager.getInstance().getBus().unregister(broadcastHandler);
		EventManager.getInstance().getBus().unregister(loginReceiver);
	}

	@Override
	public void onLeftBtnClick(View view) {
		if (canInteract) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// After onStop's stop(), a MediaPlayer cannot start again without being prepared, so if it
		// is still silent a fresh looping player is created.
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.draw_sound_play);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
		super.onResume();
		ScreenUtils.setFullScreen(context, false);
		// Refreshes the lottery data each time the screen returns, then redraws the points and
		// lamps.
		accountRequest.refresh();
		navigating = true;
		StatusManager.getInstance().refresh();
		navigating = false;
		StatusManager.getInstance().refresh();
		updateInfo();
	}

	@Override
	public void onRightBtnClick(View view) {
		if (canInteract) {
			navigating = true;
			// Marks a pending StatusManager refresh before the rules page opens.
			StatusManager.getInstance().pendingRefresh = true;
			openRules();
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Only stops the music; onResume creates a new player if start() does not resume it.
		mediaPlayer.stop();
	}
}
