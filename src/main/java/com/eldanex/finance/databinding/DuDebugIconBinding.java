/*
 * Binds the du_debug_icon layout by inflating it straight into a caller-supplied parent, so the
 * parent, not an inflated view, serves as the root. inflateInto adds the views to parent, and then
 * bind searches parent for the icon ImageView; this class offers no detached inflate.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

import java.util.Objects;

public final class DuDebugIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private DuDebugIconBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DuDebugIconBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the result, so each call adds
    // another copy under parent.
    inflater.inflate(R.layout.du_debug_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static DuDebugIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debugIconIv;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new DuDebugIconBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
