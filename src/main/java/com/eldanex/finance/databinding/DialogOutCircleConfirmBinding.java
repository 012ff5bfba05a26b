/*
 * Binds the dialog_out_circle_confirm layout, a FrameLayout root holding a RoundedImageView and a
 * tag TextView. inflate builds the tree and calls bind, which finds both children by ID in order.
 * It returns a complete binding, or it throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class DialogOutCircleConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById is generic, so the view found at iv_head is cast to RoundedImageView on
   * assignment in bind. It must be that class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvTag;

  private DialogOutCircleConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutCircleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutCircleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, and addView attaches the view.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_out_circle_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutCircleConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast throws ClassCastException unless the root
      // is a FrameLayout.
      return new DialogOutCircleConfirmBinding((FrameLayout) rootView, ivHead, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
