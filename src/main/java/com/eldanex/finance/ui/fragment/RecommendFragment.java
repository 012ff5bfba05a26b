/*
 * Builds the home recommendation feed. initView wires a vertical RecyclerView to RecommendAdapter.
 * loadData then turns one home payload into a flat list of header, content and ChangeTag rows,
 * which the adapter renders by item type. onItemClick and onItemChildClick switch on that item
 * type, and for header and ChangeTag rows on their changeType, to open screens, switch
 * MainActivity tabs, or call a change method that fetches the next page and swaps it into the
 * matching parent row in place. onLoadMore appends one batch of circle trends and then turns
 * load-more off, while page counters, the full hot audio list and the clicked trend index are
 * state shared by loading, tapping and onActivityResult.
 */
package com.eldanex.finance.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RecommendAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AppHomeRecommend;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.Banner;
import com.eldanex.finance.bean.ChangeAudioParent;
import com.eldanex.finance.bean.ChangeLiveParent;
import com.eldanex.finance.bean.ChangeTag;
import com.eldanex.finance.bean.ChangeVideoParent;
import com.eldanex.finance.bean.CircleLinkAudio;
import com.eldanex.finance.bean.CircleLinkAudioAlbum;
import com.eldanex.finance.bean.CircleLinkLive;
import com.eldanex.finance.bean.CircleLinkVideo;
import com.eldanex.finance.bean.CircleLinkVideoAlbum;
import com.eldanex.finance.bean.CircleTrends;
import com.eldanex.finance.bean.JoinBean;
import com.eldanex.finance.bean.LecturerInfo;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.PaidAlbum;
import com.eldanex.finance.bean.PaidAlbumInfo;
import com.eldanex.finance.bean.RecommendRoom;
import com.eldanex.finance.bean.SelfRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.helper.DialogUtils;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.CircleChatActivity;
import com.eldanex.finance.ui.activity.CircleDetailActivity;
import com.eldanex.finance.ui.activity.CircleTrendsDetailActivity;
import com.eldanex.finance.ui.activity.FragmentContainerActivity;
import com.eldanex.finance.ui.activity.LecturerHomeActivity;
import com.eldanex.finance.ui.activity.MainActivity;
import com.eldanex.finance.ui.activity.PaidAlbumActivity;
import com.eldanex.finance.ui.activity.PhotoViewActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.ShareDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.JsonListParser;
import com.eldanex.finance.widget.AppLoadMoreView;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_social.SocialHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh, item-click, child-click and load-more listener, so every user action on
 * the list arrives at one of the overridden callbacks below.
 */
