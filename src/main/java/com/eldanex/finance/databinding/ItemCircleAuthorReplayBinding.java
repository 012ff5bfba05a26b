/*
 * Inflates the item_circle_author_replay layout, or wraps an existing view, and exposes its two
 * line widgets and six text views as final fields. bind looks up all eight children in a fixed
 * order and builds the holder only when each one is found; otherwise it throws with the first
 * missing name. There is no container field here, and the root is cast only when the holder is
 * constructed.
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

public final class ItemCircleAuthorReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both line fields use the library Line type; a view with the same id but another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final Line line;

  @NonNull
  public final Line line2;

  @NonNull
  public final TextView tvAuthorReplay;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserComment;

  private ItemCircleAuthorReplayBinding(@NonNull ConstraintLayout rootView, @NonNull Line line,
      @NonNull Line line2, @NonNull TextView tvAuthorReplay, @NonNull TextView tvReplay,
      @NonNull TextView tvTag, @NonNull TextView tvTag1, @NonNull TextView tvTime,
      @NonNull TextView tvUserComment) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.tvAuthorReplay = tvAuthorReplay;
    this.tvReplay = tvReplay;
    this.tvTag = tvTag;
    this.tvTag1 = tvTag1;
    this.tvTime = tvTime;
    this.tvUserComment = tvUserComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleAuthorReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAuthorReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_circle_author_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAuthorReplayBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // No root cast comes before the lookups here, so checking starts directly with the first
      // child.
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

      id = R.id.tv_author_replay;
      TextView tvAuthorReplay = rootView.findViewById(id);
      if (tvAuthorReplay == null) {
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

      id = R.id.tv_tag_1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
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

      // The ConstraintLayout cast happens only here, after all eight lookups succeed, so a root of
      // another type surfaces as ClassCastException at this step.
      return new ItemCircleAuthorReplayBinding((ConstraintLayout) rootView, line, line2,
          tvAuthorReplay, tvReplay, tvTag, tvTag1, tvTime, tvUserComment);
    }
    // Example: with tv_time missing, the six earlier checks pass, id remains R.id.tv_time, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
