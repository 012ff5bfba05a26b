/*
 * Shows the room category list and reports category picks to a HomeEventListener. Rows come from a
 * static list that every instance and indexOf share. setRoomCateList replaces that list in place,
 * then reports either the first load or a change. b() throttles refreshes: the first call loads
 * cached categories and posts RoomRefreshTask after 200 ms, and later calls run refresh() only
 * after 20 seconds have passed. The resumed flag, set between onResume and onPause, limits toasts
 * to when the page is in the foreground.
 */
package com.eldanex.finance.ui.home;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.RoomCateAdapter;
import com.eldanex.finance.http.api.ListCache;
import com.eldanex.finance.model.Category;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.modules.web.WebCmdClient;
import com.jeremyfeinstein.slidingmenu.lib.n;

import java.util.ArrayList;

/**
 * 房间分类列表Fragment
 */
public class RoomCateListFragment extends ListFragment implements n {
    /**
     * Built in onActivityCreated from this fragment's toString(). It serves both the cached load
     * and the network requests.
     */
    private ListCache presenter;
    private RoomCateAdapter adapter;
    /**
     * Zero until b() first starts a refresh, and b() treats zero as the first run.
     */
    private long lastRefreshTime;
    private WebCmdClient webCmdClient;
    private RoomCateEventListener eventListener;
    private RoomCateWebCmdHandler webCmdHandler;

    /**
     * Static, so the contents outlive any one fragment and indexOf can read them without an
     * instance. It is changed only by clear/addAll, never reassigned, so the adapter keeps working
     * from the list it was given.
     */
    public static ArrayList<Category> roomCateList = new ArrayList<Category>();
    /** 在线房间数量 */
    private TextView countView;
    HomeEventListener fragmentListener;
    boolean resumed = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webCmdClient = new WebCmdClient();
        webCmdHandler = new RoomCateWebCmdHandler(this, (byte) 0);
        webCmdClient.setWebCmdHandler(webCmdHandler);
        adapter = new RoomCateAdapter(getActivity(), com.nostra13.universalimageloader.core.ImageLoader.a());
        adapter.setList(roomCateList);

        setListAdapter(adapter);
        // countView is already set here because onCreateView runs before onActivityCreated. A
        // count of zero hides it until a real count arrives.
        showCount(0);

        // 注册事件监听器
        eventListener = new RoomCateEventListener(this, (byte) 0);
        // Unregistered in onDestroy, so every registration here is paired with one removal.
        EventManager.getInstance().getEventBus().register(eventListener);

        presenter = new ListCache(this.toString());
        // lastRefreshTime is still 0, so this call takes the cached-load path.
        b();

        getListView().setDividerHeight(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件监听器
        EventManager.getInstance().getEventBus().unregister(eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cate_bar_list, null);
        countView = (TextView) view.findViewById(R.id.room_count);
        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        try {
            // Worked out before selectItem moves the adapter's selection. Otherwise it would
            // always compare equal.
            boolean isChanged = adapter.getSelectedPosition() != position;
            Category category = roomCateList.get(position);
            // Any exception in this block is swallowed, for example a position past the list end,
            // and the click then does nothing.
            if (Integer.valueOf(category.getType()).intValue() == 2) {
                // Type 2 categories open their link through the web command client and leave the
                // list selection unchanged.
                webCmdClient.handleUrl(category.getLinkUrl());
                if (fragmentListener != null) {
                    fragmentListener.onWapCategoryClick();
                }
            } else {
                if (fragmentListener != null) {
                    // The row is only highlighted when a listener is attached.
                    selectItem(position);
                    fragmentListener.onCategorySelected(category, isChanged, position);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the position in the adapter and invalidates so rows redraw with the new highlight. It
     * then scrolls to the row and checks it.
     */
    public final void selectItem(int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
        getListView().setSelection(position);
        getListView().setItemChecked(position, true);
    }

    /** 刷新 */
    public final void refresh() {
        presenter.requestRoomCategories();
        presenter.requestOnlineCount();
    }

    @Override
    public final void b() {
        long now = System.currentTimeMillis();
        // 200 * 100 = 20000 ms. Example: the first call at time T starts the cached load, a call
        // at T+5s is ignored, and a call at T+25s runs refresh().
        if ((now - lastRefreshTime) > 200 * 100) {
            if (lastRefreshTime == 0) {
                presenter.loadCachedCategories();
                Handler handler = new Handler();
                handler.postDelayed(new RoomRefreshTask(this), 200);
            } else {
                refresh();
            }
            // Updated only when a load actually started, so ignored calls don't push the window
            // forward.
            lastRefreshTime = now;
        }
    }

    /** 显示在线房间数量 */
    public final void showCount(int count) {
        // The count is formatted into the online_room_count string, for example 12 becomes that
        // text with 12 filled in.
        if (count == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            String format = getString(R.string.online_room_count);
            String value = String.format(format, count);
            countView.setText(value);
        }
    }

    /** 仅在页面处于前台时显示提示 */
    void showToast(String message) {
        if (resumed) {
            ToastUtil.showToast(getActivity(), message);
        }
    }

    public void setRoomCateList(ArrayList<Category> cateList) {
        // Captured before the list is replaced. An empty old list means this is the first load.
        boolean isEmpty = (roomCateList.size() == 0);
        // A change is a different size or any differing id at the same index. Example: old ids
        // 1,2,3 and new ids 1,3,2 count as changed.
        boolean isChanged = roomCateList.size() != cateList.size();
        if (!isChanged) {
            for (int i = 0; i < cateList.size(); i++) {
                if (cateList.get(i).getId() != roomCateList.get(i).getId()) {
                    isChanged = true;
                    break;
                }
            }
        }
        roomCateList.clear();
        roomCateList.addAll(cateList);
        adapter.notifyDataSetChanged();

        // On a first load only onCategoryListLoaded fires, even if the new list is empty. The
        // change branch below is skipped.
        if (isEmpty && fragmentListener != null) {
            fragmentListener.onCategoryListLoaded(roomCateList);
        }
        if (isChanged && !isEmpty) {
            if (fragmentListener != null) {
                fragmentListener.onCategoryListChanged(roomCateList);
            }
            // After a change on a reload, the first row is selected again.
            selectItem(0);
        }
    }

    public void setRoomCateListFragmentEvent(HomeEventListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Linear search by id. Returns the first match, or -1 when no category has that id.
     */
    public static int indexOf(Category category) {
        int index = -1;
        for (int i = 0; i < roomCateList.size(); i++) {
            Category cate = roomCateList.get(i);
            if (category.getId() == cate.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }
}
