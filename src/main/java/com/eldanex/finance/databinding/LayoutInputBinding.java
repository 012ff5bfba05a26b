/*
 * Holds the views of the layout_input layout: a change icon, a submit text, the EditText input and
 * a Line view, under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which resolves click_change, click_submit, input and line in that order. The holder is built
 * only when all four are present; the first missing one ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class LayoutInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickChange;

  @NonNull
  public final TextView clickSubmit;

  @NonNull
  public final EditText input;

  @NonNull
  public final Line line;

  private LayoutInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clickChange,
      @NonNull TextView clickSubmit, @NonNull EditText input, @NonNull Line line) {
    this.rootView = rootView;
    this.clickChange = clickChange;
    this.clickSubmit = clickSubmit;
    this.input = input;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false returns the inflated root, so bind sees the layout and not the
    // parent; the parent only provides layout params.
    View root = inflater.inflate(R.layout.layout_input, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so on a break id identifies which view was missing.
    missingId: {
      id = R.id.click_change;
      ImageView clickChange = rootView.findViewById(id);
      if (clickChange == null) {
        break missingId;
      }

      id = R.id.click_submit;
      TextView clickSubmit = rootView.findViewById(id);
      if (clickSubmit == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here.
      return new LayoutInputBinding((ConstraintLayout) rootView, clickChange, clickSubmit, input,
          line);
    }
    // For example, if only line is absent, the first three lookups pass and the message reports
    // the full name of R.id.line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
