/*
 * Binds the customer-service screen's refresh layout, message list, text input, send button and
 * loading view from an inflated layout into the activity. The constructor fills all five fields at
 * once, and unbind nulls them so the binding no longer reaches the views. The activity registers
 * no click handlers here, so any send action must be wired by the activity itself.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialCustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which activity to clear; set to null on the first unbind.
   */
  private OfficialCustomerServiceActivity target;

  @UiThread
  public OfficialCustomerServiceActivity_ViewBinding(OfficialCustomerServiceActivity target,
      View source) {
    this.target = target;

    // The description string is used only in the exception message when R.id.swipe_layout is
    // missing or is not a SmartRefreshLayout.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // Typed as TextView, so the layout's bt_sent view must be a TextView or a subclass of it.
    target.mBtSent = Utils.findRequiredViewAsType(source, R.id.bt_sent, "field 'mBtSent'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCustomerServiceActivity target = this.target;
    // Reading the field into a local and nulling it first makes a repeated unbind throw instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.mEtContent = null;
    target.mBtSent = null;
    target.mLoadingView = null;
  }
}
