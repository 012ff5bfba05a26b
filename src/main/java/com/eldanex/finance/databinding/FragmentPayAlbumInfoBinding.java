/*
 * Binds the fragment_pay_album_info layout, a NestedScrollView root, to one image view and three
 * text views looked up by id. inflate creates the view tree and passes its root to bind. bind
 * checks each child in order and either builds the binding or throws for the first missing one.
 * Because the root is cast only after all lookups succeed, any other root type then fails with a
 * ClassCastException.
 */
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

public final class FragmentPayAlbumInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCoursePic;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvLecturerInfo;

  private FragmentPayAlbumInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCoursePic, @NonNull TextView tvCourseInfo, @NonNull TextView tvTag,
      @NonNull TextView tvLecturerInfo) {
    this.rootView = rootView;
    this.ivCoursePic = ivCoursePic;
    this.tvCourseInfo = tvCourseInfo;
    this.tvTag = tvTag;
    this.tvLecturerInfo = tvLecturerInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_album_info, parent, false);
    // attachToParent needs a non-null parent, since parent.addView is then called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAlbumInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The four lookups run in a fixed order. If several views are absent, the error names only the
    // first; for example, tv_tag is named when both tv_tag and tv_lecturer_info are missing.
    missingId: {
      id = R.id.iv_course_pic;
      ImageView ivCoursePic = rootView.findViewById(id);
      if (ivCoursePic == null) {
        break missingId;
      }

      id = R.id.tv_course_info;
      TextView tvCourseInfo = rootView.findViewById(id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_info;
      TextView tvLecturerInfo = rootView.findViewById(id);
      if (tvLecturerInfo == null) {
        break missingId;
      }

      return new FragmentPayAlbumInfoBinding((NestedScrollView) rootView, ivCoursePic,
          tvCourseInfo, tvTag, tvLecturerInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
