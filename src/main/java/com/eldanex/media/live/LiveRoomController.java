/*
 * Overlays the live room player with a title bar, an attribute row and side controls, a
 * bullet-chat strip in one screen mode, and a popup menu for reporting, sharing and recording.
 * Taps arrive through onClick, which toggles the overlay, drives the player's full-screen,
 * tiny-window and lock state, and forwards share, report, audio and back actions to a
 * ControllerListener. Player callbacks such as onScreenModeChanged, onPlayStateChanged and
 * onStopped swap icons, set the room state view and start or cancel a five-second auto-hide timer.
 * Recording state is fetched when an admin opens the menu, and the menu labels, the click handler
 * and onRecordingMessage all read it. The room id comes from bindRoom, so requests sent before it
 * use 0.
 */
package com.eldanex.media.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.chad.library.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.RecodingState;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.LiveRoomControllerBinding;
import com.eldanex.finance.databinding.PopRoomMenuBinding;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.network.glide.ImageLoader;
import com.eldanex.finance.room.bean.Anchor;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.chatmsg.DanmuRoomChatAdapter;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.ui.activity.RoomActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.finance.widget.MessageView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.DensityUtilKt;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.util.HashMap;

/**
 * Player UI overlay implementing standard controls and custom danmaku interactions.
 */
public class LiveRoomController extends FLiveController implements View.OnClickListener {

    /**
     * Callbacks the host registers through setOnControllerListener; every call is guarded by a
     * null check, so having no listener is allowed. onClickHandled runs at the end of onClick
     * unless a branch returned early, which happens for back while full-screen or tiny and for a
     * refused recording tap.
     */
    public interface ControllerListener {
        void onBackPressed();

        void onClickHandled();

        void onShareClick();

        void onReportClick();

        void onAudioToggle();

        void onStateChanged(int state);
    }

    private final Context context;
    private LiveRoomControllerBinding binding;

    /**
     * The in-flight recording-state request; getRecodingState disposes it before each new fetch,
     * and onDetachedFromWindow disposes it so no answer lands after detach.
     */
    private RxSubscriber<RecodingState> recordingStateCall;
    /**
     * Tracks whether the overlay is meant to be shown, and a plain tap flips it through
     * setTopBottomVisible(!controlsVisible). It can disagree with the views: after play states 7
     * or -1 the containers are visible while the flag is false.
     */
    private boolean controlsVisible;
    /**
     * Created lazily once and reused; it is only started and cancelled through startHideTimer and
     * cancelHideTimer.
     */
    private CountDownTimer hideTimer;
    /**
     * Created on the first initDanmu and kept across clearDanmu, so later calls only restart the
     * chat.
     */
    private DanmuRoomChatAdapter danmuAdapter;
    /**
     * Created together with the strip's touch listener, so that listener is set only on the first
     * initDanmu.
     */
    private GestureDetector gestureDetector;
    private RoomActivity activity;
    private ControllerListener listener;
    private PopupWindow menuPopup;
    /**
     * Inflated with the popup on the first showMenu. startRecording, stopRecording and
     * getRecodingState write its labels and are only reached from the menu, so it is non-null
     * there.
     */
    private PopRoomMenuBinding menuBinding;
    /**
     * -1 while unknown or being fetched, and recording taps are refused then; 1 while a recording
     * runs; any other value offers start. stopRecording sets 0.
     */
    private int recordingStatus = -1;
    /**
     * User id of whoever runs the current recording, 0 when unknown; only that user may stop it or
     * gets the end-of-recording toast.
     */
    private long recordingOwnerId = 0;
    /**
     * Set by bindRoom. The state lookup sends it unchanged, while start and stop send it plus
     * 10000000, so room 5120 goes out as 10005120.
     */
    private int roomId;
    private boolean danmuEnabled = true;
    /**
     * Set only when the popup is first built: true if the user was an admin at that moment.
     */
    boolean recordingEnabled = false;

    public LiveRoomController(Context context) {
        this(context, null);
    }

