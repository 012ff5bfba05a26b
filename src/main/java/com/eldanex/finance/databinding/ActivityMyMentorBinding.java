/*
 * Binds activity_my_mentor, a LinearLayout root with a title bar, a RecyclerView and an
 * AppLoadingView. bind looks up loading_view, recycler_view and title_layout in that order and
 * throws with the first ID it cannot find. For example, a layout lacking both loading_view and
 * title_layout reports loading_view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityMyMentorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingView loadingView;

  /**
   * No adapter or layout manager is set here; the binding only exposes the view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This TitleLayout is com.eldanex.lib_widget.TitleLayout, a different class from the
   * module_common TitleLayout imported by the other bindings here. Code that handles title bars
   * must take the matching type.
   */
  @NonNull
  public final TitleLayout titleLayout;

  private ActivityMyMentorBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMentorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than parent. addView then
    // attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_mentor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMentorBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    missingId: {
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

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; any other root type
      // throws ClassCastException.
      return new ActivityMyMentorBinding((LinearLayout) rootView, loadingView, recyclerView,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
