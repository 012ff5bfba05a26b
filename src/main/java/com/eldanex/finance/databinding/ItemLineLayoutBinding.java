/*
 * Wraps the item_line_layout layout, whose root view is itself a Line, so there are no child
 * lookups. Both inflate overloads build the view and then call bind, which only null-checks and
 * casts the root. The binding therefore holds one view under two names.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class ItemLineLayoutBinding implements ViewBinding {
  @NonNull
  private final Line rootView;

  @NonNull
  public final Line line;

  private ItemLineLayoutBinding(@NonNull Line rootView, @NonNull Line line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public Line getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException here if the layout's root element is not a Line.
    Line line = (Line) rootView;

    return new ItemLineLayoutBinding((Line) rootView, line);
  }
}
