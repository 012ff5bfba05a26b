/*
 * Gives typed access to the item_home_video_tabs layout, whose root is itself a single text view.
 * inflate builds it and passes the root to bind, which does no child lookups, so rootView and
 * tabText are the same object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

import java.util.Objects;

public final class ItemHomeVideoTabsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tabText;

  private ItemHomeVideoTabsBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideoTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideoTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_video_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoTabsBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not an
    // AppCompatTextView fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    AppCompatTextView tabText = (AppCompatTextView) rootView;

    return new ItemHomeVideoTabsBinding((AppCompatTextView) rootView, tabText);
  }
}
