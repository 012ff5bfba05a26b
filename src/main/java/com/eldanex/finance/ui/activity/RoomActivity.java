/*
 * Runs a live room screen: the room id from the launching intent drives a video player and its
 * controller, a tabbed pager of chat, lecturer and replay fragments, and a message bar for chat,
 * gifts and flowers. RoomLoader and RoomManager send room events back through the GiftCallback
 * methods, which the activity passes on to the fragments, the gift board and the controller.
 * Socket messages arrive as EventBus events and are routed by type. Side requests handle
 * favourites, sharing, reporting and a two-minute countdown that prompts the viewer to join a
 * circle and then follow the current speaker. Teardown of the room connection, the socket channel
 * and the player is gathered in finish, which the back key, the controller's back callback and the
 * exit callback all reach.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.live.report.ReportRoomActivity;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.websocket.WebSocketManager;
import com.eldanex.finance.base.ActivityForegroundTracker;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.ForegroundListener;
import com.eldanex.finance.bean.CircleBean;
import com.eldanex.finance.bean.FavState;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.MessageBean;
import com.eldanex.finance.bean.RoomLectureCircle;
import com.eldanex.finance.bean.RoomShareUrl;
import com.eldanex.finance.bean.UserFlower;
import com.eldanex.finance.bean.WSBean;
import com.eldanex.finance.databinding.ActivityRoomBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.helper.ShareDialog;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.liveroom.EnterRoomCache;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.finance.liveroom.RoomManager;
import com.eldanex.finance.callback.GiftCallback;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.notification.NotificationHelper;
import com.eldanex.finance.room.bean.Gift;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.room.gift.GiftDisplayManager;
import com.eldanex.finance.room.gift.GiftMessage;
import com.eldanex.finance.ui.dialog.FollowTeacherDialog;
import com.eldanex.finance.ui.dialog.SendFlowerDialog;
import com.eldanex.finance.ui.dialog.TeacherCircleDialog;
import com.eldanex.finance.ui.dialog.WebTipDialog;
import com.eldanex.finance.component.common.WebViewDialog;
import com.eldanex.finance.ui.fragment.RoomChatFragment;
import com.eldanex.finance.ui.fragment.RoomLectureVideoFragment;
import com.eldanex.finance.ui.fragment.RoomLecturerFragment;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatController;
import com.eldanex.finance.widget.GiftDialog;
import com.eldanex.finance.widget.ResizeLayout;
import com.eldanex.lib_base.keyboard.KeyboardHeightObserver;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.media.FVideoPlayer;
import com.eldanex.media.audio.audioplayer.AudioActionSender;
import com.eldanex.media.live.LiveRoomController;
import com.eldanex.media.live.VideoPlayerHolder;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.DateFormatUtils;
import com.eldanex.module_common.utils.extension.DensityUtilKt;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间页面
 *
 */
@SuppressLint("SetTextI18n")
public class RoomActivity extends FinanceBaseActivity<ActivityRoomBinding> implements GiftCallback {
    /**
     * Intent extra key; start and createShortcut write it, and setupWindowFeatures reads it back.
     */
    public static final String ROOM_ID_KEY = "roomId";
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    /**
     * Static, so every instance shares one value; initTabs adds the lecturer tab only while it is
     * 0, which is also its default.
     */
    public static int roleType;
    /**
     * Stays 0 until setupWindowFeatures reads the extra, and 0 is treated as a missing room that
     * closes the screen. Some requests send it as a string under "roomid", others as an int under
     * "roomId".
     */
    public int roomId = 0;
    /**
     * Whether the flower tip should appear again when the chat tab is selected; a tap on the tip
     * or the five-second timer clears it.
     */
    private boolean flowerTipVisible = true;
    /** 礼物效果  */
    private GiftDisplayManager giftAnimator;
    /** 送花  */
    private SendFlowerDialog flowerDialog;
    /**
     * Created in initView; the gift callbacks touch it only when it is non-null, and finish
     * detaches it from the activity before dismissing it.
     */
    public GiftDialog giftBoard;
    /**
     * Notification shown while the app is in the background and the room has a speaker; it is
     * created on first need and cancelled when the app returns to the foreground.
     */
    private NotificationHelper shareDialog;
    /**
     * Set by prepareBackground after it releases the player and consumed by the next onResume,
     * which rejoins the room; finish clears it so a closing screen does not rejoin.
     */
    private boolean pendingResume;
    /**
     * 分享活动id，大于0时上报分享
     */
    public int eventId;
    /**
     * Taken from SocialHolder when the share dialog is first built; onActivityResult forwards
     * results to it only after that.
     */
    private SocialHelper socialHelper;
    /**
     * Built once and reused, so a share listener installed while eventId is positive stays on it
     * for later shows.
     */
    private ShareDialog shareHelper;
    /**
     * Matches the favourite look of the collection button and decides in onClick whether a tap
     * adds or removes the favourite; loadFavState, collectRoom and cancelCollect set it.
     */
    private boolean collected;

    /**
     * Created in initView; the callbacks and methods that call it without a null check rely on
     * initView having run first.
     */
    public LiveRoomController liveController;

