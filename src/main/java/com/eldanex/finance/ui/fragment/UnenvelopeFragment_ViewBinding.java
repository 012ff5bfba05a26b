/*
 * Binds the list, refresh layout and loading view that UnenvelopeFragment declares with @BindView,
 * matching ids rv, srl and loading_view, and nulls them on unbind. Each lookup is required, so a
 * missing or wrongly typed view fails while binding.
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

public class UnenvelopeFragment_ViewBinding implements Unbinder {
  private UnenvelopeFragment target;

  @UiThread
  public UnenvelopeFragment_ViewBinding(UnenvelopeFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnenvelopeFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mLoadingView = null;
  }
}
