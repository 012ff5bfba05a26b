/*
 * Wraps item_dialog_replay, whose LinearLayout root contains one required LinearLayout, replayBtn.
 * inflate builds the tree and bind checks that single child, so no labeled block is needed. On
 * failure, the ID is looked up again only to name it in the error message.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Holds a typed reference to the replayBtn view of item_dialog_replay. replayBtn is non-null for every
 * instance.
 */
public final class ItemDialogReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout replayBtn;

  private ItemDialogReplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout replayBtn) {
    this.rootView = rootView;
    this.replayBtn = replayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root. When attachToParent is true, the
    // root is added to parent here, which must be non-null.
    View root = inflater.inflate(R.layout.item_dialog_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReplayBinding bind(@NonNull View rootView) {
    LinearLayout replayBtn = rootView.findViewById(R.id.replay_btn);
    // A missing replay_btn is reported as a NullPointerException carrying the resource's name, so
    // it fails at bind time rather than when the field is first used.
    if (replayBtn == null) {
      int id = R.id.replay_btn;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemDialogReplayBinding((LinearLayout) rootView, replayBtn);
  }
}
