/*
 * Shares one screen between a list of saved search keywords and a paged result list. showHistory
 * and showResult switch between them by toggling visibility. A search starts from the button or
 * from tapping a history entry. search() saves the keyword, hides the history list and asks
 * ListCache.searchRooms for the given page. Page 1 first resets the results and shows a loading
 * dialog. showResult renders resultItems and uses currentPage against pageCount to stop further
 * pulls. Pulling from the end of the list is handled by SearchRefreshListener.
 */
package com.eldanex.finance.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldanex.finance.R;
import com.eldanex.finance.adapter.SearchResultAdapter;
import com.eldanex.finance.db.SearchHistoryRepository;
import com.eldanex.finance.http.api.ListCache;
import com.eldanex.finance.model.SearchHistoryItem;
import com.eldanex.finance.model.SearchResultItem;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GPullToRefreshListView;
import com.eldanex.finance.widget.LoadingDialog;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.BaseListAdapter;
import com.eldanex.modules.widget.GEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    GPullToRefreshListView resultList;
    private GEditText searchInput;
    ListView resultListView;
    ListView historyListView;
    /**
     * Last submitted keyword. It is handed to the result adapter on every render.
     */
    String keyword;
    /**
     * Compared with pageCount in showResult. Once currentPage reaches pageCount, the list is
     * marked fully loaded.
     */
    int currentPage;
    private ListCache searchPresenter;
    SearchResultAdapter resultAdapter;
    /**
     * Filled in place, so the adapter created in showResult keeps showing this list.
     */
    ArrayList<SearchResultItem> resultItems = new ArrayList<SearchResultItem>();
    ArrayList<SearchHistoryItem> historyItems = new ArrayList<SearchHistoryItem>();
    BaseListAdapter<SearchHistoryItem> historyAdapter;
    LoadingDialog loadingDialog;
    private SearchEventListener eventListener;
    int pageCount;
    View resultEmptyView;
    private View historyEmptyView;
    private View headerView;

    /**
     * Rereads all saved keywords each time, so new searches appear at once.
     */
    private void showHistory() {
        ArrayList<SearchHistoryItem> list = SearchHistoryRepository.getAll();
        historyItems.clear();
        historyItems.addAll(list);

        resultList.setVisibility(View.GONE);
        historyListView.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header view is inflated once and reused across calls.
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.search_history_title, null);
        }

        // The adapter is detached first so the header can be added before an adapter is set, which
        // older ListView versions require. The count check keeps the header from being added
        // twice.
        historyListView.setAdapter(null);
        if (historyListView.getHeaderViewsCount() == 0) {
            // false makes the header unselectable, so taps on it give a null item.
            historyListView.addHeaderView(headerView, null, false);
            historyListView.setHeaderDividersEnabled(true);
        }

        historyListView.setEmptyView(historyEmptyView);

        // The adapter is created lazily and rebound afterwards, because setAdapter(null) above
        // cleared it.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this, this, inflater);
            historyAdapter.setList(historyItems);
            historyListView.setAdapter(historyAdapter);
        } else {
            historyListView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /** 显示搜索结果 */
    void showResult() {
        historyListView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // Closes the dialog opened by a page-1 search.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Example: currentPage 3 with pageCount 3 marks the list all loaded, so pulling from the
        // end fetches nothing more.
        if (currentPage >= pageCount) {
            resultList.setAllLoaded(true);
        }
        resultListView.setEmptyView(resultEmptyView);
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(this, keyword);
            resultAdapter.setList(resultItems);
            resultListView.setAdapter(resultAdapter);
        } else {
            // On later renders only the keyword is updated and rows refreshed. The list itself is
            // shared.
            resultAdapter.setKeyword(keyword);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_activity);
        setTitle(R.string.search);

        initTitleBar();

        searchInput = (GEditText) findViewById(R.id.search_input);
        resultList = (GPullToRefreshListView) findViewById(R.id.result_list);
        resultListView = (ListView) resultList.k();
        resultEmptyView = findViewById(R.id.top_layout);
        historyEmptyView = findViewById(R.id.empty);
        historyListView = (ListView) findViewById(R.id.history_list);

        // 搜索结果
        resultList.setMode(Mode.PULL_FROM_END);
        resultList.setOnRefreshListener(new SearchRefreshListener(this));
        historyListView.setOnItemClickListener(this);
        historyListView.setOnItemLongClickListener(this);

        resultListView.setOnItemClickListener(this);

        // The screen opens on the history view.
        showHistory();

        searchPresenter = new ListCache(this.toString());

        eventListener = new SearchEventListener(this, (byte) 0);
        EventManager.getInstance().getEventBus().register(eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventManager.getInstance().getEventBus().unregister(eventListener);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onInputClearClicked(View v) {
        searchInput.setText(null);
        showHistory();
        DeviceInfoUtils.showSoftInput(this);
    }

    public void onBtnSearchClicked(View view) {
        StatsTracker.onEvent(this, "searchRoom");
        String input = searchInput.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            this.keyword = input;
            this.search(input, 1);
        } else {
            ToastUtil.showToast(this, R.string.invalid_keyword);
        }
    }

    /**
     * Every call saves a history entry stamped with the current time in milliseconds, including
     * calls for later pages.
     */
    final void search(String key, int pageIndex) {
        SearchHistoryItem item = new SearchHistoryItem();
        item.setSearchInfo(key);
        item.setSearchTime(String.valueOf(System.currentTimeMillis()));
        SearchHistoryRepository.save(item);

        historyListView.setVisibility(View.GONE);
        historyEmptyView.setVisibility(View.GONE);
        DeviceInfoUtils.hideSoftInput(searchInput, this);
        // A new search (page 1) clears the all-loaded flag and old results. It also unhooks the
        // empty view so it doesn't flash while the first page loads.
        if (pageIndex == 1) {
            resultList.setAllLoaded(false);

            if (resultAdapter != null && resultItems.size() > 0) {
                resultItems.clear();
                resultAdapter.notifyDataSetChanged();
            }

            resultEmptyView.setVisibility(View.GONE);
            resultListView.setEmptyView(null);

            // Dismissed in showResult or onDestroy.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }

        searchPresenter.searchRooms(key, pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof ListView) {
            if (parent == historyListView) {
                Adapter adapter = parent.getAdapter();
                // getAdapter returns the header-aware wrapper, so position already accounts for
                // the header. The header row yields null and is skipped.
                SearchHistoryItem item = (SearchHistoryItem) adapter.getItem(position);
                if (item != null) {
                    String key = item.getSearchInfo();
                    searchInput.setText(key);
                    // Puts the cursor after the keyword.
                    searchInput.setSelection(key.length());
                    this.keyword = key;
                    this.search(key, 1);
                }
            } else if (parent == resultListView) {
                Adapter adapter = parent.getAdapter();
                SearchResultItem item = (SearchResultItem) adapter.getItem(position);
                if (item != null) {
                    ScreenUtils.enterRoom(this, item.getRoomId(), item.getRoomName(), item.getRoomImage(), null, "搜索");
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof ListView) {
            ListView lv = (ListView) parent;
            int headercount = lv.getHeaderViewsCount();
            // Here historyItems is indexed directly, so the header count is removed by hand.
            // Example: with one header, position 3 becomes index 2.
            if (headercount > 0) {
                position -= headercount;
            }

            if (lv == historyListView) {
                if (position >= 0 && position < historyItems.size()) {
                    SearchHistoryItem item = historyItems.get(position);
                    AlertDialogBuilder builder = new AlertDialogBuilder(this);
                    builder.setMessage(R.string.dialog_delete_search_history_message);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.ok, new DeleteSearchHistoryListener(this, item));
                    builder.show();

                    return true;
                }
            }
        }

        // Result rows and the header aren't handled, so the long press is passed on.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch landing outside the input's visible rectangle hides the keyboard and drops
        // focus. The event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();
            Rect rect = new Rect();
            searchInput.getGlobalVisibleRect(rect);
            if (!rect.contains((int) touchX, (int) touchY)) {
                DeviceInfoUtils.hideSoftInput(searchInput, this);
                searchInput.clearFocus();
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
