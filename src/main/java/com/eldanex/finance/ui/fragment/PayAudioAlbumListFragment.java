/*
 * Shows a paid audio album's tracks as a list, with a header row that can re-sort the tracks or
 * start playback from the first one. The whole album is fetched in one request; the results are
 * sorted, put behind a PlayAllTag header in the shared items list, and handed to the adapter. The
 * audio player's listener calls refreshPlayingState so the row state follows the current track.
 * Tapping a track or "play all" opens the detail screen when the user may listen, otherwise a pay
 * dialog whose text depends on saleStatus.
 */
package com.eldanex.finance.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.eldanex.finance.adapter.PayAudioAlbumAdapter;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseFragment;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.PlayAllTag;
import com.eldanex.finance.databinding.CommonListLayoutBinding;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.utils.AudioInfoComparator;
import com.eldanex.media.audio.audioplayer.AudioPlayerManager;
import com.eldanex.finance.component.common.album.pay.AlbumPayActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PayAudioAlbumListFragment extends FinanceBaseFragment<CommonListLayoutBinding> implements OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    private long albumId;
    /**
     * Read from the arguments in onAttach; a value of 1 lets every track open and is passed to the
     * adapter to hide its tags.
     */
    private int isSub;
    /**
     * A value of 1 makes the pay dialog offer to subscribe; any other value shows only an OK
     * notice with the sale-cancelled message.
     */
    private int saleStatus;
    private PayAudioAlbumAdapter adapter;
    private MessageDialog payDialog;

    /**
     * Backing list given to adapter.setList, rebuilt on each load and on each sort so that the
     * PlayAllTag header sits at index 0 and the sorted AudioInfo entries follow it.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private boolean sortType = false;// 排序方式

    /**
     * The argument keys here must match the ones onAttach reads back.
     */
    public static PayAudioAlbumListFragment newInstance(long albumId, int isSub, int saleStatus, boolean sortType) {
        PayAudioAlbumListFragment fragment = new PayAudioAlbumListFragment();
        Bundle args = new Bundle();
        args.putLong("albumId", albumId);
        args.putInt("isSub", isSub);
        args.putInt("saleStatus", saleStatus);
        args.putBoolean("sortType", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the album pay screen for this album with mode 2 and logs the click with the album id.
     */
    private void onSubscribeClick(DialogInterface dialog, int which) {
        AlbumPayActivity.Companion.startActivity(context, albumId, 2);
        ReportLogger.logRouteBusEvent("音频专辑详情-弹框-立即订阅", albumId);
    }

    /**
     * A track opens when the album is subscribed (isSub 1) or the track's audioModel is 1 or 3;
     * any other track brings up the pay dialog.
     */
    private void onAudioItemClick(MultiItemEntity multiItem, int position) {
        AudioInfo audio = (AudioInfo) multiItem;
        if (isSub == 1 || audio.audioModel == 1 || audio.audioModel == 3) {
            // Before leaving, clears the first row that is still in state 1 but is not the
            // player's current audio, so a stale state is not kept once the user opens a track.
            for (MultiItemEntity entity : adapter.getData()) {
                if (entity.getItemType() == 64) {
                    AudioInfo info = (AudioInfo) entity;
                    if (!info.equals(AudioPlayerManager.getInstance().getCurrentAudio()) && info.state == 1) {
                        info.state = 0;
                        adapter.notifyItemChanged(position);
                        break;
                    }
                }
            }

            AudioDetailActivity.startWithSortType(context, audio.id, sortType);
        } else {
            showPayDialog();
        }
    }

    /**
     * Any dialog already showing is dismissed first and the field is replaced, so at most one pay
     * dialog from this fragment is on screen.
     */
    private void showPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (saleStatus == 1) {
            payDialog = new MessageDialog.Builder(context)
                    .setMessage(R.string.text_to_pay_album_audio)
                    .setConfirmButton(R.string.text_subscript, (dialog, which) -> onSubscribeClick(dialog, which))
                    .setCancelButton(R.string.text_cancel, (dialog, which) -> {
                    }).create();
        } else {
            payDialog = new MessageDialog.Builder(context)
                    .setMessage(R.string.text_album_sale_cancel)
                    .setConfirmButton(R.string.text_ok, (dialog, which) -> {

                    }).create();
        }
        // The context is cast to Activity, so the fragment must be hosted by one; the dialog is
        // skipped while that activity is finishing.
        if (!((Activity) context).isFinishing()) {
            payDialog.show();
        }
    }

    /**
     * Called by the audio player listener set in initView. Only rows of type 64 are collected and
     * treated as AudioInfo; the header row is skipped.
     */
    public synchronized void refreshPlayingState() {
        if (adapter != null && adapter.getData().size() > 0) {
            List<AudioInfo> list = new ArrayList<>();
            for (MultiItemEntity entity : adapter.getData()) {
                int type = entity.getItemType();
                switch (type) {
                    case 64:
                        list.add((AudioInfo) entity);
                        break;
                }
            }

            AudioInfo current = AudioPlayerManager.getInstance().getCurrentAudio();

            // Clear the first item still marked as playing when the player has a current audio
            for (AudioInfo audioInfo : list) {
                if (current != null && audioInfo.state == 1) {
                    audioInfo.state = 0;
                    break;
                }
            }

            // Example: rows A(state 1), B, C with current = B: the loop above sets A to 0 and this
            // loop sets B to 1. With no current audio, the first row in state 1 is set to 2
            // instead.
            if (current != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(current)) {
                        list.get(i).state = 1;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).state == 1) {
                        list.get(i).state = 2;
                        break;
                    }
                }
            }

            // A full rebind is used because up to two rows may have changed state.
            adapter.notifyDataSetChanged();

            // Only the temporary list is cleared; the AudioInfo objects stay in the adapter.
            list.clear();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Lets the state layout's retry start the same load again.
        binding.stateLayout.setLoadingHandler(this::loadData);

        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so rows rebound on state changes are not cross-faded.
        RecyclerView.ItemAnimator itemAnimator = binding.rv.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Starts with no data; loadData fills it.
        adapter = new PayAudioAlbumAdapter(context, null);
        // Only these two views in a row forward clicks to onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_play_all, R.id.iv_sort);
        adapter.setTagHidden(isSub == 1);
        binding.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        binding.stateLayout.showLoading();
        binding.refreshLayout.setOnRefreshListener(this);

        // Cleared again in onDestroyView so the player does not call back into a destroyed view.
        AudioPlayerManager.getInstance().setListener(this::refreshPlayingState);
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, Object> paramsMap = RequestParams.getBaseParams();
        paramsMap.put("albumId", albumId);
        // needRefresh comes from the base class: it is false until the first successful load and
        // true afterwards, which decides whether results drive the state layout or only end a
        // pull-to-refresh.
        ApiClient.loadAudioInfoList(paramsMap, new RxSubscriber<List<AudioInfo>>(context) {

            @Override
            public void finish() {
                super.finish();

                if (needRefresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void handleError(Throwable error) {
                super.handleError(error);
                // Before any successful load the list is emptied and the error state is shown; a
                // failed refresh later keeps the list already on screen.
                if (!needRefresh) {
                    adapter.setList(null);
                    binding.stateLayout.showError();
                }
            }

            @Override
            public void onSuccess(List<AudioInfo> list) {
                // An empty list leaves items and the adapter untouched; only the first load then
                // shows the empty view.
                if (list != null) {
                    if (list.size() > 0) {
                        for (AudioInfo audioInfo : list) {
                            // Each track is tagged with view type 64, which the click handlers and
                            // refreshPlayingState rely on to tell tracks from the header.
                            audioInfo.viewType = 64;
                        }
                        if (items.size() > 0) {
                            items.clear();
                        }

                        // The track equal to the player's current audio is marked state 1 before
                        // sorting, so the mark survives the reorder.
                        AudioInfo current = AudioPlayerManager.getInstance().getCurrentAudio();
                        if (current != null) {
                            for (AudioInfo audioInfo : list) {
                                if (current.equals(audioInfo)) {
                                    audioInfo.state = 1;
                                    break;
                                }
                            }
                        }

                        // The comparator takes the stored order flag, so a refresh keeps the order
                        // the user last chose with the sort button.
                        Collections.sort(list, new AudioInfoComparator(sortType));

                        items.add(new PlayAllTag(sortType));
                        items.addAll(list);

                        adapter.setList(items);
                    }

                    // Runs once: later loads only replace the list, while this one turns on
                    // pull-to-refresh and sets the empty view.
                    if (!needRefresh) {
                        needRefresh = true;
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.stateLayout.setEmptyVisible(list.isEmpty());
                    }
                }
            }
        }, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            albumId = getArguments().getLong("albumId");
            isSub = getArguments().getInt("isSub");
            saleStatus = getArguments().getInt("saleStatus");
            sortType = getArguments().getBoolean("sortType", false);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before the view goes away; the player keeps only one listener, so
        // this also drops any listener set elsewhere.
        AudioPlayerManager.getInstance().setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        final int type = baseQuickAdapter.getItemViewType(position);
        if (type == 65) {
            PlayAllTag entity = (PlayAllTag) adapter.getData().get(position);

            final int id = view.getId();
            // Flips the order on the header and the fragment, then re-sorts the tracks already
            // loaded without a new request. The header is rebuilt with the new flag and nothing is
            // done if there are no tracks.
            if (id == R.id.iv_sort) {
                entity.sortType = !entity.sortType;
                sortType = entity.sortType;

                List<AudioInfo> itemList = new ArrayList<>();
                for (MultiItemEntity datum : adapter.getData()) {
                    if (datum.getItemType() == 64) {
                        itemList.add((AudioInfo) datum);
                    }
                }
                if (itemList.size() > 0) {
                    Collections.sort(itemList, new AudioInfoComparator(sortType));
                    items.clear();
                    items.add(new PlayAllTag(sortType));
                    items.addAll(itemList);
                    adapter.setList(items);
                }
            } else if (id == R.id.tv_play_all) {
                // "Play all" starts from the first track in the current order and checks the same
                // access rule as a single-track tap.
                AudioInfo currentItem = null;
                for (MultiItemEntity datum : adapter.getData()) {
                    if (datum.getItemType() == 64) {
                        currentItem = (AudioInfo) datum;
                        break;
                    }
                }
                if (currentItem != null) {
                    if (isSub == 1 || currentItem.audioModel == 1 || currentItem.audioModel == 3) {
                        AudioDetailActivity.startWithSortType(context, currentItem.id, sortType);
                    } else {
                        showPayDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        final int type = baseQuickAdapter.getItemViewType(position);
        if (type == 64) {
            MultiItemEntity multiItem = adapter.getData().get(position);
            onAudioItemClick(multiItem, position);
        }
    }

    /**
     * Rebinds all rows on return so the playing state shown matches the player.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
