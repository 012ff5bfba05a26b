/*
 * Fills AudioItemFragment's tab scroller, list and loading view from the inflated layout and nulls
 * them on unbind, so the fragment must not touch these fields after unbinding.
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

public class AudioItemFragment_ViewBinding implements Unbinder {
  private AudioItemFragment target;

  @UiThread
  public AudioItemFragment_ViewBinding(AudioItemFragment target, View source) {
    this.target = target;

    target.hs_tab = Utils.findRequiredViewAsType(source, R.id.hs_tab, "field 'hs_tab'", HorizontalScrollView.class);
    // The field is named recycler_view but the layout id is rv; renaming either side means
    // updating this lookup.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than null the fields twice.
    this.target = null;

    target.hs_tab = null;
    target.recycler_view = null;
    target.loading_view = null;
  }
}
