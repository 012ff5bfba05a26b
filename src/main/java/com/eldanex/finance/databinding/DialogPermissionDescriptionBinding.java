/*
 * Binds the dialog_permission_description layout, whose four required children are a Line and
 * three text views. inflate feeds the new root to bind, which checks each id in turn. bind builds
 * the binding only when all four are present. Otherwise it throws a NullPointerException carrying
 * the missing id's resource name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class DialogPermissionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by the id line2, not by a name matching the field, so searches in the layout file must
   * use line2.
   */
  @NonNull
  public final Line separatorLine;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogPermissionDescriptionBinding(@NonNull ConstraintLayout root,
      @NonNull Line separatorLine, @NonNull AppCompatTextView infoText,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.separatorLine = separatorLine;
    this.infoText = infoText;
    this.tvOk = tvOk;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static DialogPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root, not the parent, reaches bind. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_permission_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order line2, tv_info, tv_ok, tv_title. If several are missing, the
    // earliest in that order is the one reported.
    missingId: {
      id = R.id.line2;
      Line separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other type throws
      // ClassCastException here, after all lookups succeeded.
      return new DialogPermissionDescriptionBinding((ConstraintLayout) rootView, separatorLine,
          infoText, tvOk, titleText);
    }
    // The id left from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
