/*
 * Binds the fragment_photoview layout, a FrameLayout root, to a PhotoView and to an included
 * loading layout. inflate builds the tree and passes the root to bind. bind finds the image view,
 * finds the included layout and wraps it in AppLoadingProgressbarBinding, then builds this binding
 * or throws naming the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.eldanex.finance.R;

public final class FragmentPhotoviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Holds the binding for the included layout, not the included view itself.
   */
  @NonNull
  public final AppLoadingProgressbarBinding loadingLayout;

  private FragmentPhotoviewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull AppLoadingProgressbarBinding loadingLayout) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field name differs from the id: img_big fills photoView.
      id = R.id.img_big;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Only a non-null view reaches AppLoadingProgressbarBinding.bind. Any exception it throws
      // propagates as is, without going through the break below.
      AppLoadingProgressbarBinding binding_loadingLayout = AppLoadingProgressbarBinding.bind(loadingLayout);

      return new FragmentPhotoviewBinding((FrameLayout) rootView, photoView, binding_loadingLayout
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
