/*
 * Binds a MySubscriptionAudioFragment's refresh layout, list and loading view from its root view,
 * in that order, and nulls the same three fields on unbind. Unbind is allowed once, and the
 * @CallSuper mark means a subclass that overrides it must call this version.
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

public class MySubscriptionAudioFragment_ViewBinding implements Unbinder {
  private MySubscriptionAudioFragment target;

  @UiThread
  public MySubscriptionAudioFragment_ViewBinding(MySubscriptionAudioFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw at binding time, not at first
    // use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionAudioFragment target = this.target;
    // The cleared target doubles as a flag: a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
