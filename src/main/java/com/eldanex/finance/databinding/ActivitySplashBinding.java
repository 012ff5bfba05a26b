package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Holds the views of the splash layout. Field types follow the layout, not the id prefix:
 * ll_bottom is bound as a RelativeLayout, so changing the element in the layout means changing the
 * field type too.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSplashDelete;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout splashLayout;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView jumpText;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageSplashDelete, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout splashLayout,
      @NonNull ImageView splashImage, @NonNull TextView jumpText) {
    this.rootView = rootView;
    this.image = image;
    this.imageSplashDelete = imageSplashDelete;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.splashLayout = splashLayout;
    this.splashImage = splashImage;
    this.jumpText = jumpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's own layout_* attributes are not applied until it is attached
   * somewhere.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root itself, which bind needs. A true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out to the throw with id naming the view that was missing. Later
    // lookups are skipped.
    missingId: {
      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_splash_del;
      ImageView imageSplashDelete = rootView.findViewById(id);
      if (imageSplashDelete == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rl_splash;
      RelativeLayout splashLayout = rootView.findViewById(id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.splash_img;
      ImageView splashImage = rootView.findViewById(id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.text_jump;
      TextView jumpText = rootView.findViewById(id);
      if (jumpText == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((LinearLayout) rootView, image, imageSplashDelete,
          bottomLayout, containerLayout, splashLayout, splashImage, jumpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
