/*
 * Binds activity_manager_page, keeping its ConstraintLayout root and eleven child views. These
 * include library widgets such as SwitchButton and RoundedImageView and project widgets such as
 * AppLoadingView, SectionBar and TitleLayout. inflate creates the tree and hands the root to bind.
 * bind resolves the children in a fixed order and calls the private constructor only when all are
 * present. A missing ID ends in a NullPointerException that names it, and the root must be a
 * ConstraintLayout.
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

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.circleimage.RoundedImageView;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.module_common.widget.TitleLayout;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityManagerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by ID like the other children; use getRoot, not this field, to reach the layout's
   * top-level view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final Line line;

  @NonNull
  public final AppLoadingView stateLayout;

  /**
   * sbGroup and sbMessage share a prefix but differ in type: sbGroup is a SectionBar and sbMessage
   * a SwitchButton.
   */
  @NonNull
  public final SectionBar sbGroup;

  @NonNull
  public final SwitchButton sbMessage;

  /**
   * The field is titleBar, but bind fills it from R.id.title_layout, so look for that ID in the
   * layout XML.
   */
  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvLecturerTitle;

  @NonNull
  public final AppCompatTextView tvManagerName;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Called only from bind, with non-null views in field order.
   */
  private ActivityManagerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RoundedImageView ivHead,
      @NonNull Line line, @NonNull AppLoadingView stateLayout, @NonNull SectionBar sbGroup,
      @NonNull SwitchButton sbMessage, @NonNull TitleLayout titleBar,
      @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvLecturerTitle,
      @NonNull AppCompatTextView tvManagerName, @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivHead = ivHead;
    this.line = line;
    this.stateLayout = stateLayout;
    this.sbGroup = sbGroup;
    this.sbMessage = sbMessage;
    this.titleBar = titleBar;
    this.tvChat = tvChat;
    this.tvLecturerTitle = tvLecturerTitle;
    this.tvManagerName = tvManagerName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root rather than parent. Attaching
    // is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerPageBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.sb_group;
      SectionBar sbGroup = rootView.findViewById(id);
      if (sbGroup == null) {
        break missingId;
      }

      id = R.id.sb_message;
      SwitchButton sbMessage = rootView.findViewById(id);
      if (sbMessage == null) {
        break missingId;
      }

      // The ID is title_layout, while the local and field are titleBar. If this view is missing,
      // the message names the id/title_layout resource.
      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_title;
      AppCompatTextView tvLecturerTitle = rootView.findViewById(id);
      if (tvLecturerTitle == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      AppCompatTextView tvManagerName = rootView.findViewById(id);
      if (tvManagerName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of any other type throws
      // ClassCastException here.
      return new ActivityManagerPageBinding((ConstraintLayout) rootView, clContainer, ivHead,
          line, stateLayout, sbGroup, sbMessage, titleBar, tvChat, tvLecturerTitle, tvManagerName,
          tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
