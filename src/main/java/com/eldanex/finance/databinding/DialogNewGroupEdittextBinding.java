/*
 * Binds dialog_new_group_edittext, whose layout root is itself an AppCompatEditText with no child
 * views to look up, so the binding just keeps that root. inflate creates it and bind wraps it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

import java.util.Objects;

public final class DialogNewGroupEdittextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  private DialogNewGroupEdittextBinding(@NonNull AppCompatEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGroupEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGroupEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView performs any attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_group_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGroupEdittextBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView here. A non-null root
    // that is not an AppCompatEditText fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new DialogNewGroupEdittextBinding((AppCompatEditText) rootView);
  }
}
