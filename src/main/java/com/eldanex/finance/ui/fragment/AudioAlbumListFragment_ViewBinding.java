/*
 * Binds AudioAlbumListFragment's list, refresh layout and loading view to the views with ids rv,
 * srl and loading_view inside the given root, and clears those references again on unbind. The
 * constructor needs the fragment's inflated view as source, and each binding may be unbound only
 * once.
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

public class AudioAlbumListFragment_ViewBinding implements Unbinder {
  private AudioAlbumListFragment target;

  @UiThread
  public AudioAlbumListFragment_ViewBinding(AudioAlbumListFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAlbumListFragment target = this.target;
    // A second unbind finds target already null and throws, so the binding must be discarded after
    // one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mLoadingView = null;
  }
}
