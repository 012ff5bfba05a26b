/*
 * Wraps the item line layout, whose root is itself a Line view with no children bound. inflate
 * builds it from item_line and bind casts it, so getRoot is the only way to reach it.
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

public final class ItemLineBinding implements ViewBinding {
  @NonNull
  private final Line rootView;

  private ItemLineBinding(@NonNull Line rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Line getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Naming the parent while passing false lets the Line take layout parameters fitting that
    // container before it is attached.
    View root = inflater.inflate(R.layout.item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Line fails this cast with ClassCastException; nothing else about the
    // view is checked.
    return new ItemLineBinding((Line) rootView);
  }
}
