/*
 * Wraps the item_chat_img_other layout in a typed handle that exposes its ConstraintLayout root
 * and five child views: content image, error image, user icon, progress bar and time text. inflate
 * creates the tree and optionally attaches it, then hands the root to bind. bind resolves all five
 * children by id in one pass and either returns a complete binding or throws naming the first id
 * it could not find.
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

public final class ItemChatImgOtherBinding implements ViewBinding {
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

  private ItemChatImgOtherBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatImgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImgOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout-param generation; attachment is a
    // separate addView step below, so attachToParent true with a null parent is not accepted.
    View root = inflater.inflate(R.layout.item_chat_img_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImgOtherBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used in the error message.
    int id;
    // The order of lookups decides which id is reported when several are absent. If both
    // pb_loading and tv_time are missing, the loop stops at pb_loading, and id holds
    // R.id.pb_loading when the message is built.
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

      return new ItemChatImgOtherBinding((ConstraintLayout) rootView, contentImage, errorImage,
          userIcon, loadingBar, timeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; if the id cannot
    // be resolved, it throws Resources.NotFoundException before the NullPointerException below is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
