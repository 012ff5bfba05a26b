/*
 * Wraps item_dialog_gesture, a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the tree and passes its root to bind, which finds both children by ID. bind builds the
 * binding only when both exist, and otherwise throws a NullPointerException naming the missing ID.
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

public final class ItemDialogGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gestureImage;

  @NonNull
  public final TextView gestureText;

  private ItemDialogGestureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gestureImage, @NonNull TextView gestureText) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
    this.gestureText = gestureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the layout itself. The root is added
    // to parent below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_dialog_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogGestureBinding bind(@NonNull View rootView) {
    int id;
    // If gesture_image is found but gesture_text is not, id holds R.id.gesture_text when the break
    // runs, so the message names the text view. If gesture_image is missing, the second lookup
    // never runs.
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

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemDialogGestureBinding((LinearLayout) rootView, gestureImage, gestureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
