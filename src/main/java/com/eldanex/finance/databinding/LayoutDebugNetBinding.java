/*
 * Binds the layout_debug_net layout, a LinearLayout root holding a container, a scroll view and
 * two text views, clear and speed. inflate builds the tree and passes its root to bind, which
 * finds ll_container, scroll_view, tv_clear and tv_speed in that order. The holder is constructed
 * only if all four exist; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class LayoutDebugNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSpeed;

  private LayoutDebugNetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull ScrollView scrollView, @NonNull TextView tvClear, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.tvClear = tvClear;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching afterwards, when
    // asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_debug_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugNetBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set just before each findViewById, a break leaves it pointing at the failed
    // lookup.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all ids
      // resolved.
      return new LayoutDebugNetBinding((LinearLayout) rootView, llContainer, scrollView, tvClear,
          tvSpeed);
    }
    // getResourceName turns the int id back into its full name, so a missing tv_speed, for
    // example, is reported as :id/tv_speed rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
