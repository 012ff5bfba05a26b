/*
 * Binds the dialog_celebration layout, whose root is a ConstraintLayout, so getRoot returns that
 * type. The root holds a nested ConstraintLayout, an ImageView, three RadioButtons, a RadioGroup
 * and a ViewPagerProhibitSlide. inflate produces the tree and bind fetches all seven children by
 * ID. bind returns an instance only when each child is found and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

public final class DialogCelebrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root field is the view passed to bind, while clContainer is whatever findViewById returns
   * for cl_container. Both are typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RadioButton rbRule;

  @NonNull
  public final RadioButton rbTask;

  @NonNull
  public final RadioButton rbRank;

  @NonNull
  public final RadioGroup rgContainer;

  @NonNull
  public final ViewPagerProhibitSlide vpContent;

  private DialogCelebrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivTag,
      @NonNull RadioButton rbRule, @NonNull RadioButton rbTask,
      @NonNull RadioButton rbRank, @NonNull RadioGroup rgContainer,
      @NonNull ViewPagerProhibitSlide vpContent) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivTag = ivTag;
    this.rbRule = rbRule;
    this.rbTask = rbTask;
    this.rbRank = rbRank;
    this.rgContainer = rgContainer;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate addView call that requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The three RadioButtons and the RadioGroup are fetched separately by their own IDs. bind
      // does not check that the buttons sit inside rg_container.
      id = R.id.rb_rule;
      RadioButton rbRule = rootView.findViewById(id);
      if (rbRule == null) {
        break missingId;
      }

      id = R.id.rb_task;
      RadioButton rbTask = rootView.findViewById(id);
      if (rbTask == null) {
        break missingId;
      }

      id = R.id.rb_rank;
      RadioButton rbRank = rootView.findViewById(id);
      if (rbRank == null) {
        break missingId;
      }

      id = R.id.rg_container;
      RadioGroup rgContainer = rootView.findViewById(id);
      if (rgContainer == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPagerProhibitSlide vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing a view of another type throws
      // ClassCastException even after all seven lookups have succeeded.
      return new DialogCelebrationBinding((ConstraintLayout) rootView, clContainer, ivTag,
          rbRule, rbTask, rbRank, rgContainer, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
