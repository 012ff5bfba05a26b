/*
 * Builds a scrolling list of content groups from one home request, and lets a group swap its
 * contents for the next page in place. loadData fetches the whole list and sets every group's page
 * counter to 1. Each group loader moves its own counter forward, fetches three entries, and
 * overwrites the matching group entity in the adapter's data before redrawing that row. The two
 * click listeners send title and change buttons to a loader and content taps to a detail screen.
 * The needRefresh flag is set after the first success and decides whether later results drive the
 * pull-to-refresh header or the full-screen state layout.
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
import com.eldanex.finance.adapter.StockAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AppHomeStock;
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

/**
 * The fragment is the refresh listener for the layout and both click listeners for the adapter, so
 * every user action in the list is handled in this class.
 */
public class StockFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener,
        OnItemClickListener, OnItemChildClickListener {

    /**
     * Created in initView with no data and filled by setList in loadData; the group loaders read
     * and change its data list directly.
     */
    private StockAdapter stockAdapter;

    /**
     * Rebuilt on each successful home load and cleared first, so a refresh replaces the groups
     * instead of adding to them.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * One page counter per swappable group. loadData sets each to 1, which matches the first page
     * the home request returns. A loader adds one before it asks and takes one away on error, so a
     * failed swap asks for the same page again: after one swap videoAlbumPage is 2, and a failed
     * second swap goes to 3 and then back to 2.
     */
    private int videoAlbumPage;
    private int audioAlbumPage;
    private int videoPage;
    private int audioInfoPage = 0;
    private int livePage;

    @Override
    protected void initView() {
        super.initView();
        // Gives loadData to the state layout as its loading action, so that layout can start a new
        // full load.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Turning off change animations makes notifyItemChanged, which every group swap calls,
        // redraw the row in place instead of cross-fading the old and new contents.
        RecyclerView.ItemAnimator animator = binding.rv.getItemAnimator();
        if (null != animator) {
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
        stockAdapter = new StockAdapter(context, null);
        // Only these three child views report child clicks, and onItemChildClick checks the
        // clicked view's id against them.
        stockAdapter.addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_change);
        stockAdapter.setOnItemClickListener(this);
        stockAdapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(stockAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // The list stays behind the loading state until the first successful load shows the
        // content.
        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // All counters go back to 1 here, so after a refresh the next swap in any group asks for
        // page 2.
        audioAlbumPage = 1;
        videoAlbumPage = 1;
        livePage = 1;
        videoPage = 1;
        audioInfoPage = 1;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("pagenum", 1);
        ApiClient.getHomeStock(params, new RxSubscriber<AppHomeStock>(context) {

            @Override
            public void finish() {
                super.finish();
                if (StockFragment.this.needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Before the first success an error replaces the screen with the error state;
                // after that the current list stays and only the refresh header stops.
                if (!StockFragment.this.needRefresh) {
                    binding.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(AppHomeStock stock) {
                // A null response leaves both the list and the state layout as they were.
                if (stock != null) {
                    // Each group is added only when its list is non-empty, as a title row followed
                    // by a group entity. The last TitleBean argument (1, 2 or 3) is the changeType
                    // that onItemChildClick reads to choose a loader.
                    items.clear();
                    if (stock.lecturerRoom != null && stock.lecturerRoom.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_02), 1));
                        items.add(new ChangeLiveParent(stock.lecturerRoom));
                    }
                    if (stock.video != null && stock.video.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_03), 2));
                        items.add(new ChangeVideoAlbumParent(stock.video));
                    }
                    if (stock.audio != null && stock.audio.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_05), 3));
                        items.add(new ChangeAudioAlbumParent(stock.audio));
                    }
                    // Both recommended groups share one title, added when either list is
                    // non-empty. Each group is then followed by a ChangeTag, whose changeType 0 or
                    // 1 selects loadVideoInfo or loadAudioInfo. For example, a response with only
                    // rqAudio yields the title, ChangeAudioParent, then ChangeTag(1).
                    if ((stock.rqAudio != null && stock.rqAudio.size() > 0) ||
                            (stock.rqVideo != null && stock.rqVideo.size() > 0)) {
                        items.add(new TitleBean(getString(R.string.text_title_07)));
                    }
                    if (stock.rqVideo != null && stock.rqVideo.size() > 0) {
                        items.add(new ChangeVideoParent(stock.rqVideo));
                        items.add(new ChangeTag(0));
                    }
                    if (stock.rqAudio != null && stock.rqAudio.size() > 0) {
                        items.add(new ChangeAudioParent(stock.rqAudio));
                        items.add(new ChangeTag(1));
                    }
                    stockAdapter.setList(items);
                    // This runs only on the first success: it marks the fragment as loaded, shows
                    // the content and enables pull-to-refresh.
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
        // A pull starts a full reload, which also resets every group's page counter.
        loadData();
    }

    /**
     * Swaps the live room group for the next page of three rooms. Disabling the tapped view blocks
     * a second request and a double counter bump until finish enables it again.
     */
    private void loadLiveRooms(View v) {
        v.setClickable(false);
        livePage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("room_type", 2);
        params.put("pagenum", livePage);
        params.put("pagesize", 3);
        ApiClient.getLiveRoomList(params, new RxSubscriber<List<LiveRoom>>(context) {
            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // Undoes the bump so the next tap asks for the same page again.
                livePage--;
            }

            @Override
            public void onSuccess(List<LiveRoom> models) {
                // A null or empty page changes nothing on screen, but the counter stays one page
                // ahead.
                if (models != null && models.size() > 0) {
                    List<MultiItemEntity> data = stockAdapter.getData();
                    // Scans the whole adapter data for the live group entity and replaces its list
                    // contents in place. The header count is added because data indexes do not
                    // include header rows.
                    for (int k = 0; k < data.size(); k++) {
                        int itemType = data.get(k).getItemType();
                        // live room group item
                        if (itemType == 57) {
                            ChangeLiveParent changeLiveEntity = ((ChangeLiveParent) data.get(k));
                            changeLiveEntity.mList.clear();
                            changeLiveEntity.mList.addAll(models);
                            stockAdapter.notifyItemChanged(k + stockAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern as loadLiveRooms, applied to the video album group.
     */
    private void loadVideoAlbums(View v) {
        v.setClickable(false);
        videoAlbumPage++;

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("pagenum", videoAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getVideoAlbumList(params, new RxSubscriber<List<VideoAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                videoAlbumPage--;
            }

            @Override
            public void onSuccess(List<VideoAlbum> models) {
                if (models != null && models.size() > 0) {
                    List<MultiItemEntity> data = stockAdapter.getData();
                    for (int k = 0; k < data.size(); k++) {
                        int itemType = data.get(k).getItemType();
                        // video album group item
                        if (itemType == 58) {
                            ChangeVideoAlbumParent changeLiveEntity = ((ChangeVideoAlbumParent) data.get(k));
                            changeLiveEntity.mList.clear();
                            changeLiveEntity.mList.addAll(models);
                            stockAdapter.notifyItemChanged(k + stockAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern as loadLiveRooms, applied to the audio album group.
     */
    private void loadAudioAlbums(View v) {
        v.setClickable(false);
        audioAlbumPage++;

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("pagenum", audioAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getAudioAlbumList(params, new RxSubscriber<List<AudioAlbum>>(context) {

            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                audioAlbumPage--;
            }

            @Override
            public void onSuccess(List<AudioAlbum> models) {
                if (models != null && models.size() > 0) {
                    List<MultiItemEntity> data = stockAdapter.getData();
                    for (int k = 0; k < data.size(); k++) {
                        int itemType = data.get(k).getItemType();
                        // audio album group item
                        if (itemType == 59) {
                            ChangeAudioAlbumParent changeLiveEntity = ((ChangeAudioAlbumParent) data.get(k));
                            changeLiveEntity.mList.clear();
                            changeLiveEntity.mList.addAll(models);
                            stockAdapter.notifyItemChanged(k + stockAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern, applied to the recommended video group. It is reached through a ChangeTag with
     * changeType 0.
     */
    private void loadVideoInfo(View v) {
        v.setClickable(false);

        videoPage++;

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("pagenum", videoPage);
        params.put("pagesize", 3);
        ApiClient.loadVideoInfoListByTopic(params, new RxSubscriber<List<VideoInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                videoPage--;
            }

            @Override
            public void onSuccess(List<VideoInfo> models) {
                if (models != null && models.size() > 0) {
                    List<MultiItemEntity> data = stockAdapter.getData();
                    for (int k = 0; k < data.size(); k++) {
                        int itemType = data.get(k).getItemType();
                        // video group item
                        if (itemType == 56) {
                            ChangeVideoParent changeLiveEntity = ((ChangeVideoParent) data.get(k));
                            changeLiveEntity.mList.clear();
                            changeLiveEntity.mList.addAll(models);
                            stockAdapter.notifyItemChanged(k + stockAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern, applied to the recommended audio group. It is reached through a ChangeTag with
     * changeType 1.
     */
    private void loadAudioInfo(View v) {
        v.setClickable(false);

        audioInfoPage++;

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 2);
        params.put("pagenum", audioInfoPage);
        params.put("pagesize", 3);
        ApiClient.loadAudioInfoListByCategory(params, new RxSubscriber<List<AudioInfo>>(context) {
            @Override
            public void finish() {
                super.finish();
                v.setClickable(true);
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                audioInfoPage--;
            }

            @Override
            public void onSuccess(List<AudioInfo> models) {
                if (models != null && models.size() > 0) {
                    List<MultiItemEntity> data = stockAdapter.getData();
                    for (int k = 0; k < data.size(); k++) {
                        int itemType = data.get(k).getItemType();
                        // audio group item
                        if (itemType == 55) {
                            ChangeAudioParent changeLiveEntity = ((ChangeAudioParent) data.get(k));
                            changeLiveEntity.mList.clear();
                            changeLiveEntity.mList.addAll(models);
                            stockAdapter.notifyItemChanged(k + stockAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        }, this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int pos) {
        // The view type is read at the adapter position, which is pos plus the header rows, while
        // the data item is read at pos itself.
        int itemType = adapter.getItemViewType(pos + adapter.getHeaderLayoutCount());
        MultiItemEntity data = stockAdapter.getData().get(pos);
        switch (itemType) {
            // change button item
            case 4:
                // In a change row only tv_change acts; the ChangeTag's changeType, set in
                // loadData, picks which recommended group is swapped.
                if (view.getId() == R.id.tv_change) {
                    int changeType = ((ChangeTag) data).changeType;
                    if (changeType == 0) {
                        loadVideoInfo(view);
                    } else if (changeType == 1) {
                        loadAudioInfo(view);
                    }
                }
                break;
            // title items
            case 0:
            case 1:
                // For title rows only tv_subtitle acts, and the changeType set in loadData picks
                // the group: 1 for live rooms, 2 for video albums, 3 for audio albums.
                if (view.getId() == R.id.tv_subtitle) {
                    int changeType = ((TitleBean) data).changeType;
                    if (changeType == 1) {
                        //换老师
                        loadLiveRooms(view);
                    } else if (changeType == 2) {
                        //换专辑
                        loadVideoAlbums(view);
                    } else if (changeType == 3) {
                        //换专辑
                        loadAudioAlbums(view);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int pos) {
        // Each listed view type casts the clicked item to its entity and passes that entity's id
        // to the matching screen; any other type does nothing.
        int itemType = adapter.getItemViewType(pos + adapter.getHeaderLayoutCount());
        Object data = adapter.getData().get(pos);
        switch (itemType) {
            case 24:
                AudioAlbum audioAlbum = (AudioAlbum) data;
                AudioAlbumActivity.start(context, audioAlbum.id);
                break;
            case 12:
                VideoInfo videoInfo = (VideoInfo) data;
                VideoPlayActivity.Companion.startActivity(context, videoInfo.vid);
                break;
            case 11:
                LiveRoom rooms = (LiveRoom) data;
                RoomLauncher.enterRoom(context, rooms.roomid);
                break;
            case 22:
                AudioInfo audioInfo = (AudioInfo) data;
                AudioDetailActivity.startWithSortType(context, audioInfo.id, true);
                break;
            case 15:
                VideoAlbum album = (VideoAlbum) data;
                VideoAlbumActivity.start(context, album.albumId);
                break;
        }
    }
}
