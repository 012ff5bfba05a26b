/*
 * Connects a MyAudioFragment to its list, refresh layout and loading view by id when built, and
 * clears those references on unbind so the fragment no longer holds the views. A second unbind
 * throws instead of doing nothing.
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

public class MyAudioFragment_ViewBinding implements Unbinder {
  private MyAudioFragment target;

  @UiThread
  public MyAudioFragment_ViewBinding(MyAudioFragment target, View source) {
    this.target = target;

    // The ids rv, srl and loading_view feed differently named fields, and the quoted text names
    // the field in Butter Knife's error if a view is absent or of the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call hits the null
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
  }
}
