/*
 * Binds a layout whose root is a single TextView with no child lookups, so bind only checks for
 * null and casts.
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

import java.util.Objects;

public final class ItemRatetypeViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRatetypeViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatetypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatetypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; when attachToParent is true the view is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ratetype_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatetypeViewBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView; a view that is not a
    // TextView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemRatetypeViewBinding((TextView) rootView);
  }
}
