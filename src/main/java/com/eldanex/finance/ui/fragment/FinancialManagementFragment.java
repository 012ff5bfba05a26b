/*
 * Builds a scrolling finance home feed from one home request, and lets each section swap in
 * another page of three entries without reloading the feed. loadData resets the five page counters
 * to 1, fetches the home data and rebuilds the list as optional pairs of a title row and a block
 * row. The first success moves the state layout to content and turns on pull to refresh. Taps on a
 * title subtitle or a change row go through onItemChildClick to one of five loaders. Each loader
 * advances its own counter, requests three entries and replaces the list inside the matching block
 * row in place.
 */
package com.eldanex.finance.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.FinancialManagementAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AppHomeFinance;
import com.eldanex.finance.bean.AudioAlbum;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.ChangeAudioAlbumParent;
import com.eldanex.finance.bean.ChangeAudioParent;
import com.eldanex.finance.bean.ChangeLiveParent;
import com.eldanex.finance.bean.ChangeTag;
import com.eldanex.finance.bean.ChangeVideoAlbumParent;
import com.eldanex.finance.bean.ChangeVideoParent;
import com.eldanex.finance.bean.LiveRoom;
import com.eldanex.finance.bean.TitleBean;
import com.eldanex.finance.bean.VideoAlbum;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.dispatch.RoomLauncher;
import com.eldanex.finance.ui.activity.AudioAlbumActivity;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.activity.VideoAlbumActivity;
import com.eldanex.finance.component.video.play.VideoPlayActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FinancialManagementFragment extends FinanceBaseFragment<CommonListLayoutBinding>
        implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Created in initView; the five loaders read the rows back through adapter.getData(), not
     * through the items field.
     */
    private FinancialManagementAdapter adapter;

    /**
     * Cleared and refilled on every successful home load, then passed to adapter.setList.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Page counters for the five swap loaders. loadData sets all of them to 1, so the first swap
     * asks for page 2. Each loader increments its counter before sending the request and
     * decrements it on error, so a failed swap retries the same page.
     */
    private int videoPage = 0;
    private int audioPage = 0;
    /**
     * These stay at the default 0 only until loadData runs, and the rows that trigger their
     * loaders exist only after loadData succeeds.
     */
    private int livePage;
    private int videoAlbumPage;
    private int audioAlbumPage;

    @Override
    protected void initView() {
        super.initView();
        // Gives loadData to the state layout as its loading handler, so the layout itself starts
        // the fetch.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // With change animations off, the notifyItemChanged calls from the loaders rebind a block
        // row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = binding.rv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter starts with null data; the rows arrive through setList in loadData.
        adapter = new FinancialManagementAdapter(context, null);
        // Taps on these child views go to onItemChildClick rather than onItemClick.
        adapter.addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_change);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // The list starts in the loading state and leaves it only on the first successful load.
        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The home response serves as page 1 of every section, so a refresh also starts the swaps
        // over from page 2.
        audioAlbumPage = videoAlbumPage = livePage = videoPage = audioPage = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 4);
        params.put("pagenum", 1);
        ApiClient.getHomeFinance(params, new RxSubscriber<AppHomeFinance>(context) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh becomes true on the first success, which is also when pull to
                // refresh is enabled, so only then is there a refresh header to finish.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // After the first success, a failed refresh keeps the current list; only a failed
                // initial load shows the error state.
                if (!needRefresh) {
                    binding.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(AppHomeFinance data) {
                // A null body changes nothing, so on the first load the layout stays in the
                // loading state.
                if (data != null) {
                    items.clear();
                    // An albumId of 0 drops this row. Forcing view_type to 6 makes onItemClick
                    // open it as a VideoAlbum in VideoAlbumActivity.
                    if (data.financial != null && data.financial.albumId != 0) {
                        data.financial.view_type = 6;
                        items.add(data.financial);
                    }
                    // each section: a title whose subtitle swaps the block, then the block itself
                    if (data.lecturerRoom != null && data.lecturerRoom.size() > 0) {
                        // onItemChildClick maps a title changeType of 1, 2 or 3 to the live room,
                        // video album or audio album loader, matching the trailing argument given
                        // to these three titles.
                        items.add(new TitleBean(1,
                                "\u6362\u4e00\u6362",
                                getString(R.string.text_title_02), 1));
                        items.add(new ChangeLiveParent(data.lecturerRoom));
                    }
                    if (data.video != null && data.video.size() > 0) {
                        items.add(new TitleBean(0,
                                "\u6362\u4e00\u6362",
                                getString(R.string.text_title_03), 2));
                        items.add(new ChangeVideoAlbumParent(data.video));
                    }
                    if (data.audio != null && data.audio.size() > 0) {
                        items.add(new TitleBean(0,
                                "\u6362\u4e00\u6362",
                                getString(R.string.text_title_05), 3));
                        items.add(new ChangeAudioAlbumParent(data.audio));
                    }
                    // One shared title sits above both hot blocks and appears when either list has
                    // entries.
                    if ((data.rqAudio != null && data.rqAudio.size() > 0)
                            || (data.rqVideo != null && data.rqVideo.size() > 0)) {
                        items.add(new TitleBean(getString(R.string.text_title_07)));
                    }
                    // ChangeTag(0) follows the video block and ChangeTag(1) the audio block. In
                    // onItemChildClick a changeType of 0 reloads videos and 1 reloads audios.
                    if (data.rqVideo != null && data.rqVideo.size() > 0) {
                        items.add(new ChangeVideoParent(data.rqVideo));
                        items.add(new ChangeTag(0));
                    }
                    if (data.rqAudio != null && data.rqAudio.size() > 0) {
                        items.add(new ChangeAudioParent(data.rqAudio));
                        items.add(new ChangeTag(1));
                    }
                    // Replaces the adapter's whole data set; the swap loaders later find their
                    // block rows in this list by item type.
                    adapter.setList(items);
                    // first successful load: leave the loading state and enable pull to refresh
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.stateLayout.showContent();
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh runs the full load, which also resets every page counter to 1.
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The casts below rely on type 4 rows being ChangeTag and types 0 and 1 being TitleBean.
        // For example, tapping the subtitle of the video album title gives type 0 and changeType
        // 2, which calls loadVideoAlbums.
        int itemViewType = adapter.getItemViewType(position);
        MultiItemEntity multiItemEntity = this.adapter.getData().get(position);
        switch (itemViewType) {
            // "change" row below the hot videos / audios
            case 4:
                if (view.getId() == R.id.tv_change) {
                    int changeType = ((ChangeTag) multiItemEntity).changeType;
                    if (changeType == 0) {
                        loadVideoTracks(view);
                    } else if (changeType == 1) {
                        loadAudioTracks(view);
                    }
                }
                break;
            // section titles
            case 0:
            case 1:
                if (view.getId() == R.id.tv_subtitle) {
                    int changeType = ((TitleBean) multiItemEntity).changeType;
                    if (changeType == 1) {
                        loadLiveRooms(view);
                    } else if (changeType == 2) {
                        loadVideoAlbums(view);
                    } else if (changeType == 3) {
                        loadAudioAlbums(view);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The view type picks both the cast and the screen. Types 6 and 15 open a VideoAlbum, 24
        // an AudioAlbum, 11 a LiveRoom, 12 a VideoInfo and 22 an AudioInfo, each by its own id
        // field.
        int itemViewType = adapter.getItemViewType(position);
        Object item = adapter.getData().get(position);
        switch (itemViewType) {
            case 6:
            case 15:
                VideoAlbum videoAlbum = (VideoAlbum) item;
                VideoAlbumActivity.start(context, videoAlbum.albumId);
                break;
            case 24:
                AudioAlbum audioAlbum = (AudioAlbum) item;
                AudioAlbumActivity.start(context, audioAlbum.id);
                break;
            case 11:
                LiveRoom liveRoom = (LiveRoom) item;
                RoomLauncher.enterRoom(context, liveRoom.roomid);
                break;
            case 12:
                VideoInfo videoInfo = (VideoInfo) item;
                VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
                break;
            case 22:
                AudioInfo audioInfo = (AudioInfo) item;
                AudioDetailActivity.startWithSortType(context, audioInfo.id, true);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the live room block for the next page of three rooms, requested with room_type 4. For
     * example, after loadData livePage is 1, so the first tap asks for pagenum 2. If that fails,
     * it drops back to 1 and the next tap asks for 2 again. If page 3 comes back empty, the block
     * is left as it is and livePage stays at 3, so the next tap asks for 4.
     */
    private void loadLiveRooms(@NonNull View view) {
        // Blocking further taps until finish keeps two overlapping requests from advancing the
        // counter twice.
        view.setClickable(false);
        livePage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("room_type", 4);
        params.put("pagenum", livePage);
        params.put("pagesize", 3);
        ApiClient.getLiveRoomList(params, new RxSubscriber<List<LiveRoom>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                livePage--;
            }

            @Override
            public void onSuccess(List<LiveRoom> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> items = adapter.getData();
                    // Scans every row for type 57, the ChangeLiveParent block, and refills its
                    // list in place. notifyItemChanged then rebinds only that row. The loop does
                    // not stop at the first match, so any matching row is refilled.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 57) {
                            ChangeLiveParent changeLiveParent = (ChangeLiveParent) items.get(i);
                            changeLiveParent.mList.clear();
                            changeLiveParent.mList.addAll(data);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern as loadLiveRooms for the video album block: it sends type 4 with the next
     * videoAlbumPage and three entries per page, and rolls the counter back on error.
     */
    private void loadVideoAlbums(@NonNull View view) {
        view.setClickable(false);
        videoAlbumPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 4);
        params.put("pagenum", videoAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getVideoAlbumList(params, new RxSubscriber<List<VideoAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                // Re-enables the subtitle view that was disabled before the request.
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                videoAlbumPage--;
            }

            @Override
            public void onSuccess(List<VideoAlbum> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> items = adapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        // Type 58 rows hold the ChangeVideoAlbumParent block built by loadData;
                        // their list is replaced in place and the row is rebound.
                        if (items.get(i).getItemType() == 58) {
                            ChangeVideoAlbumParent changeVideoAlbumParent = (ChangeVideoAlbumParent) items.get(i);
                            changeVideoAlbumParent.mList.clear();
                            changeVideoAlbumParent.mList.addAll(data);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern for the audio album block: it sends type 4 with the next audioAlbumPage and
     * three entries per page, and rolls the counter back on error.
     */
    private void loadAudioAlbums(@NonNull View view) {
        view.setClickable(false);
        audioAlbumPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 4);
        params.put("pagenum", audioAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getAudioAlbumList(params, new RxSubscriber<List<AudioAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Undoing the increment keeps audioAlbumPage pointing at the last page actually
                // shown.
                audioAlbumPage--;
            }

            @Override
            public void onSuccess(List<AudioAlbum> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> items = adapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        // Type 59 rows hold the ChangeAudioAlbumParent block; an empty or null
                        // response skips this scan and leaves the albums on screen.
                        if (items.get(i).getItemType() == 59) {
                            ChangeAudioAlbumParent audioAlbumParent = (ChangeAudioAlbumParent) items.get(i);
                            audioAlbumParent.mList.clear();
                            audioAlbumParent.mList.addAll(data);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Called from the change row tagged 0 under the hot videos. It fetches the next three videos
     * by topic with type 4 and videoPage.
     */
    private void loadVideoTracks(@NonNull View view) {
        view.setClickable(false);
        videoPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 4);
        params.put("pagenum", videoPage);
        params.put("pagesize", 3);
        ApiClient.loadVideoInfoListByTopic(params, new RxSubscriber<List<VideoInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // On error the counter goes back, so the next tap asks for the same page again.
                videoPage--;
            }

            @Override
            public void onSuccess(List<VideoInfo> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> items = adapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        // Type 56 rows hold the ChangeVideoParent block; its list is cleared and
                        // refilled, then only that row is rebound.
                        if (items.get(i).getItemType() == 56) {
                            ChangeVideoParent changeVideoParent = (ChangeVideoParent) items.get(i);
                            changeVideoParent.mList.clear();
                            changeVideoParent.mList.addAll(data);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Called from the change row tagged 1 under the hot audios. It fetches the next three audios
     * by category with type 4 and audioPage.
     */
    private void loadAudioTracks(@NonNull View view) {
        view.setClickable(false);
        audioPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 4);
        params.put("pagenum", audioPage);
        params.put("pagesize", 3);
        ApiClient.loadAudioInfoListByCategory(params, new RxSubscriber<List<AudioInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                // Re-enables the change view disabled before the request.
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                audioPage--;
            }

            @Override
            public void onSuccess(List<AudioInfo> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> items = adapter.getData();
                    for (int i = 0; i < items.size(); i++) {
                        // Type 55 rows hold the ChangeAudioParent block; they are refilled in
                        // place, so every other row in the feed keeps its position and content.
                        if (items.get(i).getItemType() == 55) {
                            ChangeAudioParent changeAudioParent = (ChangeAudioParent) items.get(i);
                            changeAudioParent.mList.clear();
                            changeAudioParent.mList.addAll(data);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }, this);
    }
}
