/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's
 * callers: the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh();
}
