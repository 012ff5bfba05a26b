/*
 * Base for room screens that holds shared room state (player, tabs, chat and lecturer fragments,
 * gift layout) and declares the room hooks that subclasses must implement. It reads config and
 * resets RoomGlobals.timestamp before BaseActivity's onCreate runs its init sequence. On each
 * resume it checks that the room session still belongs to the logged-in user and resets the room
 * otherwise.
 */
package com.eldanex.finance.base;

import android.app.Dialog;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.RoomDetailInfo;
import com.eldanex.finance.common.AppConfig;
import com.eldanex.finance.room.RoomGlobals;
import com.eldanex.finance.room.RoomManager;
import com.eldanex.finance.room.RoomSession;
import com.eldanex.finance.room.bean.RoomUser;
import com.eldanex.finance.room.gift.newgift.CantTouchLayout;
import com.eldanex.finance.ui.fragment.RoomChatFragment;
import com.eldanex.finance.ui.fragment.RoomLecturerFragment;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.widget.BottomPanel;
import com.eldanex.finance.widget.MessageView;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.media.FVideoPlayer;
import com.eldanex.media.live.LiveRoomController;

import java.util.List;

public abstract class BaseRoomActivity extends BaseActivity {

    public LiveRoomController videoController;

    public RoomDetailInfo roomInfo;
    public String liveId;
    public boolean isMuted = false;
    public BottomPanel bottomPanel;

    protected AppConfig appConfig;
    public boolean isVideoPlaying;
    public RoomLecturerFragment lecturerFragment;
    /**
     * Static, so the count is shared by every instance of every room activity.
     */
    public static int counts = 0;
    protected List<String> pageTitles;

    protected List<BaseFragment> pageList;
    public PagerSlidingTabStrip pagerStrip;
    public int currTab;
    public int pageIndex = 0;
    public FVideoPlayer videoView;
    public boolean isVideoPlayClick = false;

    public boolean screenOn = false;
    public ViewPager viewPager;
    public LinearLayout marginLayout;

    public MessageView messageUserLayout;

    public RoomChatFragment roomChatFragment;


    public boolean bannedstate = false;
    public CantTouchLayout giftTouchLayout;

    public boolean showpackage;

    public FrameLayout fullVideoFrame;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, because BaseActivity.onCreate calls initView and initData,
        // which can then read appConfig and showpackage.
        appConfig = AppConfig.getInstance();
        showpackage = appConfig.getBoolean("activity_get_redpackge_show");
        RoomGlobals.timestamp = 0;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        NewUserInfo ggUserInfo = UserUtils.getUserInfo();
        if (UserUtils.isLogin()) {
            // While logged in, a showing admin dialog held by RoomManager is hidden on every
            // resume rather than dismissed.
            Dialog addAdminDialog = RoomManager.getInstance().addAdminDialog;
            if (addAdminDialog != null) {
                if (addAdminDialog.isShowing()) {
                    addAdminDialog.hide();
                }
            }
            RoomUser roomUser = RoomSession.getInstance().roomUser;
            // 当前登录用户与房间内用户不一致时重置房间
            if (roomUser != null && !ggUserInfo.ggId.equals(String.valueOf(roomUser.uid))) {
                RoomManager.getInstance().resetRoom();
            }

        }
    }

    /**
     * These hooks are only declared here and nothing in this class calls them, so subclasses and
     * their callers decide when each runs.
     */
    public abstract void refreshRoomInfo();

    /**
     * Optional hook with an empty default.
     */
    public void onRoomInit() {
    }

    public abstract void setupRoomListeners();

    public abstract void setupRoomData();

    public abstract void releaseRoomResources();

    public abstract boolean isTabEnabled(int index);

    public abstract void selectTab(int index);

    public abstract void initRoomViews();

    public abstract void setRoomMode(boolean isPlaying);


}
