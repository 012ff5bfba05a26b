/*
 * Gives typed access to the fragment_audio layout, a FrameLayout root holding an AppLoadingView, a
 * MagicIndicator, a RecyclerView, a MyRefreshLayout and a ViewPagerProhibitSlide. inflate creates
 * the tree and passes its root to bind, which resolves state_layout, indicator, rv, refresh_layout
 * and view_pager in that order. An instance is built only when all five are found, so every public
 * field is non-null. The first absent id ends the lookups and is thrown as a NullPointerException
 * with its resource name.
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

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from the id state_layout, the first lookup in bind.
   */
  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  @NonNull
  public final ViewPagerProhibitSlide viewPager;

  private FragmentAudioBinding(@NonNull FrameLayout rootView, @NonNull AppLoadingView stateLayout,
      @NonNull MagicIndicator indicator, @NonNull RecyclerView rv,
      @NonNull MyRefreshLayout refreshLayout, @NonNull ViewPagerProhibitSlide viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.indicator = indicator;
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
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the FrameLayout as the returned view, which
    // bind later casts; attaching, if requested, uses addView and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order loading_view, magic_indicator, rv, refreshLayout, viewPager, and the first absent id
   * is reported. Each found view must match its declared type, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MyRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerProhibitSlide viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the FrameLayout cast is the last check and
      // fails only when bind was given a root of another type.
      return new FragmentAudioBinding((FrameLayout) rootView, stateLayout, indicator, rv, refreshLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
