/*
 * Maps the trend fragment layout, rooted in a ConstraintLayout, to final fields for a tag icon and
 * text, a Line, a TabLayout, a status view and a ViewPager. The inflate overloads build the view
 * tree and call bind. bind looks up the six children by id in declaration order. It either returns
 * a binding with every field filled or throws a NullPointerException with the resource name of the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class FragmentTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final Line line;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Declared as a plain View, so bind accepts a view of any class for view_status and cannot fail
   * on its type.
   */
  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vpTrend;

  private FragmentTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTag, @NonNull Line line, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvTag, @NonNull View viewStatus, @NonNull ViewPager vpTrend) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tvTag = tvTag;
    this.viewStatus = viewStatus;
    this.vpTrend = vpTrend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trend, parent, false);
    // Attaching by hand keeps the return of inflate as the layout root; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the code after the labeled block can report which one was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_tag;
      AppCompatImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line;
      // A view with id line of any other class throws ClassCastException here instead of reaching
      // the null check.
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vp_trend;
      ViewPager vpTrend = rootView.findViewById(id);
      if (vpTrend == null) {
        break missingId;
      }

      return new FragmentTrendBinding((ConstraintLayout) rootView, ivTag, line, tabLayout, tvTag,
          viewStatus, vpTrend);
    }
    // Reached only by a break; getResourceName resolves the stored id, and the result is joined to
    // a fixed message before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
