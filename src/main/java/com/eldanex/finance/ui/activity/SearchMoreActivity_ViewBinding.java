/*
 * Gives SearchMoreActivity its recycler view and loading view by id, checking the type of each.
 * unbind later sets both fields and the stored target to null.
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

public class SearchMoreActivity_ViewBinding implements Unbinder {
  private SearchMoreActivity target;

  @UiThread
  public SearchMoreActivity_ViewBinding(SearchMoreActivity target, View source) {
    this.target = target;

    // Both ids must be in the source layout, or the lookup fails while binding instead of leaving
    // a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreActivity target = this.target;
    // A cleared target means unbind already ran, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
