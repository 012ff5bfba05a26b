/*
 * Binds circle_detail_header_view: a ConstraintLayout root with nine children. These are a
 * RoundedImageView header, two LinearLayouts, six TextViews and a plain View named tvTag. Both
 * inflate overloads pass the inflated tree to bind. bind looks up the children one by one in
 * declaration order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class CircleDetailHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic findViewById result is cast on assignment, so the layout element under iv_header
   * must be a RoundedImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llWebContainer;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvLecturerTag;

  /**
   * Typed as View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View tvTag;

  @NonNull
  public final TextView tvUserType;

  private CircleDetailHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHeader, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llWebContainer, @NonNull TextView tvShowTime,
      @NonNull TextView tvDelete, @NonNull TextView tvUserName, @NonNull TextView tvLecturerTag,
      @NonNull View tvTag, @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llAll = llAll;
    this.llWebContainer = llWebContainer;
    this.tvShowTime = tvShowTime;
    this.tvDelete = tvDelete;
    this.tvUserName = tvUserName;
    this.tvLecturerTag = tvLecturerTag;
    this.tvTag = tvTag;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.circle_detail_header_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleDetailHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_delete and tv_user_type are both absent, iv_header through tv_show_time
    // succeed and tv_delete breaks out. The message names tv_delete, and tv_user_type is never
    // checked.
    missingId: {
      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_web_container;
      LinearLayout llWebContainer = rootView.findViewById(id);
      if (llWebContainer == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView tvShowTime = rootView.findViewById(id);
      if (tvShowTime == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_tag;
      TextView tvLecturerTag = rootView.findViewById(id);
      if (tvLecturerTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      // This lookup asks only for a View, so tv_tag may be any widget class without causing a cast
      // failure.
      View tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      // Arguments are positional, and tvShowTime, tvDelete, tvUserName, tvLecturerTag and
      // tvUserType are all TextView. A swap among them would compile and bind the wrong views.
      return new CircleDetailHeaderViewBinding((ConstraintLayout) rootView, ivHeader, llAll,
          llWebContainer, tvShowTime, tvDelete, tvUserName, tvLecturerTag, tvTag, tvUserType);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
