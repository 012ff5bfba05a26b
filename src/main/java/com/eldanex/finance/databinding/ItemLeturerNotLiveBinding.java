/*
 * Wraps the lecturer not-live item layout, which exposes no child views; the binding holds only
 * its RelativeLayout root. Inflation hands the root to bind, which checks it for null and casts
 * it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemLeturerNotLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemLeturerNotLiveBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeturerNotLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeturerNotLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leturer_not_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeturerNotLiveBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this explicit check is what turns a null root into a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLeturerNotLiveBinding((RelativeLayout) rootView);
  }
}
