/*
 * Binds circle_tab_view: a ConstraintLayout root with three TextView tabs, a red point view and
 * three tab views. inflate builds the tree, and bind looks up all seven children by ID in a fixed
 * order. bind builds the instance only when none is missing, and otherwise throws with the first
 * missing ID's resource name. Callers then use the fields to update tab text and state.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class CircleTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvTrends;

  /**
   * This field and the three viewTab fields below are plain View, so their lookups do no cast and
   * the layout may use any widget for them.
   */
  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final View viewTab01;

  @NonNull
  public final View viewTab02;

  @NonNull
  public final View viewTab03;

  private CircleTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChat,
      @NonNull TextView tvFans, @NonNull TextView tvTrends, @NonNull View viewRedPoint,
      @NonNull View viewTab01, @NonNull View viewTab02, @NonNull View viewTab03) {
    this.rootView = rootView;
    this.tvChat = tvChat;
    this.tvFans = tvFans;
    this.tvTrends = tvTrends;
    this.viewRedPoint = viewRedPoint;
    this.viewTab01 = viewTab01;
    this.viewTab02 = viewTab02;
    this.viewTab03 = viewTab03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, for use as a content view or child.
    return rootView;
  }

  @NonNull
  public static CircleTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_tab_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tv_chat, tv_fans, tv_trends, view_red_point, then view_tab_01 to view_tab_03.
      // A missing tv_fans therefore stops the search before any tab view is checked.
      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_trends;
      TextView tvTrends = rootView.findViewById(id);
      if (tvTrends == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View viewRedPoint = rootView.findViewById(id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // The IDs view_tab_01 to view_tab_03 map to fields viewTab01 to viewTab03, keeping the
      // two-digit suffixes.
      id = R.id.view_tab_01;
      View viewTab01 = rootView.findViewById(id);
      if (viewTab01 == null) {
        break missingId;
      }

      id = R.id.view_tab_02;
      View viewTab02 = rootView.findViewById(id);
      if (viewTab02 == null) {
        break missingId;
      }

      id = R.id.view_tab_03;
      View viewTab03 = rootView.findViewById(id);
      if (viewTab03 == null) {
        break missingId;
      }

      // Arguments are positional, and the four View arguments share one type, so their order must
      // follow the constructor's parameters exactly.
      return new CircleTabViewBinding((ConstraintLayout) rootView, tvChat, tvFans, tvTrends,
          viewRedPoint, viewTab01, viewTab02, viewTab03);
    }
    // Reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
