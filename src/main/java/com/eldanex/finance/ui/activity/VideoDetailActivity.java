/*
 * Shows one lesson video. The video plays at the top, and one multi-type RecyclerView below it
 * lists the video's details, its album, an optional ad, more videos from the same album or
 * lecturer, similar albums and similar videos. Each onResume calls loadData, which fetches a
 * VideoIndex, rebuilds displayItems, and either starts playback or asks the user to buy the album.
 * Clicks on rows call small request methods that update the bound beans, refresh the row and post
 * an EventBus CodedValue. Most of them first set the inherited isResumed flag so that handleEvent
 * skips the next event it receives. A bottom sheet pages through the full video list with its own
 * adapter and page counter.
 */
package com.eldanex.finance.ui.activity;

import com.eldanex.finance.component.live.LiveRoomActivity;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.VideoDetailAdapter;
import com.eldanex.finance.adapter.VideoListAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AlbumSubState;
import com.eldanex.finance.bean.DataResultBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.UserAttention;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoIndex;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.ActivityVideoDetailBinding;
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
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatController;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ggplayerview.GGPlayerView;
import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.finance.widget.ggplayerview.ScreenMode;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_social.SocialHelper;
import com.eldanex.media.audio.audioplayer.AudioActionSender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 课堂-视频播放详情
 */
