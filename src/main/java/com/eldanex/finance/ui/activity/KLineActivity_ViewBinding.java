/*
 * Finds five TextViews in the source view with ButterKnife and stores them in a KLineActivity's
 * fields; unbind nulls them again. The constructor must run before the activity reads those
 * fields, and unbind works only once.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class KLineActivity_ViewBinding implements Unbinder {
  private KLineActivity target;

  @UiThread
  public KLineActivity_ViewBinding(KLineActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming "field 'mTvKlineName'" if the id is missing from source
    // or the view is not a TextView.
    target.mTvKlineName = Utils.findRequiredViewAsType(source, R.id.tv_kline_name, "field 'mTvKlineName'", TextView.class);
    target.mTvKlineCode = Utils.findRequiredViewAsType(source, R.id.tv_kline_code, "field 'mTvKlineCode'", TextView.class);
    target.mTvKlineType = Utils.findRequiredViewAsType(source, R.id.tv_kline_type, "field 'mTvKlineType'", TextView.class);
    target.mTvKlineState = Utils.findRequiredViewAsType(source, R.id.tv_kline_state, "field 'mTvKlineState'", TextView.class);
    target.mTvKlineTime = Utils.findRequiredViewAsType(source, R.id.tv_kline_time, "field 'mTvKlineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineActivity target = this.target;
    // The first unbind sets target to null below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKlineName = null;
    target.mTvKlineCode = null;
    target.mTvKlineType = null;
    target.mTvKlineState = null;
    target.mTvKlineTime = null;
  }
}
