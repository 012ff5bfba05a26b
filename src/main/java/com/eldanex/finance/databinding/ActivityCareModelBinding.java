/*
 * Holds typed references to the views of the care model layout: an image, a title bar and four
 * text views under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind
 * checks img_care_type, title_layout, tv_01, tv_02, tv_change_type and tv_title in that order and
 * stops at the first one it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCareModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView imgCareType;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tv01;

  @NonNull
  public final AppCompatTextView tv02;

  @NonNull
  public final AppCompatTextView tvChangeType;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityCareModelBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView imgCareType, @NonNull TitleLayout titleLayout,
      @NonNull AppCompatTextView tv01, @NonNull AppCompatTextView tv02,
      @NonNull AppCompatTextView tvChangeType, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.imgCareType = imgCareType;
    this.titleLayout = titleLayout;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvChangeType = tvChangeType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCareModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_care_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. If
    // tv_02 is absent, img_care_type, title_layout and tv_01 are found, the block breaks with id =
    // R.id.tv_02, and tv_change_type and tv_title are never checked.
    missingId: {
      id = R.id.img_care_type;
      AppCompatImageView imgCareType = ViewBindings.findChildViewById(rootView, id);
      if (imgCareType == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_01;
      AppCompatTextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      AppCompatTextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      AppCompatTextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityCareModelBinding((ConstraintLayout) rootView, imgCareType, titleLayout,
          tv01, tv02, tvChangeType, tvTitle);
    }
    // The int id is turned into its full resource name so the message says which layout child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned, so every public field is non-null in any instance this
    // method builds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