    public LiveRoomController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, and views are inflated right after super so the binding
     * exists before any setter runs.
     */
    public LiveRoomController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with attachToRoot true, so the layout becomes this view's child. The controller
        // is the click listener for every control and for its own area, so taps away from any
        // control also reach onClick.
        binding = LiveRoomControllerBinding.inflate(AppContext.getLayoutInflater(), this, true);
        binding.ivRoomBack.setOnClickListener(this);
        binding.llRoomMenu.setOnClickListener(this);
        binding.llRoomShare.setOnClickListener(this);
        binding.ivFullScreen.setOnClickListener(this);
        binding.flAudioContainer.setOnClickListener(this);
        binding.ivLock.setOnClickListener(this);
        binding.iconDanmu.setOnClickListener(this);
        binding.tvDanmuInput.setOnClickListener(this);
        setOnClickListener(this);

    }

    //==============================================================================================
    // Data Update Methods

    public void setLecturerName(String name) {
        // Null or empty names are ignored and the previous name stays.
        if (!TextUtils.isEmpty(name)) {
            binding.tvLecturerName.setText(name);
        }
    }

    public void setLecturerFace(String imageUrl) {
        ImageLoader.loadWithPlaceholderNoAnimation(context, imageUrl, binding.ivLecturerFace, com.eldanex.finance.R.drawable.img_loading_header);
    }

    public void setRoomNumbers(int seat) {
        // Both labels get the same formatted count; onScreenModeChanged decides which one is
        // visible.
        binding.tvRoomNumberV.setText(NumberUtil.parseCountNumber(seat));
        binding.tvRoomNumberH.setText(NumberUtil.parseCountNumber(seat));
    }

    public void setRoomTitle(String title) {
        binding.txtTitle.setText(title);
    }

    public void setState(boolean isFree) {
        // Uses room state view states 2 and 0, the same codes onPlayStateChanged sets.
        if (isFree) {
            binding.roomStateView.showState(2);
        } else {
            binding.roomStateView.showState(0);
        }

    }

    public void setOnControllerListener(ControllerListener listener) {
        this.listener = listener;
    }

    //==============================================================================================
    // UI Interactions

    /**
     * Toggles visibility of navigation header and bottom interaction tray.
     */
    public void setTopBottomVisible(boolean show) {
        // Any open menu is dismissed first, on hide and show alike, including the hide fired by
        // the auto-hide timer.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        // A show while locked returns before touching the views, controlsVisible or the timer. A
        // tap in lock mode therefore keeps the overlay hidden, and the lock branch of onClick
        // unlocks before it shows.
        if (show && isLockFullScreen()) {
            //全屏锁屏不显示
            //Lock-screen active, suppress overlay rendering
            return;
        }

        binding.rlTitleLayout.setVisibility(show ? VISIBLE : GONE);
        binding.llAttribute.setVisibility(show ? VISIBLE : GONE);
        binding.llRightContainer.setVisibility(show ? VISIBLE : GONE);

        controlsVisible = show;
        if (show) {
            // Auto-hide runs only while the player is neither paused nor buffering-paused, so a
            // paused player keeps its controls until the next tap.
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startHideTimer();
            }
            // Refreshes the lecturer face and name from the current speaker each time the overlay
            // appears.
            updateAnchorInfo();
        } else {
            // Hiding stops the countdown; the next show starts a fresh one.
            cancelHideTimer();
        }
    }

    private void startHideTimer() {
        // Cancelling first turns each call into a restart: a show at 0 s hides at 5 s, but a
        // restart at 3 s moves the hide to 8 s.
        cancelHideTimer();
        if (hideTimer == null) {
            // Five seconds in total; the one-second ticks do nothing.
            hideTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // This hide also dismisses the menu, but showMenu cancels the timer while the
                    // menu opens.
                    setTopBottomVisible(false);
                }

            };
        }
        hideTimer.start();
    }

    @Override
    public void onScreenModeChanged(int screenMode) {
        // Only modes 0 and -1 change the layout; any other value goes straight to the final show.
        switch (screenMode) {
            // Mode 0 hides the lock, shows the vertical room count, hides the bullet-chat controls
            // and clears the strip, and switches the menu and audio icons to their _v variants.
            case 0:
                binding.ivFullScreen.setImageResource(com.eldanex.finance.R.drawable.icon_room_screen_full);

                binding.flLock.setVisibility(View.GONE);

                binding.tvRoomNumberH.setVisibility(View.GONE);
                binding.tvRoomNumberV.setVisibility(View.VISIBLE);

                binding.iconDanmu.setVisibility(GONE);
                binding.tvDanmuInput.setVisibility(GONE);

                binding.ivRoomMenu.setImageResource(com.eldanex.finance.R.drawable.icon_room_menu_v);

                // The audio icon follows RoomLoader.audioOnly in both modes; state 2 in
                // onPlayStateChanged makes the same choice by full-screen status.
                if(RoomLoader.audioOnly){
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_on_v);
                }else{
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_v);
                }
                //remove bullet screen
                clearDanmu();

                break;
            // Mode -1 shows the lock, the horizontal room count and the bullet-chat controls, and
            // starts the strip.
            case -1:
                binding.ivFullScreen.setImageResource(com.eldanex.finance.R.drawable.room_screen_small);
                binding.flLock.setVisibility(View.VISIBLE);

                binding.tvRoomNumberH.setVisibility(View.VISIBLE);
                binding.tvRoomNumberV.setVisibility(View.GONE);

                binding.iconDanmu.setVisibility(VISIBLE);
                binding.tvDanmuInput.setVisibility(VISIBLE);

                binding.ivRoomMenu.setImageResource(com.eldanex.finance.R.drawable.icon_room_menu);

                if(RoomLoader.audioOnly){
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_on);
                }else{
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio);
                }

                initDanmu();

                break;
            default:
                break;
        }
        // Every mode change, unhandled values included, shows the overlay unless locked, which
        // restarts auto-hide and refreshes the lecturer.
        setTopBottomVisible(true);
    }

    /**
     * Enables custom gesture-based bullet screen interactions.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDanmu() {
        // Each call re-enables the strip, even if the user had switched it off before.
        danmuEnabled = true;
        if (gestureDetector == null) {
            // Only single taps are claimed. They call performClick, so a tap on the bullet strip
            // reaches onClick with the controller as the view.
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {
                }

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    performClick();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }
            });

            binding.danmuRoomChat.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
        if (danmuAdapter == null) {
            // The strip keeps at most 50 messages, spaced 5 dp apart.
            danmuAdapter = new DanmuRoomChatAdapter(null);
            binding.danmuRoomChat.setItemSpace(DensityUtilKt.dp2px(5));
            binding.danmuRoomChat.bindAdapter(danmuAdapter).setMaxItems(50);

        }

        binding.iconDanmu.setImageResource(com.eldanex.finance.R.drawable.icon_danmu_open);
        // The chat is restarted on every call because clearDanmu releases it when mode 0 is
        // entered.
        binding.danmuRoomChat.startChat();
        binding.danmuRoomChat.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.eldanex.finance.R.id.iv_room_back) {
            // Back unwinds one level at a time: full-screen first, then tiny window, and only a
            // player in neither mode passes back to the listener. The first two return before
            // onClickHandled.
            if (player.isFullScreen()) {
                player.exitFullScreen();
                return;
            } else if (player.isTinyWindow()) {
                player.exitTinyWindow();
                return;
            } else if (listener != null) {
                listener.onBackPressed();
            }
        } else if (id == com.eldanex.finance.R.id.ll_room_menu) {
            // Works as a toggle, since showMenu dismisses an open popup.
            showMenu();
        } else if (id == com.eldanex.finance.R.id.ll_report) {
            if (listener != null) listener.onReportClick();
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        } else if (id == com.eldanex.finance.R.id.ll_room_share || id == com.eldanex.finance.R.id.iv_share) {
            if (listener != null) listener.onShareClick();
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        } else if (id == com.eldanex.finance.R.id.fl_audio_container) {
            if (listener != null) listener.onAudioToggle();
        } else if (id == com.eldanex.finance.R.id.iv_full_screen) {
            // A normal or tiny player enters full-screen and a full-screen one leaves it; other
            // player modes do nothing.
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            } else if (player.isFullScreen()) {
                player.exitFullScreen();
            }
        } else if (id == com.eldanex.finance.R.id.iv_lock) {
            // Unlocking has to come before the show, because setTopBottomVisible ignores a show
            // while locked; locking hides the overlay.
            boolean lockFull = isLockFullScreen();
            if (lockFull) {
                setLockFullScreen(false);
                binding.ivLock.setImageResource(com.eldanex.finance.R.drawable.icon_room_lock);
                setTopBottomVisible(true);
            } else {
                setLockFullScreen(true);
                binding.ivLock.setImageResource(com.eldanex.finance.R.drawable.icon_room_locked);
                setTopBottomVisible(false);
            }
        } else if (id == com.eldanex.finance.R.id.ll_recoding) {
            //录课操作
            if (recordingStatus == -1) {
                // -1 means the fetch started by showMenu has not answered, or answered null, so
                // the tap is refused.
                ToastUtil.showToast("正在获取录制状态~~~请稍后");
                return;
            }

            if (recordingStatus == 1) {

                // While a recording runs, only its owner may stop it; anyone else is shown the
                // owner's id and nothing is sent.
                if (recordingOwnerId != UserSateManager.INSTANCE.getUserLongID()) {
                    ToastUtil.showToast(recordingOwnerId + "正在录制请通知该用户停止录制");
                    return;
                }
                stopRecording();
            } else {
                // Any status other than 1, including 0 after a stop, starts a new recording.
                startRecording();
            }

        } else if (id == com.eldanex.finance.R.id.icon_danmu) {
            // Only shows or hides the strip; addChatMessage still passes messages to it while it
            // is hidden.
            danmuEnabled = !danmuEnabled;
            if (danmuEnabled) {
                binding.iconDanmu.setImageResource(com.eldanex.finance.R.drawable.icon_danmu_open);
                binding.danmuRoomChat.setVisibility(VISIBLE);
            } else {
                binding.iconDanmu.setImageResource(com.eldanex.finance.R.drawable.icon_danmu_close);
                binding.danmuRoomChat.setVisibility(GONE);
            }
        } else if (id == com.eldanex.finance.R.id.tv_danmu_input) {
            // Confirm exits full-screen and, 500 ms later, closes the face panel and keyboard of
            // the RoomActivity's message view. The keyboard step runs only when the context is a
            // RoomActivity, and cancel does nothing.
            new MessageDialog.Builder(getContext()).setTitleVisible(false).setMessage("请退出全屏后发表您的观点").
                    setConfirmButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (player != null) player.exitFullScreen();

                            if (context instanceof RoomActivity) {
                                MessageView messageView = ((RoomActivity) context).binding.messageView;
                                if (messageView != null) {
                                    messageView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (messageView != null) {
                                                messageView.closeFaceAndKeyboard();
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        }
                    }).
                    setCancelButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).
                    show();
        } else {
            // Any view without its own branch toggles the overlay, including the controller itself
            // when performClick is called from the bullet strip.
            setTopBottomVisible(!controlsVisible);
        }

        // Runs after every branch that did not return early, including toggles and opening the
        // dialog.
        if (listener != null) listener.onClickHandled();


    }

    /**
     * Null-safe; the timer object is kept so startHideTimer can restart it.
     */
    private void cancelHideTimer() {
        if (hideTimer != null)
            hideTimer.cancel();
    }

    //==============================================================================================
    private void startRecording() {

        // Recording needs someone on the mic, and that speaker's id is sent as the lecturer.
        MicInfo micInfo = RoomManager.getInstance().getActiveSpeaker();
        if (micInfo == null) {
            ToastUtil.showToast("当前麦上无人!");
            return;
        }

        HashMap<String, Object> params = RequestParams.create();
        // Offset room id, so 5120 becomes 10005120; getRecodingState sends the plain id.
        params.put("roomid", roomId + 10000000);
        params.put("lecturerggid", micInfo.m_i64SpeakUserID);


        // On success this user becomes the owner, so the menu now offers stop and
        // onRecordingMessage will show toasts to them. Only onSuccess is overridden here, so a
        // failure leaves the status and labels unchanged.
        ApiClient.requestHomeRemove(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object status) {

                ToastUtil.showToast("已开始录制");
                recordingStatus = 1;
                recordingOwnerId = UserSateManager.INSTANCE.getUserLongID();

                menuBinding.tvRecodingState.setText("停止录制");
                menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_stop_recording);
                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                }
            }
        });

    }

    private void stopRecording() {
        MicInfo micInfo = RoomManager.getInstance().getActiveSpeaker();
        if (micInfo == null) {
            ToastUtil.showToast("当前麦上无人!");
            return;
        }

        HashMap<String, Object> params = RequestParams.create();
        params.put("roomid", roomId + 10000000);
        params.put("lecturerggid", micInfo.m_i64SpeakUserID);

        // On success the status becomes 0. recordingOwnerId keeps its value until getRecodingState
        // resets it on the next menu open.
        ApiClient.requestHomeSubmit(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object status) {

                ToastUtil.showToast("已停止录制");
                recordingStatus = 0;
                menuBinding.tvRecodingState.setText("开始录制");
                menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_start_recording);

                if (menuPopup != null && menuPopup.isShowing()) {
                    menuPopup.dismiss();
                }
            }


        });
    }

    private void updateAnchorInfo() {

        boolean canUpdate = false;

        // The lecturer is the active speaker: its name comes from the room user list when the
        // speaker is found there, otherwise the raw id is used as the name.
        MicInfo micInfo = RoomManager.getInstance().getActiveSpeaker();

        // only speaker ids in the user id range are shown as the lecturer
        if (micInfo != null && micInfo.m_i64SpeakUserID > 0 && micInfo.m_i64SpeakUserID <= 1000000000000L) {
            canUpdate = true;
        }

        // Ids of 0 or below, or above 1000000000000, take the else branch and blank the lecturer.
        if (canUpdate) {

            // A found user also writes the anchor back through setMicSlot. An unknown speaker gets
            // its id as the name, so 52013 shows as "52013", and nothing is written back.
            RoomUser roomUser = RoomManager.getInstance().findUserByUid(micInfo.m_i64SpeakUserID);

            if (roomUser != null) {
                micInfo.anchor = new Anchor(roomUser.uid, roomUser.name);
                RoomManager.getInstance().setMicSlot(micInfo);
            } else {
                micInfo.anchor = new Anchor(micInfo.m_i64SpeakUserID, String.valueOf(micInfo.m_i64SpeakUserID));
            }

            binding.ivLecturerFace.setVisibility(VISIBLE);
            binding.tvLecturerName.setText(micInfo.anchor.guagua_name);

        } else {
            binding.ivLecturerFace.setVisibility(GONE);
            binding.tvLecturerName.setText("");
        }

    }

    private void getRecodingState() {

        // Disposing the previous request keeps a late answer from overwriting this one.
        if (recordingStateCall != null) {
            recordingStateCall.dispose();
            recordingStateCall = null;
        }

        // Status returns to -1 so recording taps wait for this answer, and the labels default to
        // start.
        recordingStatus = -1;
        recordingOwnerId = 0;
        menuBinding.tvRecodingState.setText("开始录制");
        menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_start_recording);

        HashMap<String, Object> params = RequestParams.create();
        // Plain room id, without the 10000000 offset that start and stop add.
        params.put("roomid", roomId);

        // Always true here because the block above cleared the field, so each fetch gets a new
        // subscriber.
        if (recordingStateCall == null) {
            recordingStateCall = new RxSubscriber<RecodingState>(context) {
                @Override
                public void onSuccess(RecodingState recodingState) {

                    // A null answer leaves the status at -1, so recording taps stay refused until
                    // the menu is reopened.
                    if (recodingState != null) {

                        recordingStatus = recodingState.status;

                        if (recordingStatus == 1) {

                            recordingOwnerId = recodingState.recoredGgid;

                            // Stop is offered only to the owner; for anyone else the tap path
                            // refuses and shows the owner's id.
                            if (recordingOwnerId == UserSateManager.INSTANCE.getUserLongID()) {
                                menuBinding.tvRecodingState.setText("停止录制");
                                menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_stop_recording);
                            } else {
                                menuBinding.tvRecodingState.setText("开始录制");
                                menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_start_recording);
                            }


                        } else {
                            menuBinding.tvRecodingState.setText("开始录制");
                            menuBinding.ivRecodingState.setImageResource(com.eldanex.finance.R.drawable.icon_start_recording);
                        }
                    }

                }
            };
        }

        ApiClient.loadRecodingState(params, recordingStateCall);
    }

    private void showMenu() {
        // Admin rights are read on every call, but the recording row's visibility is fixed when
        // the popup is first built. Later calls use admin only to decide whether to fetch the
        // recording state.
        boolean admin = RoomManager.getInstance().isUserAdmin(UserSateManager.INSTANCE.getUserLongID());
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            return;
        }

        // Stops auto-hide, which would otherwise dismiss the menu through
        // setTopBottomVisible(false).
        cancelHideTimer();
        if (menuPopup == null) {
            menuBinding = PopRoomMenuBinding.inflate(AppContext.getLayoutInflater());
            menuBinding.llReport.setOnClickListener(this);
            if (admin) {
                menuBinding.llRecoding.setVisibility(VISIBLE);
                menuBinding.llRecoding.setOnClickListener(this);
                menuBinding.viewLine.setVisibility(VISIBLE);
                recordingEnabled = true;
            } else {
                menuBinding.llRecoding.setVisibility(GONE);
                menuBinding.viewLine.setVisibility(GONE);
                recordingEnabled = false;
            }
            menuPopup = new PopupWindow();
            menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable and focusable with a transparent background, so a touch outside
            // the popup dismisses it.
            menuPopup.setOutsideTouchable(true);
            menuPopup.setFocusable(true);
            menuPopup.setBackgroundDrawable(new ColorDrawable(0));
            menuPopup.setContentView(menuBinding.getRoot());
        }

        // The content is measured by hand because it has not been laid out yet. The offsets put
        // the popup left of the menu icon and raise it by the icon's height: a 300 px wide menu
        // with dp_10 at 30 px gives x = -330, and a 120 px icon gives y = -120.
        ViewUtil.measureView(menuPopup.getContentView());
        int x = -menuPopup.getContentView().getMeasuredWidth() - getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int y = -binding.ivRoomMenu.getMeasuredHeight();
        PopupWindowCompat.showAsDropDown(menuPopup, binding.ivRoomMenu, x, y, Gravity.START);

        // The fetch starts after the popup is shown, so the labels show the defaults first and
        // change when the answer arrives.
        if (admin) getRecodingState();
    }

    /**
     * The overlay shows no buffer or progress.
     */
    @Override
    protected void onBufferChanged(int percent) {

    }

    @Override
    protected void onProgressChanged(int progress) {

    }

    @Override
    public void onPlayStateChanged(int state) {
        // Maps player state codes onto room state view states; 8 and 12 also blank the lecturer
        // until the next updateAnchorInfo.
        if (state == 8) {
            binding.roomStateView.showState(2);
            binding.ivLecturerFace.setVisibility(GONE);
            binding.tvLecturerName.setText("");
        } else if (state == 12) {
            binding.roomStateView.showState(4);
            binding.ivLecturerFace.setVisibility(GONE);
            binding.tvLecturerName.setText("");
        } else if (state == 0 || state == 1) {
            binding.roomStateView.showState(1);
        } else if (state == 5) {
            binding.roomStateView.showState(1);
            // States 5 and 3 restart auto-hide, so the overlay goes away five seconds after them.
            startHideTimer();
        } else if (state == 4) {
            binding.roomStateView.showState(0);
        } else if (state == 3) {
            binding.roomStateView.showState(0);
            startHideTimer();
        } else if (state == 2) {
            // State 2 picks the audio icon by full-screen status, matching onScreenModeChanged,
            // and shows room state 3 when audio-only.
            if(RoomLoader.audioOnly){

                if(player.isFullScreen()){
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_on);
                }else{
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_on_v);
                }

                binding.roomStateView.showState(3);
            }else {

                if(player.isFullScreen()){
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio);
                }else{
                    binding.ivOnlyAudio.setImageResource(com.eldanex.finance.R.drawable.icon_only_audio_v);
                }

                binding.roomStateView.showState(0);
            }

        } else if (state == 7 || state == -1) {
            // The hide clears controlsVisible, cancels auto-hide and closes the menu, and then the
            // three containers are forced visible. They stay up, and the next plain tap runs a
            // show, which restarts auto-hide.
            binding.roomStateView.showState(1);
            setTopBottomVisible(false);
            binding.rlTitleLayout.setVisibility(VISIBLE);
            binding.llAttribute.setVisibility(VISIBLE);
            binding.llRightContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStopped() {
        // Resets the flag and the timer without hiding any views, so the next tap shows rather
        // than hides.
        controlsVisible = false;
        cancelHideTimer();

        binding.roomStateView.showState(1);

        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    protected void onResume() {


    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending state request and releases the bullet chat before the view leaves the
        // window.
        if (recordingStateCall != null) {
            recordingStateCall.dispose();
        }

        clearDanmu();

        super.onDetachedFromWindow();
    }


    /**
     * Synchronized on the controller, so concurrent callers add one at a time; null items are
     * dropped.
     */
    public synchronized void addChatMessage(ChatMessage item) {
        if (item == null || binding.danmuRoomChat == null) return;
        binding.danmuRoomChat.addMessage(item);
    }

    /**
     * Hides the bullet screen and clears its messages.
     */
    private void clearDanmu() {
        if (binding.danmuRoomChat != null) {
            binding.danmuRoomChat.setVisibility(GONE);
            // The adapter survives, so initDanmu can restart the chat without rebuilding it.
            binding.danmuRoomChat.releaseChat();
            if (danmuAdapter != null)
                danmuAdapter.clearItems();
        }

    }

    private void noop() {
        //没任何操作
    }

    public String getRoomTile() {
        // Falls back to the room id as text when the title is null.
        if (binding.txtTitle.getText() != null) {
            return binding.txtTitle.getText().toString();
        }
        return String.valueOf(roomId);
    }

    // Shows the end-of-recording notice to the user who is recording
    public void onRecordingMessage(WSBean bean) {
        // Needs both the owner match and that exact title; bean must not be null. stopRecording
        // keeps recordingOwnerId, so the owner still matches after a stop.
        if (recordingOwnerId == UserSateManager.INSTANCE.getUserLongID() && TextUtils.equals(bean.title, "录制结束")) {
            ToastUtil.showToast(bean.content);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindRoom(RoomActivity mainActivity, int roomId) {
        this.roomId = roomId;
        activity = mainActivity;
        // The id is padded inside parentheses, so 5120 shows as "   ( ID5120 )   ".
        binding.tvRoomId.setText("   ( ID" + roomId + " )   ");
    }

    public void refreshRoomInfo() {

        // Does nothing until bindRoom has set the activity.
        if (activity == null) {
            return;
        }

        //更改讲师昵称
        updateAnchorInfo();

        // The show calls updateAnchorInfo again as it refreshes the lecturer.
        setTopBottomVisible(true);
    }

}
