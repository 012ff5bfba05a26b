/*
 * Connects a MySubscriptionVideoFragment to its refresh layout, list and loading view by id, and
 * clears those references on unbind. Binding fills the fields; unbind empties them and detaches
 * the target, after which the object cannot be used again.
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

public class MySubscriptionVideoFragment_ViewBinding implements Unbinder {
  private MySubscriptionVideoFragment target;

  @UiThread
  public MySubscriptionVideoFragment_ViewBinding(MySubscriptionVideoFragment target,
      View source) {
    this.target = target;

    // All three ids are required, and a lookup throws with the quoted field name if its view is
    // absent or not of the expected class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionVideoFragment target = this.target;
    // Calling unbind a second time throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
