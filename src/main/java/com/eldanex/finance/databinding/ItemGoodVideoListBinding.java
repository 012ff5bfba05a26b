/*
 * Gives typed access to the item_good_video_list layout: a ConstraintLayout root with a rounded
 * image and two text views. inflate builds the layout and hands its root to bind, which casts the
 * root, looks up the three children and constructs the instance only when all are found. The
 * layout field and getRoot() return the same root object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemGoodVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoTime;

  private ItemGoodVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RoundedImageView rivAvatar,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVideoTime) {
    this.rootView = rootView;
    this.layout = layout;
    this.rivAvatar = rivAvatar;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The explicit addView does the
    // attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodVideoListBinding bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException at once, and the cast at construction repeats the same check.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Three lookups run in order. A missing tv_title, for example, ends the block with id at
    // R.id.tv_title, and the rivAvatar result is discarded.
    missingId: {
      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      AppCompatTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new ItemGoodVideoListBinding((ConstraintLayout) rootView, layout, rivAvatar, tvTitle,
          tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
