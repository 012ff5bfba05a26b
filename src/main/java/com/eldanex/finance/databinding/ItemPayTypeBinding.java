/*
 * Binds a payment-type row holding a checkbox, an icon, a divider view and a name label under a
 * LinearLayout. bind, called directly or via the inflate methods, resolves those four children by
 * id and wraps them with the root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Bound to the id iv_ico, not iv_icon; a layout change must keep that id.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as plain View, so any widget with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Bound to the id tv_payType, so the field name does not match the id.
   */
  @NonNull
  public final TextView tvName;

  private ItemPayTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivIcon, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order checkbox, iv_ico, line, tv_payType; with several views missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_payType;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed, so a missing child is reported before a wrong
      // root type.
      return new ItemPayTypeBinding((LinearLayout) rootView, checkbox, ivIcon, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
