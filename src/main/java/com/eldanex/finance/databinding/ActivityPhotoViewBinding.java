/*
 * Wraps the activity_photo_view layout, whose root is a FrameLayout, and exposes its
 * header_indicator and vp_container children as final fields. Both inflate overloads end in bind,
 * and bind looks up each child by ID before calling the private constructor. A missing child stops
 * construction with a NullPointerException that names the resource. As a result, any instance a
 * caller receives has every field non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.GrayIndicatorView;
import com.eldanex.finance.widget.HackyViewPager;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GrayIndicatorView headerIndicator;

  @NonNull
  public final HackyViewPager vpContainer;

  private ActivityPhotoViewBinding(@NonNull FrameLayout rootView,
      @NonNull GrayIndicatorView headerIndicator, @NonNull HackyViewPager vpContainer) {
    this.rootView = rootView;
    this.headerIndicator = headerIndicator;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's own root rather than the parent. Attaching, when asked for, is done
    // afterwards by addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.header_indicator;
      GrayIndicatorView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.vp_container;
      HackyViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((FrameLayout) rootView, headerIndicator, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
