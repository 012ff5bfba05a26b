/*
 * Wraps the item_chat_img_me layout in a typed handle that exposes its root and five child views:
 * two RoundedImageViews, an AppCompatImageView, a ProgressBar and a TextView. Both inflate
 * overloads lead into bind, which resolves each child by id once so callers read fields instead of
 * repeating lookups. bind refuses to build a partial binding when any child is missing.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemChatImgMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView contentImage;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView timeText;

  private ItemChatImgMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView contentImage, @NonNull AppCompatImageView errorImage,
      @NonNull RoundedImageView userIcon, @NonNull ProgressBar loadingBar,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.errorImage = errorImage;
    this.userIcon = userIcon;
    this.loadingBar = loadingBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImgMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against, and
    // nothing is attached, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImgMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_img_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImgMeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported. For example, if iv_content is found but iv_error is not, id still holds
    // R.id.iv_error at the break, and the message names iv_error whether or not the later views
    // exist.
    missingId: {
      id = R.id.iv_content;
      RoundedImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException, and only after all five lookups have succeeded.
      return new ItemChatImgMeBinding((ConstraintLayout) rootView, contentImage, errorImage,
          userIcon, loadingBar, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
