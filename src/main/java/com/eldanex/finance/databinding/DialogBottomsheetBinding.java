/*
 * Binds the dialog_bottomsheet layout: a LinearLayout root holding an ImageView, two plain Views
 * stored as line and line2, a RecyclerView and three TextViews. Callers reach it through inflate
 * or bind. bind resolves the seven IDs in a fixed order and either returns a fully populated
 * instance or throws naming the first missing ID.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSort;

  /**
   * Typed as plain View, so any widget under the line ID satisfies the lookup, and only its
   * presence is checked. The same applies to line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvReverseState;

  @NonNull
  public final TextView tvTag;

  private DialogBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSort,
      @NonNull View line, @NonNull View line2, @NonNull RecyclerView rvContent,
      @NonNull TextView tvClose, @NonNull TextView tvReverseState, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.line = line;
    this.line2 = line2;
    this.rvContent = rvContent;
    this.tvClose = tvClose;
    this.tvReverseState = tvReverseState;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The separate addView call attaches the
    // root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each check runs only after the previous one succeeds. For example, if rv_content is missing,
    // tv_close, tv_reverse_state and tv_tag are never looked up, and the error names rv_content.
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_reverse_state;
      TextView tvReverseState = rootView.findViewById(id);
      if (tvReverseState == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new DialogBottomsheetBinding((LinearLayout) rootView, ivSort, line, line2, rvContent,
          tvClose, tvReverseState, tvTag);
    }
    // The exception reports the resource name rather than the raw integer, so the failing ID can
    // be read directly from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
