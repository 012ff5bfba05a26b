/*
 * Runs a live room screen. onCreate takes a RoomDetail from the intent, finds the views, builds
 * four pager pages, hands views, pages and the gift animator to the RoomManager singleton, and
 * then enters the room. Video mode switches between NORMAL and THREE_VIDEO: the container is
 * resized, a full-size loading view is laid over it, and a posted task finishes the switch. On
 * every touch, dispatchTouchEvent first stores the global rectangles of the overlay views in
 * overlayRects and targetRects, and handleTouch then reads them to close the keyboard or
 * expression panel. finish leaves the room, resets the shared managers and unregisters page
 * listeners before super.finish.
 */
package com.eldanex.finance.ui.room;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.VideoManager;
import com.eldanex.finance.anim.DrivAnimController;
import com.eldanex.finance.anim.IDrivAnimManager;
import com.eldanex.finance.bean.BannerItem;
import com.eldanex.finance.bean.RoomDetail;
import com.eldanex.finance.gift.GiftAnimManager;
import com.eldanex.finance.gift.GiftDataManager;
import com.eldanex.finance.gift.GiftMessage;
import com.eldanex.finance.gift.OnShapeAnimPlayListener;
import com.eldanex.finance.manager.OnReceiveMicCountListener;
import com.eldanex.finance.manager.RoomManager;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.util.ViewTracker;
import com.eldanex.finance.widget.AnchorView;
import com.eldanex.finance.widget.GiftDialog;
import com.eldanex.finance.widget.MessageView;
import com.eldanex.finance.widget.OnEnterRoomListener;
import com.eldanex.finance.widget.OnRoomTabBarListener;
import com.eldanex.finance.widget.ResizeLayout;
import com.eldanex.finance.widget.RoomPopup;
import com.eldanex.finance.widget.RoomTabBar;
import com.eldanex.finance.widget.VideoItemView;
import com.eldanex.finance.widget.VideoViewGroup;
import com.eldanex.live.sdk.RoomSubscriptionManager;
import com.eldanex.live.sdk.model.PackageGift;
import com.eldanex.live.sdk.model.User;
import com.eldanex.live.sdk.protocol.AnchorInfo;
import com.eldanex.live.sdk.protocol.RoomInfo;
import com.eldanex.modules.event.core.ListenerRegistry;
import com.eldanex.modules.utils.DeviceInfoUtils;
import com.eldanex.modules.utils.PreferenceUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.imbryk.viewPager.LoopViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoomActivity extends BaseRoomActivity
  implements View.OnClickListener, OnReceiveMicCountListener, OnEnterRoomListener
{
  /**
   * Set to the current time in each onCreate. It is static, so it is shared by every instance.
   */
  public static long enterTime;
  public static boolean tipShown = false;
  // gift counts that get their own icon in the gift tip
  private static SparseIntArray giftCountIcons = new SparseIntArray();
  public TextView roomNameView;
  public ResizeLayout resizeLayout;
  public RoomDetail roomDetail;
  public SpeechRecognizer speechRecognizer;
  ViewTracker viewTracker;
  View videoContainer;
  public RoomPage firstPage;
  public FrameLayout firstPageContainer;
  public RoomPage secondPage;
  private FrameLayout giftParentLayout;
  private FrameLayout repeatGiftLayout;
  View quickGiftContainer;
  private QuickGiftFragment quickGiftFragment;
  FrameLayout overlayLayout;
  /**
   * Time of the most recently scheduled recharge tip.
   */
  private long rechargeTipTime;
  /**
   * Used by the mode toggle in onClick to ignore switches less than 3000 ms after the last one.
   */
  private long lastModeSwitchTime;
  private ViewGroup popupLayout;
  private TranslateAnimation giftTipAnimation;
  AlphaAnimation alphaAnimation;
  private LayoutInflater inflater;
  /**
   * Passed to SpeechUtility.createUtility in initSpeechRecognizer.
   */
  private String speechAppId = "appid=YOUR_IFLYTEK_APP_ID";
  /**
   * When true, a touch outside the message view or a press of the gift button hides the soft
   * keyboard first.
   */
  boolean keyboardVisible = false;
  Handler handler = new Handler();
  public boolean voiceInputActive = false;
  public boolean showGiftInChat = false;
  private boolean singleVideoOnly = true;
  /**
   * Set from videoViewGroup in onPause and given back to it in onResume. It is 0 until the first
   * pause.
   */
  private int videoState = 0;
  public boolean inBackground = false;
  public VideoMode videoMode = VideoMode.NORMAL;
  private OnShapeAnimPlayListener shapeAnimPlayListener = new ShapeAnimPlayHandler(this);
  private int rechargeTipCount = 0;
  private InitListener speechInitListener = new SpeechInitListener(this);
  /**
   * When it equals 2, hiding the keyboard also hides the message view after 200.
   */
  int resizeState = 0;
  protected OnRoomTabBarListener roomTabBarListener = new RoomTabBarHandler(this);
  VideoScrollHandler videoScrollHandler = null;
  private View.OnClickListener quickGiftClickListener = new QuickGiftClickHandler(this);
  /**
   * Global visible rects of the overlay views, keyed by view. They are rebuilt at the start of
   * every dispatchTouchEvent, which is the only caller of handleTouch.
   */
  Map<View, Rect> overlayRects = new HashMap<>();
  /**
   * Global rects of the video group and the message view, refreshed together with overlayRects.
   */
  Map<View, Rect> targetRects = new HashMap<>();
  /**
   * Raw coordinates of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap
   * from a swipe.
   */
  int downY = 0;
  int downX = 0;
  /**
   * Has the same value as the literal 30 in the tap test of dispatchTouchEvent, which does not
   * read this field.
   */
  final int touchSlop = 30;
  private IDrivAnimManager drivAnimManager;

  /**
   * Only these four counts have an icon. showGiftTip looks up any other count and gets 0, the
   * SparseIntArray default.
   */
  static
  {
    giftCountIcons.append(188, 2130838261);
    giftCountIcons.append(521, 2130838258);
    giftCountIcons.append(999, 2130838263);
    giftCountIcons.append(1314, 2130838262);
  }

  public RoomActivity()
  {
    // The drivAnim handler is built here and handed to DrivAnimController in onCreate.
    drivAnimManager = new DrivAnimHandler(this);
  }

  /**
   * Looks up videoContainer again on every call, then sets and returns its new height. A mode
   * other than NORMAL or THREE_VIDEO leaves the height unchanged. In THREE_VIDEO mode a video
   * width of 0 makes the integer division throw.
   */
  private int adjustVideoHeight(VideoMode mode)
  {
    videoContainer = findViewById(2131296446);
    ViewGroup.LayoutParams params = videoContainer.getLayoutParams();

    if (mode == VideoMode.NORMAL)
      params.height = ScreenUtils.getVideoHeight();
    else if (mode == VideoMode.THREE_VIDEO) {
      int index = videoViewGroup.getCurrentIndex();
      // Example: a screen 1080 wide gives 1080*2/3 = 720. A 640x480 video then gives 480*720/640 =
      // 540. All of this is integer arithmetic, so fractions are dropped.
      int width = VideoManager.getInstance().getVideoWidth(index);
      // two thirds of the screen width, keeping the video's aspect ratio
      params.height = (VideoManager.getInstance().getVideoHeight(index) * (ScreenUtils.getScreenWidth() * 2 / 3) / width);
    }
    videoContainer.setLayoutParams(params);
    return params.height;
  }

  /**
   * Text longer than 8 characters keeps its first 7 characters plus "...". For example,
   * "abcdefghij" becomes "abcdefg...", while an 8-character name is returned unchanged. Null input
   * throws.
   */
  private static String ellipsize(String text)
  {
    if (text.length() > 8)
      text = text.substring(0, 7) + "...";
    return text;
  }

  /**
   * Acts only on 0 (VISIBLE) and 8 (GONE), and only when the message view is in the opposite
   * state. Any other value, including 4 (INVISIBLE), does nothing.
   */
  static void setMessageViewVisibility(RoomActivity activity, int visibility)
  {
    switch (visibility) {
      case 0:
        if (activity.messageView.getVisibility() == 8) {
          activity.messageView.show(null, false);
        }
        break;
      case 8:
        if (activity.messageView.getVisibility() == 0) {
          activity.messageView.hide(600);
        }
        break;
      default:
        break;
    }
  }

  // returns true when the touch only closed the keyboard or the expression panel
  private boolean handleTouch(ArrayList<View> views, MotionEvent event)
  {
    boolean handled = false;
    // First priority: if the keyboard is up and the touch lands outside the message view, the
    // keyboard is closed and the touch is consumed.
    if (keyboardVisible && !targetRects.get(messageView).contains((int) event.getRawX(), (int) event.getRawY())) {
      DeviceInfoUtils.hideKeyboard(messageView.getInputView(), this);
      messageView.clearFocus();
      if (resizeState == 2)
        messageView.hide(200);
      handled = true;
    } else if (messageView.isExpressionShown() && !targetRects.get(messageView).contains((int) event.getRawX(), (int) event.getRawY())) {
      messageView.hideExpression();
      handled = true;
    } else if (views != null) {
      boolean hit = false;
      // A hit means the touch lies inside the stored rect of any currently visible overlay.
      for (int index = 0; index < views.size(); index++)
      {
        if (overlayRects.get(views.get(index)).contains((int) event.getRawX(), (int) event.getRawY())) {
          hit = true;
          break;
        }
      }
      // A hit while two or more overlays are visible pushes back the auto-hide timer.
      if (hit && views.size() > 1)
      {
        delayAutoHide();
      }

      // A miss leaves the event unconsumed, so it still reaches super.dispatchTouchEvent. The only
      // action here is hideControls, taken when the top bar is the only visible overlay.
      if (!hit)
      {
        ArrayList<View> visibleViews = collectVisibleViews();
        if (visibleViews != null)
        {
          if (visibleViews.size() > 1) {
            ArrayList<View> videoViews = new ArrayList<>();
            videoViews.add(videoViewGroup);
            View videoView = videoViews.get(0);
            targetRects.get(videoView).contains((int) event.getRawX(), (int) event.getRawY());
          }
          else if (visibleViews.get(0) == topBar)
          {
            hideControls();
          }
        }
      }
    }
    // Only the keyboard and expression branches return true. Overlay handling always lets the
    // event continue.
    return handled;
  }

  /**
   * Fades the quick gift container in over 500 ms, but only when it is not already VISIBLE, so
   * repeated calls don't restart the animation.
   */
  static void showQuickGift(RoomActivity activity)
  {
    if (activity.quickGiftContainer.getVisibility() != 0) {
      activity.quickGiftContainer.setVisibility(0);
      Animation animation = new AlphaAnimation(0.0F, 1.0F);
      animation.setDuration(500L);
      activity.quickGiftContainer.startAnimation(animation);
    }
  }

  /**
   * Uses INVISIBLE rather than GONE, so the container keeps its layout space. Nothing happens when
   * it is already GONE or INVISIBLE.
   */
  static void hideQuickGift(RoomActivity activity)
  {
    if (activity.quickGiftContainer.getVisibility() != 8 && activity.quickGiftContainer.getVisibility() != 4) {
      activity.quickGiftContainer.setVisibility(4);
      Animation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      activity.quickGiftContainer.startAnimation(animation);
    }
  }

  static void resetVideos(RoomActivity activity)
  {
    // Clearing the three-video views is attempted only in THREE_VIDEO mode. Any exception is
    // swallowed, so closeAll and the tip update still run.
    try {
      if (activity.videoMode == VideoMode.THREE_VIDEO) {
        activity.videoViewGroup.removeAllViews();
      }
    } catch (Exception e) {
    }
    VideoManager videoManager = VideoManager.getInstance();
    GuaGuaApplication.getInstance();
    videoManager.closeAll();
    activity.markPackageGiftTipShown();
  }

  static void noop() {}

  /**
   * Writes 1 under send_package_gift_tip in the guagua preferences the first time it is called,
   * and hides the tip view at that point. The default of -1 means the value was never set. Once
   * the value is 1, updatePackageGifts keeps the tip hidden.
   */
  final void markPackageGiftTipShown() {
    if (PreferenceUtils.getInt(this, "guagua", "send_package_gift_tip", -1) != 1) {
      PreferenceUtils.putInt(this, "guagua", "send_package_gift_tip", 1);
      packageGiftTipView.setVisibility(View.GONE);
    }
  }

  /**
   * Checks, in order, the top bar, the left arrow, the right arrow and the anchor view. It returns
   * null instead of an empty list, so callers must check for null.
   */
  private ArrayList<View> collectVisibleViews()
  {
    ArrayList<View> visibleViews = new ArrayList<>();

    if (topBar.getVisibility() == 0)
      visibleViews.add(topBar);
    if (leftArrow.getVisibility() == 0)
      visibleViews.add(leftArrow);
    if (rightArrow.getVisibility() == 0)
      visibleViews.add(rightArrow);
    if (anchorView.getVisibility() == 0)
      visibleViews.add(anchorView);

    if (visibleViews.size() == 0) {
      visibleViews = null;
    }
    return visibleViews;
  }

  @Override
  public final void onReceiveMicCount(int count)
  {
    boolean threeMics = count == 3 ? true : false;
    if (threeMics)
    {
      findViewById(2131296463).setVisibility(0);
      singleVideoOnly = false;
    }
  }

  /**
   * Records the source, hides the top bar and tells the anchor view about it. If the gift dialog
   * is already showing, the user is not added to either selector and the dialog is left as it is.
   */
  public final void onSendGift(User user, String source) {
    StatsTracker.onEvent(this, "sendGift", source);
    if (topBar.getVisibility() == 0) {
      topBar.setVisibility(View.GONE);
      anchorView.onTopBarHidden();
    }
    if (true != giftDialog.isShowing()) {
      giftDialog.getUserSelector().addUser(user);
      messageView.getUserSelector().addUser(user);
      giftDialog.getUserSelector().setSelectedUser(user);
      giftDialog.show(user, true);
    }
  }

  @Override
  public final void onEnterRoom(RoomInfo room)
  {
    if (room != null) {
      RoomDetail detail = new RoomDetail();
      detail.id = room.id;
      detail.name = room.name;

      RoomSubscriptionManager.getInstance().reset(true);
      RoomManager.getInstance().clear();
      VideoManager videoManager = VideoManager.getInstance();
      GuaGuaApplication.getInstance();
      videoManager.closeAll();
      roomId = detail.id;
      anchorId = 0;
      roomDetail = detail;
      RoomManager.getInstance().enterRoom(this, detail, 0);
      publicChatPage.clearMessages();
      publicChatPage.reload();
      firstPage.reset();
      secondPage.reset();
      roomTabBar.update(false);
      pager.setCurrentItem(0);
    }
  }

  /**
   * Builds a floating tip for the gift and adds it to firstPageContainer. The inflater is fetched
   * once and cached. The tip uses wrap-content size, gravity 1 (CENTER_HORIZONTAL) and a top
   * margin of 10 px.
   */
  public final void showGiftTip(GiftMessage gift, Bitmap bitmap) {
    String senderName = ellipsize(gift.senderName);
    String receiverName = ellipsize(gift.receiverName);
    int count = gift.count;
    String giftName = gift.giftName;
    if (inflater == null) {
      inflater = ((LayoutInflater) getSystemService("layout_inflater"));
    }
    View tipView = inflater.inflate(2130903214, null);
    TextView firstNameView = (TextView) tipView.findViewById(2131297096);
    TextView secondNameView = (TextView) tipView.findViewById(2131297094);
    ImageView giftImageView = (ImageView) tipView.findViewById(2131297099);
    ImageView countImageView = (ImageView) tipView.findViewById(2131297097);

    countImageView.setImageResource(giftCountIcons.get(count));
    firstNameView.setText(senderName);
    secondNameView.setText(receiverName);
    giftImageView.setImageBitmap(bitmap);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    params.gravity = 1; params.topMargin = 10;

    // The slide-in animation is created once, from the container's measured height at that first
    // call, and then reused. Example: a height of 800 with 60dp equal to 120 px starts the tip
    // 400-120=280 px lower and moves it to 0 over 200 ms.
    if (giftTipAnimation == null) {
      giftTipAnimation = new TranslateAnimation(0.0F, 0.0F, firstPageContainer.getMeasuredHeight() / 2 - DeviceInfoUtils.dp2px(this, 60.0F), 0.0F);

      giftTipAnimation.setDuration(200L);
    }
    tipView.setAnimation(giftTipAnimation);
    tipView.startAnimation(giftTipAnimation);
    firstPageContainer.addView(tipView, params);
    // RemoveGiftTipTask receives this tip view and runs 2000 ms after the tip is added.
    handler.postDelayed(new RemoveGiftTipTask(this, tipView), 2000L);
  }

  /**
   * badgeCount sets the message view badge: the number is shown when it is positive, and the badge
   * is hidden when it is 0 or less. A non-empty gifts list shows the package layout with
   * giftCount. An empty list leaves the layout as it was. gifts must not be null.
   */
  public final void updatePackageGifts(ArrayList<PackageGift> gifts, int giftCount, int badgeCount) {
    if (badgeCount > 0) {
      messageView.giftBadgeView.setVisibility(0);
      messageView.giftBadgeView.setText(String.valueOf(badgeCount));
    }
    else {
      messageView.giftBadgeView.setVisibility(View.GONE);
    }

    if (gifts.size() > 0) {
      packageGiftCountView.setText(String.valueOf(giftCount));
      packageGiftLayout.setVisibility(0);
      // The tip is shown only while the preference written by markPackageGiftTipShown is not 1.
      // HidePackageTipTask is then queued to run 60000 ms later.
      if (PreferenceUtils.getInt(this, "guagua", "send_package_gift_tip", -1) == 1)
        packageGiftTipView.setVisibility(View.GONE);
      else {
        packageGiftTipView.setVisibility(0);
        handler.postDelayed(new HidePackageTipTask(this), 60000L);
      }
    }
  }

  /**
   * Unlike onSendGift, this always adds the user and opens the message view, and it selects the
   * user in the message view's selector.
   */
  public final void onSendMessage(User user, String source) {
    StatsTracker.onEvent(this, "sendMsg", source);
    if (topBar.getVisibility() == 0) {
      topBar.setVisibility(View.GONE);
      anchorView.onTopBarHidden();
    }
    giftDialog.getUserSelector().addUser(user);
    messageView.getUserSelector().addUser(user);
    messageView.getUserSelector().setSelectedUser(user);

    messageView.show(user, true);
  }

  /**
   * Puts a full-size loading view over the video container, detaches all videos and removes up to
   * three trailing children of videoViewGroup. getChildAt returns null for an index out of range,
   * so groups with fewer children are handled. The clicked VideoItemView's index, or 0 for any
   * other view, is passed to NormalModeTask. That task is posted after the height change instead
   * of running inline.
   */
  public void changeNomalVideosMode(View view)
  {
    videoMode = VideoMode.NORMAL;
    View loadingView = LayoutInflater.from(this).inflate(2130903286, null);
    ImageView loadingImage = (ImageView) loadingView.findViewById(2131297236);
    loadingImage.setImageResource(2130838599);
    loadingView.setOnClickListener(this);
    ((FrameLayout) videoContainer).addView(loadingView, new FrameLayout.LayoutParams(-1, -1));
    VideoManager videoManager = VideoManager.getInstance();
    videoManager.detachAll();
    int childCount = videoViewGroup.getChildCount();
    View lastChild = videoViewGroup.getChildAt(childCount - 1);
    View secondLastChild = videoViewGroup.getChildAt(childCount - 2);
    View thirdLastChild = videoViewGroup.getChildAt(childCount - 3);
    if (lastChild != null) {
      videoViewGroup.removeView(lastChild);
    }
    if (secondLastChild != null) {
      videoViewGroup.removeView(secondLastChild);
    }
    if (thirdLastChild != null) {
      videoViewGroup.removeView(thirdLastChild);
    }

    int index = view instanceof VideoItemView ? ((VideoItemView) view).getIndex() : 0;

    adjustVideoHeight(VideoMode.NORMAL);
    videoContainer.post(new NormalModeTask(this, index, videoManager, loadingView));
  }

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Fresh rects are made and filled for every event, so handleTouch always tests against the
		// current on-screen positions of the views.
		Rect topBarRect = new Rect();
		Rect anchorRect = new Rect();
		Rect messageRect = new Rect();
		Rect leftArrowRect = new Rect();
		Rect rightArrowRect = new Rect();
		overlayRects.put(topBar, topBarRect);
		overlayRects.put(anchorView, anchorRect);
		overlayRects.put(messageView, messageRect);
		overlayRects.put(leftArrow, leftArrowRect);
		overlayRects.put(rightArrow, rightArrowRect);

		topBar.getGlobalVisibleRect(overlayRects.get(topBar));
		anchorView.getGlobalVisibleRect(overlayRects.get(anchorView));
		messageView.getGlobalVisibleRect(overlayRects.get(messageView));
		leftArrow.getGlobalVisibleRect(overlayRects.get(leftArrow));
		rightArrow.getGlobalVisibleRect(overlayRects.get(rightArrow));

		Rect videoRect = new Rect();
		Rect messageTargetRect = new Rect();
		targetRects.put(videoViewGroup, videoRect);
		targetRects.put(messageView, messageTargetRect);

		videoViewGroup.getGlobalVisibleRect(targetRects.get(videoViewGroup));
		messageView.getGlobalVisibleRect(messageTargetRect);
		// Masking with 0xFF removes the pointer index bits, so 0 is ACTION_DOWN and 1 is
		// ACTION_UP. Move and other actions go straight to super.
		switch (event.getAction() & 0xFF) {
		case 0:
			downY = (int) event.getRawY();
			downX = (int) event.getRawX();
			if (handleTouch(collectVisibleViews(), event))
				return true;
			break;
		case 1: {
			// The test uses OR, so being within 30 px on either axis is enough. Example: down at
			// (100,500) and up at (300,510) give deltaX=-200 and deltaY=-10. This counts as a tap
			// because deltaY is within range.
			int deltaY = downY - (int) event.getRawY();
			int deltaX = downX - (int) event.getRawX();
			// only a tap, not a swipe, may close the panels
			if (((deltaY > -30) && (deltaY < 30))
					|| ((deltaX > -30) && (deltaX < 30)))
				if (handleTouch(collectVisibleViews(), event))
					return true;
			break;
		}
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void finish() {
		// Everything in this try stops at the first exception, which is swallowed. The leave,
		// timing and release steps after the block run either way.
		try {
			RoomManager.getInstance().exitRoom();

			RoomSubscriptionManager.getInstance().reset(true);
			RoomManager.getInstance().clear();
			VideoManager videoManager = VideoManager.getInstance();

			GuaGuaApplication.getInstance();
			videoManager.closeAll();

			// Removes the five page and popup listeners from the shared dispatcher, so they stop
			// getting events after this activity closes.
			ListenerRegistry.getInstance().getDispatcher().removeListener(publicChatPage.messageListener);
			ListenerRegistry.getInstance().getDispatcher().removeListener(publicChatPage.giftListener);
			ListenerRegistry.getInstance().getDispatcher().removeListener(roomInfoPage.infoView.listener);
			ChatPanel chatPanel = publicChatPage.chatPanel;
			ListenerRegistry.getInstance().getDispatcher().removeListener(chatPanel.listener);
			ListenerRegistry.getInstance().getDispatcher().removeListener(roomPopup.eventListener);
			LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.gallery);
			// Example: with currentItem 1, only child index (1+1)%3 = 2 keeps its surface view.
			// The loop runs only when the pager has more than one child.
			int currentItem = viewPager.getCurrentItem();
			if (viewPager.getChildCount() > 1) {
				for (int i = 0; i < viewPager.getChildCount(); i++) {
					// keep the surface of the page on screen, drop the others
					if (i != ((currentItem + 1) % 3)) {
						ViewGroup childAt = (ViewGroup) viewPager.getChildAt(i);
						SurfaceView surfaceView = (SurfaceView) childAt.findViewById(R.id.surface_view);
						childAt.removeView(surfaceView);

					}
				}
			}
		} catch (Exception e) {
		}

		RoomSubscriptionManager.getInstance().getRequester().leaveRoom();
		// Watch time is added to the app-wide total only when exactly one video is open and
		// BannerItem timing is running.
		if (VideoManager.getInstance().getVideoCount() == 1 && BannerItem.isTiming()) {
			AppState.totalWatchTime += System.currentTimeMillis() - AppState.watchStartTime;

		}
		super.finish();
		// ReleaseTask is queued on this activity's handler and runs after super.finish returns.
		this.handler.post(new ReleaseTask(this));

		BannerItem.reset();
		BannerItem.release();
	}

  @Override
  protected final void autoHideControls()
  {
    // Runs once per hidden state: autoHidden blocks repeat calls, and a GONE top bar skips it. The
    // pending auto-hide is cancelled before the controls are hidden.
    if (!autoHidden && topBar.getVisibility() != 8) {
      cancelAutoHide();
      autoHidden = true;
      hideControls();
    }
  }

  public final void scheduleRechargeTip()
  {
    // Requires a non-empty timedBanners list whose first banner is enabled, plus a logged-in user.
    // Otherwise the call is not counted at all.
    if ((RoomManager.getInstance().timedBanners == null) || (RoomManager.getInstance().timedBanners.size() == 0) || (!LoginHelper.isLoggedIn()) || (!RoomManager.getInstance().timedBanners.get(0).enabled)) {
      return;
    }
    // Only the first three counted calls queue a tip, at 60000, 120000 and 120000 ms. From the
    // fourth call on, the count still increases but nothing is posted.
    rechargeTipCount += 1;
    if (rechargeTipCount <= 3) {
      rechargeTipTime = System.currentTimeMillis();
      int delay = 0;
      if (rechargeTipCount == 1) delay = 60000;
      else if (rechargeTipCount == 2) delay = 120000;
      else if (rechargeTipCount == 3) delay = 120000;
      messageView.postDelayed(new RechargeTipTask(this), delay);
    }
  }

  public final void initSpeechRecognizer() {
    // The utility is created with the app id before the recognizer. The recognizer is then set up
    // for Mandarin dictation, with its timeout and voice-detection values passed as strings.
    SpeechUtility.createUtility(this, speechAppId);
    this.speechRecognizer = SpeechRecognizer.createRecognizer(this, speechInitListener);
    this.speechRecognizer.setParameter("domain", "iat");

    this.speechRecognizer.setParameter("language", "zh_cn");

    this.speechRecognizer.setParameter("accent", "accent");
    this.speechRecognizer.setParameter("cloud_grammar", null);
    this.speechRecognizer.setParameter("speech_timeout", "11000");

    this.speechRecognizer.setParameter("timeout", "10000");

    this.speechRecognizer.setParameter("vad_bos", "9900");

    this.speechRecognizer.setParameter("vad_eos", "9900");
  }

  /**
   * quickGiftFragment is created only in onCreate when roomDetail is present.
   */
  public final Bitmap getQuickGiftBitmap() {
    return quickGiftFragment.getBitmap();
  }

  /**
   * Returns null while anchorView has not been bound.
   */
  public final AnchorInfo getAnchorUser() {
    return anchorView != null ? anchorView.getAnchorInfo() : null;
  }

  public final boolean isSingleVideoOnly() {
    return singleVideoOnly;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request 2300 coming back with RESULT_OK (-1) from a now logged-in user sends the finish
    // broadcast and reloads the gift dialog. The result is always passed on to super.
    if ((2300 == requestCode) && (-1 == resultCode)) {
      if (LoginHelper.isLoggedIn())
      {
        sendBroadcast(new Intent("com.eldanex.action.activity_finish"));

        giftDialog.reload();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    // While the message view is locked, every click is ignored.
    if (messageView.locked)
      return;
    switch (view.getId()) {
      // The left arrow id. The index wraps across pages 0 to 2: from 0 it goes to 2, otherwise it
      // goes down by one. The jump has no smooth scroll.
      case 2131296448: {
        int index = videoViewGroup.getCurrentIndex();
        ViewPager viewPager = videoViewGroup.viewPager;

        if (index - 1 < 0)
          index += 2;
        else {
          index--;
        }
        viewPager.setCurrentItem(index, false);
        break;
      }
      // The right arrow id. From 2 the index wraps to 0, otherwise it goes up by one.
      case 2131296449: {
        int index = videoViewGroup.getCurrentIndex();
        ViewPager viewPager = videoViewGroup.viewPager;

        if (index + 1 > 2)
          index -= 2;
        else {
          index++;
        }
        viewPager.setCurrentItem(index, false);
        break;
      }
      // Sends one package flower to the anchor, but only when the user is logged in, the anchor's
      // userId is positive and the package flower count is above 0. The other cases show a dialog,
      // a toast or the login dialog. Send errors are swallowed. The package tip is marked as shown
      // on every path.
      case 2131296453: {
        PackageGift flower = RoomManager.getInstance().getPackageFlower();
        if (LoginHelper.isLoggedIn()) {
          AnchorInfo anchor = anchorView.getAnchorInfo();
          if (anchor != null && anchor.userId > 0L) {
            if (flower != null && flower.count > 0) {
              try {
                StatsTracker.onEvent(this, "sendFlower");
                RoomSubscriptionManager.getInstance().getRequester()
                    .sendPackageGift(anchor.userId, DeviceInfoUtils.parseInt(flower.id),
                        DeviceInfoUtils.parseInt(flower.typeId), 1);
              } catch (Exception e) {
              }
            } else {
              RoomManager.getInstance().dialog = ScreenUtils.showDialog(this, null,
                  getText(2131165746), 2131165590);
            }
          } else {
            ToastUtil.showToast(this, 2131165565);
          }
        } else {
          RoomManager.getInstance().dialog = ScreenUtils.showLoginDialog(this, "底部发鲜花");
        }
        markPackageGiftTipShown();
        break;
      }
      case 2131296455: {
        // The count comes from the text shown in flowerCountView, not from stored state.
        int flowerCount = DeviceInfoUtils.parseInt(flowerCountView.getText().toString());
        if (LoginHelper.isLoggedIn()) {
          if (flowerCount > 0) {
            AnchorInfo anchor = anchorView.getAnchorInfo();
            if (anchor != null && anchor.userId > 0L) {
              try {
                StatsTracker.onEvent(this, "sendFlower");
                RoomSubscriptionManager.getInstance().getRequester().sendFlower(anchor.userId);
                flowerHelper.onFlowerSent(this);
                // After a successful send, a per-day counter is kept in the flower_recharge_tip
                // preferences, but only when the first flower banner exists and is enabled.
                if (RoomManager.getInstance().flowerBanners != null
                    && RoomManager.getInstance().flowerBanners.size() > 0
                    && RoomManager.getInstance().flowerBanners.get(0).enabled) {
                  ArrayList<BannerItem> banners = RoomManager.getInstance().flowerBanners;
                  SharedPreferences preferences = getSharedPreferences("flower_recharge_tip", 0);
                  SharedPreferences.Editor editor = preferences.edit();
                  long lastTime = preferences.getLong("last_time", 0L);
                  long now = System.currentTimeMillis();
                  // last_time changes only on the first send of a new day, which sets the count
                  // back to 1. A missing last_time reads as 0, so the very first send also counts
                  // as a new day.
                  if (!ScreenUtils.isSameDay(lastTime, now)) {
                    editor.putLong("last_time", now);
                    editor.putInt("send_amount", 1);
                  } else {
                    // Example: on the same day the sends count 1, 2, 3, 4 and 5. The fifth send
                    // replaces any showing dialog with a recharge offer, and the sixth and later
                    // sends show nothing until the day changes.
                    int sendAmount = preferences.getInt("send_amount", 0) + 1;
                    // the fifth flower of the day offers a recharge
                    if (sendAmount == 5) {
                      BannerItem banner = banners.get(0);
                      if (RoomManager.getInstance().dialog != null
                          && RoomManager.getInstance().dialog.isShowing()) {
                        RoomManager.getInstance().dialog.hide();
                      }
                      RoomManager.getInstance().dialog = ScreenUtils.showDialog(this,
                          new RechargeDialogListener(this, banner), banner.content, 2131165718, 2131165589);
                    }
                    editor.putInt("send_amount", sendAmount);
                  }
                  // commit writes the counter synchronously before the click returns.
                  editor.commit();
                }
              } catch (Exception e) {
              }
              break;
            }
            // Reached when the anchor is missing or has no positive userId.
            ToastUtil.showToast(this, 2131165564);
            break;
          }
          // Reached when the displayed flower count is 0 or less.
          ToastUtil.showToast(this, 2131165567);
          break;
        }
        RoomManager.getInstance().showLoginDialog(this, "底部发鲜花");
        break;
      }
      case 2131296461:
        finish();
        break;
      // The mode-switch id. lastModeSwitchTime is updated before the direction is chosen, so
      // switching back to NORMAL is throttled too.
      case 2131296463:
        // ignore switches that come within three seconds of the last one
        if (System.currentTimeMillis() - lastModeSwitchTime >= 3000L) {
          StatsTracker.onEvent(this, "VideoSwitchToThree");
          lastModeSwitchTime = System.currentTimeMillis();
          if (videoMode == VideoMode.THREE_VIDEO) {
            changeNomalVideosMode(view);
            break;
          }
          // Switches to THREE_VIDEO: the container is resized first, so ThreeVideoModeTask is
          // given the new height along with the loading view to remove.
          onBeforeModeSwitch();
          videoMode = VideoMode.THREE_VIDEO;
          VideoManager videoManager = VideoManager.getInstance();
          videoManager.detachAll();
          int height = adjustVideoHeight(VideoMode.THREE_VIDEO);
          View loadingView = LayoutInflater.from(this).inflate(2130903286, null);
          ((ImageView) loadingView.findViewById(2131297236)).setImageResource(2130838599);
          loadingView.setOnClickListener(this);
          ((FrameLayout) videoContainer).addView(loadingView, new FrameLayout.LayoutParams(-1, -1));
          videoContainer.post(new ThreeVideoModeTask(this, height, videoManager, loadingView));
        }
        break;
      case 2131296877:
        MobclickAgent.onEvent(this, "sendGift", "底部按扭");
        if (messageView.isExpressionShown()) {
          messageView.hideExpression();
        }
        // When the keyboard is up, it is closed and ShowGiftDialogTask is posted 200 ms later
        // instead of opening the dialog right away.
        if (keyboardVisible) {
          DeviceInfoUtils.hideKeyboard(messageView.getInputView(), this);
          messageView.clearFocus();
          if (resizeState == 2) {
            messageView.hide(200);
          }
          messageView.postDelayed(new ShowGiftDialogTask(this), 200L);
        } else {
          giftDialog.show(null, false);
        }
        // When the dialog's needsReload flag is set, the gift data is refreshed whichever way the
        // dialog was opened.
        if (true == giftDialog.needsReload)
          GiftDataManager.getInstance().refresh();
        break;
      // In THREE_VIDEO mode this id switches back to normal, unless viewTracker marks it as a fast
      // click. In other modes it toggles the controls depending on whether the top bar is GONE.
      case 2131297237:
        if (videoMode == VideoMode.THREE_VIDEO) {
          if (true != viewTracker.isFastClick(2131297237))
            changeNomalVideosMode(view);
        }
        else if (topBar.getVisibility() == View.GONE) {
          showControls();
        } else {
          hideControls();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Set before anything else, so enterTime marks the start of room setup.
    enterTime = System.currentTimeMillis();
    System.currentTimeMillis();
    setContentView(2130903075);
    System.currentTimeMillis();
    initSpeechRecognizer();
    overlayLayout = ((FrameLayout) findViewById(2131296473));
    roomPopup = new RoomPopup(this);
    System.currentTimeMillis();
    long lastEnterTime = RoomManager.getInstance().lastEnterTime;
    videoViewGroup = ((VideoViewGroup) findViewById(2131296447));
    // The video height is set as soon as the video group is found, before any other views are
    // bound.
    adjustVideoHeight(VideoMode.NORMAL);
    topBar = findViewById(2131296460);

    bottomBar = ((LinearLayout) findViewById(2131296464));

    roomNameView = ((TextView) findViewById(2131296462));

    messageView = ((MessageView) findViewById(2131296470));
    messageView.setActivity(this);

    popupLayout = ((ViewGroup) findViewById(2131296889));
    anchorView = ((AnchorView) findViewById(2131296457));

    resizeLayout = ((ResizeLayout) findViewById(2131296444));
    resizeLayout.setOnResizeListener(new KeyboardResizeListener(this, (byte) 0));
    mainFrame = ((FrameLayout) findViewById(2131296459));
    videoViewGroup.setOnClickListener(this);
    videoViewGroup.setOnPageChangeListener(videoPageChangeListener);
    roomTabBar = ((RoomTabBar) findViewById(2131296465));
    roomTabBar.setOnRoomTabBarListener(roomTabBarListener);
    leftArrow = ((ImageView) findViewById(2131296448));
    rightArrow = ((ImageView) findViewById(2131296449));
    flowerLayout = ((LinearLayout) findViewById(2131296450));
    flowerCountView = ((TextView) findViewById(2131296456));
    packageGiftTipView = ((ImageView) findViewById(2131296451));
    packageGiftCountView = ((TextView) findViewById(2131296454));
    packageGiftLayout = ((FrameLayout) findViewById(2131296452));
    leftArrow.setOnClickListener(this);
    rightArrow.setOnClickListener(this);
    System.currentTimeMillis();
    giftDialog = new GiftDialog(this);
    flowerHelper = new FlowerHelper();
    // Without a roomDetail extra the activity finishes straight away, and none of the pages, gift
    // managers or RoomManager bindings below are created.
    roomDetail = ((RoomDetail) getIntent().getSerializableExtra("roomDetail"));
    if (roomDetail != null) {
      roomId = roomDetail.id;
      roomNameView.setText(roomDetail.name);
      boolean isLive = roomDetail.isLive;

      anchorId = DeviceInfoUtils.parseInt(getIntent().getStringExtra("AnchorId"));
      String referKey = getIntent().getStringExtra("referKey");

      if (!TextUtils.isEmpty(referKey)) {
        StatsTracker.onEvent(this, "enterRoom", referKey);
      }
      if (!DeviceInfoUtils.isNetworkAvailable(this)) {
        ToastUtil.showToast(this, 2131165281);
        finish();
      }
      System.currentTimeMillis();
      RoomDetail detail = roomDetail;
      pager = ((ViewPager) findViewById(2131296466));
      // Pages are added in order: the first page inside its container, the second page, public
      // chat, then room info. onEnterRoom resets the pager to index 0, which is the first page.
      pages = new ArrayList<>();
      firstPageContainer = new FrameLayout(this);
      firstPage = new RoomPage(this, 0);
      firstPageContainer.addView(firstPage);
      secondPage = new RoomPage(this, 1);
      publicChatPage = new PublicChatPage(this);
      roomInfoPage = new RoomInfoPage(this);
      pages.add(firstPageContainer);
      pages.add(secondPage);
      pages.add(publicChatPage);
      pages.add(roomInfoPage);
      pager.setAdapter(new RoomPagerAdapter(this));
      pager.setOnPageChangeListener(new RoomPageChangeListener(this));
      pager.setCurrentItem(0);
      giftParentLayout = ((FrameLayout) findViewById(2131296467));
      giftAnimManager = GiftAnimManager.getInstance(this);
      giftAnimManager.setParentLayout(giftParentLayout);
      giftAnimManager.setGifParentLayout((RelativeLayout) findViewById(2131296468));
      giftAnimManager.setOnShapeAnimPlayListener(shapeAnimPlayListener);
      DrivAnimController.getInstance().setiDrivAnimManager(drivAnimManager);
      quickGiftContainer = findViewById(2131296469);
      quickGiftFragment = new QuickGiftFragment();
      quickGiftFragment.setOnClickListener(quickGiftClickListener);
      // The quick gift fragment replaces the container's content and then starts out INVISIBLE,
      // ready for showQuickGift.
      getSupportFragmentManager().beginTransaction().replace(2131296469, quickGiftFragment).commit();
      quickGiftContainer.setVisibility(4);
      repeatGiftLayout = ((FrameLayout) findViewById(2131296471));
      giftAnimManager.setRepeatParentLayout(repeatGiftLayout);
      RoomManager roomManager = RoomManager.getInstance();
      AnchorView boundAnchorView = anchorView;
      MessageView boundMessageView = messageView;
      GiftDialog boundGiftDialog = giftDialog;
      FrameLayout boundFrame = mainFrame;
      VideoViewGroup boundVideoViewGroup = videoViewGroup;
      RoomTabBar boundRoomTabBar = roomTabBar;
      RoomPopup boundRoomPopup = roomPopup;

      // Views, pages and the gift manager are bound to RoomManager before enterRoom runs.
      roomManager.bindViews(boundAnchorView, boundMessageView, boundGiftDialog, boundFrame, boundVideoViewGroup, boundRoomTabBar);

      RoomManager.getInstance().bindPages(firstPage, secondPage, publicChatPage);
      RoomManager.getInstance().setGiftManager(giftAnimManager);
      RoomManager.getInstance().enterRoom(this, roomDetail, anchorId);
      RoomManager.getInstance().setOnReceiveMicCountListener(this);

      roomNameView.setOnClickListener(new RoomTitleClickListener(this));
      // A referKey containing Recharge_Fail puts the message view into recharge state 2, as
      // onNewIntent also does.
      if ((referKey != null) && (referKey.contains("Recharge_Fail")))
        messageView.rechargeState = 2;
      viewTracker = new ViewTracker((byte) 0);
      // Registers the same id that onClick checks with isFastClick.
      viewTracker.register(new int[] { 2131297237 });
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy()
  {
    // giftAnimManager stays null when onCreate finished early without a roomDetail, which is why
    // it is checked here.
    DrivAnimController.getInstance().release();
    if (giftAnimManager != null) {
      giftAnimManager.release();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    // While the message view is locked, every key is consumed and nothing reaches super.
    if (messageView.locked)
      return handled;
    switch (keyCode) {
      // Back (4) first closes popupLayout if it is visible, then roomPopup if it is showing. Each
      // press closes only one of them, and only when neither is open does back go to super.
      case 4:
        if (popupLayout.getVisibility() == View.VISIBLE) {
          popupLayout.setVisibility(View.GONE);
          return handled;
        }
        if (roomPopup.isShowing()) {
          roomPopup.dismiss();
          return handled;
        }
        break;
      default:
        break;
    }
    handled = super.onKeyDown(keyCode, event);
    return handled;
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    String referKey = intent.getStringExtra("referKey");
    // Only a Recharge_Fail referKey is handled. The room is not changed; the room info page is
    // simply shown the recharge room's id and name from AppState.
    if ((referKey != null) && (referKey.contains("Recharge_Fail"))) {
      RoomDetail detail = new RoomDetail();
      detail.id = AppState.rechargeRoomId;
      detail.name = AppState.rechargeRoomName;
      messageView.rechargeState = 2;
      if (roomInfoPage != null)
        roomInfoPage.setRoomDetail(detail);
    }
  }

  @Override
  protected void onPause() {
    if (anchorView != null)
      AnchorView.pauseAnimations();
    // The video state is saved only when the view pager exists, and onResume restores it under the
    // same condition.
    if ((videoViewGroup != null) && (videoViewGroup.viewPager != null))
      videoState = videoViewGroup.getState();
    if ((messageView != null) && (messageView.panelView.getVisibility() == 0))
      MessageView.closePanel();
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (messageView != null)
      messageView.refresh();
    if (anchorView != null) {
      anchorView.resumeAnimations();
    }
    if ((videoViewGroup != null) && (videoViewGroup.viewPager != null)) {
      // Restores the state saved at the last onPause, or 0 if there was no pause yet.
      videoViewGroup.restoreState(videoState);
    }
    super.onResume();
  }
}
