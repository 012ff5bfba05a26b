/*
 * Binds the activity_circle_fans_group_manager layout to typed fields in one step. The inflate
 * overloads produce the view tree and pass its root to bind; bind looks up eight required children
 * by id in turn and either builds the object or throws, naming the first id that was missing. The
 * root itself is cast to ConstraintLayout and kept for getRoot.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.Line;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCircleFansGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout btnNewGroup;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * A custom Line widget; the view under R.id.line must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Line line;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvGroupName;

  /**
   * Reachable only from bind, which passes nine views that have already been null-checked, in
   * parameter order.
   */
  private ActivityCircleFansGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout btnNewGroup,
      @NonNull AppCompatImageView ivRight, @NonNull Line line, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitleLayout titleLayout,
      @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.btnNewGroup = btnNewGroup;
    this.ivRight = ivRight;
    this.line = line;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleFansGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleFansGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards only on request. In that
    // case parent must be non-null, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.activity_circle_fans_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleFansGroupManagerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still set to that view's id. The ids are
    // checked in this order, so with cl_container and tv_group_name both missing, only
    // cl_container is reported.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.btn_new_group;
      ConstraintLayout btnNewGroup = rootView.findViewById(id);
      if (btnNewGroup == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups; a root of another class fails here with
      // ClassCastException.
      return new ActivityCircleFansGroupManagerBinding((ConstraintLayout) rootView, clContainer,
          btnNewGroup, ivRight, line, stateLayout, recyclerView, titleLayout, tvGroupName);
    }
    // Resolves the failing id to its full package:type/entry name, such as one ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
