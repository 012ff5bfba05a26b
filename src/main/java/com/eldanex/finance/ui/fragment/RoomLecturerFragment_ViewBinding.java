/*
 * Assigns a fragment's RecyclerView, loading view, notice TextView and refresh layout from its
 * layout and nulls them on unbind, which may run only once per instance.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomLecturerFragment_ViewBinding implements Unbinder {
    private RoomLecturerFragment target;

    @UiThread
    public RoomLecturerFragment_ViewBinding(RoomLecturerFragment target, View source) {
        this.target = target;

        // Here the ids match the field names, R.id.recycler_view and R.id.loading_layout, while
        // the refresh layout still comes from R.id.srl. Any missing or mistyped view throws
        // IllegalStateException with the field name.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", AppLoadingView.class);
        target.tv_room_notice = Utils.findRequiredViewAsType(source, R.id.tv_room_notice, "field 'tv_room_notice'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the stored target before the fields makes any second unbind throw.
        RoomLecturerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.loading_layout = null;
        target.tv_room_notice = null;
        target.mRefreshLayout = null;
    }
}
