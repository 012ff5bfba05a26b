/*
 * Binds the dialog_choice_photo layout, a CardView holding three buttons, to typed fields. Both
 * inflate overloads end in bind, which resolves btn_cancel, btn_pickPhoto and btn_takePhoto in
 * that order and throws on the first one absent. The resulting holder's fields are final, so
 * wiring click handlers always targets the views of this one tree.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogChoicePhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPickPhoto;

  @NonNull
  public final Button btnTakePhoto;

  /**
   * Takes views that are already resolved and checks none of them itself. The non-null guarantee
   * on the fields comes only from bind.
   */
  private DialogChoicePhotoBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnPickPhoto, @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPickPhoto = btnPickPhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoicePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoicePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own CardView. With attachToRoot
    // true the inflater would return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.dialog_choice_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoicePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pickPhoto;
      Button btnPickPhoto = rootView.findViewById(id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.btn_takePhoto;
      Button btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException.
      return new DialogChoicePhotoBinding((CardView) rootView, btnCancel, btnPickPhoto,
          btnTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
