/*
 * Wraps the activity_circle_fans_remark layout, exposing its root and two required children.
 * inflate builds the layout and calls bind. bind looks up both children by id and throws with the
 * first missing id if either lookup fails.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCircleFansRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etRemark;

  @NonNull
  public final TitleLayout titleBar;

  private ActivityCircleFansRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etRemark, @NonNull TitleLayout titleBar) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleFansRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleFansRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_fans_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleFansRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_remark;
      ClearEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      // The id is title_layout, while the field is titleBar.
      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // fails here.
      return new ActivityCircleFansRemarkBinding((ConstraintLayout) rootView, etRemark,
          titleBar);
    }
    // If et_remark is missing, id still holds its value, so the message names et_remark even when
    // title_layout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
