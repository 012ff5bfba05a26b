/*
 * Binds item_my_join_circles_layout to typed fields for an avatar, a title and a plain View called
 * messageView, plus the root ConstraintLayout under two names. inflate produces the tree and
 * delegates to bind. bind casts the root, finds the three children in order and throws, naming the
 * first one that is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemMyJoinCirclesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself, not from a lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View messageView;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvTitle;

  private ItemMyJoinCirclesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View messageView,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.messageView = messageView;
    this.rivAvatar = rivAvatar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyJoinCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyJoinCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the row root as the returned view. Attaching is done
    // afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_join_circles_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyJoinCirclesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting first means a wrong root type fails with ClassCastException before any child
      // lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The id is camelCase, unlike the snake_case ids around it, and the lookup must use this
      // exact name.
      id = R.id.messageView;
      View messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyJoinCirclesLayoutBinding((ConstraintLayout) rootView, layout, messageView,
          rivAvatar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
