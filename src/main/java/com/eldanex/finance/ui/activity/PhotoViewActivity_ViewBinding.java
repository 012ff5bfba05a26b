/*
 * Looks up the photo pager and its page indicator in the inflated layout and assigns them to the
 * activity; unbind nulls both. Both ids must exist in the layout with these exact widget types, or
 * construction throws.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.GrayIndicatorView;
import com.eldanex.finance.widget.HackyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", HackyViewPager.class);
    target.mHeaderIndicator = Utils.findRequiredViewAsType(source, R.id.header_indicator, "field 'mHeaderIndicator'", GrayIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first means a second unbind call throws instead of silently
    // succeeding.
    this.target = null;

    target.mVpContainer = null;
    target.mHeaderIndicator = null;
  }
}
