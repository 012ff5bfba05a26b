/*
 * Binds item_live_list, whose layout has no child views reached by id, so the binding only exposes
 * its LinearLayout root.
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

public final class ItemLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLiveListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, so the returned view is the
    // layout root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveListBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so null is rejected here with an exception named
    // after the parameter. A root that is not a LinearLayout then fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLiveListBinding((LinearLayout) rootView);
  }
}
