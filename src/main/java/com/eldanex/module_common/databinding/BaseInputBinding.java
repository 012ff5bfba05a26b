/*
 * Binds the base_input layout, whose root is a SoftInputLayout, to an emoji FrameLayout, a
 * text-input FrameLayout and a view with id mask. inflate loads the layout and hands its root to
 * bind. bind checks the three children in the order layout_emoji, layout_text_input, mask, and
 * throws a NullPointerException naming the first id it cannot find. The root itself needs no
 * lookup.
 */
package com.eldanex.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.module_common.R;
import com.eldanex.module_common.input.lib.view.SoftInputLayout;

/**
 * Binding for base_input. The root SoftInputLayout is also exposed as softInputLayout, so getRoot()
 * and softInputLayout are the same object.
 */
public final class BaseInputBinding implements ViewBinding {
  @NonNull
  private final SoftInputLayout rootView;

  @NonNull
  public final FrameLayout emojiLayout;

  @NonNull
  public final SoftInputLayout softInputLayout;

  @NonNull
  public final View mask;

  @NonNull
  public final FrameLayout textInputLayout;

  /**
   * Parameter order differs from field order: textInputLayout comes before mask. The call in bind
   * must follow this order, since emojiLayout and textInputLayout share a type and a swap would
   * still compile.
   */
  private BaseInputBinding(@NonNull SoftInputLayout rootView, @NonNull FrameLayout emojiLayout,
      @NonNull FrameLayout textInputLayout, @NonNull View mask,
      @NonNull SoftInputLayout softInputLayout) {
    this.rootView = rootView;
    this.emojiLayout = emojiLayout;
    this.softInputLayout = softInputLayout;
    this.mask = mask;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public SoftInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView just below when
    // requested.
    View root = inflater.inflate(R.layout.base_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInputBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the child that was not
    // found.
    missingId: {
      id = R.id.layout_emoji;
      FrameLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.layout_text_input;
      FrameLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // A root that is not a SoftInputLayout fails here with ClassCastException, not with the
      // missing-view exception used for children.
      SoftInputLayout softInputLayout = (SoftInputLayout) rootView;

      return new BaseInputBinding(softInputLayout, emojiLayout, textInputLayout, mask,
          softInputLayout);
    }
    // getResourceName returns the full package:type/entry form; a missing mask, for example, gives
    // a message ending in ":id/mask".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
