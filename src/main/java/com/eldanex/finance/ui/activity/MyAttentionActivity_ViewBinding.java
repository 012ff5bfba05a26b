/*
 * Looks up the list, the refresh layout and the loading view in a MyAttentionActivity's layout by
 * id, and stores them in its fields. unbind nulls them again and throws if called a second time.
 * Each lookup throws if the id is missing or the view is of another type.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivity target = this.target;
    // This null check makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mLoadingView = null;
  }
}
