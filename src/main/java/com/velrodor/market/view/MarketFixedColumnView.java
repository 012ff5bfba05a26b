/*
 * Table with a header row and a pull-to-refresh list fed by FixedColumnAdapter, whose scrollable
 * part is an ObservableScrollView. dispatchTouchEvent locks each gesture to vertical or horizontal
 * once movement passes the touch slop: vertical gestures go to the list, horizontal ones are fed
 * to the adapter's scroll view and the list gets a cancel. ObservableScrollView fans out its
 * scroll offsets to registered listeners and can be frozen with setScrollable.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.velrodor.market.R;
import com.velrodor.market.adapter.FixedColumnAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有固定表头列的View，适用于第一列固定显示、剩余列可以绕动的情况。其中监听手势滑动，判断用户的手势，如果水平滑动的话，那么表格列显示绕动；如果垂直滑动的话，
 * 那么列表上下滚动；
 *
 */
public class MarketFixedColumnView<T> extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * 行被点击的监听器
     *
     * @param <T>
     */
    public interface ItemClickListener<T> {
        /**
         * 行被点击
         *
         * @param dataList 数据列表
         * @param pos      被选中的位置
         */
        void onItemClicked(List<T> dataList, int pos);
    }

    /**
     * 滚动监听器
     *
     */
    public interface ScrollListener {
        /**
         * 滚动状态修改
         *
         * @param l    滚动后的左边位置
         * @param t    滚动后的上边位置
         * @param oldl 滚动前的左边位置
         * @param oldt 滚动前的上边位置
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * 可以滚动的表格子项
     *
     */
    public static class ObservableScrollView extends HorizontalScrollView {
        /**
         * Called in the order added on each scroll change; duplicates are not filtered.
         */
        private final ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
        private boolean scrollable = true; // 是否可以滚动

        public ObservableScrollView(Context context) {
            this(context, null);
        }

        public ObservableScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            setHorizontalScrollBarEnabled(false);
        }

        /**
         * 添加滚动监听器
         *
         * @param listener 滚动监听器
         */
        public void addOnScrollListener(ScrollListener listener) {
            scrollListeners.add(listener);
        }

        /**
         * 设置是否可以滚动
         *
         * @param scrollable true代表可以滚动；否则代表不能滚动
         */
        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!scrollable) { // 不能滚动显示内容
                // Returning false leaves the event unconsumed, so a frozen view never scrolls from
                // touch.
                return false;
            }
            return super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            for (ScrollListener listener : scrollListeners) {
                listener.onScrolled(l, t, oldl, oldt);
            }
        }
    }

    private LinearLayout titleLayout; // 表头
    private UPPullToRefreshListView listView; // 列表
    private FixedColumnAdapter<T> columnAdapter; // 数据适配器
    /**
     * Minimum movement in pixels before a gesture is classed as vertical or horizontal.
     */
    private int touchSlop;
    /**
     * Handed to the adapter with each setData call.
     */
    private FixedColumnAdapter.FixedColumnBinder<T> headerClickListener;
    private ItemClickListener<T> itemClickListener; // Item被点击回调
    /**
     * Position of the last ACTION_DOWN, the origin for direction checks.
     */
    private float downX;
    private float downY;
    /**
     * 0 -- 初始化, 1 -- 垂直滚动, 2 -- 水平滚动
     */
    private int scrollState = 0;

    public MarketFixedColumnView(Context context) {
        this(context, null);
    }

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the system configuration so the threshold scales with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.market_fixed_column_view, this, true);
        titleLayout = findViewById(R.id.column_title);
        listView = findViewById(R.id.column_list);
        listView.setOnItemClickListener(this);
        listView.getRefreshableView().setSelector(R.drawable.up_base_item_selector);
        // Created here, so setData and touch handling need onFinishInflate to have run.
        columnAdapter = new FixedColumnAdapter<T>(getContext());

        listView.setAdapter(columnAdapter);
    }

    /**
     * 设置表格刷新监听器
     *
     * @param listener 监听器
     */
    public void setOnRefreshListener(UPPullToRefreshBase.OnRefreshListener<ListView> listener) {
        listView.setOnRefreshListener(listener);
    }

    /**
     * 绑定数据列表
     *
     * @param dataList 数据列表
     */
    public void setData(List<T> dataList) {
        columnAdapter.setData(dataList, headerClickListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(columnAdapter.getDataList(), position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gesture splitting only starts once the adapter exposes a scroll view.
        if (columnAdapter.getScrollView() != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // 需要上报事件给ObservableScrollView，否则ObservableScrollView将接收不到ACTION_DOWN事件
                    columnAdapter.getScrollView().onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // move方向的判断
                    float moveX = Math.abs(ev.getX() - downX);
                    // Example: down at (100,100), move to (130,110) with a slop of 24 gives moveX
                    // 30 and moveY 10, so the gesture locks horizontal.
                    float moveY = Math.abs(ev.getY() - downY);
                    // Once locked, the direction holds for the rest of the gesture.
                    if (scrollState == 1) { // 垂直滚动
                        return super.dispatchTouchEvent(ev);
                    } else if (scrollState == 2) { // 水平滚动
                        columnAdapter.getScrollView().onTouchEvent(ev);
                        return true;
                    }
                    if (moveY > moveX && moveY > touchSlop) { // 垂直滚动
                        scrollState = 1;
                    } else if (moveX > moveY && moveX > touchSlop) { // 水平滚动
                        scrollState = 2;
                        // The triggering move is forwarded first so the scroll view starts from
                        // this position.
                        columnAdapter.getScrollView().onTouchEvent(ev);
                        // 让UPPullToRefreshListView认为这个事件被上级处理了
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The list sees a cancel and drops its press or pull, then this view
                        // consumes the event.
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    columnAdapter.getScrollView().onTouchEvent(ev);
                    // Up or cancel resets the lock so the next gesture is classified afresh.
                    scrollState = 0;
                    break;
            }
        }
        // Down events and moves still under the slop reach children normally.
        return super.dispatchTouchEvent(ev);
    }
}
