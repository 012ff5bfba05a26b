/*
 * Wraps the permission description layout, rooted in a ConstraintLayout, as typed final fields for
 * its twelve views. Both inflate methods build the hierarchy and pass it to bind, which finds each
 * view by id. bind builds the instance only when all twelve are present and otherwise throws,
 * naming the first absent id. An instance therefore never holds a null field.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class ActivityPermissionDescriptionBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From R.id.iv_01; icon02 comes from iv_02.
   */
  @NonNull
  public final ImageView icon01;

  @NonNull
  public final ImageView icon02;

  /**
   * From R.id.line and typed as Line, so the layout entry with that id must be a Line for the
   * assignment to hold.
   */
  @NonNull
  public final Line divider;

  /**
   * The text fields follow their ids' numbers (tv_01 to tv_03, tv_05 to tv_08, tv_11); the gaps in
   * the numbering are taken as they stand.
   */
  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView text02;

  @NonNull
  public final TextView text03;

  @NonNull
  public final TextView text05;

  @NonNull
  public final TextView text06;

  @NonNull
  public final TextView text07;

  @NonNull
  public final TextView text08;

  @NonNull
  public final TextView text11;

  /**
   * From R.id.tv_agree and typed as TextView, despite the field name.
   */
  @NonNull
  public final TextView okButton;

  private ActivityPermissionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon01, @NonNull ImageView icon02, @NonNull Line divider,
      @NonNull TextView text01, @NonNull TextView text02, @NonNull TextView text03,
      @NonNull TextView text05, @NonNull TextView text06, @NonNull TextView text07,
      @NonNull TextView text08, @NonNull TextView text11, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.icon01 = icon01;
    this.icon02 = icon02;
    this.divider = divider;
    this.text01 = text01;
    this.text02 = text02;
    this.text03 = text03;
    this.text05 = text05;
    this.text06 = text06;
    this.text07 = text07;
    this.text08 = text08;
    this.text11 = text11;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. When attachToParent is
    // true, parent is dereferenced below, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.activity_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks past the constructor call with id still holding the failing id. For
    // example, if tv_agree is absent, the eleven lookups before it succeed and the message ends in
    // id/tv_agree.
    missingId: {
      id = R.id.iv_01;
      ImageView icon01 = rootView.findViewById(id);
      if (icon01 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ImageView icon02 = rootView.findViewById(id);
      if (icon02 == null) {
        break missingId;
      }

      id = R.id.line;
      Line divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView text01 = rootView.findViewById(id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView text02 = rootView.findViewById(id);
      if (text02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView text03 = rootView.findViewById(id);
      if (text03 == null) {
        break missingId;
      }

      id = R.id.tv_05;
      TextView text05 = rootView.findViewById(id);
      if (text05 == null) {
        break missingId;
      }

      id = R.id.tv_06;
      TextView text06 = rootView.findViewById(id);
      if (text06 == null) {
        break missingId;
      }

      id = R.id.tv_07;
      TextView text07 = rootView.findViewById(id);
      if (text07 == null) {
        break missingId;
      }

      id = R.id.tv_08;
      TextView text08 = rootView.findViewById(id);
      if (text08 == null) {
        break missingId;
      }

      id = R.id.tv_11;
      TextView text11 = rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPermissionDescriptionBinding((ConstraintLayout) rootView, icon01, icon02,
          divider, text01, text02, text03, text05, text06, text07, text08, text11, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