    /**
     * 直播间标签页
     */
    private List<Fragment> tabFragments;
    /**
     * Kept in the same order as tabFragments, so the adapter's title at each index matches the
     * page at that index.
     */
    private List<String> tabTitles;
    /**
     * Null until initTabs runs; most callbacks check it before forwarding.
     */
    private RoomChatFragment chatFragment;
    private RoomLecturerFragment lecturerFragment;
    /**
     * Read once from the "is_show_flower" preference. When true, the flower entry and tip are
     * shown, the gift entry is kept hidden and flower counts are loaded.
     */
    private boolean showFlower;
    /**
     * First set to the default live share address, then replaced by the server's address when that
     * is non-blank.
     */
    private String shareUrl;

    /**
     * 视频播放结果、控制
     */
    private final FVideoPlayer.OnPlayerStateListener playerStateListener = (state, extra) -> onPlayerStateChanged(state, extra);

    /**
     * 控制栏回调
     */
    private final LiveRoomController.ControllerListener controllerListener = new LiveRoomController.ControllerListener() {
        @Override
        public void onShareClick() {
            // Fetches the share address first; the dialog opens when that request completes.
            loadShareUrl();
        }

        @Override
        public void onReportClick() {
            reportRoom();
        }

        @Override
        public void onClickHandled() {
            // Any tap the controller handles also closes the chat input's keyboard.
            KeyboardUtils.hideSoftInput(binding.messageView.getEditView(), activity);
        }

        @Override
        public void onBackPressed() {
            // Goes through this activity's finish, so the room is left and the player released.
            finish();
        }

        @Override
        public void onAudioToggle() {
            RoomLoader.getInstance().toggleOnlyAudio();
        }

        @Override
        public void onStateChanged(int state) {

        }
    };

