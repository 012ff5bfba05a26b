/*
 * Fills three view fields of a GraphicVipViewActivity from its layout by id and clears them again
 * on unbind. The constructor must run on the UI thread after the layout exists, since each
 * required lookup fails with a message naming the field when the id is missing or the view has
 * another type.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GraphicVipViewActivity_ViewBinding implements Unbinder {
    private GraphicVipViewActivity target;

    @UiThread
    public GraphicVipViewActivity_ViewBinding(GraphicVipViewActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GraphicVipViewActivity target = this.target;
        // Nulling target right after this check makes a second unbind throw here, so the owner may
        // call it at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingView = null;
    }
}
