/*
 * Binds pay_album_state_stop_sell, which exposes only its LinearLayout root. inflate builds the
 * tree and bind wraps it without looking up any child.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PayAlbumStateStopSellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PayAlbumStateStopSellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAlbumStateStopSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAlbumStateStopSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_album_state_stop_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAlbumStateStopSellBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID path. This null test, which throws a
    // NullPointerException with the message "rootView", and the cast below are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayAlbumStateStopSellBinding((LinearLayout) rootView);
  }
}
