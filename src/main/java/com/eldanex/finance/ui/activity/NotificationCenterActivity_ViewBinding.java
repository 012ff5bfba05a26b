/*
 * Finds the notification list, its pull-to-refresh container and a loading view inside an inflated
 * view tree and stores them into the activity's fields; unbind later clears those fields. The
 * constructor must run after the activity's layout is inflated, because each lookup throws when
 * its id is absent or the view has another type.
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

public class NotificationCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null afterwards is what marks the
   * bindings as already cleared.
   */
  private NotificationCenterActivity target;

  @UiThread
  public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCenterActivity target = this.target;
    // A second unbind fails here, so only one owner should call it, typically once when the
    // activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mLoadingView = null;
  }
}
