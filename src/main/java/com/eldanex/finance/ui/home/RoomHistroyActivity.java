/*
 * Lists rooms the user has viewed and lets them reopen or delete entries. History is reread from
 * RoomRepository on every resume, which also asks RoomSubscriptionManager for the status of every
 * listed room. A tap enters the room. A long press confirms deletion of one entry through
 * DeleteHistoryItemListener, and the right button confirms clearing everything through
 * ClearHistoryListener.
 */
package com.eldanex.finance.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.eldanex.client.room.RoomSubscriptionManager;
import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RoomHistoryAdapter;
import com.eldanex.finance.db.RoomRepository;
import com.eldanex.finance.model.RoomHistoryItem;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;

public class RoomHistroyActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    RoomHistoryAdapter adapter;
    private GPullToRefreshListView historyList;
    /**
     * Created once in onCreate and refilled in onResume. The adapter and both click handlers index
     * this same list.
     */
    ArrayList<RoomHistoryItem> historyItems;
    private ImageButton rightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_list);
        setTitle(R.string.history_of_looking);

        // Delete-all button. It is disabled whenever the reloaded history is empty.
        rightButton = setRightButton(R.drawable.btn_delete_selector);

        this.historyList = (GPullToRefreshListView) findViewById(R.id.list_view);
        // 不需要下拉或上拉刷新功能
        this.historyList.setMode(Mode.DISABLED);

        View emptyView = findViewById(android.R.id.empty);
        historyList.setEmptyView(emptyView);

        historyList.setOnItemClickListener(this);
        ((ListView) historyList.k()).setOnItemLongClickListener(this);

        historyItems = new ArrayList<RoomHistoryItem>();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The row id, not the position, indexes historyItems. Ids at or past the list size are
        // ignored.
        if (historyItems == null || id >= historyItems.size()) {
            return;
        }

        RoomHistoryItem historyItem = historyItems.get((int) id);
        ScreenUtils.enterRoom(this, historyItem.getRoomId(), historyItem.getRoomName(), historyItem.getRoomImage(), null, "历史浏览");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        if (historyItems == null || id >= historyItems.size()) {
            // Returns true even when ignoring the press, so a long press never also counts as a
            // click.
            return true;
        }

        RoomHistoryItem historyItem = historyItems.get((int) id);

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(R.string.dialog_delete_history_message);
        builder.setNegativeButton(R.string.cancel, null);
        // The listener receives the chosen item, so deletion targets that entry and not a position
        // that could shift.
        builder.setPositiveButton(R.string.ok, new DeleteHistoryItemListener(this, historyItem));
        builder.show();

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared and refilled in place rather than replaced, because the click handlers hold no
        // other reference.
        historyItems.clear();
        historyItems.addAll(RoomRepository.getRoomHistory());

        // A new adapter is built on every resume so rows reflect any deletions made while away.
        adapter = new RoomHistoryAdapter(this);
        adapter.setList(historyItems);
        adapter.setImageLoader(com.nostra13.universalimageloader.core.ImageLoader.a());
        historyList.setAdapter(adapter);

        if (historyItems == null || historyItems.size() == 0) {
            disableRightButton();
        }

        ArrayList<Integer> roomIds = new ArrayList<Integer>();
        for (int i = 0; i < historyItems.size(); i++) {
            // Room ids are kept as strings in history and converted to ints for the status
            // request.
            int roomId = DeviceInfoUtils.toInt(historyItems.get(i).getRoomId());
            roomIds.add(roomId);
        }
        RoomSubscriptionManager.getInstance().getRoomService().requestRoomStatus(roomIds);
    }

    @Override
    public void onRightBtnClick(View v) {
        // With nothing to clear, no confirmation dialog is shown.
        if (historyItems == null || historyItems.size() <= 0) {
            return;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(R.string.clear_history_message);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new ClearHistoryListener(this));
        builder.show();
    }

    final void disableRightButton() {
        rightButton.setEnabled(false);
    }
}
