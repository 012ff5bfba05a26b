/*
 * Binds LecturerAudioAlbumFragment's list, refresh layout and loading view from the rv, srl and
 * loading_view ids, and nulls them on unbind. The field names differ from the ids; recycler_view,
 * for example, is read from rv. A second unbind throws, because target was already cleared.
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

public class LecturerAudioAlbumFragment_ViewBinding implements Unbinder {
  private LecturerAudioAlbumFragment target;

  @UiThread
  public LecturerAudioAlbumFragment_ViewBinding(LecturerAudioAlbumFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingLayout'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerAudioAlbumFragment target = this.target;
    // After this guard passes once, the fragment's three view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
