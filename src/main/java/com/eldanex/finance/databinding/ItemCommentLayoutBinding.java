/*
 * Binds the item_comment_layout views. inflate creates the tree, and bind resolves twelve children
 * by ID, one after another, before building the binding. The lookup stops at the first missing
 * view and throws, so a binding either holds all twelve views or does not exist. clContainer is
 * looked up like any other child and is a separate field from the ConstraintLayout returned by
 * getRoot.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID cl_container must be a ConstraintLayout or a subclass of it; otherwise the
   * assignment in bind fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvLecturerCommentPrise;

  @NonNull
  public final TextView tvLecturerReplay;

  @NonNull
  public final TextView tvLecturerReplayTime;

  @NonNull
  public final TextView tvToReply;

  @NonNull
  public final TextView tvUserComment;

  @NonNull
  public final TextView tvUserCommentDelete;

  @NonNull
  public final TextView tvUserCommentPrise;

  @NonNull
  public final TextView tvUserCommentTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserReplayDelete;

  private ItemCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RoundedImageView ivUserIcon,
      @NonNull TextView tvLecturerCommentPrise, @NonNull TextView tvLecturerReplay,
      @NonNull TextView tvLecturerReplayTime, @NonNull TextView tvToReply,
      @NonNull TextView tvUserComment, @NonNull TextView tvUserCommentDelete,
      @NonNull TextView tvUserCommentPrise, @NonNull TextView tvUserCommentTime,
      @NonNull TextView tvUserName, @NonNull TextView tvUserReplayDelete) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivUserIcon = ivUserIcon;
    this.tvLecturerCommentPrise = tvLecturerCommentPrise;
    this.tvLecturerReplay = tvLecturerReplay;
    this.tvLecturerReplayTime = tvLecturerReplayTime;
    this.tvToReply = tvToReply;
    this.tvUserComment = tvUserComment;
    this.tvUserCommentDelete = tvUserCommentDelete;
    this.tvUserCommentPrise = tvUserCommentPrise;
    this.tvUserCommentTime = tvUserCommentTime;
    this.tvUserName = tvUserName;
    this.tvUserReplayDelete = tvUserReplayDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given, already cast to ConstraintLayout, not a copy, so
    // changes made through it show in the live view tree.
    return rootView;
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a parent's layout parameters and is left detached,
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so that bind always
    // receives the layout's own root. A true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the failure path reports the exact view that was
    // missing. For example, if tv_user_comment_delete is absent, the first seven lookups succeed,
    // id holds R.id.tv_user_comment_delete when the break runs, and the exception message names
    // that resource.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_comment_prise;
      TextView tvLecturerCommentPrise = rootView.findViewById(id);
      if (tvLecturerCommentPrise == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_replay;
      TextView tvLecturerReplay = rootView.findViewById(id);
      if (tvLecturerReplay == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_replay_time;
      TextView tvLecturerReplayTime = rootView.findViewById(id);
      if (tvLecturerReplayTime == null) {
        break missingId;
      }

      id = R.id.tv_to_reply;
      TextView tvToReply = rootView.findViewById(id);
      if (tvToReply == null) {
        break missingId;
      }

      id = R.id.tv_user_comment;
      TextView tvUserComment = rootView.findViewById(id);
      if (tvUserComment == null) {
        break missingId;
      }

      id = R.id.tv_user_comment_delete;
      TextView tvUserCommentDelete = rootView.findViewById(id);
      if (tvUserCommentDelete == null) {
        break missingId;
      }

      id = R.id.tv_user_comment_prise;
      TextView tvUserCommentPrise = rootView.findViewById(id);
      if (tvUserCommentPrise == null) {
        break missingId;
      }

      id = R.id.tv_user_comment_time;
      TextView tvUserCommentTime = rootView.findViewById(id);
      if (tvUserCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_replay_delete;
      TextView tvUserReplayDelete = rootView.findViewById(id);
      if (tvUserReplayDelete == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ItemCommentLayoutBinding((ConstraintLayout) rootView, clContainer, ivUserIcon,
          tvLecturerCommentPrise, tvLecturerReplay, tvLecturerReplayTime, tvToReply, tvUserComment,
          tvUserCommentDelete, tvUserCommentPrise, tvUserCommentTime, tvUserName,
          tvUserReplayDelete);
    }
    // Converts the last ID tried into its resource name. A NullPointerException is thrown so that
    // a layout missing a required view fails at bind time, not later when the field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
