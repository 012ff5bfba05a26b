/*
 * Binds the splash screen's LinearLayout root to seven child views: three ImageViews, two
 * RelativeLayouts, a LinearLayout and a TextView. inflate builds the layout and calls bind. bind
 * finds the views by id in order, throws a NullPointerException naming the first missing one, and
 * otherwise passes them to the constructor. Several fields carry names unlike their ids, so the id
 * each one uses is fixed only in bind.
 */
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgSplashDel;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout rlSplash;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final TextView tvSkip;

  /**
   * The three ImageView parameters (image, imgSplashDel, imgSplash) and the two RelativeLayouts
   * are matched only by position, so a reordered call still compiles but swaps views.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgSplashDel, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout rlSplash,
      @NonNull ImageView imgSplash, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.image = image;
    this.imgSplashDel = imgSplashDel;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.rlSplash = rlSplash;
    this.imgSplash = imgSplash;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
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
    missingId: {
      // The field image is bound to the view under id img.
      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_splash_del;
      ImageView imgSplashDel = rootView.findViewById(id);
      if (imgSplashDel == null) {
        break missingId;
      }

      // The local is typed RelativeLayout, so the view under ll_bottom must be a RelativeLayout or
      // this assignment throws ClassCastException.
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
      RelativeLayout rlSplash = rootView.findViewById(id);
      if (rlSplash == null) {
        break missingId;
      }

      // imgSplash is found under splash_img, a different view from the one bound to image.
      id = R.id.splash_img;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      // tvSkip is bound to the view under text_jump.
      id = R.id.text_jump;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivitySplashBinding((LinearLayout) rootView, image, imgSplashDel,
          bottomLayout, containerLayout, rlSplash, imgSplash, tvSkip);
    }
    // For example, if img_splash_del is absent, only img has been found, and the message names
    // img_splash_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
