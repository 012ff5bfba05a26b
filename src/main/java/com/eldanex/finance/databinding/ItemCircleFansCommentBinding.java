/*
 * Gives typed access to the views of the item_circle_fans_comment layout, which has one
 * ConstraintLayout root and ten required children held in final fields. Callers either use an
 * inflate overload, which builds the view tree and passes its root to bind, or call bind directly
 * on a tree they already hold. bind looks the children up by id in a fixed order. It either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

@SuppressWarnings("all")
public final class ItemCircleFansCommentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view handed to bind, not a child looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, found by cl_container; it is distinct from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Line line;

  @NonNull
  public final Line line2;

  @NonNull
  public final TextView tvCircleContent;

  @NonNull
  public final TextView tvMoveSelected;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserComment;

  /**
   * Stores the references only. It is private and bind calls it only after every lookup succeeded,
   * which is what lets the NonNull fields hold.
   */
  private ItemCircleFansCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flContainer,
      @NonNull Line line, @NonNull Line line2, @NonNull TextView tvCircleContent,
      @NonNull TextView tvMoveSelected, @NonNull TextView tvReplay, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvUserComment) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flContainer = flContainer;
    this.line = line;
    this.line2 = line2;
    this.tvCircleContent = tvCircleContent;
    this.tvMoveSelected = tvMoveSelected;
    this.tvReplay = tvReplay;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvUserComment = tvUserComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFansCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleFansCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given. The parent still lets the inflater build
    // matching layout params, and detaching makes the call return the layout's own root rather
    // than the parent, which is what bind expects. When attachToParent is true, parent has to be
    // non-null.
    View root = inflater.inflate(R.layout.item_circle_fans_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleFansCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_circle_content;
      TextView tvCircleContent = rootView.findViewById(id);
      if (tvCircleContent == null) {
        break missingId;
      }

      id = R.id.tv_move_selected;
      TextView tvMoveSelected = rootView.findViewById(id);
      if (tvMoveSelected == null) {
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

      // The root itself must be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though all ten lookups passed.
      return new ItemCircleFansCommentBinding((ConstraintLayout) rootView, clContainer, flContainer,
          line, line2, tvCircleContent, tvMoveSelected, tvReplay, tvTag, tvTime, tvUserComment);
    }
    // Only reached through a break, so id holds the lookup that failed. If both fl_container and
    // line are absent, the message names fl_container because it is checked earlier;
    // getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
