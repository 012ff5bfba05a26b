/*
 * Gives typed access to the views of the item_dialog_seek layout: a LinearLayout root holding one
 * image and two text views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks each child up by id and builds the binding only if all three are found. Callers that
 * already have an inflated root can call bind directly, because the constructor is private.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemDialogSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gestureImage;

  @NonNull
  public final TextView gestureText;

  @NonNull
  public final TextView tvTotalText;

  private ItemDialogSeekBinding(@NonNull LinearLayout rootView, @NonNull ImageView gestureImage,
      @NonNull TextView gestureText, @NonNull TextView tvTotalText) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
    this.gestureText = gestureText;
    this.tvTotalText = tvTotalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes wait until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but the parent is still passed so the root gets
    // matching layout params; attaching is done by hand on the next line, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The ids are checked in a fixed order, gesture_image, then gesture_text, then tv_total_text,
    // so when several are missing only the first is reported.
    missingId: {
      id = R.id.gesture_image;
      ImageView gestureImage = rootView.findViewById(id);
      if (gestureImage == null) {
        break missingId;
      }

      id = R.id.gesture_text;
      TextView gestureText = rootView.findViewById(id);
      if (gestureText == null) {
        break missingId;
      }

      id = R.id.tv_total_text;
      TextView tvTotalText = rootView.findViewById(id);
      if (tvTotalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root that is not a LinearLayout.
      return new ItemDialogSeekBinding((LinearLayout) rootView, gestureImage, gestureText,
          tvTotalText);
    }
    // id still holds the lookup that failed, and getResourceName turns that number into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
