/*
 * Holds the views of the activity_circle_select_group layout, rooted in a ConstraintLayout. The
 * inflate overloads create the tree and pass its root to bind. bind resolves eight children by id
 * in a fixed order and builds the instance only when every lookup succeeds; otherwise it throws,
 * naming the first missing id.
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

public final class ActivityCircleSelectGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout addGroupButton;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final Line line;

  @NonNull
  public final AppLoadingView stateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Named titleBar but resolved from R.id.title_layout; stateView likewise comes from state_view.
   */
  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final AppCompatTextView tvGroupName;

  private ActivityCircleSelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout addGroupButton,
      @NonNull AppCompatImageView ivRight, @NonNull Line line, @NonNull AppLoadingView stateView,
      @NonNull RecyclerView recyclerView, @NonNull TitleLayout titleBar,
      @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.addGroupButton = addGroupButton;
    this.ivRight = ivRight;
    this.line = line;
    this.stateView = stateView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleSelectGroupBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // failed and the error can name it.
    int id;
    // Each lookup breaks out of this block on null, so leaving the block means failure, while
    // success returns from inside it. If the layout lacks line, the first three lookups pass, id
    // is R.id.line at the break, and the message names that resource.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.add_group_button;
      ConstraintLayout addGroupButton = rootView.findViewById(id);
      if (addGroupButton == null) {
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

      id = R.id.state_view;
      AppLoadingView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; the root itself must be a
      // ConstraintLayout or the cast fails.
      return new ActivityCircleSelectGroupBinding((ConstraintLayout) rootView, clContainer,
          addGroupButton, ivRight, line, stateView, recyclerView, titleBar, tvGroupName);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCircleSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind working on the inflated root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_circle_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
