/*
 * Assigns a fragment's RecyclerView, refresh layout and loading view from its layout and clears
 * them once on unbind; a repeated unbind throws IllegalStateException.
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

public class RoomLectureVideoItemFragment_ViewBinding implements Unbinder {
    private RoomLectureVideoItemFragment target;

    @UiThread
    public RoomLectureVideoItemFragment_ViewBinding(RoomLectureVideoItemFragment target, View source) {
        this.target = target;

        // The field names differ from the ids: recycler_view comes from R.id.rv and loading_layout
        // from R.id.loading_view. Renaming either id in the layout breaks these lookups, which
        // then throw IllegalStateException naming the field.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_layout'", AppLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomLectureVideoItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.mRefreshLayout = null;
        target.loading_layout = null;
    }
}
