/*
 * Shows the detail page for one audio item and drives the shared player through a bound
 * AudioPlayerService and the AudioPlayerManager singleton. Creation binds the service and reads
 * the launch extras, and each onResume may call loadAudioIndex, which fetches the index, installs
 * a play list in the manager, calls playById and fills the album, lecturer, recommendation and
 * live-room views. The service then reports back through onBufferingChanged, onAudioChanged and
 * onProgressUpdate, which change the UI only after onServiceConnected has set serviceReady.
 * Follow, subscribe and collect requests flip local flags when the server succeeds and broadcast
 * CodedValue events, which handleEvent also consumes. Leaving goes through handleBack, which
 * either releases playback or hands it to a floating window, and then unbinds and finishes.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.common.album.pay.AlbumPayActivity;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.AboutAudioAdapter;
import com.eldanex.finance.adapter.BottomSheetAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AlbumSubState;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioIndex;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.databinding.ActivityAudioDetailBinding;
import com.eldanex.finance.db.AdConfig;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.ShareDialog;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.liveroom.EnterRoomCache;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.BaseBottomSheetDialog;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.device.overlay.FloatWindowManager;
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatController;
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatWindow;
import com.eldanex.finance.widget.GridSpacingItemDecoration;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.media.audio.audioplayer.AudioActionSender;
import com.eldanex.media.audio.audioplayer.AudioPlayListener;
import com.eldanex.media.audio.audioplayer.AudioPlayerManager;
import com.eldanex.media.audio.audioplayer.AudioPlayerService;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.statusbar.BarUtil;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.DensityUtilKt;
import com.eldanex.module_common.utils.extension.NumberUtil;
import com.eldanex.module_common.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Acts as the service listener, the seek bar listener and the click listener for the
 * recommended-album grid; view clicks arrive through the onClick override.
 */
