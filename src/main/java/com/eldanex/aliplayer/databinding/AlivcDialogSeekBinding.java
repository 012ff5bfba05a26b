/*
 * Binds the seek dialog layout. inflate builds the view tree, and bind looks up the gesture image,
 * the gesture text and the total-time text in that order, then exposes them and the root as
 * fields. The first two IDs are the same ones the gesture dialog binding uses. The first missing
 * child ends the lookups with a NullPointerException naming its ID.
 */
package com.eldanex.aliplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.aliplayer.R;

public final class AlivcDialogSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView gestureImage;

  @NonNull
  public final AppCompatTextView gestureText;

  @NonNull
  public final AppCompatTextView totalText;

  private AlivcDialogSeekBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView gestureImage, @NonNull AppCompatTextView gestureText,
      @NonNull AppCompatTextView totalText) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
    this.gestureText = gestureText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested, so both paths bind the
    // same root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alivc_dialog_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogSeekBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. Breaking out of the labeled block therefore leaves
    // the missing ID behind for the error message below.
    missingId: {
      id = R.id.gesture_image;
      AppCompatImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = R.id.gesture_text;
      AppCompatTextView gestureText = ViewBindings.findChildViewById(rootView, id);
      if (gestureText == null) {
        break missingId;
      }

      // For example, a layout that has both gesture views but lacks tv_total_text passes the first
      // two checks and fails here, so the exception names tv_total_text.
      id = R.id.tv_total_text;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new AlivcDialogSeekBinding((LinearLayout) rootView, gestureImage, gestureText,
          totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
