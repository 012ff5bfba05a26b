/*
 * Assigns EnvelopeFragment's list, refresh layout and loading view from the inflated layout,
 * matching the fields the fragment declares with BindView, and nulls them on unbind. The
 * fragment's initViews dereferences all three, so it works only after this constructor has run.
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

public class EnvelopeFragment_ViewBinding implements Unbinder {
  private EnvelopeFragment target;

  @UiThread
  public EnvelopeFragment_ViewBinding(EnvelopeFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvelopeFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mLoadingView = null;
  }
}
