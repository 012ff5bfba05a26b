/*
 * Wraps item_dialog_error, whose LinearLayout root contains one required LinearLayout, retryBtn.
 * inflate builds the tree and bind checks that single child. With only one lookup, no labeled
 * block is needed, and the ID is looked up again only to build the error message.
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
 * Holds a typed reference to the retryBtn view of item_dialog_error. retryBtn is non-null whenever an
 * instance exists.
 */
public final class ItemDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout retryBtn;

  private ItemDialogErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout retryBtn) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. A true attachToParent adds
    // the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogErrorBinding bind(@NonNull View rootView) {
    LinearLayout retryBtn = rootView.findViewById(R.id.retry_btn);
    // A missing retry_btn becomes a NullPointerException carrying the resource's name, so the
    // fault shows when binding, not at first use of the field.
    if (retryBtn == null) {
      int id = R.id.retry_btn;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
    return new ItemDialogErrorBinding((LinearLayout) rootView, retryBtn);
  }
}
