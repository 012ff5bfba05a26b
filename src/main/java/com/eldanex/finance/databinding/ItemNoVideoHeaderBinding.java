/*
 * Binds item_no_video_header, a layout with no child views reached by id, so the binding holds
 * only its LinearLayout root.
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

public final class ItemNoVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoVideoHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not the parent, because attaching is deferred; bind
    // depends on that to cast to LinearLayout.
    View root = inflater.inflate(R.layout.item_no_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoVideoHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this explicit null
    // test, needed because the annotation is not enforced at runtime, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNoVideoHeaderBinding((LinearLayout) rootView);
  }
}
