/*
 * Shows a scrollable list of finance sections (live rooms, video albums, audio albums, then
 * recommended videos and audios) that one home request fetches and that a StockAdapter lays out as
 * title rows and content rows. initView must run first: it builds the adapter and wires the
 * refresh and click listeners. loadData then fetches the payload, resets every paging counter to 1
 * and rebuilds the shared items list. Tapping a section's subtitle or change button calls one of
 * five loaders, each of which fetches the next page of three entries and swaps it into the
 * matching parent row in place.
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

public class FuturesFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Created in initView; the loaders and both click handlers read it, so none of them may run
     * before initView.
     */
    private StockAdapter adapter;
    /**
     * Reused across loads: each successful loadData clears and refills it, then hands it to the
     * adapter.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();

    /**
     * Per-section page counters. loadData sets all of them to 1. Each loader increments its
     * counter before requesting and decrements it on error, so a failed tap retries the same page.
     */
    private int videoAlbumPage;
    private int videoPage = 0;
    private int audioAlbumPage;
    private int audioPage = 0;
    private int livePage;

    /**
     * Fetches the next page of recommended audios and replaces the contents of the row whose view
     * type is 55, which the code casts to ChangeAudioParent. The tapped view stays unclickable
     * until finish, so repeated taps cannot overlap. Example: after loadData audioPage is 1, so
     * the first tap asks for page 2; if that fails, handleError returns it to 1 and the next tap
     * asks for page 2 again.
     */
    private void loadAudioList(View view) {
        view.setClickable(false);
        audioPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 3);
        params.put("pagenum", audioPage);
        params.put("pagesize", 3);
        ApiClient.loadAudioInfoListByCategory(params, new RxSubscriber<List<AudioInfo>>(context) {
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

            @Override
            public void onSuccess(List<AudioInfo> data) {
                // A null or empty page leaves the row unchanged, but the counter stays advanced.
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 55) {
                            ChangeAudioParent changeBean = (ChangeAudioParent) list.get(i);
                            changeBean.mList.clear();
                            changeBean.mList.addAll(data);
                            // Adapter positions count header views while getData indices do not;
                            // with one header, data index 3 is adapter position 4.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern for the audio album row (view type 55 is replaced here by 59, cast to
     * ChangeAudioAlbumParent). It is reached from a title row whose changeType is 3.
     */
    private void loadAudioAlbums(View view) {
        view.setClickable(false);
        audioAlbumPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 3);
        params.put("pagenum", audioAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getAudioAlbumList(params, new RxSubscriber<List<AudioAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                audioAlbumPage--;
            }

            @Override
            public void onSuccess(List<AudioAlbum> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 59) {
                            ChangeAudioAlbumParent changeBean = (ChangeAudioAlbumParent) list.get(i);
                            changeBean.mList.clear();
                            changeBean.mList.addAll(data);
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern for live rooms, except that the filter goes under room_type. It fills the row
     * of view type 57 and is reached from a title row whose changeType is 1.
     */
    private void loadLiveRooms(View view) {
        view.setClickable(false);
        livePage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("room_type", 3);
        params.put("pagenum", livePage);
        params.put("pagesize", 3);
        ApiClient.getLiveRoomList(params, new RxSubscriber<List<LiveRoom>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                livePage--;
            }

            @Override
            public void onSuccess(List<LiveRoom> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 57) {
                            ChangeLiveParent changeBean = (ChangeLiveParent) list.get(i);
                            changeBean.mList.clear();
                            changeBean.mList.addAll(data);
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern for recommended videos, filling the row of view type 56. It is reached from the
     * change button of ChangeTag(0).
     */
    private void loadVideoList(View view) {
        view.setClickable(false);
        videoPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 3);
        params.put("pagenum", videoPage);
        params.put("pagesize", 3);
        ApiClient.loadVideoInfoListByTopic(params, new RxSubscriber<List<VideoInfo>>(context) {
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

            @Override
            public void onSuccess(List<VideoInfo> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 56) {
                            ChangeVideoParent changeBean = (ChangeVideoParent) list.get(i);
                            changeBean.mList.clear();
                            changeBean.mList.addAll(data);
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        }
                    }
                }
            }
        }, this);
    }

    /**
     * Same pattern for video albums, filling the row of view type 58. It is reached from a title
     * row whose changeType is 2.
     */
    private void loadVideoAlbums(View view) {
        view.setClickable(false);
        videoAlbumPage++;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 3);
        params.put("pagenum", videoAlbumPage);
        params.put("pagesize", 3);
        ApiClient.getVideoAlbumList(params, new RxSubscriber<List<VideoAlbum>>(context) {
            @Override
            public void finish() {
                super.finish();
                view.setClickable(true);
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                videoAlbumPage--;
            }

            @Override
            public void onSuccess(List<VideoAlbum> data) {
                if (data != null && data.size() > 0) {
                    List<MultiItemEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getItemType() == 58) {
                            ChangeVideoAlbumParent changeBean = (ChangeVideoAlbumParent) list.get(i);
                            changeBean.mList.clear();
                            changeBean.mList.addAll(data);
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        }
                    }
                }
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Retrying from the state layout reruns the whole first load.
        binding.stateLayout.setLoadingHandler(this::loadData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemAnimator itemAnimator = binding.rv.getItemAnimator();
        // With change animations off, the notifyItemChanged calls after a page swap redraw the row
        // in place instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Starts empty; loadData supplies the rows through setList.
        adapter = new StockAdapter(context, null);
        // Only these three child views report clicks to onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_play_all, R.id.tv_subtitle, R.id.tv_change);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // The loading state stays until the first successful load shows the content.
        binding.stateLayout.showLoading();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The home payload already holds the first page of each section, so the next change tap
        // for any section asks for page 2.
        videoAlbumPage = audioAlbumPage = livePage = videoPage = audioPage = 1;

        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("type", 3);
        params.put("pagenum", 1);
        ApiClient.getHomeStock(params, new RxSubscriber<AppHomeStock>(context) {
            @Override
            public void finish() {
                super.finish();
                // needRefresh is false until the first success, so finishRefresh only runs for
                // pull-to-refresh loads made after the content is on screen.
                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                super.handleError(throwable);
                // Before the first success, an error shows the error state, whose retry calls
                // loadData again. After that, errors leave the current list on screen.
                if (!needRefresh) {
                    binding.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(AppHomeStock data) {
                // A null payload leaves both the list and the screen state untouched.
                if (data != null) {
                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them.
                    items.clear();

                    // last TitleBean argument: change type handled in onItemChildClick (1 live, 2 video albums, 3 audio albums)
                    if (data.lecturerRoom != null && data.lecturerRoom.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_02), 1));
                        items.add(new ChangeLiveParent(data.lecturerRoom));
                    }

                    if (data.video != null && data.video.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_03), 2));
                        items.add(new ChangeVideoAlbumParent(data.video));
                    }

                    if (data.audio != null && data.audio.size() > 0) {
                        items.add(new TitleBean(0, "", getString(R.string.text_title_05), 3));
                        items.add(new ChangeAudioAlbumParent(data.audio));
                    }

                    // One shared title precedes the recommended rows when either list has entries.
                    // Example: with rqVideo empty and rqAudio holding two entries, the rows added
                    // are this title, a ChangeAudioParent and ChangeTag(1).
                    if ((data.rqAudio != null && data.rqAudio.size() > 0) ||
                            (data.rqVideo != null && data.rqVideo.size() > 0)) {
                        items.add(new TitleBean(getString(R.string.text_title_07)));
                    }

                    // ChangeTag: 0 reloads videos, 1 reloads audios
                    if (data.rqVideo != null && data.rqVideo.size() > 0) {
                        items.add(new ChangeVideoParent(data.rqVideo));
                        items.add(new ChangeTag(0));
                    }

                    if (data.rqAudio != null && data.rqAudio.size() > 0) {
                        items.add(new ChangeAudioParent(data.rqAudio));
                        items.add(new ChangeTag(1));
                    }

                    // The rows appear in exactly the order built above, which is the order the
                    // loaders search when they look up a view type.
                    adapter.setList(items);

                    // Runs on the first success only: it leaves the loading or error state and
                    // turns on pull-to-refresh.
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
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // A pull-to-refresh reruns the full load, which also resets every section's page counter.
        loadData();
    }

    /**
     * Picks the entry class to cast and the screen to open from the row's view type: a live room,
     * the video player, a video album, an audio album, or audio detail with a sort flag. Other
     * view types are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int type = adapter.getItemViewType(position);
        Object item = adapter.getData().get(position);
        switch (type) {
            case 11:
                RoomLauncher.enterRoom(context, ((LiveRoom) item).roomid);
                break;
            case 12:
                VideoPlayActivity.Companion.startActivity(context, ((VideoInfo) item).vid);
                break;
            case 15:
                VideoAlbum videoAlbum = (VideoAlbum) item;
                VideoAlbumActivity.start(context, videoAlbum.albumId);
                break;
            case 24:
                AudioAlbum albumBean = (AudioAlbum) item;
                AudioAlbumActivity.start(context, albumBean.id);
                break;
            case 22:
                AudioInfo audioBean = (AudioInfo) item;
                AudioDetailActivity.startWithSortType(context, audioBean.id, true);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the view type at the header count plus position but reads the item from the data at
     * position. Only tv_subtitle on title rows and tv_change on change rows start a load. The
     * tapped view goes to the loader so that the loader can disable it.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
        int type = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
        MultiItemEntity item = this.adapter.getData().get(position);
        switch (type) {
            // title rows
            case 0:
            case 1:
                if (view.getId() == R.id.tv_subtitle) {
                    TitleBean bean = (TitleBean) item;
                    // These changeType values are the ones loadData passes to each section's
                    // TitleBean.
                    if (bean.changeType == 1) {
                        loadLiveRooms(view);
                    } else if (bean.changeType == 2) {
                        loadVideoAlbums(view);
                    } else if (bean.changeType == 3) {
                        loadAudioAlbums(view);
                    }
                }
                break;
            // "change" rows
            case 4:
                if (view.getId() == R.id.tv_change) {
                    ChangeTag bean = (ChangeTag) item;
                    if (bean.changeType == 0) {
                        loadVideoList(view);
                    } else if (bean.changeType == 1) {
                        loadAudioList(view);
                    }
                }
                break;
            default:
                break;
        }
    }
}
