/*
 * Holds the views of the activity_circle_sent_group_msg layout under a ConstraintLayout root: a
 * loading state view, a list, a title bar and a text view used as a search bar. bind checks the
 * four children in order and throws on the first absent one. The inflate overloads only create the
 * tree before calling bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCircleSentGroupMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayout titleBar;

  /**
   * Typed as AppCompatTextView, so callers see only text-view methods; found by R.id.search_bar.
   */
  @NonNull
  public final AppCompatTextView searchBar;

  private ActivityCircleSentGroupMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView stateLayout, @NonNull RecyclerView recyclerView,
      @NonNull TitleLayout titleBar, @NonNull AppCompatTextView searchBar) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleSentGroupMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The title bar is looked up by title_layout even though the field is titleBar.
      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AppCompatTextView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The constructor receives only views already checked non-null, matching the @NonNull
      // fields.
      return new ActivityCircleSentGroupMsgBinding((ConstraintLayout) rootView, stateLayout,
          recyclerView, titleBar, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCircleSentGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleSentGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_sent_group_msg, parent, false);
    // Attaching happens only after inflation, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
