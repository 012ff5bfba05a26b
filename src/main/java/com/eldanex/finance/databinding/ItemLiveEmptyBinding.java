/*
 * Wraps the item_live_empty layout so callers reach its tag icon, tag text and empty-handle text
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind, which finds each child once and stores the references in an
 * immutable holder. bind can also be called directly on a view inflated elsewhere. getRoot and the
 * layout field return the same ConstraintLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvEmptyHandle;

  @NonNull
  public final TextView tvTag;

  private ItemLiveEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivTag, @NonNull TextView tvEmptyHandle, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivTag = ivTag;
    this.tvEmptyHandle = tvEmptyHandle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // while still returning the layout root, which bind needs; attaching is done by hand
    // afterwards. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_empty_handle;
      TextView tvEmptyHandle = rootView.findViewById(id);
      if (tvEmptyHandle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemLiveEmptyBinding((ConstraintLayout) rootView, layout, ivTag, tvEmptyHandle,
          tvTag);
    }
    // Reached only through a break, with id still holding the lookup that failed; lookups stop at
    // the first miss, so only one missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
