/*
 * Drives the personal tab. onCreateView binds the views, wires one shared click listener and a
 * header touch listener, and registers a login broadcast receiver and an event-dispatcher
 * listener. It then builds the user-info and account requests and paints the login state.
 * updateUserHeader picks the header: a logged-in user with an avatar URL gets name, ID and image,
 * and one without gets the guest look plus an account request, or the pending look once
 * avatarRequested is set. onResume and setUserVisibleHint reload user info and refresh the header
 * and message badge, and package-level static helpers take the fragment as an argument to read or
 * change its fields.
 */
package com.eldanex.finance.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.helper.LoginHelper;
import com.eldanex.finance.helper.ViewTracker;
import com.eldanex.finance.model.BannerItem;
import com.eldanex.finance.net.request.AccountRequest;
import com.eldanex.finance.net.request.ChargeDataLoader;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.widget.RemoteImageView;
import com.eldanex.modules.app.GuaGuaApp;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.util.PreferenceUtils;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.CustomDialog;

public class PersonalFragment
  extends Fragment
{
  /**
   * Avatar display options; RoundedBitmapDisplayer(200) gives the loaded image its rounded shape.
   */
  private DisplayImageOptions avatarOptions = new Builder().a(2130837954).b(2130837954).c(2130837954).a(true).a().a(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200)).b();
  private View accountSection;
  private RemoteImageView avatarImage;
  private RelativeLayout bottomLayout;
  TextView coinsText;
  AccountRequest accountRequest;
  private Button exitButton;
  private Button feedbackButton;
  private Button helpButton;
  com.nostra13.universalimageloader.core.ImageLoader imageLoader;
  private boolean initialized;
  private TextView coinsHintText;
  private TextView loggedOutText;
  private TextView pendingText;
  private View loginPromptView;
  BroadcastReceiver loginReceiver;
  UserStateListener loginEventListener;
  private Button logoutButton;
  CustomDialog logoutDialog;
  private View loggedOutPanel;
  private ImageView newMessageBadge;
  TextView newVersionTip;
  ImageView messageIcon;
  private TextView nicknameText;
  private View promoView;
  private Button settingsButton;
  private TextView userIdText;
  ViewTracker viewTracker;
  private ImageView vipBadge;
  private View loggedInPanel;
  private View loggedInFooter;
  private View userHeaderView;
  ChargeDataLoader userInfoRequest;
  /**
   * Set by markAvatarRequested and cleared by startLogout. While it is true and the avatar URL is
   * empty, updateUserHeader shows the pending header instead of requesting the account again.
   */
  boolean avatarRequested = false;
  /**
   * openPersonalInfo sends this as the userinfo extra, and PersonalInfoActivity skips the identity
   * view update when it is empty.
   */
  String userInfoJson = "";
  int retryCount = 0;
  int retryLimit = 3;
  
  /**
   * True when the cached face value is null or empty. It dereferences LoginHelper.getUserInfo()
   * twice, so that call must return non-null.
   */
  private static boolean hasNoAvatar()
  {
    return (LoginHelper.getUserInfo().face == null) || (LoginHelper.getUserInfo().face.equals(""));
  }
  
  public static final PersonalFragment newInstance()
  {
    return new PersonalFragment();
  }
  
  /**
   * Logs the stats event, then asks for confirmation. The negative button has no listener and only
   * closes the dialog; the positive one hands off to LogoutConfirmListener.
   */
  static void confirmLogout(PersonalFragment fragment)
  {
    StatsTracker.onEvent(fragment.getActivity(), "mineFunction", "退出登录");
    new AlertDialogBuilder(fragment.getActivity())
      .setMessage(fragment.getResources().getString(2131165404))
      .setNegativeButton(fragment.getResources().getString(2131165328), null)
      .setPositiveButton(fragment.getResources().getString(2131165329), new LogoutConfirmListener(fragment))
      .create()
      .show();
  }
  
  static void openLogin(PersonalFragment fragment)
  {
    StatsTracker.onEvent(fragment.getActivity(), "mineFunction", "登录");
    fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 1000);
  }
  
  static void openPersonalInfo(PersonalFragment fragment)
  {
    StatsTracker.onEvent(fragment.getActivity(), "mineFunction", "个人资料");
    // When the user is not logged in, ensureLoggedIn has already shown its login prompt, so
    // nothing is started here.
    if (fragment.ensureLoggedIn())
    {
      Intent intent = new Intent(fragment.getActivity(), PersonalInfoActivity.class);
      intent.putExtra("userinfo", fragment.userInfoJson);
      fragment.startActivity(intent);
    }
  }
  
  /**
   * Clearing avatarRequested first means that after the next login an empty avatar triggers a
   * fresh account request rather than the pending header. The progress dialog cannot be cancelled,
   * and LogoutRunnable runs 600 ms later on the calling thread's Looper.
   */
  static void startLogout(PersonalFragment fragment)
  {
    fragment.avatarRequested = false;
    fragment.logoutDialog = new AlertDialogBuilder(fragment.getActivity()).setMessage("正在退出登录").showDialog();
    fragment.logoutDialog.setCancelable(false);
    new Handler().postDelayed(new LogoutRunnable(fragment), 600L);
  }
  
  /**
   * Returns the stored value so the reset can be used inside an expression.
   */
  static int resetRetryCount(PersonalFragment fragment)
  {
    fragment.retryCount = 0;
    return 0;
  }
  
  /**
   * Like resetRetryCount, returns what it stored. Once this is set, updateUserHeader stops
   * requesting the account for an empty avatar.
   */
  static boolean markAvatarRequested(PersonalFragment fragment)
  {
    fragment.avatarRequested = true;
    return true;
  }
  
  /**
   * Returns true at once for a logged-in user. Otherwise it shows a dialog whose positive button
   * goes to LoginPromptListener and returns false, and callers must stop on false.
   */
  final boolean ensureLoggedIn()
  {
    if (LoginHelper.isLoggedIn()) {
      return true;
    }
    new AlertDialogBuilder(getActivity())
      .setMessage(getResources().getString(R.string.login_prompt))
      .setPositiveButton(getResources().getString(R.string.login_title), new LoginPromptListener(this))
      .setNegativeButton(getResources().getString(R.string.cancel), null)
      .create()
      .show();
    
    return false;
  }
  
  /**
   * Swaps the logged-out panel against the logged-in panel and footer. The view fields are
   * assigned in onCreateView, so this must run after it.
   */
  final void refreshLoginState()
  {
    if (LoginHelper.isLoggedIn())
    {
      loggedOutPanel.setVisibility(View.GONE);
      loggedInPanel.setVisibility(View.VISIBLE);
      loggedInFooter.setVisibility(View.VISIBLE);
    }
    else
    {
      loggedOutPanel.setVisibility(View.VISIBLE);
      loggedInPanel.setVisibility(View.GONE);
      loggedInFooter.setVisibility(View.GONE);
    }
  }
  
  /**
   * When logged out, blanks name, ID and coins. updateUserHeader then does nothing, so the panels
   * set by refreshLoginState are the only other change.
   */
  final void refreshUserInfo()
  {
    if (LoginHelper.isLoggedIn()) {
      userInfoRequest.load();
    } else {
      nicknameText.setText("");
      userIdText.setText("");
      coinsText.setText("");
    }
    updateUserHeader();
  }
  
  final void updateUserHeader()
  {
    if (LoginHelper.isLoggedIn()) {
      // An avatar URL brings the full header: 4dp padding converted by DeviceInfoUtils.dip2px, the
      // nickname, "ID:" plus the user ID, and the image loaded through avatarOptions.
      if (!hasNoAvatar())
      {
        int padding = DeviceInfoUtils.dip2px(GuaGuaApplication.getAppContext(), 4.0F);
        avatarImage.setPadding(padding, padding, padding, padding);
        nicknameText.setText(LoginHelper.getNickname());
        userIdText.setText("ID:" + LoginHelper.getUserId());
        imageLoader.a(LoginHelper.getUserInfo().face, avatarImage, avatarOptions);
        showLoggedInHeader();
      }
      else
      {
        // Empty avatar: the first pass shows the guest header and requests the account. Once
        // markAvatarRequested has run, the pending header shows instead and no new request goes
        // out.
        if (!avatarRequested)
        {
          showGuestHeader();
          accountRequest.request();
        }
        else
        {
          showLoginPendingHeader();
        }
      }
    }
  }
  
  /**
   * The null checks let these setters run before onCreateView has bound the views.
   */
  public final void setLoginPromptVisible(boolean visible)
  {
    if (loginPromptView != null) {
      if (visible) {
        loginPromptView.setVisibility(View.VISIBLE);
      } else {
        loginPromptView.setVisibility(View.GONE);
      }
    }
  }
  
  public final void setLogoutButtonVisible(boolean visible)
  {
    if (logoutButton != null) {
      if (visible) {
        logoutButton.setVisibility(View.VISIBLE);
      } else {
        logoutButton.setVisibility(View.GONE);
      }
    }
  }
  
  public final void setNewMessageBadgeVisible(boolean visible)
  {
    if (newMessageBadge != null) {
      if (visible) {
        newMessageBadge.setVisibility(View.VISIBLE);
      } else {
        newMessageBadge.setVisibility(View.GONE);
      }
    }
  }
  
  final void showGuestHeader()
  {
    // If an avatar URL is now present, updateUserHeader paints the header instead. When logged in,
    // a non-empty face sends it down the full-header branch, so it does not call back here.
    if (!hasNoAvatar())
    {
      updateUserHeader();
    }
    else
    {
      // Zero padding and a fixed placeholder resource replace the avatar, and of the header texts
      // only the logged-out text stays visible.
      avatarImage.setPadding(0, 0, 0, 0);
      avatarImage.setImageResource(2130837972);
      nicknameText.setVisibility(View.GONE);
      userIdText.setVisibility(View.GONE);
      loggedOutText.setVisibility(View.VISIBLE);
      pendingText.setVisibility(View.GONE);
    }
    updateCoinsVisibility();
  }
  
  final void showLoggedInHeader()
  {
    nicknameText.setVisibility(View.VISIBLE);
    userIdText.setVisibility(View.VISIBLE);
    loggedOutText.setVisibility(View.GONE);
    pendingText.setVisibility(View.GONE);
    updateCoinsVisibility();
  }
  
  final void showLoginPendingHeader()
  {
    if (!hasNoAvatar())
    {
      updateUserHeader();
    }
    else
    {
      // Uses the same placeholder as the guest header, but the pending text takes the place of the
      // logged-out text.
      nicknameText.setVisibility(View.GONE);
      userIdText.setVisibility(View.GONE);
      loggedOutText.setVisibility(View.GONE);
      pendingText.setVisibility(View.VISIBLE);
      avatarImage.setPadding(0, 0, 0, 0);
      avatarImage.setImageResource(2130837972);
    }
    updateCoinsVisibility();
  }
  
  /**
   * Three cases. No avatar hides both coin views. An avatar with empty coin text shows only
   * coinsHintText. Any text, such as "120", shows only coinsText.
   */
  final void updateCoinsVisibility()
  {
    if (hasNoAvatar())
    {
      coinsText.setVisibility(View.GONE);
      coinsHintText.setVisibility(View.GONE);
    }
    else if (coinsText.getText().toString().equals(""))
    {
      coinsText.setVisibility(View.GONE);
      coinsHintText.setVisibility(View.VISIBLE);
    }
    else
    {
      coinsText.setVisibility(View.VISIBLE);
      coinsHintText.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    getActivity();
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with a null root, so layout parameters from the container are not applied to the
    // root view.
    View view = inflater.inflate(R.layout.my_frame, null);
    loginPromptView = view.findViewById(R.id.login_prompt);
    logoutButton = ((Button)view.findViewById(R.id.logout));
    logoutButton.setOnClickListener(new FragmentClickListener(this));
    loggedOutPanel = view.findViewById(R.id.logged_out_panel);
    vipBadge = ((ImageView)view.findViewById(R.id.user_info));
    messageIcon = ((ImageView)view.findViewById(R.id.msg_icon));
    loggedInPanel = view.findViewById(R.id.logged_in_panel);
    exitButton = ((Button)view.findViewById(R.id.quit_btn));
    avatarImage = ((RemoteImageView)view.findViewById(R.id.user_img));
    nicknameText = ((TextView)view.findViewById(R.id.user_name));
    userIdText = ((TextView)view.findViewById(R.id.user_id));
    coinsText = ((TextView)view.findViewById(R.id.money_text));
    helpButton = ((Button)view.findViewById(R.id.btn_bangzhu));
    feedbackButton = ((Button)view.findViewById(R.id.btn_yijian));
    settingsButton = ((Button)view.findViewById(R.id.btn_setting));
    newVersionTip = ((TextView)view.findViewById(R.id.newversion_tip));
    loggedOutText = ((TextView)view.findViewById(R.id.logged_out));
    pendingText = ((TextView)view.findViewById(R.id.pending_text));
    coinsHintText = ((TextView)view.findViewById(R.id.coin_hint));
    loggedInFooter = view.findViewById(R.id.help_panel);
    userHeaderView = view.findViewById(R.id.logged_in_info);
    View feedbackPanel = view.findViewById(R.id.feedback_panel);
    accountSection = view.findViewById(R.id.user_mon);
    newMessageBadge = ((ImageView)view.findViewById(2131296718));
    // The header gets both this touch listener and the shared click listener. One
    // FragmentClickListener instance serves the views below, while logoutButton has its own.
    userHeaderView.setOnTouchListener(new HeaderTouchListener(this));
    FragmentClickListener clickListener = new FragmentClickListener(this);
    pendingText.setOnClickListener(clickListener);
    coinsHintText.setOnClickListener(clickListener);
    feedbackButton.setOnClickListener(clickListener);
    userHeaderView.setOnClickListener(clickListener);
    helpButton.setOnClickListener(clickListener);
    settingsButton.setOnClickListener(clickListener);
    exitButton.setOnClickListener(clickListener);
    view.findViewById(R.id.money_btn).setOnClickListener(clickListener);
    view.findViewById(R.id.icon_help_question).setOnClickListener(clickListener);
    bottomLayout = ((RelativeLayout)view.findViewById(2131296716));
    bottomLayout.setOnClickListener(clickListener);
    promoView = view.findViewById(R.id.promote_center);
    feedbackPanel.setOnClickListener(clickListener);
    // The feedback panel stays visible only when AppState.forceShowEntry is set or the network
    // type reads -1.
    if ((!AppState.forceShowEntry) && (DeviceInfoUtils.getNetworkType(GuaGuaApp.appContext) != -1)) {
      feedbackPanel.setVisibility(View.GONE);
    }
    // The bottom layout and promo view are hidden on every inflation.
    bottomLayout.setVisibility(View.GONE);
    promoView.setVisibility(View.GONE);
  
    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.a();
    newVersionTip = ((TextView)view.findViewById(R.id.newversion_tip));
    boolean showTip;
    // The new-version tip shows only when the update checker reports a new version and the
    // new_version_tip preference read returns 0.
    if ((((GuaGuaApplication)getActivity().getApplicationContext()).getUpdateChecker().hasNewVersion()) && (PreferenceUtils.getInt(getActivity(), "new_version_tip", getClass().getSimpleName()) == 0))
    {
      showTip = true;
    }
    else
    {
      showTip = false;
    }
    if (showTip) {
      newVersionTip.setVisibility(View.VISIBLE);
    }
  
    viewTracker = new ViewTracker();
    viewTracker.track(R.id.logged_in_info, R.id.money_btn, R.id.icon_help_question, R.id.quit_btn);
  
    // Registered here but released in onDestroyView. Keep the two in step if either one moves.
    loginReceiver = new LoginSuccessReceiver(this);
    getActivity().registerReceiver(loginReceiver, new IntentFilter("com.eldanex.action.LOGINSECCESS"));
    loginEventListener = new UserStateListener(this);
    EventManager.getInstance().getDispatcher().register(loginEventListener);
  
    // Both requests are built with this fragment's toString() as their argument.
    userInfoRequest = new ChargeDataLoader(toString());
    accountRequest = new AccountRequest(toString());
  
    // These calls run last because they read the bound views and the requests. Setting initialized
    // afterwards lets setUserVisibleHint refresh the header.
    refreshLoginState();
    refreshUserInfo();
    initialized = true;
  
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    try
    {
      // Only the "Receiver not registered" IllegalArgumentException is tolerated, so an
      // already-released receiver does not break teardown. Any other IllegalArgumentException is
      // rethrown.
      getActivity().unregisterReceiver(loginReceiver);
    }
    catch (IllegalArgumentException exception)
    {
      if (!exception.getMessage().contains("Receiver not registered")) {
        throw exception;
      }
    }
    EventManager.getInstance().getDispatcher().unregister(loginEventListener);
    super.onDestroyView();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Reloads user info only when logged in, then repaints the header and shows the badge while
    // the message is unread.
    if (LoginHelper.isLoggedIn()) {
      userInfoRequest.load();
    }
    updateUserHeader();
    if (!BannerItem.isMessageRead()) {
      setNewMessageBadgeVisible(true);
    } else {
      setNewMessageBadgeVisible(false);
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    try
    {
      // This callback can arrive before onCreateView. initialized guards the header refresh, and
      // the catch swallows any exception from the block, including calls on requests not yet
      // built.
      if (isVisibleToUser)
      {
        if (LoginHelper.isLoggedIn())
        {
          userInfoRequest.load();
          // While logged in, the logout button follows BannerItem.logoutVisible each time the tab
          // becomes visible.
          setLogoutButtonVisible(BannerItem.logoutVisible);
        }
        if (initialized) {
          updateUserHeader();
        }
        if (!BannerItem.isMessageRead()) {
          setNewMessageBadgeVisible(true);
        } else {
          setNewMessageBadgeVisible(false);
        }
      }
    }
    catch (Exception exception) {}
  }
}
