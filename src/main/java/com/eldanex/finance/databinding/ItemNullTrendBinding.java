/*
 * Binds the item_null_trend layout: a LinearLayoutCompat root holding one required
 * AppCompatTextView. inflate creates the view and passes it to bind. bind resolves the text view
 * by id and either returns a binding or throws naming the missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;

public final class ItemNullTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field name differs from its layout id, tv_empty_handle. Callers use emptyHandle, and the
   * error message uses the id.
   */
  @NonNull
  public final AppCompatTextView emptyHandle;

  private ItemNullTrendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView emptyHandle) {
    this.rootView = rootView;
    this.emptyHandle = emptyHandle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNullTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNullTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. The optional addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.item_null_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNullTrendBinding bind(@NonNull View rootView) {
    int id;
    // This is a single lookup, but it uses the same labeled-block shape as larger bindings. A null
    // result breaks to the throw, and success returns from inside the block.
    missingId: {
      id = R.id.tv_empty_handle;
      AppCompatTextView emptyHandle = ViewBindings.findChildViewById(rootView, id);
      if (emptyHandle == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, so a layout with another root class fails here with
      // ClassCastException.
      return new ItemNullTrendBinding((LinearLayoutCompat) rootView, emptyHandle);
    }
    // Only one id is looked up, so a failure always reports tv_empty_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
