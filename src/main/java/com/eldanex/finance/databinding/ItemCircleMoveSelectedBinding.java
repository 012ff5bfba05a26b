/*
 * Binds the item_circle_move_selected layout: a ConstraintLayout root with two Line widgets and
 * five TextViews. Its ids line, line2, tv_replay, tv_tag, tv_time and tv_user_comment also appear
 * in ItemCircleFansCommentBinding, while tv_tag_2 appears only here. inflate produces the tree,
 * and bind checks all seven ids in order. Any absent id throws before a binding is built.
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
import com.eldanex.lib_widget.Line;

@SuppressWarnings("all")
public final class ItemCircleMoveSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Line line;

  @NonNull
  public final Line line2;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTag;

  /**
   * Bound to tv_tag_2; the underscore before the digit exists only in the id, not in the field
   * name.
   */
  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserComment;

  private ItemCircleMoveSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull Line line,
      @NonNull Line line2, @NonNull TextView tvReplay, @NonNull TextView tvTag,
      @NonNull TextView tvTag2, @NonNull TextView tvTime, @NonNull TextView tvUserComment) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.tvReplay = tvReplay;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvTime = tvTime;
    this.tvUserComment = tvUserComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleMoveSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMoveSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_move_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMoveSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      Line line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Checked fifth, after tv_tag, so a layout lacking both reports tv_tag.
      id = R.id.tv_tag_2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_comment;
      TextView tvUserComment = rootView.findViewById(id);
      if (tvUserComment == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's parameter order exactly. line and line2
      // share a type, as do the five TextViews, so swapping two of the same type would still
      // compile but bind the wrong views.
      return new ItemCircleMoveSelectedBinding((ConstraintLayout) rootView, line, line2, tvReplay,
          tvTag, tvTag2, tvTime, tvUserComment);
    }
    // Holds the resource name of the first missing id, for example tv_time when every view checked
    // before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
