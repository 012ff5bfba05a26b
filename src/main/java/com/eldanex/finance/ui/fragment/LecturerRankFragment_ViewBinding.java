/*
 * Ties the list, loading view and refresh layout of a LecturerRankFragment layout to its fields,
 * and unbind releases them. The constructor needs the inflated root as source, and unbind nulls
 * the three fields and can succeed only once.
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

public class LecturerRankFragment_ViewBinding implements Unbinder {
  private LecturerRankFragment target;

  @UiThread
  public LecturerRankFragment_ViewBinding(LecturerRankFragment target, View source) {
    this.target = target;

    // Field names differ from the ids: rv, loading_view and srl fill mRvList, mLoadingView and
    // mRefreshLayout.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLoadingView = null;
    target.mRefreshLayout = null;
  }
}
