/*
 * Binds the dialog_user_noe_agree_privacy layout to its three required text views and
 * ConstraintLayout root. inflate produces the tree and hands it to bind. bind finds tv_01,
 * tv_agree and tv_not_agree in that order and builds the binding only if all three exist.
 * Otherwise it throws NullPointerException with the first missing id's resource name.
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

public final class DialogUserNoeAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView text01;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatTextView notAgreeText;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private DialogUserNoeAgreePrivacyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView text01, @NonNull AppCompatTextView agreeText,
      @NonNull AppCompatTextView notAgreeText) {
    this.root = root;
    this.text01 = text01;
    this.agreeText = agreeText;
    this.notAgreeText = notAgreeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserNoeAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static DialogUserNoeAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_user_noe_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNoeAgreePrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set and breaks out. If tv_agree and tv_not_agree are both
    // missing, only tv_agree is reported.
    missingId: {
      id = R.id.tv_01;
      AppCompatTextView text01 = ViewBindings.findChildViewById(rootView, id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      AppCompatTextView notAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (notAgreeText == null) {
        break missingId;
      }

      // Succeeds only for a ConstraintLayout root. Any other type throws ClassCastException at
      // this cast.
      return new DialogUserNoeAgreePrivacyBinding((ConstraintLayout) rootView, text01, agreeText,
          notAgreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
