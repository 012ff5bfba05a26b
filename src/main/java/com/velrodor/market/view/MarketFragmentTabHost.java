/*
 * Joins a row of tab views with a parallel fragment array; a tab click only reports its index to
 * OnTabChangedListener, and the caller then calls switchTab to swap fragments in the container.
 * switchTab detaches the old fragment, then attaches, shows or adds the target, and when a scroll
 * view is set and the jump reaches scrollThreshold posts a task that smooth-scrolls the tab strip.
 * setFragments must precede switchTab, and setTabs must precede the tab getters.
 */
package com.velrodor.market.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 将Fragment和Tab View组合的TabHost
 *
 */
public class MarketFragmentTabHost extends LinearLayout implements View.OnClickListener {
    /**
     * Tab改变监听器
     *
     */
    public interface OnTabChangedListener {
        void onTabSelected(int tabId);
    }

    /**
     * 当选中Tab在左边（右边）时，内部水平滚动条自动向右（左）滚动
     *
     */
    private class TabScrollRightTask implements Runnable {
        private final MarketFragmentTabHost tabHost;
        private TabScrollRightTask(MarketFragmentTabHost parent) {
            this.tabHost = parent;
        }
        @Override
        public void run() {
            // Example: tab left 600, container width 400 gives round(300 - 400) = -100, so the
            // strip moves by -100 pixels.
            int left = tabHost.tabContainer.getChildAt(tabHost.currentTab).getLeft();
            int width = tabHost.tabContainer.getWidth();
            tabHost.scrollView.smoothScrollBy(Math.round(0.5f * left - width), 0);
        }
    }
    /**
     * 当选中Tab在左边（右边）时，内部水平滚动条自动向右（左）滚动
     *
     */
    private class TabScrollLeftTask implements Runnable {
        private final MarketFragmentTabHost tabHost;
        private TabScrollLeftTask(MarketFragmentTabHost parent) {
            this.tabHost = parent;
        }
        @Override
        public void run() {
            int left = tabHost.tabContainer.getChildAt(tabHost.currentTab).getLeft();
            // Example: tab left 600 gives a scroll of 300 pixels.
            tabHost.scrollView.smoothScrollBy(Math.round(0.5f * left), 0);
        }
    }

    /**
     * Set to null by setTabs; scroll tasks only run while it is non-null.
     */
    HorizontalScrollView scrollView;
    /**
     * Container id used when a fragment is added for the first time.
     */
    private int containerId;
    /**
     * Layout holding the tab views; setTabs points it at this view itself.
     */
    private LinearLayout tabContainer;
    private Fragment[] fragments; // Tab对应的Fragment数组
    private OnTabChangedListener tabListener; // Tab改变的监听器
    private int currentTab; // 当前选中的Tab
    /**
     * Compared with the index difference in onTabScrolled to pick a scroll direction.
     */
    private int scrollThreshold; // 当Tab滚动至左边或进行右边时，平滑滚动的阀值

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置Tab改变的回调监听器
     *
     * @param listener Tab改变的监听器
     */
    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.tabListener = listener;
    }

    /**
     * 设置Tab列表和其对应的Fragment列表
     *
     * @param fragments Tab对应的Fragment数组
     */
    public void setFragments(int containerId, Fragment[] fragments) {
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * 设置Tab列表View
     *
     * @param tabViews 要显示的Tab列表View
     */
    public void setTabs(View[] tabViews) {
        // Drops previous tabs before the new set is added.
        removeAllViews();
        this.scrollView = null;
        this.tabContainer = this;
        addTabs(tabViews, 0);
    }

    // 添加Tab列表
    private void addTabs(View[] tabViews, int width) {
        final int N = tabViews.length;
        for (int i = 0; i < N; i++) {
            // The index tag is what onClick reads back, so tag and array position must agree.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
            // Zero width with weight 1 splits the row evenly between all tabs.
            if (width == 0) {
                layoutParams.weight = 1f;
            }
            tabContainer.addView(tabViews[i], layoutParams);
        }
        // Selection resets to the first tab whenever tabs are replaced.
        currentTab = 0;
    }

    /**
     * 获取所有的Tab个数
     *
     * @return Tab的个数
     */
    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    /**
     * 获取指定索引的Tab View
     *
     * @param index 索引
     * @return 索引对应的Tab View
     */
    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    /**
     * 获取当前Tab索引
     *
     * @return Tab索引
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 切换Tab，并且对Fragment进行加载
     *
     * @param fragmentManager Fragment管理器
     * @param tabId           Tab索引
     */
    public void switchTab(FragmentManager fragmentManager, int tabId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Both indices must be valid for fragments, or the array access throws.
        Fragment currentFragment = fragments[currentTab];
        Fragment targetFragment = fragments[tabId];
        // Selecting the current tab again skips the detach.
        if (currentFragment != targetFragment && currentFragment.isAdded()) {
            ft.detach(currentFragment);
        }
        // 对Fragment进行加载或隐藏
        if (targetFragment.isDetached()) {
            // Detached fragments are reattached, hidden ones shown and never-added ones added; one
            // already added and visible needs no step.
            ft.attach(targetFragment);
        } else if (targetFragment.isHidden()) {
            ft.show(targetFragment);
        } else if (!targetFragment.isAdded()) {
            ft.add(containerId, targetFragment);
        }
        // Allowing state loss avoids an exception when switching after the host has saved state.
        ft.commitAllowingStateLoss();
        // Runs before currentTab is updated so it receives the old index.
        onTabScrolled(currentTab, tabId);
        this.currentTab = tabId;
    }

    // 当Tab滚动的时候
    private void onTabScrolled(int oldIndex, int newIndex) {
        if (scrollView != null && oldIndex != newIndex) {
            if (newIndex - oldIndex >= scrollThreshold) { // Tab滚动到右边
                // Posted so the offsets are read after the pending layout pass.
                post(new TabScrollRightTask(this));
            } else if (newIndex - oldIndex <= -scrollThreshold) { // Tab滚动到左边
                post(new TabScrollLeftTask(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tag was set to the tab index in addTabs; the click does not switch tabs by itself.
        int tabId = (Integer) v.getTag();
        if (tabListener != null) {
            tabListener.onTabSelected(tabId);
        }
    }
}
