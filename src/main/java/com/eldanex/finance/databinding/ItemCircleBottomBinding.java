/*
 * Inflates the item_circle_bottom layout, or wraps an existing view, and keeps references to its
 * line widget and agreement text view. bind checks the two children in order and throws with the
 * name of the first one that is absent.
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

public final class ItemCircleBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.text_line as the library Line type; a view of another class under that id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final Line textLine;

  @NonNull
  public final TextView tvAgreement;

  private ItemCircleBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Line textLine,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.textLine = textLine;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_circle_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBottomBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // The root is not cast until the holder is constructed, so the lookups run before its type
      // is checked.
      id = R.id.text_line;
      Line textLine = rootView.findViewById(id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new ItemCircleBottomBinding((ConstraintLayout) rootView, textLine, tvAgreement);
    }
    // id holds whichever of the two identifiers was being checked, so the message names that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
