/*
 * Binds the item_video_album_info layout: a FrameLayout root with a RoundedImageView cover and
 * three TextViews for title, subscription and subscription views. inflate reads the layout,
 * optionally adds the root to a parent, and passes it to bind. bind looks the four children up by
 * id and returns them with the root in a final-field holder. Since findViewById searches only
 * under the given root, sharing ids such as iv_album_cover and tv_album_title with
 * ItemVideoAlbumBinding does not mix the two layouts' views.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemVideoAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final TextView subscriptionViewsText;

  @NonNull
  public final TextView titleText;

  private ItemVideoAlbumInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView subscriptionText,
      @NonNull TextView subscriptionViewsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.subscriptionText = subscriptionText;
    this.subscriptionViewsText = subscriptionViewsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_album_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go cover, title, subscription, subscription views, which differs from the
    // constructor's order of cover, subscription, subscription views, title. The error names the
    // first absent id in lookup order.
    missingId: {
      id = R.id.iv_album_cover;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView subscriptionText = rootView.findViewById(id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.tv_subscription_views;
      TextView subscriptionViewsText = rootView.findViewById(id);
      if (subscriptionViewsText == null) {
        break missingId;
      }

      // Any root other than a FrameLayout fails this cast with ClassCastException, and only after
      // all four children have been found.
      return new ItemVideoAlbumInfoBinding((FrameLayout) rootView, coverImage, subscriptionText,
          subscriptionViewsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
