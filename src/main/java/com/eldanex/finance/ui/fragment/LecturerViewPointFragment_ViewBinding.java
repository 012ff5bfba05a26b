/*
 * Ties the list, refresh layout and loading view of a LecturerViewPointFragment layout to the
 * fields that fragment marks with @BindView, and unbind releases them. The constructor fills the
 * three fields, and unbind nulls them and can succeed only once.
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

public class LecturerViewPointFragment_ViewBinding implements Unbinder {
  private LecturerViewPointFragment target;

  @UiThread
  public LecturerViewPointFragment_ViewBinding(LecturerViewPointFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Unlike the other loading-view bindings here, this one looks up R.id.loading_layout, matching
    // the fragment's @BindView on that field.
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerViewPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.loading_layout = null;
  }
}