public class AudioDetailActivity extends FinanceBaseActivity<ActivityAudioDetailBinding>
    implements
        AudioPlayListener,
        SeekBar.OnSeekBarChangeListener,
        OnItemClickListener {

  // 数据
  private int micRoomId; // 直播房间号
  private boolean attentionFollowed; // 是否关注主播
  private boolean subscribed; // 是否订阅专辑
  private boolean collected; // 是否收藏
  private long lecturerId; // 主播Id
  private long audioId; // 音频Id
  /**
   * Holds the last duration from onProgressUpdate; zero means none has arrived yet, and
   * onProgressChanged then leaves the time label alone. releasePlayer resets it.
   */
  private long duration = 0; // 音频的总时间
  /**
   * Last state code reported by the service or read in onServiceConnected; onClick and handleBack
   * choose their action from it.
   */
  private int playState = 0;
  /**
   * Replaced on every successful index load; subscribeAlbum changes its albumSubNum in place so
   * the counter stays in step with toggles.
   */
  private AudioIndex.InfoBean albumInfo; // 专辑信息
  /**
   * Only the value 1 leads showSubscribeDialog to offer payment; any other value shows an
   * information-only dialog.
   */
  private int saleStatus; //专辑是否可售，不可售状态下不能订阅
  // 模块
  private AboutAudioAdapter aboutAdapter; // 更多音频推荐
  private BottomSheetAdapter playlistAdapter; // 播放列表
  /**
   * Set by onAudioChanged, or built from the index info when still null; share and the play button
   * read it.
   */
  private AudioInfo currentAudio;
  /**
   * Created in bindPlayerService, so onAdClick works only after that method has run.
   */
  private WebCmdParser jumpHandler; // 广告点击
  /**
   * Dismissed by onPlayStateChanged on state 1, and all four dialogs are dismissed and cleared in
   * onDestroy.
   */
  private MessageDialog retryDialog;
  private MessageDialog networkErrorDialog;
  private MessageDialog subscribeDialog;
  private BaseBottomSheetDialog playlistDialog;
  private ShareDialog shareDialog;
  private LecturerInfo lecturerInfo;
  /**
   * Result of bindService; releasePlayer unbinds only while it is true, so a second release does
   * not unbind twice.
   */
  private boolean serviceBound;
  /**
   * Gate for all service callbacks: set in onServiceConnected, cleared in releasePlayer.
   */
  private boolean serviceReady;
  /**
   * Starts from the sortType extra, is forced to true when an explicit list was passed, and is
   * flipped by the sort control in the play-list sheet.
   */
  private boolean sortReversed;
  SocialHelper socialHelper;
  /**
   * List passed in the extras; when non-empty it replaces the server list, and every audio change
   * reloads the index.
   */
  private List<AudioInfo> playlist;
  /**
   * Taken from the index info; 0 means no album is known, and the album and subscribe clicks do
   * nothing then.
   */
  private long albumId;
  private String shareText;
  /**
   * Both references are set in onServiceConnected and cleared on disconnect and in releasePlayer.
   */
  private AudioPlayerService.LocalBinder playerBinder;
  private AudioPlayerService playerService;

  /**
   * Launches with an explicit play list; ArrayList is used because the extra travels as
   * Serializable. No sortType is passed, and loadAudioIndex forces reversed order for such lists
   * anyway.
   */
  public static void startWithAudioList(Context context, long curId, ArrayList<AudioInfo> infos) {
    Intent intent = new Intent(context, AudioDetailActivity.class);
    intent.putExtra("audioId", curId);
    intent.putExtra("audioInfos", infos);
    context.startActivity(intent);
  }

  /**
   * Launches without a list, so loadAudioIndex uses the server list and sorts it by the given
   * flag.
   */
  public static void startWithSortType(Context context, long audioId, boolean sortType) {
    Intent intent = new Intent(context, AudioDetailActivity.class);
    intent.putExtra("audioId", audioId);
    intent.putExtra("sortType", sortType);
    context.startActivity(intent);
  }

  @Override
  protected boolean isTitleEnabled() {
    return false;
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Reacts only to state 1; every other state is ignored here, and the play-error dialog is not
   * touched.
   */
  @Override
  public void onPlayStateChanged(int state) {
    // 网络恢复后关闭重试提示
    if (1 == state) {
      if (retryDialog != null) {
        retryDialog.dismiss();
      }
    }
  }

  /**
   * Binding starts during creation, but callbacks still wait for serviceReady, which is set only
   * once the connection arrives.
   */
  @Override
  protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
    super.setupWindowFeatures(savedInstanceState);
    bindPlayerService();
  }

  @Override
  protected void initData() {
    // The transparent bar lets the cover image reach the top; initView sizes the statusBar view to
    // fill that strip.
    StatusBarUtil.INSTANCE.transparentBar(activity);
    StatusBarUtil.INSTANCE.setLightMode(activity);
  }

  @Override
  protected void initView() {
    super.initView();
    // A missing audioId becomes -1 and a missing list becomes null; both cases are handled below.
    if (getIntent() != null) {
      sortReversed = getIntent().getBooleanExtra("sortType", false);
      audioId = getIntent().getLongExtra("audioId", -1);
      playlist = (List<AudioInfo>) getIntent().getSerializableExtra("audioInfos");
    }
    // Gives the placeholder view the exact status bar height so the title bar sits right under the
    // system bar.
    int statusHeight = BarUtil.INSTANCE.getStatusBarHeight();
    ConstraintLayout.LayoutParams layoutParams =
        new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, statusHeight);
    binding.statusBar.setLayoutParams(layoutParams);
    // With no audioId but a list, the first entry wins; for example a list [42, 57] makes audioId
    // 42.
    if (audioId == -1) {
      if (playlist != null && playlist.size() > 0) {
        audioId = playlist.get(0).id;
      }
    }
    // Three-column grid with 10dp spacing; nested scrolling is disabled so the outer
    // NestedScrollView scrolls the whole page as one.
    aboutAdapter = new AboutAudioAdapter(activity);
    GridSpacingItemDecoration itemDecoration =
        new GridSpacingItemDecoration(3, DensityUtilKt.dp2px(10), false);
    binding.contentList.setLayoutManager(new GridLayoutManager(activity, 3));
    binding.contentList.addItemDecoration(itemDecoration);
    binding.contentList.setNestedScrollingEnabled(false);
    binding.contentList.setAdapter(aboutAdapter);
    aboutAdapter.setOnItemClickListener(this);
    binding.audioPlayerSeekBar.setOnSeekBarChangeListener(this);
    // The loading view's retry runs the full index request again.
    binding.loadingView.setLoadingHandler(() -> loadAudioIndex());
    // Distance the page scrolls before the title bar covers the cover image; for example a 600px
    // cover, 120px title bar and 60px status bar give 420.
    int scrollThreshold =
        binding.albumCoverImage.getLayoutParams().height
            - binding.titleBar.getLayoutParams().height
            - statusHeight;
    binding.nestedScroll.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {

          int alpha = 0;
          float ratio = 0.0f;

          @Override
          public void onScrollChange(
              NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Inside the threshold the bars fade in linearly; with a threshold of 420, scrollY 210
            // gives ratio 0.5 and alpha 127, which also switches the icons and title to the dark
            // set.
            if (scrollY <= scrollThreshold) {
              ratio = scrollY / (float) scrollThreshold;
              alpha = (int) (ratio * 255);
              binding.titleBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
              binding.statusBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
              if (ratio >= 0.5) {
                binding.backImage.setImageResource(R.drawable.title_back_gray);
                binding.shareImage.setImageResource(R.drawable.icon_share_gray);
                binding.titleText.setTextColor(getResources().getColor(R.color.text_title_color));
              } else {
                binding.backImage.setImageResource(R.drawable.title_back_white);
                binding.shareImage.setImageResource(R.drawable.icon_share_white);
                binding.titleText.setTextColor(getResources().getColor(R.color.color_white));
              }
            } else if (alpha < 255) {
              alpha = 255;
              binding.titleBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
              binding.statusBar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            }
          }
        });
    // Runs after the views are bound because it resizes audioImage and shows adImage.
    loadAd();
    // Each of these views is handled by an id branch in onClick.
    binding.liveStatusLayout.setOnClickListener(this);
    binding.lecturerFaceImage.setOnClickListener(this);
    binding.lecturerNameText.setOnClickListener(this);
    binding.attentionText.setOnClickListener(this);
    binding.shareLayout.setOnClickListener(this);
    binding.playerAlbumImage.setOnClickListener(this);
    binding.albumInfoLayout.setOnClickListener(this);
    binding.showListText.setOnClickListener(this);
    binding.playerStateImage.setOnClickListener(this);
    binding.preImage.setOnClickListener(this);
    binding.nextImage.setOnClickListener(this);
    binding.backBtn.setOnClickListener(this);
    binding.audioCollectionText.setOnClickListener(this);
    binding.audioAlbumSubText.setOnClickListener(this);
  }

  /**
   * Sends type 1 to subscribe or 0 to cancel, based on the flag before the request; the button
   * stays unclickable until finish runs, so a second tap cannot send a duplicate request.
   */
  private void subscribeAlbum() {
    binding.audioAlbumSubText.setClickable(false);
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("albumId", albumId);
    params.put("type", subscribed ? 0 : 1);
    ApiClient.subscribeAlbum(
        params,
        new RxSubscriber<Object>(activity, true) {
          @Override
          public void finish() {
            super.finish();
            binding.audioAlbumSubText.setClickable(true);
          }

          @SuppressLint("")
          @Override
          public void onSuccess(Object o) {
            // The flag flips only after the server confirms; for example with albumSubNum 99 a
            // subscribe shows 100 and a later cancel shows 99 again.
            subscribed = !subscribed;
            if (subscribed) {
              ToastUtil.showToast(R.string.text_subalbum_succ);
              binding.audioAlbumSubText.setBackgroundResource(
                  R.drawable.selector_app_common_unable);
              binding.audioAlbumSubText.setText(getString(R.string.text_free_cancel_sub));
              if (albumInfo != null) {
                albumInfo.albumSubNum++;
                binding.albumSubCountText.setText(
                        NumberUtil.parseCountNumber(albumInfo.albumSubNum) + "");
              }
              ReportLogger.logRouteBusEvent("", albumId);
            } else {
              ToastUtil.showToast(R.string.text_cancel_subalbum);
              binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common);
              binding.audioAlbumSubText.setText(getString(R.string.text_free_sub));
              if (albumInfo != null) {
                albumInfo.albumSubNum--;
                binding.albumSubCountText.setText(
                    NumberUtil.parseCountNumber(albumInfo.albumSubNum) + "");
              }
              ReportLogger.logRouteBusEvent("", albumId);
            }
            // Setting isResumed makes handleEvent skip the next event it receives, right before
            // event 39 is posted.
            isResumed = true;
            EventBus.getDefault()
                .post(new CodedValue<>(39, new AlbumSubState(subscribed, albumId)));
          }
        },
        this);
  }

  /**
   * Treats both a success whose data is 1 and an API error with code 1001 as a completed unfollow;
   * only the success path sets isResumed and posts event 16.
   */
  private void cancelAttention(final View view, final long lecturerGgid) {
    view.setClickable(false);
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("lecturerGgid", lecturerGgid);
    ApiClient.loadDataResult(
        params,
        new RxSubscriber<DataResultBean>(activity, true) {
          @SuppressLint("")
          @Override
          public void onApiError(int code, String msg) {
            if (1001 == code) {
              ToastUtil.showToast(R.string.text_cancel_attention_succ);
              attentionFollowed = false;
              binding.attentionText.setText(
                  activity.getResources().getString(R.string.text_attention));
              binding.attentionText.setBackgroundResource(R.drawable.selector_app_common);
              if (lecturerInfo != null) {
                // Pre-decrement, so the stored count and the displayed count both drop by one.
                binding.subCountText.setText(
                    NumberUtil.parseCountNumber(--lecturerInfo.attentionCount) + "");
              }
            } else {
              super.onApiError(code, msg);
            }
          }

          @SuppressLint("")
          @Override
          public void onSuccess(DataResultBean result) {
            // A null result or any other data value leaves the follow state and counter unchanged.
            if (result != null && 1 == result.data) {
              ToastUtil.showToast(R.string.text_cancel_attention_succ);
              attentionFollowed = false;
              binding.attentionText.setText(
                  activity.getResources().getString(R.string.text_attention));
              binding.attentionText.setBackgroundResource(R.drawable.selector_app_common);
              if (lecturerInfo != null) {
                binding.subCountText.setText(
                    NumberUtil.parseCountNumber(--lecturerInfo.attentionCount) + "");
              }
              isResumed = true;
              EventBus.getDefault().post(new CodedValue<>(16, lecturerGgid));
            }
          }

          @Override
          public void finish() {
            super.finish();
            // Re-enabled in finish, so the view becomes clickable again after both success and
            // error.
            view.setClickable(true);
          }
        },
        this);
  }

  /**
   * Stores the code and maps it to the play icon and spinner; -1 also opens the play-error dialog
   * and 11 opens the subscribe dialog, while unlisted codes are only stored. onServiceConnected
   * also calls this with the state already in the service.
   */
  @Override
  public void onBufferingChanged(int state) {
    if (!serviceReady || isFinishing()) {
      return;
    }
    playState = state;
    switch (playState) {
      case 0:
      case 7:
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_play);
        ViewUtil.gone(binding.loadingProgress);
        break;
      case 1:
      case 5:
        ViewUtil.visible(binding.loadingProgress);
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_pause);
        break;
      case 3:
        ViewUtil.gone(binding.loadingProgress);
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_pause);
        break;
      case 4:
      case 6:
        ViewUtil.gone(binding.loadingProgress);
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_play);
        break;
      case -1:
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_play);
        showPlayErrorDialog();
        break;
      case 11:
        ViewUtil.gone(binding.loadingProgress);
        binding.playerStateImage.setImageResource(R.drawable.icon_audio_play);
        showSubscribeDialog();
        break;
      default:
        break;
    }
  }

  /**
   * Changes only the icons; onClick checks hasPrevious and hasNextCurrent again before acting.
   */
  private void updatePlayerButtons() {
    if (AudioPlayerManager.getInstance().hasNextCurrent()) {
      binding.nextImage.setImageResource(R.drawable.icon_audio_next_enable);
    } else {
      binding.nextImage.setImageResource(R.drawable.icon_audio_next_not_enable);
    }

    if (AudioPlayerManager.getInstance().hasPrevious()) {
      binding.preImage.setImageResource(R.drawable.icon_audio_pre_enable);
    } else {
      binding.preImage.setImageResource(R.drawable.icon_audio_pre_not_enable);
    }
  }

  /**
   * States -1 and 7 clear the current audio and release playback. Otherwise, with overlay
   * permission, the floating controller takes over when an audio is current, or playback is
   * released when none is. Without permission a dialog is shown instead of leaving.
   */
  private void handleBack() {
    if (-1 == playState || 7 == playState) {
      AudioPlayerManager.getInstance().setCurrentAudio(null);
      AudioActionSender.sendRelease(activity);
      releasePlayer();
      return;
    }
    if (FloatWindowManager.getInstance().isPermissionGranted(activity)) {
      if (null != AudioPlayerManager.getInstance().getCurrentAudio()) {
        // The second argument is true only when an explicit list was passed to this page.
        AudioFloatController.getInstance().show(FinanceApp.getInstance(),
            playlist != null && playlist.size() > 0);
      } else {
        AudioActionSender.sendRelease(activity);
      }
      // Runs in both permission branches; it unbinds and finishes the activity.
      releasePlayer();
    } else {
      // 显示提示框
      new AlertDialog.Builder(activity)
          .setTitle("开启悬浮播放功能")
          .setMessage("新增音频后台播放功能。需要您在系统设置中手动开启系统权限。")
          .setPositiveButton("",
              (dialog, which) -> onFloatPermissionGranted(dialog, which))
          .setNegativeButton("",
              (dialog, which) -> playAndExit(dialog, which))
          .show();
    }
  }

  /**
   * Sends type 1 to collect or 0 to remove, for the audioId current at the time of the tap; the
   * button is blocked until finish.
   */
  private void toggleCollection() {
    binding.audioCollectionText.setClickable(false);
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("audioId", audioId);
    params.put("type", !collected ? 1 : 0);
    ApiClient.collectAudio(
        params,
        new RxSubscriber<Object>(activity) {
          @Override
          public void finish() {
            super.finish();
            binding.audioCollectionText.setClickable(true);
          }

          @Override
          public void onSuccess(Object o) {
            collected = !collected;
            if (collected) {
              ToastUtil.showToast(R.string.text_collection_succ);
              binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(
                  0, R.drawable.icon_audio_collected, 0, 0);
              binding.audioCollectionText.setText(getString(R.string.text_collected));
            } else {
              ToastUtil.showToast(R.string.text_cancel_collection_succ);
              binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(
                  0, R.drawable.icon_audio_collection, 0, 0);
              binding.audioCollectionText.setText(getString(R.string.text_collection));
            }
            // Keeps the manager's copy of this audio in step, so onAudioChanged later reads the
            // new isCollect value.
            AudioPlayerManager.getInstance().setCollect(audioId, collected);

            EventBus.getDefault().post(new CodedValue<>(7));
          }
        },
        this);
  }

  /**
   * When isResumed is set, the flag is cleared and this event is dropped without any handling.
   */
  @Override
  protected void handleEvent(CodedValue codedValue) {
    super.handleEvent(codedValue);
    if (isResumed) {
      isResumed = false;
      return;
    }
    switch (codedValue.code) {
      case 16:
        // The value must be a boxed Long; any other type throws ClassCastException here.
        long id = (Long) codedValue.value;
        // Toggles rather than reading a value, so the display flips once for each matching event.
        if (lecturerId != 0 && lecturerId == id) {
          if (attentionFollowed) {
            binding.attentionText.setText(
                getResources().getString(R.string.text_attention));
            binding.attentionText.setBackgroundResource(R.drawable.selector_app_common);
            attentionFollowed = false;
          } else {
            binding.attentionText.setText(
                getResources().getString(R.string.text_has_attention));
            binding.attentionText.setBackgroundResource(
                R.drawable.selector_app_common_unable);
            attentionFollowed = true;
          }
        }
        break;
      case 39:
        AlbumSubState subState = (AlbumSubState) codedValue.value;
        // Events for other albums are ignored; the payload's isSub is then applied directly.
        if (albumId != subState.albumId) {
          break;
        }
        subscribed = subState.isSub;
        if (subscribed) {
          binding.audioAlbumSubText.setBackgroundResource(R.drawable.back_audio_album_sub);
          binding.audioAlbumSubText.setText(getString(R.string.text_free_cancel_sub));
          binding.audioAlbumSubText.setTextColor(getResources().getColor(R.color.color_white));
        } else {
          binding.audioAlbumSubText.setBackgroundResource(R.drawable.back_audio_album_not_sub);
          binding.audioAlbumSubText.setText(getString(R.string.text_free_sub));
          binding.audioAlbumSubText.setTextColor(getResources().getColor(R.color.common_select_red));
        }
        break;
      case 48:
        // A matching album id reloads the whole index, which also resets subscribed and isLoaded.
        long sellingAlbumId = (long) codedValue.value;
        if (albumId == sellingAlbumId) {
          loadAudioIndex();
        }
        break;
      default:
    }
  }

  /**
   * Detaches the listener before unbinding so the service stops calling into this page. The
   * service is not stopped here; callers that want it stopped call sendRelease first. Every path
   * ends in finish.
   */
  private void releasePlayer() {
    serviceReady = false;
    duration = 0;
    if (null != playerService) {
      playerService.setListener(null);
    }
    if (serviceBound && null != serviceConnection) {
      unbindService(serviceConnection);
      serviceBound = false;
    }
    playerBinder = null;
    playerService = null;
    finish();
  }

  /**
   * Every finish path, including the one in releasePlayer, uses the close animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.anim_audio_close);
  }

  /**
   * Sends the lecturer id with the soucer value 6; both a success with isAttention and an API
   * error with code 1002 count as followed, and only the success path posts event 16.
   */
  private void attentLecturer(final View view, final long lecturerGgid) {
    view.setClickable(false);
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("lecturerGgid", lecturerGgid);
    params.put("soucer", 6);
    ApiClient.loadUserAttentionWithError(
        params,
        new RxSubscriber<UserAttention>(activity, true) {
          @SuppressLint("")
          @Override
          public void onApiError(int code, String msg) {
            if (1002 == code) {
              ToastUtil.showToast(R.string.text_attention_succ);
              attentionFollowed = true;
              binding.attentionText.setText(
                  activity.getResources().getString(R.string.text_has_attention));
              binding.attentionText.setBackgroundResource(
                  R.drawable.selector_app_common_unable);
              if (lecturerInfo != null) {
                // Pre-increment, so the stored count and the displayed count both rise by one.
                binding.subCountText.setText(
                    NumberUtil.parseCountNumber(++lecturerInfo.attentionCount) + "");
              }
            } else {
              super.onApiError(code, msg);
            }
          }

          @SuppressLint("")
          @Override
          public void onSuccess(UserAttention result) {
            if (result != null && result.isAttention()) {
              ToastUtil.showToast(R.string.text_attention_succ);
              attentionFollowed = true;
              binding.attentionText.setText(
                  activity.getResources().getString(R.string.text_has_attention));
              binding.attentionText.setBackgroundResource(
                  R.drawable.selector_app_common_unable);
              if (lecturerInfo != null) {
                binding.subCountText.setText(
                    NumberUtil.parseCountNumber(++lecturerInfo.attentionCount) + "");
              }
              isResumed = true;
              EventBus.getDefault().post(new CodedValue<>(16, lecturerGgid));
            }
          }

          @Override
          public void finish() {
            super.finish();
            view.setClickable(true);
          }
        },
        this);
  }

  /**
   * The network check picks the dialog: with a network, offer the next audio; without one, offer a
   * retry. Each branch returns early while its dialog is already showing, so repeated errors do
   * not stack dialogs.
   */
  private void showPlayErrorDialog() {
    if (NetworkUtil.isNetworkAvailable(activity)) {
      // 网络正常，播放出错
      if (null != networkErrorDialog && networkErrorDialog.isShowing()) {
        return;
      }
      networkErrorDialog =
          new MessageDialog.Builder(activity)
              .setMessage("播放音频异常,是否播放下一个音频?")
              .setTitleVisible(false)
              .setConfirmButton("", (dialog, which) -> {
                // When there is no next selected audio, only a toast is shown and the dialog
                // closes.
                if (AudioPlayerManager.getInstance().hasNextSelected()) {
                  AudioPlayerManager.getInstance().playNextFromSelected(false);
                } else {
                  ToastUtil.showToast("已经是最后一个音频");
                }
              })
              .setCancelButton("", (dialog, which) -> {})
              .show();
    } else {
      // 无网络
      if (null != retryDialog && retryDialog.isShowing()) {
        return;
      }
      retryDialog =
          new MessageDialog.Builder(activity)
              .setMessage("发生网络错误, 是否重试?")
              .setTitleVisible(false)
              .setConfirmButton("", (dialog, which) -> retryPlay(dialog, which))
              .setCancelButton("", (dialog, which) -> {})
              .show();
    }
  }

  /**
   * Refreshes the previous/next icons and an open play-list sheet for every change, including a
   * null audio.
   */
  @Override
  public void onAudioChanged(AudioInfo audioInfo) {
    if (!serviceReady || isFinishing()) {
      return;
    }
    currentAudio = audioInfo;
    updatePlayerButtons();
    if (null != playlistDialog && playlistDialog.isShowing()) {
      if (playlistAdapter != null) {
        playlistAdapter.notifyDataSetChanged();
      }
    }
    if (null == audioInfo) {
      return;
    }
    // A callback for the audio already on the page stops here, so the index is not reloaded for
    // it.
    if (audioInfo.id == audioId) {
      return;
    }
    audioId = audioInfo.id;
    // With an explicit list the whole index is fetched for the new id; otherwise only the header,
    // cover and collect state are patched from the AudioInfo.
    if (playlist != null && playlist.size() > 0) {
      loadAudioIndex();
    } else {
      binding.titleText.setText(audioInfo.title);
      // Models 2 and 3 hide the play count and center the update time; other models show the count
      // with the time aligned to the end.
      if (audioInfo.audioModel == 2 || audioInfo.audioModel == 3) {
        binding.audioPlayCountText.setVisibility(View.GONE);
        binding.audioUpdateTimeText.setGravity(Gravity.CENTER);
      } else {
        binding.audioUpdateTimeText.setGravity(Gravity.END);
        binding.audioPlayCountText.setVisibility(View.VISIBLE);
        binding.audioPlayCountText.setText(NumberUtil.parseCountNumber(audioInfo.playNum));
      }
      binding.audioUpdateTimeText.setText(DateFormatUtils.INSTANCE.second2TimeDesc(audioInfo.updateTime));
      GlideImageLoader.INSTANCE.loadImage(activity, audioInfo.pic, binding.audioImage, R.drawable.img_loading_album);

      collected = audioInfo.isCollect == 1;
      if (collected) {
        binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.icon_audio_collected, 0, 0);
        binding.audioCollectionText.setText(getString(R.string.text_collected));
      } else {
        binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.icon_audio_collection, 0, 0);
        binding.audioCollectionText.setText(getString(R.string.text_collection));
      }
    }
  }

  /**
   * bufferPercentage and progress are used directly as seek bar values, on the same scale that
   * onProgressChanged divides by 100.
   */
  @Override
  public void onProgressUpdate(long position, long duration, int bufferPercentage, int progress) {
    if (!serviceReady || isFinishing()) {
      return;
    }
    LogUtils.logInfo(
        "position="
            + position
            + "duration="
            + duration
            + "bufferPercentage="
            + bufferPercentage
            + "progress="
            + progress);
    // Stored for onProgressChanged, which turns a drag position into a time label.
    this.duration = duration;
    binding.audioPlayerSeekBar.setSecondaryProgress(bufferPercentage);
    binding.audioPlayerSeekBar.setProgress(progress);
    binding.timeNowText.setText(NumberUtil.parseMillis2TimeDuration(position));
    binding.timeTotalText.setText(NumberUtil.parseMillis2TimeDuration(duration));
  }

  /**
   * Does nothing until currentAudio exists. The helper and the dialog are created once and reused,
   * but the three share targets are set again on every call, so the URL follows the audio now
   * shown.
   */
  private void share() {
    if (currentAudio == null) {
      return;
    }
    if (socialHelper == null) {
      socialHelper = SocialHolder.INSTANCE.socialHelper;
    }
    String title = currentAudio.title;
    String url = ApiUrls.getAudioShareUrl(currentAudio.id);
    if (StringUtils.isNullOrBlankString(shareText)) {
      // Used when no share text is set; the field keeps it for later calls.
      shareText = "把握最新动态，学习投资知识，尽在示例应用牛人课堂!";
    }
    if (shareDialog == null) {
      shareDialog = new ShareDialog(activity, 9, socialHelper);
    }
    shareDialog.setQqShare(url, title, shareText);
    shareDialog.setWechatSessionShare(url, title, shareText);
    shareDialog.setWechatTimelineShare(url, title, shareText);
    shareDialog.showWithQq();
  }

  /**
   * Passes the results on to the social helper, which needs them to finish share flows started
   * from the dialog.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (socialHelper != null) {
      socialHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * On connect, registers this page as listener, marks it ready and replays the service's current
   * state through onBufferingChanged, so the play button matches playback that was already
   * running. On disconnect, only the references and playState are reset.
   */
  private final ServiceConnection serviceConnection =
      new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          playerBinder = (AudioPlayerService.LocalBinder) service;
          playerService = playerBinder.getService();
          playerService.setListener(AudioDetailActivity.this);
          serviceReady = true;
          playState = playerService.getPlayState();
          onBufferingChanged(playState);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
          playerBinder = null;
          playerService = null;
          playState = 0;
        }
      };

  /**
   * Removes any floating player first so only this page shows controls. The service is started
   * before binding, so it keeps running after releasePlayer unbinds.
   */
  private void bindPlayerService() {
    AudioFloatWindow.destroy();
    AudioFloatController.getInstance().hide(activity);
    AudioPlayerService.startAudioService(this);
    serviceBound = bindService(new Intent(activity, AudioPlayerService.class),
        serviceConnection, Context.BIND_AUTO_CREATE);
    jumpHandler = new WebCmdParser();
    jumpHandler.setActions(new NavActionHandler(activity));
  }

  /**
   * Dispatches on view id; several branches return early when the id they need (room, lecturer,
   * album) is zero or unset.
   */
  @Override
  public void onClick(View view) {
    super.onClick(view);
    int i = view.getId();
    if (R.id.ll_live_status == i) {
      // Only a positive room number from the index opens the live room.
      if (micRoomId > 0) {
        RoomLauncher.enterRoom(activity, micRoomId);
        EnterRoomCache.recordEnter("", micRoomId);
      }
    } else if (R.id.iv_lecturer_face == i || R.id.tv_lecturer_name == i) {
      if (lecturerId != 0) {
        LecturerHomeActivity.launchByGgid(
            activity, lecturerId, 0);
        ReportLogger.logRouteBusEvent("音频详情页-牛人播主-头像和昵称", lecturerId);
      }
    } else if (R.id.tv_attention == i) {
      if (lecturerId != 0) {
        if (attentionFollowed) {
          cancelAttention(binding.attentionText, lecturerId);
        } else {
          attentLecturer(binding.attentionText, lecturerId);
        }
      }
    } else if (R.id.ll_share == i) {
      share();
    } else if (R.id.iv_player_album == i || R.id.cl_album_info == i) {
      if (albumId != 0) {
        AudioAlbumActivity.start(activity, albumId);
      }
    } else if (R.id.iv_show_list == i) {
      // isLoaded becomes true only after an index load succeeds, so the sheet never opens on a
      // list that is still loading.
      if (isLoaded) {
        showPlaylistDialog();
      }
    } else if (R.id.tv_close == i) {
      if (null != playlistDialog && playlistDialog.isShowing()) {
        playlistDialog.dismiss();
      }
    } else if (R.id.iv_player_state == i) {
      // States 3 and 5 call startPlayService; 7 and 11 replay currentAudio; any other state
      // replays the manager's current audio, if there is one.
      if (3 == playState || 5 == playState) {
        AudioPlayerManager.getInstance().startPlayService(activity);
      } else if (7 == playState || 11 == playState) {
        if (null != currentAudio) {
          AudioPlayerManager.getInstance().playAudio(activity, currentAudio);
        }
      } else {
        AudioInfo info = AudioPlayerManager.getInstance().getCurrentAudio();
        if (info != null) {
          AudioPlayerManager.getInstance().playAudio(activity,info);
        }
      }
    } else if (R.id.iv_pre == i) {
      if (AudioPlayerManager.getInstance().hasPrevious()) {
        // A return of 1 from playPrevious shows the subscribe dialog in place of refreshing the
        // icons.
        if (AudioPlayerManager.getInstance().playPrevious() == 1) {
          showSubscribeDialog();
        } else {
          updatePlayerButtons();
        }
      }
    } else if (R.id.iv_next == i) {
      if (AudioPlayerManager.getInstance().hasNextCurrent()) {
        AudioPlayerManager.getInstance().playNext(false);
        updatePlayerButtons();
      }
    } else if (R.id.back_btn == i) {
      handleBack();
    } else if (R.id.iv_audio_collection == i) {
      toggleCollection();
    } else if (R.id.tv_audio_album_sub == i) {
      // Both the album id and the album info must be present. Models 2 and 3 cannot be
      // unsubscribed here, and unsubscribing from them goes through the subscribe dialog; other
      // models toggle through subscribeAlbum.
      if (albumId == 0) return;
      if (albumInfo == null) return;
      if (albumInfo.audioModel == 2 || albumInfo.audioModel == 3) {
        if (subscribed) {
          ToastUtil.showToast(R.string.text_sub_not_cancel);
        } else {
          showSubscribeDialog();
        }
      } else {
        subscribeAlbum();
      }
    }
  }

  /**
   * Replays the manager's current audio from the start of a new play request; nothing happens when
   * none is set.
   */
  private void retryPlay(DialogInterface dialog, int which) {
    AudioInfo info = AudioPlayerManager.getInstance().getCurrentAudio();
    if (info != null) {
      AudioPlayerManager.getInstance().playAudio(activity,info);
    }
  }

  /**
   * Reads the cached ad configs from the LitePal database and uses only the first one whose
   * display position matches. That ad shows in adImage, and audioImage shrinks to a dp_117 square.
   */
  private void loadAd() {
    List<AdConfig> adConfigList = LitePal.findAll(AdConfig.class);
    if (adConfigList == null || adConfigList.isEmpty()) {
      return;
    }
    for (final AdConfig adConfig : adConfigList) {
      if ("".equals(adConfig.displayPosition)) {
        GlideImageLoader.INSTANCE.loadImage(activity, adConfig.showpic, binding.adImage, 0);
        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp_117);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.audioImage.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        binding.audioImage.setLayoutParams(layoutParams);
        binding.adImage.setOnClickListener(v -> onAdClick(adConfig, v));
        ViewUtil.visible(binding.adImage);
        break;
      }
    }
  }

  /**
   * Hands the stored jump protocol to the parser set up in bindPlayerService.
   */
  private void onAdClick(AdConfig adConfig, View view) {
    jumpHandler.handleCommand(adConfig.jumpProtocol);
    ReportLogger.logNameEvent("");
  }

  /**
   * The page stays open; after granting permission the user has to press back again for handleBack
   * to use the floating window.
   */
  private void onFloatPermissionGranted(DialogInterface dialog, int which) {
    FloatWindowManager.getInstance().openPermissionPage(activity);
  }

  /**
   * Tells the service to release and then unbinds and finishes.
   */
  private void playAndExit(DialogInterface dialog, int which) {
    AudioActionSender.sendRelease(activity);
    releasePlayer();
  }

  /**
   * Dismisses every dialog that may still be attached, so no dialog window outlives the activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != subscribeDialog) {
      subscribeDialog.dismiss();
      subscribeDialog = null;
    }
    if (null != playlistDialog) {
      playlistDialog.dismiss();
      playlistDialog = null;
    }
    if (null != retryDialog) {
      retryDialog.dismiss();
      retryDialog = null;
    }
    if (null != networkErrorDialog) {
      networkErrorDialog.dismiss();
      networkErrorDialog = null;
    }
  }

  /**
   * Hides the album block, shows the loading view and resets subscribed and isLoaded before the
   * request. An error switches the loading view to its error state, and its retry calls this
   * method again.
   */
  private void loadAudioIndex() {
    ViewUtil.gone(binding.albumInfoLayout);
    binding.loadingView.showLoading();
    subscribed = false;
    isLoaded = false;
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("audioId", audioId);
    ApiClient.getAudioIndex(
        params,
        new RxSubscriber<AudioIndex>(activity, true) {
          @Override
          public void handleError(Throwable e) {
            super.handleError(e);
            binding.loadingView.showError();
          }

          @SuppressLint("")
          @Override
          public void onSuccess(AudioIndex audioIndex) {
            // A null body leaves the loading view in its loading state.
            if (audioIndex == null) {
              return;
            }
            isLoaded = true;
            binding.shareLayout.setVisibility(View.VISIBLE);
            AudioInfo selected = AudioPlayerManager.getInstance().getCurrentAudio();
            // An explicit list gets orderNo 0, 1, 2 and so on in the given order, and sortReversed
            // is forced to true; it is installed as-is, with no sort call.
            if (playlist != null && playlist.size() > 0) {
              // 直接替换播放列表，此种方式只为播放列表使用
              sortReversed = true;
              for (int i = 0; i < playlist.size(); i++) {
                AudioInfo info = playlist.get(i);
                info.orderNo = i;
              }
              if (null != selected) {
                // The entry equal to the manager's current audio gets state 1; the play-list sheet
                // uses that to ignore taps on it.
                for (AudioInfo info : playlist) {
                  if (info.equals(selected)) {
                    info.state = 1;
                    break;
                  }
                }
              }
              AudioPlayerManager.getInstance().setPlayList(playlist);
            } else {
              // 若是通过其他途径，需要替换列表排序的状态
              if (audioIndex.list != null && audioIndex.list.size() > 0) {
                if (null != selected) {
                  for (AudioInfo info : audioIndex.list) {
                    if (info.equals(selected)) {
                      info.state = 1;
                      break;
                    }
                  }
                }
                AudioPlayerManager.getInstance().setPlayList(audioIndex.list);
                AudioPlayerManager.getInstance().sortPlayList(sortReversed);
              }
            }
            if (audioIndex.info == null) {
              ViewUtil.gone(binding.albumInfoLayout);
            } else {
              ViewUtil.visible(binding.albumInfoLayout);
              // The placeholder is built only when no audio has been seen yet; later loads leave
              // currentAudio as set by onAudioChanged.
              if (null == currentAudio) {
                currentAudio = new AudioInfo();
                currentAudio.id = audioIndex.info.id;
                currentAudio.timeSize = audioIndex.info.timeSize;
                currentAudio.pic = audioIndex.info.pic;
                currentAudio.title = audioIndex.info.title;
                currentAudio.playNum = audioIndex.info.playNum;
                currentAudio.isCollect = audioIndex.info.isCollect;
                currentAudio.lecturerName = audioIndex.info.lecturerName;
                currentAudio.updateTime = audioIndex.info.updateTime;
              }
              albumInfo = audioIndex.info;
              binding.titleText.setText(audioIndex.info.title);
              if (audioIndex.info.audioModel == 2
                  || audioIndex.info.audioModel == 3) {
                binding.audioPlayCountText.setVisibility(View.GONE);
                binding.audioUpdateTimeText.setGravity(Gravity.CENTER);
              } else {
                binding.audioUpdateTimeText.setGravity(Gravity.END);
                binding.audioPlayCountText.setVisibility(View.VISIBLE);
                binding.audioPlayCountText.setText(NumberUtil.parseCountNumber(audioIndex.info.playNum));
              }
              binding.audioUpdateTimeText.setText(DateFormatUtils.INSTANCE.second2TimeDesc(audioIndex.info.updateTime));
              GlideImageLoader.INSTANCE.loadImage(activity, audioIndex.info.pic, binding.audioImage, R.drawable.img_loading_album);
              collected = audioIndex.info.isCollect == 1;
              if (collected) {
                binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collected, 0, 0);
                binding.audioCollectionText.setText(getString(R.string.text_collected));
              } else {
                binding.audioCollectionText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_audio_collection, 0, 0);
                binding.audioCollectionText.setText(getString(R.string.text_collection));
              }
              GlideImageLoader.INSTANCE.loadImage(activity, audioIndex.info.pic, binding.playerAlbumImage, R.drawable.img_loading_album);
              GlideImageLoader.INSTANCE.loadImage(activity, audioIndex.info.pic,
                      binding.albumCoverImage, R.color.color_F0F0F0);
              // When the count is hidden, the album name is anchored to it; the value -1 is
              // ConstraintLayout's UNSET and removes that anchor.
              ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.albumNameText.getLayoutParams();
              if (audioIndex.info.audioModel == 2
                  || audioIndex.info.audioModel == 3) {
                binding.albumSubCountText.setVisibility(View.GONE);
                layoutParams.bottomToTop = R.id.tv_album_sub_count;
              } else {
                layoutParams.bottomToTop = -1;
                binding.albumSubCountText.setVisibility(View.VISIBLE);
                binding.albumSubCountText.setText(NumberUtil.parseCountNumber(audioIndex.info.albumSubNum) + "");
              }
              binding.albumNameText.setLayoutParams(layoutParams);
              binding.albumNameText.setText(audioIndex.info.albumTitle);
              albumId = audioIndex.info.albumId;
              saleStatus = audioIndex.info.saleStatus;
              // The subscribed flag from the server also goes to the manager through setAllSub.
              subscribed = audioIndex.info.isSub == 1;
              AudioPlayerManager.getInstance().setAllSub(subscribed);
              if (subscribed) {
                binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common_unable);
                binding.audioAlbumSubText.setText(getString(R.string.text_free_cancel_sub));
              } else {
                binding.audioAlbumSubText.setBackgroundResource(R.drawable.selector_app_common);
                // The unsubscribed label differs for models 2 and 3 from the one for free albums.
                if (audioIndex.info.audioModel == 2
                    || audioIndex.info.audioModel == 3) {
                  binding.audioAlbumSubText.setText(getString(R.string.text_subscript));
                } else {
                  binding.audioAlbumSubText.setText(getString(R.string.text_free_sub));
                }
              }
            }
            // Runs after setPlayList, so playback starts with the list just installed and the
            // audioId of this load.
            AudioPlayerManager.getInstance().playById(activity, audioId);
            if (audioIndex.likealbum != null && audioIndex.likealbum.size() > 0) {
              aboutAdapter.setList(audioIndex.likealbum);
            } else {
              // Without recommendations the grid keeps its previous items and only the heading is
              // hidden.
              binding.moreText.setVisibility(View.INVISIBLE);
            }
            if (null != audioIndex.lecturer) {
              lecturerInfo = audioIndex.lecturer;
              binding.containerLayout.setVisibility(View.VISIBLE);
              lecturerId = audioIndex.lecturer.ggid;
              binding.lecturerNameText.setText(audioIndex.lecturer.name);
              GlideImageLoader.INSTANCE.loadImage(activity, audioIndex.lecturer.avatar, binding.lecturerFaceImage, R.drawable.img_loading_header);
              if (TextUtils.isEmpty(audioIndex.lecturer.title)) {
                binding.lecturerTagText.setVisibility(View.GONE);
              } else {
                binding.lecturerTagText.setText(audioIndex.lecturer.title);
                binding.lecturerTagText.setVisibility(View.VISIBLE);
              }
              binding.subCountText.setText(
                  NumberUtil.parseCountNumber(audioIndex.lecturer.attentionCount) + "");
              // Only the value 1 counts as followed; anything else shows the follow button.
              attentionFollowed = audioIndex.lecturer.attention == 1;
              if (attentionFollowed) {
                binding.attentionText.setText(
                    getResources().getString(R.string.text_has_attention));
                binding.attentionText.setBackgroundResource(
                    R.drawable.selector_app_common_unable);
              } else {
                binding.attentionText.setText(
                    getResources().getString(R.string.text_attention));
                binding.attentionText.setBackgroundResource(R.drawable.selector_app_common);
              }
            } else {
              binding.containerLayout.setVisibility(View.GONE);
            }
            // A room number above zero shows the live entry, which onClick then uses.
            micRoomId = audioIndex.micRoom;
            if (micRoomId > 0) {
              ViewUtil.visible(binding.liveStatusLayout);
            } else {
              ViewUtil.gone(binding.liveStatusLayout);
            }
            // Content is shown last, after every section has been filled.
            binding.loadingView.showContent();
          }
        },
        this);
  }

  /**
   * Items are cast to AudioAlbum, so the adapter must hold only AudioAlbum entries.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
    AudioAlbum about = (AudioAlbum) adapter.getData().get(position);
    AudioAlbumActivity.start(activity, about.id);
  }

  /**
   * Builds a new sheet and adapter on every call. The sheet height is 67% of the screen height;
   * for example a 2000px screen gives 1340px, used both as the dialog height and as the peek
   * height.
   */
  private void showPlaylistDialog() {
    int dimensionPixelSize = ScreenUtils.getScreenHeight(activity);
    int dialogHeight = (int) (dimensionPixelSize * 0.67);
    View view = View.inflate(activity, R.layout.dialog_bottomsheet, null);
    // This local name hides the playlist field; later code reaches the field as this.playlist.
    RecyclerView playlist = view.findViewById(R.id.rv_content);
    TextView close = view.findViewById(R.id.tv_close);
    TextView state = view.findViewById(R.id.tv_reverse_state);
    ImageView sort = view.findViewById(R.id.iv_sort);
    close.setOnClickListener(this);
    View.OnClickListener listener =
        v -> {
          // Flipping the order re-sorts the manager's list and refreshes both the navigation icons
          // and the sheet.
          sortReversed = !sortReversed;
          if (sortReversed) {
            state.setText(getString(R.string.text_sort_reverse));
            sort.setImageResource(R.drawable.icon_sort_reverse);
          } else {
            state.setText(getString(R.string.text_sort_normal));
            sort.setImageResource(R.drawable.icon_sort_normal);
          }
          AudioPlayerManager.getInstance().sortPlayList(sortReversed);
          updatePlayerButtons();
          playlistAdapter.setList(AudioPlayerManager.getInstance().getPlayList());
        };
    state.setOnClickListener(listener);
    sort.setOnClickListener(listener);
    playlistAdapter = new BottomSheetAdapter(activity);
    // Hides tags when the album is subscribed, using the flag as it stands when the sheet opens.
    playlistAdapter.setHideTags(subscribed);
    playlist.setHasFixedSize(true);
    playlist.setLayoutManager(new LinearLayoutManager(activity));
    playlist.setItemAnimator(new DefaultItemAnimator());
    playlist.setAdapter(playlistAdapter);
    playlistDialog = new BaseBottomSheetDialog(activity);
    playlistDialog.setDialogHeight(dialogHeight);
    playlistDialog.setPeekHeight(dialogHeight);
    playlistDialog.setContentView(view);
    playlistAdapter.setOnItemClickListener(
        (adapter, itemView, position) -> {
          List<AudioInfo> items = playlistAdapter.getData();
          boolean allowClick = true;
          // Taps on the row already playing, marked with state 1, are ignored, but the sheet still
          // closes.
          for (int i = 0; i < items.size(); i++) {
            AudioInfo info = items.get(i);
            // 点击的是正在播放的音频时不处理
            if (info.state == 1 && i == position) {
              allowClick = false;
              break;
            }
          }
          if (allowClick) {
            AudioInfo info = items.get(position);
            // Without a subscription only models 1 and 3 play; other models open the subscribe
            // dialog.
            if (!subscribed) {
              if (info.audioModel != 1
                  && info.audioModel != 3) {
                showSubscribeDialog();
              } else {
                AudioPlayerManager.getInstance().playAudio(activity,info);
              }
            } else {
              AudioPlayerManager.getInstance().playAudio(activity,info);
            }
          }
          // The sheet closes after any tap, played or not.
          if (null != playlistDialog && playlistDialog.isShowing()) {
            playlistDialog.dismiss();
          }
        });
    if (sortReversed) {
      state.setText(getString(R.string.text_sort_reverse));
      sort.setImageResource(R.drawable.icon_sort_reverse);
    } else {
      state.setText(getString(R.string.text_sort_normal));
      sort.setImageResource(R.drawable.icon_sort_normal);
    }
    // Only the server list is re-sorted on open; an explicit list keeps the order it was given.
    if (null == this.playlist || this.playlist.size() == 0) {
      AudioPlayerManager.getInstance().sortPlayList(sortReversed);
    }
    playlistAdapter.setList(AudioPlayerManager.getInstance().getPlayList());
    playlistDialog.show();
  }

  /**
   * A dialog still showing is dismissed before the new one replaces it. saleStatus 1 offers
   * payment; any other value shows an information-only message. Show is skipped while the activity
   * is finishing.
   */
  private void showSubscribeDialog() {
    if (null != subscribeDialog && subscribeDialog.isShowing()) {
      subscribeDialog.dismiss();
    }
    if (saleStatus == 1) {
      subscribeDialog = new MessageDialog.Builder(activity)
              .setMessage(R.string.text_to_pay_album_audio)
              .setConfirmButton(R.string.text_subscript, this::goToPayAlbum)
              .setCancelButton(R.string.text_cancel, (dialog, which) -> {})
              .create();
    } else {
      subscribeDialog = new MessageDialog.Builder(activity)
              .setMessage(R.string.text_album_sale_cancel)
              .setConfirmButton(R.string.text_ok, (dialog, which) -> {})
              .create();
    }
    if (!isFinishing()) {
      subscribeDialog.show();
    }
  }

  /**
   * Opens the payment page for the current albumId with the fixed type argument 2.
   */
  private void goToPayAlbum(DialogInterface dialog, int which) {
    AlbumPayActivity.Companion.startActivity(activity, albumId, 2);
    ReportLogger.logRouteBusEvent("", albumId);
  }

  /**
   * Playback is stopped when a drag starts; onStopTrackingTouch then sends the seek, so audio does
   * not play while the thumb moves.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    AudioActionSender.sendStop(activity);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (0 == duration) {
      return;
    }
    // Converts the percentage into a time; for example a duration of 300000 and progress 25 give
    // 75000, which is passed to the time formatter.
    binding.timeNowText.setText(NumberUtil.parseMillis2TimeDuration((long) (duration * progress / 100f)));
  }

  @Override
  protected void onStop() {
    super.onStop();
    // 0 and -1 both mean no audio id is known, so nothing is logged then.
    if (0 != audioId && -1 != audioId) {
      ReportLogger.logBusEvent("", audioId, "");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The index is reloaded unless the manager's current audio is this page's audioId and
    // currentAudio already has that id; for example returning from the album page with the same
    // audio playing skips the request.
    AudioInfo info = AudioPlayerManager.getInstance().getCurrentAudio();
    if (null != info) {
      if (info.id == audioId) {
        if ((null == currentAudio || currentAudio.id != audioId)) {
          loadAudioIndex();
        }
      } else {
        loadAudioIndex();
      }
    } else {
      loadAudioIndex();
    }
    if (0 != audioId && -1 != audioId) {
      ReportLogger.logBusEvent("", audioId, "");
    } else if (null != info && 0 != info.id) {
      ReportLogger.logBusEvent("", audioId, "");
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Seeks to the seek bar's value for the manager's current audio; with no current audio the
    // drag only leaves playback stopped.
    AudioInfo info = AudioPlayerManager.getInstance().getCurrentAudio();
    if (null != info) {
      AudioActionSender.sendSeek(activity, seekBar.getProgress(), info);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back presses are consumed and sent through handleBack, so the system never finishes the page
    // without the release or floating-window step.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      handleBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Replaces the intent and reads the extras again without loading; the onResume that follows
   * compares ids and reloads when they differ. Unlike initView, an audioId of -1 is not replaced
   * with the first list entry here.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    if (intent != null) {
      sortReversed = getIntent().getBooleanExtra("sortType", false);
      audioId = getIntent().getLongExtra("audioId", -1);
      playlist = (List<AudioInfo>) getIntent().getSerializableExtra("audioInfos");
    }
  }
}
