/*
 * Binds MyViewPointVipFragment's RecyclerView, refresh layout and loading view to the views with
 * ids rv, srl and loading_view inside the given root view, and clears those fields again on
 * unbind.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyViewPointVipFragment_ViewBinding implements Unbinder {
    private MyViewPointVipFragment target;

    @UiThread
    public MyViewPointVipFragment_ViewBinding(MyViewPointVipFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type fails here with the quoted
        // field name instead of leaving a null field.
        target.mVipRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mVipRv'", RecyclerView.class);
        target.mVipSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mVipSrl'", SmartRefreshLayout.class);
        target.loading_view= Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyViewPointVipFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVipRv = null;
        target.mVipSrl = null;
        target.loading_view=null;
    }
}