public class RecommendFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener,
        OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {
    /**
     * Backing list for the feed; it is cleared and refilled on each successful loadData, then
     * handed to the adapter with setList.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private RecommendAdapter adapter;
    /**
     * Each page counter starts at 1 because loadData already shows page 1. A change tap increments
     * it before the request and decrements it on error, so a failed tap asks for the same page
     * next time.
     */
    private int videoPage = 1;
    private int audioPage = 1;
    private int liveRoomPage = 1;
    /**
     * Full hot audio list from the last load. The feed shows at most three of them, but playback
     * receives this whole list.
     */
    private final ArrayList<AudioInfo> hotAudios = new ArrayList<>();
    private SocialHelper socialHelper;
    /**
     * Adapter position of the circle trend last opened for a result; -1 means none, and
     * onActivityResult then does nothing.
     */
    private int clickedIndex = -1;

    @Override
    protected void initView() {
        super.initView();
        binding.loadingView.setLoadingHandler(this::loadData);
        binding.refreshLayout.U(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Change animations are turned off so that the many notifyItemChanged calls (page swaps,
        // likes, bookings) redraw a row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Created with no data; rows only arrive once loadData succeeds and calls setList.
        adapter = new RecommendAdapter(context, null);

        // Only taps on views with these ids reach onItemChildClick; a new clickable view in a row
        // layout must be added here or its taps are ignored.
        adapter.addChildClickViewIds(R.id.tv_reserve,
                R.id.iv_avatar,
                R.id.tv_lecturer_name,
                R.id.tv_change,
                R.id.tv_subtitle,
                R.id.tv_play_all,
                R.id.link_live,
                R.id.link_album,
                R.id.link_video,
                R.id.link_audio,
                R.id.cl_user_comment,
                R.id.ll_share,
                R.id.ll_comment,
                R.id.ll_prise,
                R.id.img_view_point_01,
                R.id.img_view_point_02,
                R.id.tv_circle_name,
                R.id.fl_private_chat);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.getLoadMoreModule().setLoadMoreView(new AppLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
        // loadData was registered as the loading view's handler above, before this call starts the
        // loading view.
        binding.loadingView.startLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The change buttons start again from page 2 after every reload, because the counters are
        // reset here.
        videoPage = 1;
        audioPage = 1;
        liveRoomPage = 1;

        HashMap<String, Object> params = RequestParams.create();
        params.put("type", 1);
        params.put("pagenum", 1);
        ApiClient.loadAppHomeRecommend(params, new RxSubscriber<AppHomeRecommend>(context) {
            @Override
            public void onSuccess(AppHomeRecommend appHomeRecommend) {
                // A null payload leaves the current list and the loading state untouched.
                if (appHomeRecommend != null) {
                    items.clear();
                    List<Banner> banner = appHomeRecommend.banner;
                    if (banner != null && banner.size() > 0) {
                        items.add(new RecommendAdapter.BannerListEntity(appHomeRecommend.banner));
                    }
                    List<AudioInfo> hotAudio = appHomeRecommend.hotAudio;
                    if (hotAudio != null && hotAudio.size() > 0) {
                        items.add(new TitleBean(1, "", getString(R.string.text_title_01), 0));
                        for (AudioInfo audioInfo : appHomeRecommend.hotAudio) {
                            // Marks each hot audio with item type 9, which both click handlers use
                            // to recognise hot audio rows.
                            audioInfo.viewType = 9;
                        }
                        // Example: with five hot audios, all five are copied here, and only the
                        // first three become rows below.
                        hotAudios.clear();
                        hotAudios.addAll(appHomeRecommend.hotAudio);
                        // only the first three hot audios are shown, the full list is kept for playback
                        if (appHomeRecommend.hotAudio.size() > 3) {
                            appHomeRecommend.hotAudio = appHomeRecommend.hotAudio.subList(0, 3);
                        }
                        items.addAll(appHomeRecommend.hotAudio);
                    }
                    if (appHomeRecommend.selfRoom != null) {
                        items.add(appHomeRecommend.selfRoom);
                    }
                    // The live header appears if there are lecturer rooms, or a rotate entry whose
                    // type is not 1. The rotate row is placed before the ChangeLiveParent row, and
                    // ChangeTag(2) follows it so its change button targets changeLiveRoom.
                    if ((appHomeRecommend.lecturerRoom != null && appHomeRecommend.lecturerRoom.size() > 0)
                            || (appHomeRecommend.rotate != null && appHomeRecommend.rotate.getType() != 1)) {
                        items.add(new TitleBean(1, "", getString(R.string.text_title_02), 4));
                        if (appHomeRecommend.rotate != null && appHomeRecommend.rotate.getType() != 1) {
                            items.add(appHomeRecommend.rotate);
                        }
                        if (appHomeRecommend.lecturerRoom != null && appHomeRecommend.lecturerRoom.size() > 0) {
                            items.add(new ChangeLiveParent(appHomeRecommend.lecturerRoom));
                            items.add(new ChangeTag(2));
                        }
                    }
                    List<PaidAlbumInfo> payalbum = appHomeRecommend.payalbum;
                    if (payalbum != null && payalbum.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_14), 10));
                        items.add(new PaidAlbum(appHomeRecommend.payalbum));
                    }
                    List<VideoAlbum> video = appHomeRecommend.video;
                    if (video != null && video.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_03), 6));
                        items.addAll(appHomeRecommend.video);
                    }
                    List<LecturerInfo> lecturer = appHomeRecommend.lecturer;
                    if (lecturer != null && lecturer.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_04), 9));
                        items.add(new RecommendAdapter.LecturerListEntity(appHomeRecommend.lecturer));
                    }
                    List<AudioAlbum> audio = appHomeRecommend.audio;
                    if (audio != null && audio.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_05), 7));
                        items.addAll(appHomeRecommend.audio);
                    }
                    // A single shared header covers the video and audio groups and is added when
                    // either group has data. Each group is then followed by its own ChangeTag: 0
                    // for video and 1 for audio.
                    if ((appHomeRecommend.rqAudio != null && appHomeRecommend.rqAudio.size() > 0)
                            || (appHomeRecommend.rqVideo != null && appHomeRecommend.rqVideo.size() > 0)) {
                        items.add(new TitleBean(getString(R.string.text_title_07)));
                    }
                    if (appHomeRecommend.rqVideo != null && appHomeRecommend.rqVideo.size() > 0) {
                        items.add(new ChangeVideoParent(appHomeRecommend.rqVideo));
                        items.add(new ChangeTag(0));
                    }
                    if (appHomeRecommend.rqAudio != null && appHomeRecommend.rqAudio.size() > 0) {
                        items.add(new ChangeAudioParent(appHomeRecommend.rqAudio));
                        items.add(new ChangeTag(1));
                    }
                    adapter.setList(items);
                    // needRefresh is false only until the first success. That first success
                    // switches the loading view to content (empty state if no rows) and passes
                    // true to E on the refresh layout; later reloads skip this.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.loadingView.showContent(items.isEmpty());
                        binding.refreshLayout.E(true);
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (needRefresh) {
                    binding.refreshLayout.L();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                if (!needRefresh) {
                    binding.loadingView.showError();
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: trend detail opened from the list, -1: RESULT_OK
        if (requestCode == 200 && resultCode == -1) {
            if (data != null) {
                if (clickedIndex == -1) {
                    return;
                }
                boolean isPrise = data.getBooleanExtra("isPrise", false);
                // Assumes the row at clickedIndex is still the CircleTrends that was clicked; the
                // cast depends on the list not having changed in between.
                CircleTrends item = (CircleTrends) adapter.getData().get(clickedIndex);
                if (isPrise) {
                    item.dynamicGoodNum += 1;
                    item.haveLike = 1;
                } else {
                    item.dynamicGoodNum -= 1;
                    item.haveLike = 0;
                }
                adapter.notifyItemChanged(clickedIndex);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int itemType = adapter.getItemViewType(position);
        Object item = adapter.getData().get(position);
        if (itemType == 0 || itemType == 1) {
            int changeType = ((TitleBean) item).changeType;
            if (changeType == 0) {
                // A hot audio header with no hot audios does nothing.
                if (hotAudios.size() == 0) return;
                // play the first hot audio together with the full hot audio list
                for (MultiItemEntity itemTmp : RecommendFragment.this.adapter.getData()) {
                    if (9 == itemTmp.getItemType()) {
                        AudioInfo audioInfo = (AudioInfo) itemTmp;
                        AudioDetailActivity.startWithAudioList(context, audioInfo.id, hotAudios);
                        ReportLogger.logRouteEvent("");
                        break;
                    }
                }
            } else if (4 == changeType) {
                ((MainActivity) context).showClassRoomTab(1, "");
            } else if (6 == changeType) {
                ((MainActivity) context).showClassRoomTab(1, "");
            } else if (7 == changeType) {
                ((MainActivity) context).showClassRoomTab(1, "");
            } else if (9 == changeType) {
                FragmentContainerActivity.start(context, 3);
            } else if (10 == changeType) {
                PaidAlbumActivity.start(context, PaidAlbumActivity.TYPE_ALL);
            } else if (8 == changeType) {
                ((MainActivity) context).showTrendTab();
            }
        } else if (itemType == 4) {
            // In a ChangeTag row, only the change button acts; any other child tap is ignored.
            if (view.getId() == R.id.tv_change) {
                int changeType = ((ChangeTag) item).changeType;
                if (changeType == 0) changeVideo(view);
                else if (changeType == 1) changeAudio(view);
                else if (changeType == 2) changeLiveRoom(view);
                else if (changeType == 3) {
                    ((MainActivity) context).showTrendTab();
                }
            }
        } else if (itemType == 66) {
            RecommendRoom room = ((RecommendRoom) adapter.getData().get(position));
            RecommendRoom.FutureBean future = room.getFuture();
            // orderStatus 1 means the user has already booked this live, so a tap cancels the
            // booking. Any other value books it.
            if (future.getOrderStatus() == 1) {
                cancelLiveOrder(view, future, position);
            } else {
                orderLive(view, future, position);
            }
        } else if (itemType == 68) {
            CircleTrends circleTrends = (CircleTrends) item;
            if (view.getId() == R.id.tv_circle_name) {
                CircleDetailActivity.start(context, circleTrends.circlesId);
            } else if (view.getId() == R.id.tv_lecturer_name || view.getId() == R.id.iv_avatar) {
                // Only a role equal to one has a lecturer home page; every other user gets a toast
                // instead.
                if (StringExtKt.isEqualsOne(circleTrends.role)) {
                    LecturerHomeActivity.launchByGgid(context, circleTrends.publicUserId, 0);

                } else {
                    ToastUtil.showToast("此用户暂未开通牛人主页");
                }
            } else if (view.getId() == R.id.ll_share) {
                showShareDialog(circleTrends);

            } else if (view.getId() == R.id.ll_comment) {
                CircleTrendsDetailActivity.start(context, circleTrends.dynamicId, 2);
            } else if (view.getId() == R.id.ll_prise) {
                toggleLike(circleTrends, position);
            } else if (view.getId() == R.id.img_view_point_01) {
                // dynamicPicUrls holds a JSON array of picture URLs. The viewer opens only when
                // the string is non-empty and the parsed list has at least one entry.
                ArrayList<String> pictures = JsonListParser.parseList(circleTrends.dynamicPicUrls, String.class);
                if (StringExtKt.isNotNullOrEmpty(circleTrends.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(pictures)) {
                    String[] strings = new String[pictures.size()];
                    strings = pictures.toArray(strings);
                    PhotoViewActivity.start(context, strings, 0);
                }
            } else if (view.getId() == R.id.img_view_point_02) {
                // The second picture view opens the same picture list, starting at index 1 instead
                // of 0.
                ArrayList<String> pictures = JsonListParser.parseList(circleTrends.dynamicPicUrls, String.class);
                if (StringExtKt.isNotNullOrEmpty(circleTrends.dynamicPicUrls) && CollectionExtKt.isNotNullOrEmpty(pictures)) {
                    String[] strings = new String[pictures.size()];
                    strings = pictures.toArray(strings);
                    PhotoViewActivity.start(context, strings, 1);
                }
            } else if (view.getId() == R.id.link_live) {
                // Link rows parse dynamicUrlData with a safe JSON read; a null result means the
                // data did not parse, and the tap does nothing.
                CircleLinkLive link = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkLive.class);
                if (link != null) {
                    RoomLauncher.enterRoom(context, link.roomId);
                }
            } else if (view.getId() == R.id.link_album) {
                // dynamicUrlType 2 opens a video album and 4 opens an audio album; any other type
                // ignores the tap.
                if (circleTrends.dynamicUrlType == 2) {
                    CircleLinkVideoAlbum link = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideoAlbum.class);
                    if (link != null) {
                        VideoAlbumActivity.start(context, link.albumId);
                    }
                } else if (circleTrends.dynamicUrlType == 4) {
                    CircleLinkAudioAlbum link = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudioAlbum.class);
                    if (link != null) {
                        AudioAlbumActivity.start(context, link.id);
                    }
                }
            } else if (view.getId() == R.id.link_video) {
                CircleLinkVideo link = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkVideo.class);
                if (link != null) {
                    VideoDetailActivity.start(context, link.vid);
                }
            } else if (view.getId() == R.id.link_audio) {
                CircleLinkAudio link = GsonUtil.fromJsonSafe(circleTrends.dynamicUrlData, CircleLinkAudio.class);
                if (link != null) {
                    AudioDetailActivity.startWithSortType(context, link.id, true);
                }
            } else if (view.getId() == R.id.cl_user_comment) {
                CircleTrendsDetailActivity.start(context, circleTrends.dynamicId, 1);
            } else if (view.getId() == R.id.fl_private_chat) {
                // Private chat needs circle membership: checkCircleJoin either calls onJoined at
                // once or asks the user to join first. onFailed is left empty, so a failed or
                // declined join simply ends the tap.
                checkCircleJoin(circleTrends.shareTitle, circleTrends.circlesId, new JoinCallback() {

                    @Override
                    public void onJoined() {
                        CircleChatActivity.launch(context, circleTrends.circlesId,
                                circleTrends.publicUserId, circleTrends.publicUserName, 1);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int itemType = adapter.getItemViewType(position);
        Object item = adapter.getData().get(position);
        if (itemType == 15) {
            VideoAlbum videoAlbum = (VideoAlbum) item;
            VideoAlbumActivity.start(context, videoAlbum.albumId);
            ReportLogger.logRouteBusEvent("", videoAlbum.albumId);
        } else if (itemType == 24) {
            AudioAlbum audioAlbum = (AudioAlbum) item;
            AudioAlbumActivity.start(context, audioAlbum.id);
            ReportLogger.logRouteBusEvent("", audioAlbum.id);
        } else if (itemType == 9) {
            // Hot audio rows play the tapped audio with the whole hotAudios list, not just the
            // three rows shown.
            if (hotAudios.size() > 0) {
                AudioInfo audioInfo = (AudioInfo) item;
                AudioDetailActivity.startWithAudioList(context, audioInfo.id, hotAudios);
                ReportLogger.logRouteBusEvent("", audioInfo.id);
            }
        } else if (itemType == 11) {
            LiveRoom liveRoom = (LiveRoom) item;
            RoomLauncher.enterRoom(context, liveRoom.roomid);
            ReportLogger.logRouteBusEvent("首页-推荐-直播公开课-直播间", liveRoom.roomid);
        } else if (itemType == 10) {
            SelfRoom selfRoom = (SelfRoom) item;
            // fields194 must hold a decimal room id; Integer.parseInt throws NumberFormatException
            // for anything else, and the value is parsed again for the log call.
            RoomLauncher.enterRoom(context, Integer.parseInt(selfRoom.fields194));
            ReportLogger.logRouteBusEvent("", Integer.parseInt(selfRoom.fields194));
        } else if (itemType == 66) {
            RecommendRoom room = (RecommendRoom) item;
            // Room types 1 and 3 do nothing on a row tap; every other type enters the live room.
            if (room.getType() != 1 && room.getType() != 3) {
                RoomLauncher.enterRoom(context, room.getLive().getRoomId());
                ReportLogger.logRouteBusEvent("首页-推荐-直播公开课-进入直播间", room.getLive().getRoomId());
            }

        } else if (itemType == 68) {
            CircleTrends trend = (CircleTrends) item;
            // The position and request code 200 are what onActivityResult uses to update this
            // row's like count when the detail screen returns.
            clickedIndex = position;
            CircleTrendsDetailActivity.startForResult(context, this, trend.dynamicId, 200);
        }
    }

    @Override
    public void onLoadMore() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("enterType", 1);
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        ApiClient.loadCircleTrendsListByRange(params, new RxSubscriber<List<CircleTrends>>(context) {
            @Override
            public void onSuccess(List<CircleTrends> circleTrendsList) {
                if (CollectionExtKt.isNotNullOrEmpty(circleTrendsList)) {
                    adapter.addData(new TitleBean(0, "", getString(R.string.text_title_17), 8));
                    adapter.addData(circleTrendsList);
                    adapter.addData(new ChangeTag(3, ""));
                }
                // Disabling load-more here ends the list after this single batch, whether or not
                // any trends came back.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // loadMoreFail leaves load-more enabled, so the user can try again.
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void finish() {
                super.finish();
                // Stopping the scroll once the request ends keeps a fling from carrying past the
                // newly added rows.
                binding.recyclerView.stopScroll();
            }
        }, this);
    }

    /**
     * Swaps the next three topic videos into the video group. Example: the first tap after a load
     * raises videoPage from 1 to 2 and requests pagenum 2 with pagesize 3. The button stays
     * unclickable until the request finishes, so taps cannot overlap.
     */
    private void changeVideo(View view) {
        view.setClickable(false);
        videoPage++;
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", 1);
        params.put("pagenum", videoPage);
        params.put("pagesize", 3);
        ApiClient.loadVideoInfoListByTopic(params, new RxSubscriber<List<VideoInfo>>(context) {
            @Override
            public void onSuccess(List<VideoInfo> videoInfos) {
                if (videoInfos != null && videoInfos.size() > 0) {
                    // Finds the row of type 56, the ChangeVideoParent, and replaces its list
                    // contents in place, so the adapter redraws only that row. An empty or null
                    // result leaves the current videos shown.
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 56) {
                            ChangeVideoParent changeVideoParent = (ChangeVideoParent) list.get(i);
                            changeVideoParent.mList.clear();
                            changeVideoParent.mList.addAll(videoInfos);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                videoPage--;
            }
        }, this);
    }

    /**
     * Works the same way as changeVideo for the audio group: it raises audioPage, fetches three
     * audios by category and refills the ChangeAudioParent row of type 55.
     */
    private void changeAudio(View view) {
        view.setClickable(false);
        audioPage++;
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", 1);
        params.put("pagenum", audioPage);
        params.put("pagesize", 3);
        ApiClient.loadAudioInfoListByCategory(params, new RxSubscriber<List<AudioInfo>>(context) {
            @Override
            public void onSuccess(List<AudioInfo> audioInfos) {
                if (audioInfos != null && audioInfos.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        MultiItemEntity entity = list.get(i);
                        if (entity.getItemType() == 55) {
                            ChangeAudioParent changeAudioParent = (ChangeAudioParent) entity;
                            changeAudioParent.mList.clear();
                            changeAudioParent.mList.addAll(audioInfos);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                audioPage--;
            }
        }, this);
    }

    /**
     * Works the same way for the live group: it raises liveRoomPage, sends only pageNum with no
     * page size, and refills the ChangeLiveParent row of type 57.
     */
    private void changeLiveRoom(View view) {
        view.setClickable(false);
        liveRoomPage++;
        HashMap<String, Object> params = RequestParams.create();
        params.put("pageNum", liveRoomPage);
        ApiClient.loadLiveRoomListByEvent(params, new RxSubscriber<List<LiveRoom>>(context) {
            @Override
            public void onSuccess(List<LiveRoom> roomList) {
                if (roomList != null && roomList.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 57) {
                            ChangeLiveParent changeLiveParent = (ChangeLiveParent) list.get(i);
                            changeLiveParent.mList.clear();
                            changeLiveParent.mList.addAll(roomList);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                liveRoomPage--;
            }
        }, this);
    }

    /**
     * Cancels the booking for a future live by its rotateId. On success it sets orderStatus to 0,
     * so the next tap books again. The view stays unclickable until the call finishes.
     */
    private void cancelLiveOrder(View view, RecommendRoom.FutureBean future, int position) {
        view.setClickable(false);
        ReportLogger.logRouteBusEvent("首页-推荐-直播公开课-取消预约", future.getId());
        HashMap<String, Object> params = RequestParams.create();
        params.put("rotateId", future.getId());
        ApiClient.requestHomeLookup(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                super.onApiError(code, message);
                // On an API error, B is called on the refresh layout after the default error
                // handling.
                binding.refreshLayout.B();
            }

            @Override
            public void onSuccess(Object object) {
                ToastUtil.showToast(R.string.text_unorder_succ);
                future.setOrderStatus(0);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }
        }, this);
    }

    /**
     * Books a future live by its rotateId and sets orderStatus to 1 on success, the mirror of
     * cancelLiveOrder. The position passed in is redrawn, so it must still be this room's row.
     */
    private void orderLive(View view, RecommendRoom.FutureBean future, int position) {
        view.setClickable(false);
        ReportLogger.logRouteBusEvent("首页-推荐-直播公开课-立即预约", future.getId());
        HashMap<String, Object> params = RequestParams.create();
        params.put("rotateId", future.getId());
        ApiClient.requestHomeStatus(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onApiError(int code, String message) {
                super.onApiError(code, message);
                binding.refreshLayout.B();
            }

            @Override
            public void onSuccess(Object object) {
                ToastUtil.showToast(R.string.text_order_succ);
                future.setOrderStatus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }
        }, this);

    }

    /**
     * Asks the server whether the user belongs to circleId. A joined result calls onJoined, and a
     * null or not-joined result shows the join confirmation instead. A request error calls
     * onFailed, and the null checks let callers pass no callback.
     */
    private void checkCircleJoin(String circleName, long circleId, JoinCallback callback) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("circleId", circleId);
        ApiClient.loadJoinBeanWithError(params, new RxSubscriber<JoinBean>(context) {
            @Override
            public void onSuccess(JoinBean joinBean) {
                if (null != joinBean && joinBean.isJoin()) {
                    if (callback != null) {
                        callback.onJoined();
                    }
                } else {
                    showCircleConfirmDialog(circleName, circleId, callback);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, this);
    }

    /**
     * Likes or unlikes a trend based on its current haveLike: 1 sends type 4, anything else sends
     * type 3. Only after the server succeeds are haveLike and dynamicGoodNum flipped, so a failed
     * call leaves the row unchanged. Example: haveLike 0 with 5 likes becomes haveLike 1 with 6.
     */
    private void toggleLike(CircleTrends item, int position) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", item.haveLike == 1 ? 4 : 3);
        params.put("dynamicId", item.dynamicId);
        ApiClient.requestCircleRemove(params, new RxSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object o) {
                if (item.haveLike == 1) {
                    item.haveLike = 0;
                    item.dynamicGoodNum = item.dynamicGoodNum - 1;
                } else {
                    item.haveLike = 1;
                    item.dynamicGoodNum = item.dynamicGoodNum + 1;
                }
                adapter.notifyItemChanged(position);
            }
        }, this);
    }

    /**
     * Offers to join the circle. Confirming calls the join request and reports onJoined or
     * onFailed from its result, and cancelling reports onFailed at once. The request is bound to
     * the fragment rather than to the anonymous listener.
     */
    private void showCircleConfirmDialog(String circleName, long circleId, JoinCallback callback) {
        MessageDialog.Builder messageDialog = new MessageDialog.Builder(context);
        messageDialog.setTitleVisible(false);
        messageDialog.setMessage(StringExtKt.formatString("", circleName));
        messageDialog.setConfirmButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap<String, Object> params = RequestParams.create();
                params.put("circleId", circleId);
                ApiClient.loadCircleCountWithError(params, new RxSubscriber<Object>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        if (callback != null) {
                            callback.onJoined();
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        super.handleError(throwable);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }, RecommendFragment.this);
            }
        }).setCancelButton("", (dialog, which) -> {
            if (callback != null) {
                callback.onFailed();
            }
        }).show();
    }

    private void showShareDialog(CircleTrends item) {
        // The item's shareUrl is overwritten with its encoded form before the dialog uses it for
        // the link, the WeChat share and the circle share.
        item.shareUrl = StringExtKt.encodeStr(item.shareUrl);
        // The social helper is fetched from SocialHolder once and cached for later shares. The
        // cast needs a FinanceBaseActivity host.
        if (socialHelper == null) {
            socialHelper = SocialHolder.INSTANCE.socialHelper;
        }
        ShareDialog shareDialog = new ShareDialog((FinanceBaseActivity) context, 10, socialHelper);
        shareDialog.setShareUrl(item.shareUrl);
        shareDialog.setWxShareInfo(item.shareUrl, item.shareTitle, item.shareContent);
        shareDialog.setCircleShareInfo(item.shareUrl, item.shareTitle, item.shareContent);
        // Each completed share sends a report for the trend through reportShare.
        shareDialog.setShareListener(type -> reportShare(item, type));
        DialogUtils.showDialog(getHostActivity(), shareDialog);
    }

    /**
     * Reports a share of the trend with type 1 and its dynamicId; the response is ignored.
     */
    private void reportShare(CircleTrends item, int type) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("type", 1);
        params.put("dynamicId", item.dynamicId);
        ApiClient.requestCircleQuit(params, new RxSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Result of a circle membership check. onJoined runs when the user is, or has just become, a
     * member, and onFailed runs on a request error or when the join dialog is cancelled.
     */
    public interface JoinCallback {

        void onJoined();

        void onFailed();
    }
}
