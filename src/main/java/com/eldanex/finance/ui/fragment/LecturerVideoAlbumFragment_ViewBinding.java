/*
 * Ties the list, refresh layout and loading view of a LecturerVideoAlbumFragment layout to its
 * fields, and unbind releases them. The constructor fills three fields from the ids rv, srl and
 * loading_view, and unbind nulls them again.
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

public class LecturerVideoAlbumFragment_ViewBinding implements Unbinder {
  private LecturerVideoAlbumFragment target;

  @UiThread
  public LecturerVideoAlbumFragment_ViewBinding(LecturerVideoAlbumFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingLayout'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerVideoAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
