/*
 * Gives final, typed access to nine views of the activity_app_permission layout and its
 * ConstraintLayout root: a title bar, seven TextViews and one plain View. inflate builds the tree
 * and delegates to bind. bind checks the ids in order and either returns a complete holder or
 * throws a NullPointerException naming the first id not found. Callers can rely on every field
 * being non-null once they hold an instance.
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
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityAppPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSetBack;

  @NonNull
  public final TextView tvSetWhite;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  /**
   * Typed as plain View, so bind accepts any view class under view_01 and callers get only View
   * methods.
   */
  @NonNull
  public final View view01;

  /**
   * Called only by bind, with arguments in the same order as the lookups there.
   */
  private ActivityAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleLayout titleLayout, @NonNull TextView tv01, @NonNull TextView tvDescription,
      @NonNull TextView tvSetBack, @NonNull TextView tvSetWhite, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull View view01) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tv01 = tv01;
    this.tvDescription = tvDescription;
    this.tvSetBack = tvSetBack;
    this.tvSetWhite = tvSetWhite;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent still supplies
    // layout parameters when non-null.
    View root = inflater.inflate(R.layout.activity_app_permission, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups start with title_layout, so a layout missing several views reports the earliest
      // one in this sequence.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_set_back;
      TextView tvSetBack = rootView.findViewById(id);
      if (tvSetBack == null) {
        break missingId;
      }

      id = R.id.tv_set_white;
      TextView tvSetWhite = rootView.findViewById(id);
      if (tvSetWhite == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      // view_01 is the last lookup; reaching it means the eight views above were all found.
      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // rather than the missing-view error.
      return new ActivityAppPermissionBinding((ConstraintLayout) rootView, titleLayout, tv01,
          tvDescription, tvSetBack, tvSetWhite, tvTag1, tvTag2, tvTag3, view01);
    }
    // If tv_tag_2 is absent, id still equals R.id.tv_tag_2 here, and getResourceName gives a name
    // ending in "id/tv_tag_2" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
