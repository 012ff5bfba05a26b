/*
 * Binds the fragment_lecturer_video_item layout, a RelativeLayout root, to a loading view, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the view tree and hands it to bind. bind
 * looks up the three children in order, constructs the binding once all are found, and otherwise
 * throws with the name of the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class FragmentLecturerVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppLoadingView loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as the AndroidX SwipeRefreshLayout, so the view with id swipe_layout must
   * be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentLecturerVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppLoadingView loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLecturerVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLecturerVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lecturer_video_item, parent, false);
    // The view is added by hand only on request, after an inflate that never attaches. A null
    // parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLecturerVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // loading_layout is checked first, then recycler_view, then swipe_layout. A layout lacking
    // recycler_view and swipe_layout reports recycler_view, because the first null ends the block.
    missingId: {
      id = R.id.loading_layout;
      AppLoadingView loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The constructor is reached only with all three children non-null, and the cast requires a
      // RelativeLayout root.
      return new FragmentLecturerVideoItemBinding((RelativeLayout) rootView, loadingLayout,
          recyclerView, swipeLayout);
    }
    // getResourceName turns the remaining id into its package:type/entry name, which is then
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
