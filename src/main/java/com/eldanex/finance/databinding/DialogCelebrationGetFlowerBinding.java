/*
 * Binds the dialog_celebration_get_flower layout to typed fields for its container, close button,
 * flower image, tag image and flower count text. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child by id, stops at the first one absent,
 * and builds a holder whose fields are final and set once. Binding an already inflated root skips
 * inflation but passes the same checks, and in every case the root must be a ConstraintLayout.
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

public final class DialogCelebrationGetFlowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvFlowerCount;

  private DialogCelebrationGetFlowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView btnClose,
      @NonNull ImageView ivFlower, @NonNull ImageView ivTag, @NonNull TextView tvFlowerCount) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.btnClose = btnClose;
    this.ivFlower = ivFlower;
    this.ivTag = ivTag;
    this.tvFlowerCount = tvFlowerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCelebrationGetFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's own layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrationGetFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached because, with attachToRoot true, the inflater returns
    // the parent instead of the layout root, which bind would then cast wrongly. The parent is
    // still passed so the root gets layout params from it. If attachToParent is true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_celebration_get_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrationGetFlowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Views are checked in field order and only the first missing one is reported. For example, if
    // both iv_flower and iv_tag are absent, the error names iv_flower.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      ImageView ivFlower = rootView.findViewById(id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_flower_count;
      TextView tvFlowerCount = rootView.findViewById(id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here, even though every child was found.
      return new DialogCelebrationGetFlowerBinding((ConstraintLayout) rootView, clContainer,
          btnClose, ivFlower, ivTag, tvFlowerCount);
    }
    // getResourceName returns the full package:type/entry name, so a missing close button reads as
    // "Missing required view with ID: <package>:id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