    /**
     * Marks the room as a favourite on the server. Success shows a toast, switches the button to
     * the collected look and posts a CodedValue with code 2 on EventBus. Error code 1002 also
     * switches the button to the collected look, after the base subscriber has handled the error,
     * but shows no toast and posts no event.
     */
    private void collectRoom() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomid", String.valueOf(roomId));
        ApiClient.requestRoomSubmit(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onApiError(int code, String message) {
                super.onApiError(code, message);
                if (1002 == code) {
                    collected = true;
                    binding.ivCollection.setImageResource(R.drawable.icon_room_collected);
                    binding.tvCollection.setText(getString(R.string.text_collected));
                    binding.llCollection.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.selector_app_common_unable_no_radius));
                }
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(R.string.text_collection_succ);
                collected = true;
                binding.ivCollection.setImageResource(R.drawable.icon_room_collected);
                binding.tvCollection.setText(getString(R.string.text_collected));
                binding.llCollection.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.selector_app_common_unable_no_radius));

                EventBus.getDefault().post(new CodedValue<>(2));
            }
        });
    }

    /**
     * Asks the launcher to pin a shortcut that reopens this screen for the given room, title and
     * icon, and does nothing where pinning is unsupported. Every request uses the same fixed
     * shortcut id string, whatever the room.
     */
    public static void createShortcut(Context context, int id, String title,@DrawableRes int iconId) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent shortcutInfoIntent = new Intent(context, RoomActivity.class);
            shortcutInfoIntent.putExtra(RoomActivity.ROOM_ID_KEY,id);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);

            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, "The only id")
                    .setIcon(IconCompat.createWithResource(context, iconId))
                    .setShortLabel(title)
                    .setIntent(shortcutInfoIntent)
                    .build();

            // The pin result is delivered to MyReceiver through an immutable broadcast; recent
            // Android releases require an explicit mutability flag on a PendingIntent.
            Intent intent = new Intent(context, MyReceiver.class);
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, shortcutCallbackIntent.getIntentSender());
        }
    }

    /**
     * Passes only the room id, which setupWindowFeatures reads back.
     */
    public static void start(Context context, int roomId) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(RoomActivity.ROOM_ID_KEY, roomId);
        context.startActivity(intent);
    }

    /**
     * Broadcast target for the shortcut pin result; it receives the broadcast and takes no action.
     */
    public static class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * Reverse of collectRoom, sent through requestCircleAction and tied to this activity's
     * lifecycle. Success shows a toast, restores the uncollected look and posts CodedValue 2.
     * Error code 1001 restores the uncollected look without the toast or the event.
     */
    private void cancelCollect() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomid", String.valueOf(roomId));
        ApiClient.requestCircleAction(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onApiError(int code, String message) {
                super.onApiError(code, message);
                if (1001 == code) {
                    collected = false;
                    binding.ivCollection.setImageResource(R.drawable.icon_room_collect);
                    binding.tvCollection.setText(getString(R.string.text_collection));
                    binding.llCollection.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.selector_app_common_no_radius));
                }
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(R.string.text_cancel_collection_succ);
                collected = false;
                binding.ivCollection.setImageResource(R.drawable.icon_room_collect);
                binding.tvCollection.setText(getString(R.string.text_collection));
                binding.llCollection.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.selector_app_common_no_radius));

                EventBus.getDefault().post(new CodedValue<>(2));
            }
        },this);
    }

    /**
     * Opens the report screen for this room, naming the active speaker as the reported user. The
     * nickname comes from the room user list and falls back to the id as text; with no speaker the
     * id stays 0 and the name stays empty.
     */
    private void reportRoom() {
        long currentUserId = 0;
        String nickName = "";
        MicInfo mic = RoomManager.getInstance().getActiveSpeaker();
        if (mic != null) {
            currentUserId = mic.m_i64SpeakUserID;
            RoomUser currentUser = RoomManager.getInstance().findUserByUid(currentUserId);
            nickName = currentUser != null ? currentUser.name : String.valueOf(currentUserId);
        }
        ReportRoomActivity.Companion.startActivity(activity, String.valueOf(roomId), liveController.getRoomTile(), currentUserId, nickName);
    }

    /**
     * Sends the share type together with the room and event ids; the response is ignored. It is
     * reached only through reportShareType, which is installed only when eventId is positive.
     */
    private void reportShare(int platform) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomId", roomId);
        params.put("shareType", platform);
        params.put("eventId", eventId);
        ApiClient.requestHomeLike(params, new RxSubscriber<Object>(AppContext.getContext()) {
            @Override
            public void onSuccess(Object response) {

            }
        });
    }

    /**
     * Records the room entry on the server and ignores the response; loadData calls it first.
     */
    private void recordRoomEntry() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomid", roomId);
        ApiClient.requestRoomAction(params, new RxSubscriber<Object>(activity) {
            @Override
            public void onSuccess(Object response) {

            }
        });
    }

    /**
     * 观看1分钟之后 未加入该圈子，则提示
     */
    private void promptJoinCircle() {
        // With no active speaker nothing is requested. The popup appears only when the server
        // returns a circle and isIn is not 1.
        final MicInfo mic = RoomManager.getInstance().getActiveSpeaker();
        if (mic != null) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("manageUserId", mic.m_i64SpeakUserID);
            ApiClient.loadRoomLectureCircle(params, new RxSubscriber<RoomLectureCircle>(activity) {
                @Override
                public void onSuccess(RoomLectureCircle response) {
                    if (response != null && response.circle != null && response.isIn != 1) {
                        showCirclePopup(response.circle);
                    }
                }
            }, this);
        }
    }


    @Override
    protected void setupWindowFeatures(@Nullable Bundle savedInstanceState) {
        super.setupWindowFeatures(savedInstanceState);
        // Reads the room id before initView and loadData use it. A zero or missing id finishes the
        // screen and returns early, so the flower flag is not read in that case.
        if (getIntent() != null) {
            roomId = getIntent().getIntExtra(ROOM_ID_KEY, 0);
            if (roomId == 0){
                finish();
                return;
            }
        }
        showFlower = StringExtKt.isEqualsOne(PreferenceHelper.getDefault().getStringOrEmpty("is_show_flower"));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void loadData() {
        // Order: entry record, risk agreement check, favourite state, flower count in flower mode
        // only, then the two-minute countdown that drives the join and follow prompts.
        super.loadData();
        recordRoomEntry();
        checkRiskAgreement();
        loadFavState();
        if (showFlower) {
            loadFlowerCount();
        }
        startTimer();
    }

    @Override
    protected void initView() {
        super.initView();
        binding.llCollection.setOnClickListener(this);
        // The controller must exist and be bound to the room before callbacks such as
        // onRoomNumbers and the share and report actions use it.
        liveController = new LiveRoomController(activity);
        binding.videoPlayer.setController(liveController);
        liveController.bindRoom(this,roomId);
        liveController.setOnControllerListener(controllerListener);
        // 设置播放结果及控制回调
        binding.videoPlayer.setOnPlayerStateListener(playerStateListener);
        binding.flVideoContainer.setOnClickListener(this);
        if (showFlower) {
            binding.messageView.setFlowerVisible(View.VISIBLE);
            flowerTipVisible = true;
            ViewUtil.visible(binding.ivFlowerTip);
        } else {
            flowerTipVisible = false;
        }
        binding.ivFlowerTip.setOnClickListener(this);
        binding.messageView.setGiftListener(this);
        binding.messageView.setFlowerListener(this);
        binding.resizeLayout.setOnResizeListener(new ResizeListener());
        // While the keyboard is up, the message bar's say state and the chat tips are turned off;
        // both come back when it hides.
        KeyboardHeightObserver.observe(this, new KeyboardHeightObserver.HeightChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                binding.messageView.setToSayGo(false);
                if (chatFragment != null) {
                    chatFragment.setTipsEnabled(false);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {
                binding.messageView.setToSayGo(true);
                if (chatFragment != null) {
                    chatFragment.setTipsEnabled(true);
                }
            }
        });

        binding.tabRoom.setOnPageChangeListener(pageChangeListener);

        // The board is built before initTabs and startLiveRoom, so gift callbacks arriving after
        // the room starts find it non-null.
        giftBoard = new GiftDialog(this);
        fitContainerHeight();
        // Tabs are built before startLiveRoom, so chatFragment is already set when the loader
        // starts forwarding room events.
        initTabs();

        binding.greenTip.setOnClickListener(this);
        RoomLoader.getInstance().startLiveRoom(this,roomId,this);

        // 设置当前时间
        binding.liveTimeText.setText(DateFormatUtils.INSTANCE.parseDateNow("yyyy-MM-dd HH:mm:ss"));

        // The tip bar hides five seconds after the view is built; in flower mode the flower entry
        // gets its own five-second timer as well.
        binding.llTip.postDelayed(() -> hideFlowerTip(),5 * 1000);
        if (showFlower) {
            binding.ivFlowerTip.postDelayed(() -> hideFlowerEntry(),5 * 1000);
        }

    }

    private void hideFlowerTip(){
        binding.llTip.setVisibility(View.GONE);
    }

    /**
     * 隐藏送花入口
     */
    private void hideFlowerEntry() {
        // Clearing the flag stops the page listener from showing the entry again when the chat tab
        // is selected.
        flowerTipVisible = false;
        binding.ivFlowerTip.setVisibility(View.GONE);
    }

    /**
     * 播放器状态回调
     */
    private void onPlayerStateChanged(int state, int extra) {
        // The reported state and extra are not inspected; the branch depends only on whether the
        // room has a speaker.
        if (!RoomManager.getInstance().hasSpeaker()) {
            // 无人在线，释放播放器
            VideoPlayerHolder.getInstance().release();
            binding.videoPlayer.setCurrentState(8);
        } else {
            // 有人在线，发rtmp join
            RoomLoader.getInstance().sendRtmpJoin();
        }
    }

    /** 添加礼物  */
    @Override
    public void onGiftMessage(GiftMessage message) {
        // Created on the first gift message. finish releases it and sets it to null, so a later
        // message would build a new one.
        if (giftAnimator == null) {
            giftAnimator = new GiftDisplayManager(binding.giftContainer);
        }
        giftAnimator.enqueue(message);
    }

    @Override
    public void onGift(Gift gift) {
        if (giftBoard != null) {
            // 礼物面板实时更新数量
            giftBoard.notifyGiftUpdated(gift);
        }
    }

    @Override
    public void onGiftList(LinkedHashMap<String, ArrayList<Gift>> groups) {
        if (giftBoard != null) {
            giftBoard.countGifts(groups);
        }
    }

    @Override
    public void onChatMessage(boolean isPublic, ChatMessage message) {
        chatFragment.addMessage(isPublic, message);
        if (binding != null) {
            binding.videoPlayer.addBarrage(message);
        }
    }

    @Override
    public void onNoticeCount(int count) {
        if (chatFragment != null) {
            // A positive count marks a public notice as present; zero or less clears it.
            chatFragment.updatePublicNotice(count > 0);
        }
    }

    @Override
    public void onSpeakerChanged(long newId, int oldId) {
        if (chatFragment != null) {
            chatFragment.onSpeakerChanged(newId);
        }
        if (lecturerFragment != null) {
            lecturerFragment.refreshLiving();
        }
        refreshLecturerFace();
    }

    /**
     * Loads the active speaker's profile by id and does nothing when there is no speaker. Success
     * sets the controller's avatar and name. A handled error resets only the face, to an empty
     * string, and leaves the name as it was.
     */
    public void refreshLecturerFace() {
        MicInfo mic = RoomManager.getInstance().getActiveSpeaker();
        if (mic != null) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("ggid", mic.m_i64SpeakUserID);
            ApiClient.loadLecturerInfo(params, new RxSubscriber<LecturerInfo>(activity) {
                @Override
                public void handleError(Throwable throwable) {
                    super.handleError(throwable);
                    if (liveController != null) {
                        liveController.setLecturerFace("");
                    }
                }

                @Override
                public void onSuccess(LecturerInfo response) {
                    if (response != null) {
                        if (liveController != null) {
                            liveController.setLecturerFace(response.avatar);
                            liveController.setLecturerName(response.name);
                        }
                    }
                }
            },this);
        }
    }

    @Override
    public void onTitle(String title) {
        //刷新标题
        if (liveController != null) {
            liveController.setRoomTitle(title);
        }
    }

    @Override
    public void onRoomNumbers(int count) {
        liveController.setRoomNumbers(count);
    }

    @Override
    public void onSpeakerLeft(int count) {
        if (chatFragment != null) {
            chatFragment.onSpeakerChanged(0);
        }
        if (lecturerFragment != null) {
            lecturerFragment.refreshLiving();
        }
    }

    @Override
    public void onControllerRefresh() {
        if (liveController != null) {
            liveController.refreshRoomInfo();
        }
    }

    @Override
    public void onExitRoom() {
        finish();
    }

    @Override
    public void onPlayUrl(String url) {
        if (binding != null) {
            // Each new address replaces the player source and starts playback at once.
            binding.videoPlayer.setUp(url, null);
            binding.videoPlayer.start();
        }
    }

    @Override
    public void onGiftRefresh() {
        if (giftBoard != null) {
            giftBoard.refresh();
        }
    }

    @Override
    public void onPlayerState(int state) {
        if (binding != null) {
            binding.videoPlayer.setCurrentState(state);
        }
    }

    @Override
    public void onLecturerChanged() {
        refreshLecturerFace();
    }

    /**
     * ws收到消息的处理
     * @param message 原始消息模型
     */
    public synchronized void handleWsMessage(WSBean message) {
        // Messages are dropped until initTabs has created the chat fragment. synchronized
        // serialises concurrent calls on this activity.
        if (message == null || chatFragment == null) {
            return;
        }
        // Type 1005 carries chat JSON for the chat fragment, 1003 goes to the player controller's
        // recording-ended handler, and 1606 reloads the flower count; other types are ignored.
        switch (message.type) {
            case 1005:
                // 聊天消息
                MessageBean chatMessage = GsonUtil.fromJsonSafe(message.content, MessageBean.class);
                if (chatMessage != null) {
                    if (chatFragment != null) {
                        chatFragment.onNewMessage(chatMessage);
                    }
                }
                break;
            case 1003:
                if (binding.videoPlayer.getController() != null) {
                    binding.videoPlayer.getController().onRecordingEnded(message);
                }
                break;
            case 1606:
                // 送花
                loadFlowerCount();
                break;
            default:
                break;
        }
    }

    public void loadShareUrl() {
        // The default address is stored before the request, so the dialog has an address even when
        // the server returns none.
        shareUrl = ApiUrls.getLiveShareUrl(roomId);
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomId", roomId);
        ApiClient.loadRoomShareUrl(params, new RxSubscriber<RoomShareUrl>(activity) {
            // The dialog opens from the finish hook rather than onSuccess, so it uses whatever
            // shareUrl holds at that moment: the server's address if a non-blank one arrived,
            // otherwise the default.
            @Override
            public void finish() {
                super.finish();
                showShareDialog();
            }

            @Override
            public void onSuccess(RoomShareUrl response) {
                if (response != null && !StringUtils.isNullOrBlankString(response.url)) {
                    shareUrl = response.url;
                }
            }
        }, activity);
    }

    private void showShareDialog() {
        // The share text names the room title, or the room id when the title is blank. The same
        // address, headline and text go to all three share targets.
        String name = liveController.getRoomTile();

        String text;
        if (!StringUtils.isNullOrBlankString(name)) {
            text = "我在示例投研观看【"+name+"】直播，收获满满，快来一起学习炒股吧!";
        } else {
            text = "我在示例投研观看【"+roomId+"】直播，收获满满，快来一起学习炒股吧!";
        }

        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        if (shareHelper == null) {
            shareHelper = new ShareDialog(activity, 3, socialHelper);
        }
        shareHelper.setQqShare(shareUrl, "上示例投研，看视频直播，抓涨停牛股。", text);
        shareHelper.setWechatSessionShare(shareUrl, "上示例投研，看视频直播，抓涨停牛股。", text);
        shareHelper.setWechatTimelineShare(shareUrl, "上示例投研，看视频直播，抓涨停牛股。", text);
        // Share results are reported only for an event. Because shareHelper is reused, the
        // listener stays installed once set.
        if (eventId > 0) {
            shareHelper.setShareListener(this::reportShareType);
        }
        shareHelper.showWithQq();
    }

    /**
     * Maps the dialog's platform codes to the codes sent to the server: 1 becomes 2, 2 becomes 4
     * and 4 becomes 1; any other code sends nothing. Example: platform 2 calls reportShare(4).
     */
    private void reportShareType(int platform) {
        if (platform == 1) {
            reportShare(2);
        } else if (2 == platform) {
            reportShare(4);
        } else if (4 == platform) {
            reportShare(1);
        }
    }

    /**
     * Builds a follow message for the given user in this room and sends it over the room
     * connection as message type 3008; a null or blank JSON is not sent.
     */
    public void sendFollowMessage(long ggid, String nickname) {
        String json = EnterRoomCache.followMessageToJson(EnterRoomCache.createFollowMessage(ggid, nickname, roomId));
        if (!StringUtils.isNullOrBlankString(json)) {
            RoomManager.getInstance().getRoomConnection().sendMessage(json, (short) 3008);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the social helper only after the share dialog has created it.
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // The gift and flower branches first close the input panel, keyboard and focus, and reset
        // the message bar when currentPage is 1.
        int id = v.getId();
        if (R.id.iv_flower_tip == id) { //送花提示
            ViewUtil.gone(binding.ivFlowerTip);
            flowerTipVisible = false;
        } else if (R.id.fl_video_container == id) { //播放区域点击 主要是隐藏键盘
            KeyboardUtils.hideSoftInput(binding.messageView.getEditView(), activity);
        } else if (R.id.ib_give_gifts == id) { //礼物
            if (binding.messageView.isPanelShowing()) {
                binding.messageView.hidePanel();
            }
            KeyboardUtils.hideSoftInput(binding.messageView.getEditView(), activity);
            binding.messageView.clearFocus();
            if (currentPage == 1) {
                binding.messageView.resetState();
            }
            // The gift panel opens 200 ms later rather than at once.
            binding.messageView.postDelayed(()->showGiftPanel(),200);
        } else if (R.id.ll_room_flower == id) { //送花
            if (binding.messageView.isPanelShowing()) {
                binding.messageView.hidePanel();
            }
            KeyboardUtils.hideSoftInput(binding.messageView.getEditView(), activity);
            binding.messageView.clearFocus();
            if (currentPage == 1) {
                binding.messageView.resetState();
            }
            // The flower dialog is built once per activity, and its count listener pushes new
            // counts to the message bar. A tap while it is showing dismisses it instead.
            if (flowerDialog == null) {
                flowerDialog = new SendFlowerDialog(activity, roomId);
                flowerDialog.setCountListener(this::updateFlowerCount);
            }
            if (flowerDialog.isShowing()) {
                DialogUtils.dismissDialog(flowerDialog);
            } else {
                DialogUtils.showDialog(activity, flowerDialog);
            }
        } else if (R.id.greenTip == id) {
            showGreenTip();
        } else if (R.id.ll_collection == id) { //收藏
            // The cached collected flag chooses between cancelling and adding the favourite.
            if (collected) {
                cancelCollect();
            } else {
                collectRoom();
            }
        }
    }

    private void showGiftPanel() {
        giftBoard.showGiftDialog();
    }

    private void updateFlowerCount(int flower) {
        binding.messageView.setFlowerCount(flower);
    }

    /**
     * 小贴士弹窗
     */
    public void showGreenTip() {
        WebTipDialog dialog = new WebTipDialog(activity);
        // The dialog height is the layout height minus the video height plus 40dp. Example: a 2000
        // px layout, a 600 px video and 10dp = 30 px give 2000 - 600 + 120 = 1520 px, anchored at
        // the bottom.
        int defaultPadding = DensityUtilKt.dp2px(10);
        int top = binding.resizeLayout.getMeasuredHeight() - binding.videoLayout.getMeasuredHeight() + (defaultPadding * 2) * 2;
        dialog.setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, top, Gravity.BOTTOM);
        dialog.loadUrl("https://a.finance.example/2017/6/green0/index.htm");
        dialog.show();
    }

    @Override
    public void onGiftEnabled(boolean submitGift) {
        // The gift entry is shown only when the room allows gifts and flower mode is off, so in
        // flower mode it stays hidden.
        if (submitGift && !showFlower) {
            binding.messageView.setGiftVisible(View.VISIBLE);
        } else {
            binding.messageView.setGiftVisible(View.GONE);
        }
    }

    /**
     * Changing the pager item fires the page listeners, which update currentPage and the input
     * bar.
     */
    public void setCurrentPage(int index) {
        binding.contentViewPager.setCurrentItem(index);
    }

    @Override
    public void onDismissGift() {
        if (giftBoard != null) {
            giftBoard.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, the floating audio controller is hidden and a release action is
        // sent to the audio player. Then the room is rejoined only when prepareBackground asked
        // for it.
        AudioFloatController.getInstance().hide(activity);
        AudioActionSender.sendRelease(activity);
        if (pendingResume) {
            pendingResume = false;
            resumePlayer();
        }
    }

    /**
     * Rejoins through RoomLoader's relogin path.
     */
    public void resumePlayer() {
        RoomLoader.getInstance().onReLogin();
    }

    /**
     * Releases the player and arranges for the next onResume to rejoin.
     */
    public void prepareBackground() {
        pendingResume = true;
        VideoPlayerHolder.getInstance().release();
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart and removed after super.onStop, so background and
        // foreground events are handled only between start and stop.
        ActivityForegroundTracker.getInstance().addListener(appStateListener);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityForegroundTracker.getInstance().removeListener(appStateListener);
    }

    @Override
    protected void onDestroy() {
        // finish has already torn down the room. This releases the chat fragment, clears pending
        // enter-room data and dismisses the gift board.
        if (chatFragment != null) {
            chatFragment.release();
        }
        EnterRoomCache.clearPending();
        DialogUtils.dismissDialog(giftBoard);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Cleared first so no rejoin follows. The teardown is wrapped so any exception is logged
        // and super.finish still runs.
        pendingResume = false;
        try {
            if (giftAnimator != null) {
                giftAnimator.release();
                giftAnimator = null;
            }
            if (giftBoard != null) {
                giftBoard.clearActivity();
                giftBoard.dismiss();
            }
            // Order: gift animator and board, then room connection disconnect, leaving the room,
            // loader finish, switchRoom on the socket manager with this room's id as text, and
            // finally the player release.
            RoomManager.getInstance().getRoomConnection().disconnect();
            RoomManager.getInstance().leaveRoom();
            RoomLoader.getInstance().onFinish();
            WebSocketManager.getInstance().switchRoom(roomId + "");
            // 释放播放器
            VideoPlayerHolder.getInstance().release();
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        super.finish();
    }

    /* 界面重建时调此方法，不保持当前界面状态。*/
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {
        super.handleEvent(codedValue);

        // Code 33 events carry a WSBean and are routed to handleWsMessage; null values are
        // skipped.
        if (codedValue.code == 33) {
            if (codedValue.value != null) {
                handleWsMessage((WSBean) codedValue.value);
            }
        }
    }

    /**
     * 前后台切换时的直播通知
     */
    private final ForegroundListener.EmptyForegroundListener appStateListener = new ForegroundListener.EmptyForegroundListener() {
        @Override
        public void onForeground() {
            // Coming back to the foreground removes the live notification, if one was created.
            super.onForeground();
            if (shareDialog != null) {
                shareDialog.cancel();
            }
        }

        @Override
        public void onBackground() {
            super.onBackground();
            // The notification is posted only while the room has a speaker. Its subtitle is the
            // controller's room title, and it targets this activity's class.
            if (RoomManager.getInstance().hasSpeaker()) {
                if (null == shareDialog) {
                    shareDialog = new NotificationHelper(activity);
                }
                String subTitle =  liveController.getRoomTile() + "正在直播";
                shareDialog.show("示例投研", subTitle, "", activity
                        .getClass());
            }
        }
    };

    @Override
    public void onRefresh() {
        // Re-enters this room's socket channel one second after a refresh.
        new Handler().postDelayed(() -> joinRoomChannel(),1000);
    }

    private void joinRoomChannel() {
        WebSocketManager.getInstance().enterRoom(roomId + "");
    }

    public void loadFavState() {
        // Only state 2 changes the UI. Any other answer leaves collected as it was, which is false
        // on a fresh screen.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("roomid", String.valueOf(roomId));
        ApiClient.loadFavState(params, new RxSubscriber<FavState>(activity) {
            @Override
            public void onSuccess(FavState response) {
                if (response != null) {
                    if (response.state == 2) {//已收藏
                        collected = true;
                        binding.ivCollection.setImageResource(R.drawable.icon_room_collected);
                        binding.tvCollection.setText(getString(R.string.text_collected));
                        binding.llCollection.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.selector_app_common_unable_no_radius));
                    }
                }
            }
        },this);
    }

    private void initTabs() {
        // With roleType 0 the tabs are chat, lecturer and replay at indexes 0, 1 and 2; otherwise
        // only chat and replay at 0 and 1. Index 1, which onClick checks, therefore points to a
        // different tab in each case.
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        chatFragment = RoomChatFragment.newInstance(roomId);
        // The chat fragment's mode flag is forwarded to the message bar through setInputVisible.
        chatFragment.setModeListener(this::setInputVisible);
        tabTitles.add("聊天");
        tabFragments.add(chatFragment);
        if (roleType == 0) {
            tabTitles.add("牛人");
            lecturerFragment = RoomLecturerFragment.newInstance(roomId,roleType);
            tabFragments.add(lecturerFragment);
        }
        tabTitles.add("回看");
        RoomLectureVideoFragment lectureVideoFragment = RoomLectureVideoFragment.newInstance(roomId);
        tabFragments.add(lectureVideoFragment);

        // Any page change closes the keyboard. The tab strip's pageChangeListener handles the
        // input bar and currentPage separately.
        binding.contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KeyboardUtils.hideSoftInput(binding.messageView.getEditView(), activity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        RoomPagerAdapter adapter = new RoomPagerAdapter(getSupportFragmentManager());
        binding.contentViewPager.setAdapter(adapter);
        binding.tabRoom.setViewPager(binding.contentViewPager);
        binding.contentViewPager.setCurrentItem(0);
        // The limit of 4 is above the largest tab count of 3, so every created fragment stays
        // attached while switching tabs.
        binding.contentViewPager.setOffscreenPageLimit(4);
    }

    private void setInputVisible(boolean isBlack) {
        binding.messageView.switchMode(isBlack);
    }

    /**
     * Index of the selected tab, updated by pageChangeListener.
     */
    int currentPage = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void loadFlowerCount() {
        // A non-null response sets the message bar's flower count. It runs from loadData in flower
        // mode and again for each socket message of type 1606.
        ApiClient.loadUserFlowerWithError(RequestParams.getBaseParams(), new RxSubscriber<UserFlower>(activity) {
            @Override
            public void onSuccess(UserFlower response) {
                if (response != null) {
                    binding.messageView.setFlowerCount(response.haveFlowerNum);
                }
            }
        },this);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The chat tab at index 0 shows the message bar, shows the flower tip if it is still
            // pending and hides the chat notice; every other tab reverses all three.
            if (position == 0) {
                ViewUtil.visible(binding.messageView);
                if (flowerTipVisible) {
                    ViewUtil.visible(binding.ivFlowerTip);
                }
                if (chatFragment != null) {
                    chatFragment.setNoticeVisible(false);
                }
            } else {
                ViewUtil.gone(binding.messageView);
                if (flowerTipVisible) {
                    ViewUtil.gone(binding.ivFlowerTip);
                }
                if (chatFragment != null) {
                    chatFragment.setNoticeVisible(true);
                }
            }
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void fitContainerHeight() {
        // Sets the video area's height from ViewUtil.getVideoHeight; initView calls this before
        // the tabs are built.
        ViewGroup.LayoutParams layoutParams = binding.videoLayout.getLayoutParams();
        layoutParams.height = ViewUtil.getVideoHeight();
        binding.videoLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: an open emoji view is closed, then the controller may
        // consume it, then full screen is exited, and only then is the screen finished. Each
        // branch returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.messageView.getFaceViewVisible() == View.VISIBLE) {
                binding.messageView.setFaceViewVisible(View.GONE);
                return true;
            } else {
                if (liveController.handleBackPressed()) {
                    return true;
                }
                if (binding.videoPlayer.isFullScreen()) {
                    binding.videoPlayer.exitFullScreen();
                    return true;
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showRiskDialog() {
        WebViewDialog webViewDialog = new WebViewDialog(this);
        webViewDialog.loadWebUrl("http://a.finance.example/2018/6/risk/frame.html");
        webViewDialog.show();
    }

    private void checkRiskAgreement() {
        PreferenceHelper pref = PreferenceHelper.getDefault();
        // The preference keeps every user id that has seen the risk dialog, joined with
        // underscores. Example: default "-1" with user 123 shows the dialog and stores "123"; user
        // 456 then finds "123", sees the dialog and stores "123_456".
        String value = pref.getString("user_id", "-1");
        if ("-1".equals(value)) {
            showRiskDialog();
            pref.putString2("user_id", UserUtils.getGgId());
        } else if (!value.contains(UserUtils.getGgId())) {
            showRiskDialog();
            pref.putString2("user_id", value + "_" + UserUtils.getGgId());
        }
    }

    /**
     * 开始两分钟倒计时
     */
    private void startTimer() {
        // The 120-second countdown is bound to this activity's lifecycle; each tick goes to
        // onTimerTick with the remaining seconds.
        RxHelper.countdownWithLifecycle(120L, this::onTimerTick, this);
    }

    /**
     * 倒计时回调
     * @param time 剩余时间
     * @throws Exception 异常
     */
    private void onTimerTick(Long time) throws Exception {
        // Only the ticks reporting 60 and 0 act; every other value is ignored.
        if (time == 60) { //观看超过了1分钟 弹放关注圈子窗口
            promptJoinCircle();
        } else if (time == 0) { //观看超过了2分钟 弹放关注牛人窗口
            fetchLecturerInfo();
        }
    }

    private void showCirclePopup(CircleBean response) {
        // The circle dialog closes by itself when its own 10-second countdown reaches 0.
        final TeacherCircleDialog dialog = new TeacherCircleDialog(activity);
        dialog.bindCircle(response);
        DialogUtils.showDialog(activity, dialog);

        RxHelper.countdownWithLifecycle(10L, time -> {
            if (time == 0) {
                DialogUtils.dismissDialog(dialog);
            }
        }, this);
    }

    /**
     * 观看2分钟之后 未关注该牛人，则提示
     */
    private void fetchLecturerInfo() {
        // Nothing is requested without an active speaker. The follow check continues only when
        // attention is not 1.
        final MicInfo mic = RoomManager.getInstance().getActiveSpeaker();
        if (mic != null) {
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("ggid", mic.m_i64SpeakUserID);
            ApiClient.loadLecturerInfo(params, new RxSubscriber<LecturerInfo>(activity) {
                @Override
                public void onSuccess(LecturerInfo response) {
                    if (response != null && response.attention != 1) {
                        checkLecturerAdded(response);
                    }
                }
            },this);
        }
    }

    private void checkLecturerAdded(LecturerInfo lecturerInfo) {
        // The speaker is read again, and the popup shows only when the follow-state map holds 0
        // for that speaker's id. A missing id or any other value shows nothing.
        final MicInfo mic = RoomManager.getInstance().getActiveSpeaker();
        if (mic != null) {
            final long ggid = mic.m_i64SpeakUserID;
            ApiClient.loadFollowStates(new Long[]{ggid},
                    new RxSubscriber<Map<Long, Integer>>(activity) {
                        @Override
                        public void onSuccess(Map<Long, Integer> response) {
                            if (response != null && response.containsKey(ggid)) {
                                Integer flag = response.get(ggid);
                                if (flag != null && flag == 0) {
                                    showAttentionPopup(lecturerInfo);
                                }
                            }
                        }
                    },this);
        }
    }

    /**
     * 显示关注牛人弹窗
     * @param lecturerInfo 牛人信息
     */
    private void showAttentionPopup(final LecturerInfo lecturerInfo) {
        // The follow button sends a follow message for the shown lecturer, and the dialog closes
        // by itself after a 10-second countdown.
        final FollowTeacherDialog dialog = new FollowTeacherDialog(activity);
        dialog.setLecturer(lecturerInfo);
        dialog.setFollowListener(() -> {
            followLecturer(lecturerInfo);
        });
        DialogUtils.showDialog(activity, dialog);

        RxHelper.countdownWithLifecycle(10L, time -> {
            if (time == 0) {
                DialogUtils.dismissDialog(dialog);
            }
        }, this);
    }

    private void followLecturer(LecturerInfo lecturerInfo) {
        // Uses the lecturer info's own id and name, not the current speaker.
        sendFollowMessage(lecturerInfo.ggid, lecturerInfo.name);
    }

    /**
     * 键盘收起时让输入框失去焦点
     */
    private class ResizeListener implements ResizeLayout.OnResizeListener {
        @Override
        public void onResize(int w, int h, int oldw, int oldh) {
            // Widths larger than heights count as landscape and are skipped.
            if (w > h) {
                //横屏布局的模式不需要适应键盘
                return;
            }
            if (h > 0) {
                //高度差值
                int offset = Math.abs(h - oldh);
                if (offset < 150) {
                    //变化太小，不是键盘弹出或收起
                    return;
                }
                if (oldh < h) {
                    //键盘收起，输入框失去焦点
                    binding.messageView.getEditView().clearFocus();
                }
            }
        }
    }

    /**
     * Pages and titles come straight from tabFragments and tabTitles, which initTabs fills before
     * it attaches the adapter.
     */
    private class RoomPagerAdapter extends FragmentPagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public @NonNull Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public @Nullable CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
