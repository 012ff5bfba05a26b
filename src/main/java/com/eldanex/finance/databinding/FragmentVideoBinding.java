/*
 * Binds the video fragment layout, a FrameLayout root, to an AppLoadingView, a MagicIndicator, a
 * RecyclerView, a MyRefreshLayout and a ViewPagerProhibitSlide. Instances come from inflate, which
 * inflates the layout and passes the root to bind, or from calling bind on an existing tree. bind
 * fills the five fields only when every id resolves. Otherwise it stops at the first missing id
 * and throws a NullPointerException naming it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.flingappbarlayout.MyRefreshLayout;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  @NonNull
  public final ViewPagerProhibitSlide viewPager;

  /**
   * Private, so no caller can build an instance with null views; every instance passes through
   * bind's checks.
   */
  private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull AppLoadingView stateLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rv, @NonNull MyRefreshLayout refreshLayout,
      @NonNull ViewPagerProhibitSlide viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.magicIndicator = magicIndicator;
    this.rv = rv;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root gets no LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break it identifies the missing view for the exception
    // message.
    int id;
    missingId: {
      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The lookup result is typed; a view with the right id but a different class throws
      // ClassCastException at the assignment instead of being treated as missing.
      MyRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerProhibitSlide viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVideoBinding((FrameLayout) rootView, stateLayout, magicIndicator, rv, refreshLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
