/*
 * Binds a VideoItemFragment's horizontal tab scroller, list and loading view, and releases them on
 * unbind. Each lookup is required and fails on a missing id or a view of the wrong class.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class VideoItemFragment_ViewBinding implements Unbinder {
  private VideoItemFragment target;

  @UiThread
  public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
    this.target = target;

    target.hs_tab = Utils.findRequiredViewAsType(source, R.id.hs_tab, "field 'hs_tab'", HorizontalScrollView.class);
    // The field is named recycler_view but is looked up by id rv; the error text names the field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemFragment target = this.target;
    // Reached when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hs_tab = null;
    target.recycler_view = null;
    target.loading_view = null;
  }
}
