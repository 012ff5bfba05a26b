/*
 * Collects the views of the activity_circle_fans_search layout into final typed fields. inflate
 * turns the layout into views and passes the root to bind. bind checks six ids in a fixed order
 * and either calls the private constructor or throws, naming the first id not found. getRoot
 * returns the root, which bind requires to be a ConstraintLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;

public final class ActivityCircleFansSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ClearEditText etSearchContent;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextView, not an image view like btnBack; the view under R.id.btn_search only has to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnSearch;

  private ActivityCircleFansSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull ConstraintLayout clContainer,
      @NonNull ClearEditText etSearchContent, @NonNull AppLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView btnSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clContainer = clContainer;
    this.etSearchContent = etSearchContent;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleFansSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleFansSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned, then adds it to parent only
    // when asked. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_circle_fans_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleFansSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the exception, carrying the id of that lookup. If
    // btn_back is missing, no other lookup runs.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_search_content;
      ClearEditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root cast happens after all six lookups; a root of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityCircleFansSearchBinding((ConstraintLayout) rootView, btnBack, clContainer,
          etSearchContent, loadingView, recyclerView, btnSearch);
    }
    // getResourceName yields the package:type/entry form, so a missing loading_view gives a
    // message ending in id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
