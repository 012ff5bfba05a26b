/*
 * Binds the dialog_how_create_circle layout, whose root is a ConstraintLayout, to typed fields for
 * a close image, a copy text view and three tag text views. inflate builds the tree and hands the
 * root to bind. bind resolves the five children in a fixed order and either returns a filled
 * binding or throws on the first one it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogHowCreateCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  private DialogHowCreateCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView btnCopy,
      @NonNull AppCompatTextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowCreateCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowCreateCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_how_create_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowCreateCircleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a forward jump. Any failed lookup breaks out with id still set
    // to that view's ID and skips the constructor, so a binding is built only when all five views
    // are present.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatTextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      AppCompatTextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      // tvTag3 is resolved from R.id.tv_tag_2, while tvTag2 above uses R.id.tv_tag2. These are
      // distinct resource names, so the layout must contain both for bind to succeed.
      id = R.id.tv_tag_2;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      return new DialogHowCreateCircleBinding((ConstraintLayout) rootView, btnClose, btnCopy, tvTag1,
          tvTag2, tvTag3);
    }
    // Reached only on failure. getResourceName turns the saved id into a full name of the form
    // package:id/btn_copy when, for example, btn_copy was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