public class VideoDetailActivity extends FinanceBaseActivity<ActivityVideoDetailBinding> implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Page size for the bottom-sheet list; a returned page of at least this many items is taken to
     * mean more pages may exist.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Rows for the main list in display order; loadData clears and refills it on each load, then
     * hands it to the adapter.
     */
    private List<MultiItemEntity> displayItems = new ArrayList<>();
    private VideoDetailAdapter videoDetailAdapter;
    /**
     * The video being shown; set from the launch intent, then replaced by the server's videoInfo
     * in loadData. shareVideo does nothing while it is null.
     */
    private VideoInfo currentVideo;
    private ShareDialog shareHelper;
    private SocialHelper socialHelper;
    /**
     * Video id sent with most requests; -1 means the intent carried neither a VideoInfo nor an id.
     */
    private long videoId;
    /**
     * Value of the "formActivity" extra; when empty, lecturer clicks are logged under the
     * video-detail label, otherwise under the replay label.
     */
    private String fromActivity;
    /**
     * Last response from loadData, null until the first load succeeds; the live-room, follow and
     * bottom-sheet code read it directly, so it must be set before they run.
     */
    private VideoIndex videoIndex;
    private long albumId;
    /**
     * Album sale status from the last load; showPayDialog offers a purchase only when it is 1.
     */
    private int saleStatus;
    AdConfig adConfig;
    /**
     * True when the response says the user subscribes to this page's album; it lets videos whose
     * model is not 0 or 1 be opened.
     */
    private boolean subscribed;
    /**
     * Copied from the main video in loadData; 1 makes the bottom sheet page by album id, any other
     * value pages by lecturer ggid.
     */
    private int videoSource;
    private BaseBottomSheetDialog bottomSheetDialog;

    private VideoListAdapter videoListAdapter;
    private AppLoadingView loadingView;
    /**
     * Zero-based page of the bottom-sheet list; loadVideos resets it to 0 and loadMoreVideos
     * advances it.
     */
    private int pageNum = 0;
    /**
     * Page of similar videos last shown; loadData shows the first batch, so the first "change"
     * request asks for page 2. loadData does not reset this counter.
     */
    private int similarPageNum = 1;
    private MessageDialog payDialog;
    /**
     * Subscriber of the newest bottom-sheet request, kept so it can be disposed when the list
     * reloads or the sheet closes.
     */
    private RxSubscriber<List<VideoInfo>> videoListCallback;

    /**
     * Opens the page by video id only; every detail, the cover included, then comes from loadData.
     */
    public static void start(Context context, long videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("", videoId);
        context.startActivity(intent);
    }

    public static void startWithFrom(Context context, long videoId, String fromActivity) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("", videoId);
        intent.putExtra("formActivity", fromActivity);
        context.startActivity(intent);
    }

    /**
     * Opens the page with a ready VideoInfo, so its cover can be drawn before the request returns;
     * initView prefers this extra over an id.
     */
    public static void startWithInfo(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        context.startActivity(intent);
    }

    public static void startWithInfoFrom(Context context, VideoInfo videoInfo, String fromActivity) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("formActivity", fromActivity);
        context.startActivity(intent);
    }

    /**
     * Reads the video from the intent, sets up the three-column list and its click handling, shows
     * the loading state and reads the ad config. The fetch itself happens in loadData, which
     * onResume and the state layout's retry handler call.
     */
    @Override
    protected void initView() {
        super.initView();

        if (getIntent() != null) {
            currentVideo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
            if (currentVideo != null) {
                videoId = currentVideo.vid;
                if (!TextUtils.isEmpty(currentVideo.videoPic)) {
                    GlideImageLoader.INSTANCE.loadImage(activity, currentVideo.videoPic, binding.coverImage, R.drawable.img_loading_video_detail);
                }
            } else {
                // Without a VideoInfo extra, the id extra is used, or -1 when it is absent.
                videoId = getIntent().getLongExtra("", -1);
            }
            fromActivity = getIntent().getStringExtra("formActivity");
        }
        // With no id, the page shows a toast and stops here, leaving the adapter and click
        // listeners unset.
        if (videoId == -1) {
            ToastUtil.showToast("");
            return;
        }

        // The state layout's retry action reruns the whole load.
        binding.stateLayout.setLoadingHandler(() -> loadData());

        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // With change animations off, the notifyItemChanged calls from the follow, praise and
        // subscribe handlers redraw the row without a cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 获取 RecyclerView 并设置布局管理器
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        videoDetailAdapter = new VideoDetailAdapter(this, null);
        // Only these child view ids reach onItemChildClick; a new clickable view in an item layout
        // has to be added here.
        videoDetailAdapter.addChildClickViewIds(R.id.iv_share, R.id.iv_collect, R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_praise,
                R.id.iv_lecturer_face, R.id.tv_lecturer_name, R.id.tv_enter_live, R.id.tv_subscription, R.id.tv_attention);
        videoDetailAdapter.setOnItemChildClickListener(this);
        videoDetailAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(videoDetailAdapter);
        binding.stateLayout.showLoading();
        // Read before the first loadData so the ad row can be inserted when the list is built.
        loadAdConfig();
        binding.tvEnterLive.setOnClickListener(this);
        binding.ivCloseLiveStatus.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Closes the video-list bottom sheet when the player switches to full screen, so the sheet
     * does not stay over the full-screen video.
     */
    public void onPlayerModeChanged(ScreenMode screenMode) {
        if (screenMode == ScreenMode.Full && bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Keeps rows in step with changes made on other pages, matched by event code. 16 flips the
     * follow flag of the type-41 lecturer row when its ggid matches. 21 adds a vote and marks the
     * type-17 video row liked. 40 copies the subscribe flag to the type-18 album row. 41 reloads
     * everything when the album id matches. Each loop stops at the first matching row.
     */
    @Override
    protected void handleEvent(CodedValue value) {
        super.handleEvent(value);
        // 忽略本页自己发出的事件
        if (isResumed) {
            // Clearing the flag here means exactly one event is skipped per post from this page,
            // whatever its code.
            isResumed = false;
        } else {
            if (value.code == 16) {
                // The value is cast to long, so the poster must send a Long.
                long otherUid = (long) value.value;
                if (videoIndex != null && videoIndex.lecturerInfo != null && videoIndex.lecturerInfo.ggid == otherUid) {
                    for (int i = 0; i < videoDetailAdapter.getData().size(); i++) {
                        if (41 == videoDetailAdapter.getData().get(i).getItemType()) {
                            LecturerInfo lecturerInfo = (LecturerInfo) videoDetailAdapter.getData().get(i);
                            // The flag is flipped rather than set, so two code-16 events for the
                            // same lecturer cancel each other out.
                            if (lecturerInfo.attention == 1) {
                                lecturerInfo.attention = 0;
                            } else {
                                lecturerInfo.attention = 1;
                            }
                            videoDetailAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if (value.code == 21) {
                long suid = (long) value.value;
                if (videoId == suid) {
                    for (int i = 0; i < videoDetailAdapter.getData().size(); i++) {
                        if (17 == videoDetailAdapter.getData().get(i).getItemType()) {
                            VideoInfo video = (VideoInfo) videoDetailAdapter.getData().get(i);
                            // Example: vote 12 becomes 13 and like is forced to true; this branch
                            // never counts an unlike.
                            video.vote++;
                            video.like = true;
                            videoDetailAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }// 专辑订阅状态改变
            else if (40 == value.code) {
                if ((videoIndex != null && videoIndex.albumInfo != null)) {
                    AlbumSubState subState = (AlbumSubState) value.value;
                    if (videoIndex.albumInfo.albumId == subState.albumId) {
                        for (int i = 0; i < videoDetailAdapter.getData().size(); i++) {
                            MultiItemEntity multiItemEntity = videoDetailAdapter.getData().get(i);
                            if (18 == multiItemEntity.getItemType()) {
                                ((VideoAlbum) multiItemEntity).subscriber = subState.isSub;
                                videoDetailAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            } else if (41 == value.code) {
                long subAlbumLiveId = (long) value.value;
                if (albumId == subAlbumLiveId) {
                    loadData();
                }
            }
        }
    }

    /**
     * Passes results on to the social helper, which exists only after shareVideo has run once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When a player view is attached, it gets the back press first; the activity handles the
        // press itself only if the player does not consume it.
        if (PlayerManager.getInstance().getPlayerView() != null) {
            if (!PlayerManager.getInstance().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the views that use this activity as their click listener: closing the live bar,
     * entering the live room and closing the bottom sheet.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.iv_close_live_status == id) {
            // Hides the live bar until the next loadData sets it again from the living field.
            binding.llLiveStatus.setVisibility(View.GONE);
        } else if (R.id.tv_enter_live == id) {
            // 关闭已打开的其它直播间
            for (Activity activity : ActivityStackManager.getInstance().getActivityStack()) {
                if (activity instanceof LiveRoomActivity) {
                    if (((LiveRoomActivity) activity).getRoomId() != videoIndex.living) {
                        activity.finish();
                    }
                    break;
                }
            }
            RoomLauncher.enterRoom(activity, videoIndex.living);
            EnterRoomCache.recordEnter("", videoIndex.living);
        } else if (R.id.iv_close == id) {
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Routes clicks on the child views registered in initView. Each branch casts the row to the
     * bean type that owns the view, so reusing one of these ids in another item layout would throw
     * a ClassCastException.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id = view.getId();
        Object data = adapter.getData().get(position);
        if (id == R.id.tv_praise) {
            VideoInfo videoInfo = (VideoInfo) data;
            // Passes the current like state; togglePraise then sends the opposite action.
            togglePraise(view, videoInfo.like);
        } else if (id == R.id.iv_collect) {
            VideoInfo videoInfo = (VideoInfo) data;
            // The row's collect flag decides whether the video is added to the collection or
            // removed from it.
            if (videoInfo.collection) {
                cancelCollect((ImageView) view, videoInfo);
            } else {
                collect((ImageView) view, videoInfo);
            }
        } else if (id == R.id.iv_lecturer_face || id == R.id.tv_lecturer_name) {
            VideoInfo item = (VideoInfo) data;
            LecturerHomeActivity.launchByGgid(activity, item.info.ggid, 2);
        } else if ((id == R.id.iv_share)) {
            shareVideo();
        } else if (id == R.id.tv_subscription) {
            VideoAlbum item = (VideoAlbum) data;
            // For an album of type 1, a subscription cannot be cancelled here, and subscribing
            // goes through the pay dialog; other album types toggle directly.
            if (item.type == 1) {
                if (item.subscriber) {
                    ToastUtil.showToast(R.string.text_sub_not_cancel);
                } else {
                    showPayDialog();
                }
            } else {
                if (item.subscriber) {
                    cancelSubscribeAlbum((TextView) view, position, item);
                    ReportLogger.logRouteBusEvent("", item.albumId);
                } else {
                    subscribeAlbum((TextView) view, position, item);
                    ReportLogger.logRouteBusEvent("", item.albumId);
                }
            }
        } else if (id == R.id.tv_attention) {
            LecturerInfo item = (LecturerInfo) data;
            if (item.attention == 1) {
                cancelAttention(view, position);
            } else {
                attentionLecturer(view, position);
            }
        } else if (id == R.id.tv_subtitle) {
            TitleBean titleBean = (TitleBean) data;
            // The subtitle text picks the action: the "more" string opens the full-list sheet, and
            // the "change" string fetches the next page of similar videos.
            if (getResources().getString(R.string.text_more).equals(titleBean.subtitle)) {
                showVideoListSheet();
            } else if (getResources().getString(R.string.text_change).equals(titleBean.subtitle)) {
                loadMoreSimilar();
            }
        } else if (id == R.id.tv_enter_live) {
            VideoInfo item = (VideoInfo) data;
            RoomLauncher.enterRoom(activity, item.inRoom);
            EnterRoomCache.recordEnter("", item.inRoom);
        }
    }

    /**
     * Opens what a row points to, chosen by item view type: videos (12 and 20) open another detail
     * page, albums (18 and 19) open the album page, the lecturer row (41) opens the lecturer page,
     * and the ad row (67) runs its jump command.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int itemViewType = adapter.getItemViewType(position);
        Object data = adapter.getData().get(position);
        if (itemViewType == 12 || itemViewType == 20) {
            VideoInfo videoInfo = (VideoInfo) data;
            // Models 0 and 1 open freely. Any other model needs a subscription to this page's
            // album, otherwise the pay dialog is shown.
            if ((videoInfo.model == 0 || videoInfo.model == 1) || subscribed) {
                startWithInfo(activity, videoInfo);
            } else {
                showPayDialog();
            }
        } else if (itemViewType == 18 || itemViewType == 19) {
            VideoAlbum videoAlbum = (VideoAlbum) data;
            VideoAlbumActivity.start(activity, videoAlbum.albumId);
        } else if (itemViewType == 41) {
            LecturerInfo lecturerInfo = (LecturerInfo) data;
            LecturerHomeActivity.launchByGgid(activity, lecturerInfo.ggid, 2);
            if (TextUtils.isEmpty(fromActivity)) {
                ReportLogger.logRouteBusEvent("视频详情页-牛人播主-头像和昵称", lecturerInfo.ggid);
            } else {
                ReportLogger.logRouteBusEvent("直播回看详情页-牛人播主-头像和昵称", lecturerInfo.ggid);
            }
        } else if (itemViewType == 67) {
            VideoDetailAdapter.AdItem adItem = (VideoDetailAdapter.AdItem) data;
            if (adItem.adConfig != null) {
                WebCmdParser parser = new WebCmdParser();
                parser.setActions(new NavActionHandler(activity));
                // The ad's jump protocol is parsed and carried out through the navigation handler;
                // an ad row without a config does nothing.
                parser.handleCommand(adItem.adConfig.jumpProtocol);
                ReportLogger.logRouteEvent("");
            }
        }
    }

    /**
     * Reuses this instance for a new video by updating the intent, currentVideo and videoId; the
     * page is then reloaded for the new id by the onResume that follows. fromActivity keeps its
     * earlier value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            currentVideo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
            if (currentVideo != null) {
                videoId = currentVideo.vid;
                if (!TextUtils.isEmpty(currentVideo.videoPic)) {
                    GlideImageLoader.INSTANCE.loadImage(activity, currentVideo.videoPic, binding.coverImage, R.drawable.img_loading_video_detail);
                }
            } else {
                videoId = getIntent().getLongExtra("", -1);
                currentVideo = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReportLogger.logBusEvent("", videoId, "");
    }

    /**
     * Each return to the page hides the floating audio control, stops audio playback, releases the
     * shared player and reloads, so playback restarts from the fresh response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AudioFloatController.getInstance().hide(activity);
        AudioActionSender.sendRelease(activity);
        PlayerManager.getInstance().release();
        loadData();
        ReportLogger.logBusEvent("", videoId, "");
    }

    /**
     * Releasing the shared player here stops playback while another page is on top.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PlayerManager.getInstance().release();
    }

    /**
     * Fetches the VideoIndex for videoId and rebuilds the whole list; on error, the state layout
     * shows its error view with retry.
     */
    protected void loadData() {
        binding.stateLayout.showLoading();
        binding.llLiveStatus.setVisibility(View.GONE);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("", videoId);
        ApiClient.loadVideoIndex(params, new RxSubscriber<VideoIndex>(this, true) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                binding.stateLayout.showError();
            }

            @Override
            public void onSuccess(VideoIndex data) {
                // A response without videoInfo returns early and leaves the loading view showing.
                if (data == null || data.videoInfo == null) {
                    return;
                }
                videoSource = data.videoInfo.videoSource;

                videoIndex = data;
                // Runs after videoIndex is assigned, because the live bar's enter button reads
                // videoIndex.living.
                setLivingVisible(data.living);
                if (displayItems == null) {
                    displayItems = new ArrayList<>();
                } else {
                    displayItems.clear();
                }

                VideoInfo videoInfo = null;
                if (data.videoInfo != null) {
                    // Row types are set on the beans themselves. The adapter, the click handlers
                    // and handleEvent all key on these numbers, so they must stay in step.
                    data.videoInfo.view_type = 17;
                    videoInfo = data.videoInfo;
                }
                if (data.lecturerInfo != null && videoInfo != null) {
                    videoInfo.info = data.lecturerInfo;
                }
                if (videoInfo != null) {
                    // The main video's own enter-live button gets the room only when there is no
                    // live broadcast; when living is above 0, the separate live bar is used
                    // instead.
                    if (data.living <= 0) {
                        videoInfo.inRoom = data.inRoom;
                    }
                    displayItems.add(videoInfo);
                }
                /// 是否订阅专辑
                subscribed = false;
                if (data.albumInfo != null) {
                    subscribed = data.albumInfo.subscriber;
                    albumId = data.albumInfo.albumId;
                    saleStatus = data.albumInfo.saleStatus;
                    // The adapter is given the same subscribe flag this page uses.
                    videoDetailAdapter.setSubscribed(data.albumInfo.subscriber);
                    data.albumInfo.view_type = 18;
                    displayItems.add(data.albumInfo);
                }

                // adConfig was read in initView; with no matching config, no ad row is added.
                if (adConfig != null) {
                    displayItems.add(new VideoDetailAdapter.AdItem(adConfig));
                }

                currentVideo = data.videoInfo;
                // Playback starts only for a free model (0 or 1) or when subscribed; otherwise the
                // pay dialog appears and no player is created.
                if ((currentVideo != null && (currentVideo.model == 0 || currentVideo.model == 1)) || subscribed) {
                    playVideo(currentVideo);
                } else {
                    showPayDialog();
                }
                List<VideoInfo> videos = data.videos;
                if (videos != null && videos.size() > 0) {
                    String hint = videoSource == 0 ? "" : "";
                    displayItems.add(new TitleBean(0, "", hint, 5));
                    displayItems.addAll(data.videos);
                }

                List<VideoAlbum> albums = data.similarAlbums;
                if (albums != null && albums.size() > 0) {
                    displayItems.add(new TitleBean(""));
                    // positionType cycles through 0, 1, 2 by index in the similar-album list:
                    // indices 0 to 4 get 0, 1, 2, 0, 1.
                    for (int index = 0; index < data.similarAlbums.size(); index++) {
                        data.similarAlbums.get(index).view_type = 19;
                        data.similarAlbums.get(index).positionType = index % 3;
                    }
                    displayItems.addAll(data.similarAlbums);
                }

                // Similar videos are added last; loadMoreSimilar relies on this when it appends
                // the next batch to the end of the list.
                List<VideoInfo> videoList = data.similarVideos;
                if (videoList != null && videoList.size() > 0) {
                    displayItems.add(new TitleBean(0, "", "", 2));
                    for (VideoInfo video : data.similarVideos) {
                        video.view_type = 20;
                    }
                    displayItems.addAll(data.similarVideos);
                }

                videoDetailAdapter.setList(displayItems);
                binding.stateLayout.hideAll();
            }
        }, this);
    }

    /**
     * Subscribes to the album and blocks repeat taps on the button until the request finishes.
     */
    private void subscribeAlbum(TextView subView, int position, VideoAlbum albumItem) {
        subView.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("albumId", albumItem.albumId);
        params.put("source", 3);
        ApiClient.requestHomeSend(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(R.string.text_subalbum_succ);
                albumItem.subscriber = true;
                // Example: 120 subscribers become 121 without a reload.
                albumItem.subNum++;
                videoDetailAdapter.notifyItemChanged(position);
                // Marks the code-40 event that follows as this page's own so handleEvent skips it,
                // since the row is already updated here.
                isResumed = true;

                AlbumSubState state = new AlbumSubState(albumItem.subscriber, albumItem.albumId);
                EventBus.getDefault().post(new CodedValue<>(40, state));
            }

            @Override
            public void finish() {
                super.finish();
                subView.setClickable(true);
            }
        }, this);
    }

    private void cancelSubscribeAlbum(TextView subView, int position, VideoAlbum albumItem) {
        // Disables the button, rather than only making it unclickable, and finish enables it
        // again.
        subView.setEnabled(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("albumId", albumItem.albumId);
        params.put("source", 3);
        ApiClient.requestHomeAction(params, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(R.string.text_cancel_subalbum);
                albumItem.subscriber = false;
                albumItem.subNum--;
                videoDetailAdapter.notifyItemChanged(position);
                isResumed = true;

                AlbumSubState state = new AlbumSubState(albumItem.subscriber, albumItem.albumId);
                EventBus.getDefault().post(new CodedValue<>(40, state));
            }

            @Override
            public void finish() {
                super.finish();
                subView.setEnabled(true);
            }
        }, this);
    }

    /**
     * Follows the current lecturer; the id and counts come from videoIndex.lecturerInfo, not from
     * the clicked row.
     */
    private void attentionLecturer(View view, int position) {
        view.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", videoIndex.lecturerInfo.ggid);
        params.put("soucer", 5);
        ApiClient.loadUserAttentionWithError(params, new RxSubscriber<UserAttention>(activity, true) {
            @Override
            public void onApiError(int code, String msg) {
                // Code 1002 is handled like a successful follow: the row is updated, but no event
                // is posted and isResumed is not set.
                if (1002 == code) {
                    videoIndex.lecturerInfo.attention = 1;
                    videoIndex.lecturerInfo.attentionCount++;
                    ToastUtil.showToast(R.string.text_attention_succ);
                    videoDetailAdapter.notifyItemChanged(position);
                } else {
                    super.onApiError(code, msg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void onSuccess(UserAttention userAttention) {
                // Only a response that reports a follow changes the state; any other response
                // leaves the row as it was.
                if (userAttention != null && userAttention.isAttention()) {
                    videoIndex.lecturerInfo.attention = 1;
                    videoIndex.lecturerInfo.attentionCount++;
                    ToastUtil.showToast(R.string.text_attention_succ);
                    videoDetailAdapter.notifyItemChanged(position);
                    isResumed = true;
                    EventBus.getDefault().post(new CodedValue<>(16, Long.valueOf(videoIndex.lecturerInfo.ggid)));
                }
            }
        }, this);
    }

    private void cancelAttention(View view, int position) {
        view.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("lecturerGgid", videoIndex.lecturerInfo.ggid);
        ApiClient.loadDataResult(params, new RxSubscriber<DataResultBean>(activity, true) {
            @Override
            public void onApiError(int code, String msg) {
                // Code 1001 is handled like a successful unfollow, without posting an event.
                if (1001 == code) {
                    videoIndex.lecturerInfo.attention = 0;
                    videoIndex.lecturerInfo.attentionCount--;
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    videoDetailAdapter.notifyItemChanged(position);
                } else {
                    super.onApiError(code, msg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void onSuccess(DataResultBean userAttention) {
                // The unfollow counts as done only when data equals 1.
                if (userAttention != null && 1 == userAttention.data) {
                    videoIndex.lecturerInfo.attention = 0;
                    videoIndex.lecturerInfo.attentionCount--;
                    ToastUtil.showToast(R.string.text_cancel_attention_succ);
                    videoDetailAdapter.notifyItemChanged(position);
                    isResumed = true;
                    EventBus.getDefault().post(new CodedValue<>(16, Long.valueOf(videoIndex.lecturerInfo.ggid)));
                }
            }
        }, this);
    }

    /**
     * Replaces the similar-video rows with the next page of four. Example: after loadData, the
     * first tap asks for page 2; a failed request steps the counter back, so the same page is
     * asked for again.
     */
    private void loadMoreSimilar() {
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("", videoId);
        // Pre-increment: the counter advances before the request is sent.
        params.put("pagenum", ++similarPageNum);
        params.put("pagesize", 4);
        ApiClient.loadVideoInfoListByTime(params, new RxSubscriber<List<VideoInfo>>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                similarPageNum--;
            }

            @Override
            public void onSuccess(List<VideoInfo> data) {
                if (data != null && data.size() > 0) {
                    for (VideoInfo item : data) {
                        item.view_type = 20;
                    }
                    // 清除原先的
                    List<MultiItemEntity> multiItemEntities = videoDetailAdapter.getData();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the adapter's own list.
                    Iterator<MultiItemEntity> it = multiItemEntities.iterator();
                    while (it.hasNext()){
                        MultiItemEntity multiItemEntity = it.next();
                        if (multiItemEntity.getItemType() == 20) {
                            it.remove();
                        }
                    }
                    multiItemEntities.addAll(data);
                    videoDetailAdapter.setList(multiItemEntities);
                } else {
                    // An empty page keeps the current rows, but similarPageNum stays advanced, so
                    // the next tap asks for the page after it.
                    ToastUtil.showToast("暂无更多相似视频");
                }
            }
        }, this);
    }

    /**
     * Shows the live bar for any positive living value and hides it for zero or a negative value.
     */
    private void setLivingVisible(int memory) {
        if (memory > 0) {
            binding.llLiveStatus.setVisibility(View.VISIBLE);
        } else {
            binding.llLiveStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Likes or unlikes the video; praise is the current state, so type 0 is sent when the video is
     * liked and 1 when it is not. Example: liked with 12 votes, a tap sends type 0 and shows 11
     * with the grey icon.
     */
    private void togglePraise(View view, final boolean praise) {
        TextView praiseView = (TextView) view;
        view.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("", videoId);
        params.put("type", praise ? 0 : 1);
        ApiClient.requestVideoLike(params, new RxSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                // The text view is updated directly instead of through notifyItemChanged. The bean
                // is the same object as the list's type-17 row, so a later rebind shows the same
                // values.
                if (videoIndex != null && videoIndex.videoInfo != null) {
                    if (praise) {
                        videoIndex.videoInfo.vote = videoIndex.videoInfo.vote - 1;
                        Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_video_detail_praise);
                        // setCompoundDrawables draws with the drawable's bounds, so the bounds
                        // must be set first or the icon will not show.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        praiseView.setText(String.valueOf(videoIndex.videoInfo.vote));
                        praiseView.setCompoundDrawables(drawable, null, null, null);
                        praiseView.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                        ToastUtil.showToast(R.string.text_cancel_like_succ);
                    } else {
                        videoIndex.videoInfo.vote = videoIndex.videoInfo.vote + 1;
                        Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), R.drawable.icon_video_detail_praised);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        praiseView.setText(String.valueOf(videoIndex.videoInfo.vote));
                        praiseView.setCompoundDrawables(drawable, null, null, null);
                        praiseView.setTextColor(getResources().getColor(R.color.common_select_red));
                        ToastUtil.showToast(R.string.text_like_viewpoint_succ);
                    }
                    videoIndex.videoInfo.like = !praise;
                    // The code-21 event adds a vote; skipping it here stops this page from
                    // counting the change twice.
                    isResumed = true;
                    EventBus.getDefault().post(new CodedValue<>(21, Long.valueOf(videoId)));
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }
        }, this);
    }

    /**
     * Removes the video from the collection and posts code 5. isResumed is not set, so this page's
     * handleEvent receives the event, and it has no branch for code 5.
     */
    private void cancelCollect(ImageView imageView, VideoInfo item) {
        imageView.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        // The request uses the page's videoId, not the id of item.
        params.put("", videoId);
        ApiClient.requestHomeObjectWithError(params, new RxSubscriber<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                item.collection = false;
                ToastUtil.showToast(R.string.text_cancel_collection_succ);
                imageView.setImageResource(R.drawable.icon_video_collection);
                EventBus.getDefault().post(new CodedValue<>(5));
            }

            @Override
            public void finish() {
                super.finish();
                imageView.setClickable(true);
            }
        }, this);
    }

    /**
     * Adds the video to the collection; same flow as cancelCollect, with the opposite icon and
     * flag.
     */
    private void collect(ImageView imageView, VideoInfo item) {
        imageView.setClickable(false);
        Map<String, Object> params = RequestParams.getBaseParams();
        params.put("", videoId);
        ApiClient.requestHomeTag(params, new RxSubscriber<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                item.collection = true;
                ToastUtil.showToast(R.string.text_collection_succ);
                imageView.setImageResource(R.drawable.icon_video_collected);
                EventBus.getDefault().post(new CodedValue<>(5));
            }

            @Override
            public void finish() {
                super.finish();
                imageView.setClickable(true);
            }
        }, this);
    }

    /**
     * Builds the share content from currentVideo and shows the share dialog with the same url,
     * title and text for each target. The helper and dialog are created once and then reused.
     */
    private void shareVideo() {
        if (currentVideo == null) {
            return;
        }
        String title = currentVideo.videoTitle;
        String url = ApiUrls.getStageShareUrl(currentVideo.vid);
        String content = "把握最新动态,学习投资知识,尽在蓝岭牛人课堂!";
        if (null == socialHelper) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        if (null == shareHelper) {
            shareHelper = new ShareDialog(activity, 8, socialHelper);
        }
        shareHelper.setQqShare(url, title, content);
        shareHelper.setWechatSessionShare(url, title, content);
        shareHelper.setWechatTimelineShare(url, title, content);
        shareHelper.showWithQq();
    }

    /**
     * Plays in the page's container through the shared PlayerManager; the player's release
     * listener is wired to onBackPressed.
     */
    private void playVideo(VideoInfo video) {//播放视频
        PlayerManager.getInstance().play(this, -1, binding.videoContainer, video);
        GGPlayerView playerView = PlayerManager.getInstance().getPlayerView();
        playerView.setActivity(this);
        playerView.setTitleViewVisibile(false);
        playerView.setOnPlayerReleaseListener(this::onBackPressed);
    }

    /**
     * Replaces any dialog already showing. With saleStatus 1, the confirm button opens the album
     * page to buy; otherwise a notice with only an OK button is shown.
     */
    private void showPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (saleStatus == 1) {
            payDialog = new MessageDialog.Builder(activity)
                    .setMessage(R.string.text_to_pay_album_video)
                    .setConfirmButton(R.string.text_subscript, (dialog, which) -> openAlbumPurchase(dialog, which))
                    .setCancelButton(R.string.text_cancel, (dialog, which) -> {
                    }).create();
        } else {
            payDialog = new MessageDialog.Builder(activity)
                    .setMessage(R.string.text_album_sale_cancel)
                    .setConfirmButton(R.string.text_ok, (dialog, which) -> {
                    }).create();
        }
        // Skipped when the activity is finishing, as when a network callback arrives after the
        // page has closed.
        if (!isFinishing()) {
            payDialog.show();
        }
    }

    /**
     * Confirm action of the pay dialog: opens the album page for albumId.
     */
    private void openAlbumPurchase(DialogInterface dialog, int which) {
        VideoAlbumActivity.start(activity, albumId);
        ReportLogger.logRouteBusEvent("", albumId);
    }

    /**
     * Builds the bottom sheet listing every video of the album (videoSource 1) or of the lecturer,
     * loads its first page and shows it. Example: on a 2000 px screen the sheet is 1380 px high
     * and its list area 1240 px.
     */
    private void showVideoListSheet() {
        int bottomSheetHeight = (int) (ScreenUtils.getScreenHeight(activity) * 0.69);
        int bottomListHeight = (int) (ScreenUtils.getScreenHeight(activity) * 0.62);
        View contentView = View.inflate(activity, R.layout.dialog_video_bottomsheet, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);
        ImageView closeView = contentView.findViewById(R.id.iv_close);
        TextView titleView = contentView.findViewById(R.id.tv_tag);
        if (videoSource == 1) {
            titleView.setText("");
        } else {
            titleView.setText("");
        }
        loadingView = contentView.findViewById(R.id.loading_layout);
        loadingView.setLoadingHandler(() -> loadVideos());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomListHeight);
        loadingView.setLayoutParams(layoutParams);

        // iv_close is routed to onClick, which dismisses this sheet.
        closeView.setOnClickListener(this);

        videoListAdapter = new VideoListAdapter(activity);
        videoListAdapter.setSubscribed(subscribed);
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreVideos());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoListAdapter);

        bottomSheetDialog = new BaseBottomSheetDialog(activity);
        bottomSheetDialog.setDialogHeight(bottomSheetHeight);
        bottomSheetDialog.setPeekHeight(bottomSheetHeight);
        bottomSheetDialog.setContentView(contentView);
        videoListAdapter.setOnItemClickListener(this::onBottomSheetItemClick);
        bottomSheetDialog.setOnDismissListener(this::onBottomSheetDismiss);

        loadVideos();
        bottomSheetDialog.show();
    }

    /**
     * Applies the same lock rule as onItemClick, then closes the sheet whichever way the choice
     * went.
     */
    private void onBottomSheetItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        VideoInfo videoInfo = (VideoInfo) adapter.getData().get(position);
        if ((videoInfo.model == 0 || videoInfo.model == 1) || subscribed) {
            VideoDetailActivity.startWithInfo(activity, videoInfo);
        } else {
            showPayDialog();
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * Disposes any pending list request when the sheet closes, so its callback does not update the
     * dismissed views.
     */
    private void onBottomSheetDismiss(DialogInterface dialog) {
        if (videoListCallback != null) {
            videoListCallback.dispose();
        }
    }

    /**
     * Loads page 0 for the sheet, disposing any earlier request first. Example: a first page of 10
     * items turns load-more on; 7 items leave it off.
     */
    private void loadVideos() {
        if (videoListCallback != null) {
            videoListCallback.dispose();
        }
        pageNum = 0;
        videoListCallback = new RxSubscriber<List<VideoInfo>>(activity) {
            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                loadingView.showError();
            }

            @Override
            public void onSuccess(List<VideoInfo> data) {
                if (data != null && data.size() > 0) {
                    videoListAdapter.setList(data);
                    // Off by default, and turned on only for a full page.
                    videoListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    if (data.size() >= PAGE_SIZE) {
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    loadingView.hideAll();
                } else {
                    loadingView.setEmptyVisible(true);
                }
            }
        };
        Map<String, Object> params = RequestParams.getBaseParams();
        if (videoSource == 1) {
            // The request key depends on videoSource and needs videoIndex with its albumInfo or
            // lecturerInfo loaded.
            params.put("albumId", videoIndex.albumInfo.albumId);
            params.put("pagenum", pageNum);
            params.put("pagesize", PAGE_SIZE);
            ApiClient.loadVideoInfoListWithError(params, videoListCallback, this);
        } else {
            params.put("ggid", videoIndex.lecturerInfo.ggid);
            params.put("pagenum", pageNum);
            params.put("pagesize", PAGE_SIZE);
            ApiClient.loadVideoInfoListByOwner(params, videoListCallback, this);
        }
    }

    /**
     * Requests the next page; the counter advances before sending and steps back on failure, so a
     * retry asks for the same page. Example: after page 0 this asks for page 1; 10 items keep
     * load-more on, and 4 end it.
     */
    private void loadMoreVideos() {
        videoListCallback = new RxSubscriber<List<VideoInfo>>(activity) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                videoListAdapter.getLoadMoreModule().loadMoreFail();
                pageNum--;
            }

            @Override
            public void onSuccess(List<VideoInfo> result) {
                if (result != null && result.size() > 0) {
                    videoListAdapter.addData(result);
                    if (result.size() >= PAGE_SIZE) {
                        videoListAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        videoListAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    videoListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        };
        Map<String, Object> params = RequestParams.getBaseParams();
        if (videoSource == 1) {
            params.put("albumId", videoIndex.albumInfo.albumId);
            params.put("pagenum", ++pageNum);
            params.put("pagesize", PAGE_SIZE);
            ApiClient.loadVideoInfoListWithError(params, videoListCallback, this);
        } else {
            params.put("ggid", videoIndex.lecturerInfo.ggid);
            params.put("pagenum", ++pageNum);
            params.put("pagesize", PAGE_SIZE);
            ApiClient.loadVideoInfoListByOwner(params, videoListCallback, this);
        }
    }

    /**
     * Reads every stored AdConfig row with LitePal and keeps the first whose displayPosition
     * matches this page's key; with no match, adConfig stays null and no ad row is shown.
     */
    private void loadAdConfig() {
        List<AdConfig> adConfigList = LitePal.findAll(AdConfig.class);
        if (adConfigList == null || adConfigList.isEmpty()) {
            return;
        }
        for (AdConfig config : adConfigList) {
            if ("".equals(config.displayPosition)) {
                adConfig = config;
                return;
            }
        }
    }
}
