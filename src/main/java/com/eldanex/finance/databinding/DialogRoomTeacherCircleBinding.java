/*
 * Holds typed references to the views of the dialog_room_teacher_circle layout: a FrameLayout root
 * with a RoundedImageView, an ImageView and two TextViews. Callers can inflate the layout through
 * either inflate overload, both of which end in bind, or they can pass an already inflated root
 * straight to bind. bind resolves each child by id and either returns a fully populated instance
 * or throws, so no field is ever left null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class DialogRoomTeacherCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final ImageView tvFollow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvTag;

  private DialogRoomTeacherCircleBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView headImage, @NonNull ImageView tvFollow,
      @NonNull TextView nameText, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.tvFollow = tvFollow;
    this.nameText = nameText;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTeacherCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTeacherCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params from
    // it, and attachToRoot false keeps the returned view the layout root rather than the parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_room_teacher_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTeacherCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head_image;
      RoundedImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      ImageView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views; rootView must itself be a
      // FrameLayout, or this cast throws ClassCastException.
      return new DialogRoomTeacherCircleBinding((FrameLayout) rootView, headImage, tvFollow,
          nameText, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
