/*
 * Binds the item_title_layout_top30_bottom10 layout, whose root is itself a single TextView with
 * no children to look up. inflate builds it, optionally adds it to a parent, then passes it to
 * bind, which casts the root. As a result, rootView and textView refer to the same object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemTitleLayoutTop30Bottom10Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemTitleLayoutTop30Bottom10Binding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleLayoutTop30Bottom10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleLayoutTop30Bottom10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_layout_top30_bottom10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleLayoutTop30Bottom10Binding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException if the root is not a TextView; no id lookup is made
    // in this layout.
    TextView textView = (TextView) rootView;

    return new ItemTitleLayoutTop30Bottom10Binding((TextView) rootView, textView);
  }
}
