/*
 * Binds the dialog_share_newer layout, whose LinearLayout root holds a container, title, content
 * and cancel texts and a share_type section. inflate creates the views and hands the root to bind.
 * bind resolves the five ids in turn and wraps the share_type view in its own AppShareTypeBinding.
 * It builds the instance only when every lookup succeeded, and a failed lookup ends in a
 * NullPointerException naming the absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogShareNewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built by AppShareTypeBinding.bind from the view with id share_type.
   */
  @NonNull
  public final AppShareTypeBinding shareType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvShareContent;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Takes the nested binding last, unlike the field order; bind passes its arguments in this
   * parameter order.
   */
  private DialogShareNewerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvShareContent,
      @NonNull TextView tvShareTitle,
      @NonNull TextView tvCancel,
      @NonNull AppShareTypeBinding shareType) {
    this.shareType = shareType;
    this.tvCancel = tvCancel;
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvShareContent = tvShareContent;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it; otherwise the
    // parent only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.dialog_share_newer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareNewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      TextView tvShareContent = rootView.findViewById(id);
      if (tvShareContent == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // share_type is checked last, so a layout missing both it and an earlier id reports the
      // earlier one.
      id = R.id.share_type;
      View shareType = rootView.findViewById(id);
      if (shareType == null) {
        break missingId;
      }
      // The nested bind runs only after the share_type view has been found, so it is never handed
      // null.
      AppShareTypeBinding binding_shareType = AppShareTypeBinding.bind(shareType);

      return new DialogShareNewerBinding((LinearLayout) rootView, llContainer, tvShareContent,
          tvShareTitle, tvCancel, binding_shareType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
