package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Holds the four views of R.layout.fragment_pay_album_info under a NestedScrollView root.
 */
public final class FragmentPayAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView coursePicImage;

  @NonNull
  public final TextView courseInfoText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView teacherInfoText;

  private FragmentPayAlbumInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView coursePicImage, @NonNull TextView courseInfoText, @NonNull TextView tagText,
      @NonNull TextView teacherInfoText) {
    this.rootView = rootView;
    this.coursePicImage = coursePicImage;
    this.courseInfoText = courseInfoText;
    this.tagText = tagText;
    this.teacherInfoText = teacherInfoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. It is attached below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay_album_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied, and the caller must attach the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_course_pic;
      ImageView coursePicImage = rootView.findViewById(id);
      if (coursePicImage == null) {
        break missingId;
      }

      id = R.id.tv_course_info;
      TextView courseInfoText = rootView.findViewById(id);
      if (courseInfoText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_teacher_info;
      TextView teacherInfoText = rootView.findViewById(id);
      if (teacherInfoText == null) {
        break missingId;
      }

      // A root other than NestedScrollView makes this cast throw ClassCastException.
      return new FragmentPayAlbumInfoBinding((NestedScrollView) rootView, coursePicImage,
          courseInfoText, tagText, teacherInfoText);
    }
    // getResourceName turns the failed numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
