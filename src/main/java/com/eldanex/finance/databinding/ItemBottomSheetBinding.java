/*
 * Wraps the item_bottom_sheet layout, a ConstraintLayout root with two FrameLayouts, a tag icon, a
 * divider View and two text views. inflate passes the new root to bind, which looks up the six
 * children by id in a fixed order. It builds the binding only when each one is found, and
 * otherwise throws NullPointerException with the resource name of the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final ImageView ivAudioTag;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioTag;

  private ItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flText,
      @NonNull ImageView ivAudioTag, @NonNull View line, @NonNull TextView tvAudioName,
      @NonNull TextView tvAudioTag) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flText = flText;
    this.ivAudioTag = ivAudioTag;
    this.line = line;
    this.tvAudioName = tvAudioName;
    this.tvAudioTag = tvAudioTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root; adding it
    // to the parent is done below and only when asked for.
    View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view; for
    // example, if both FrameLayouts and the icon are found but line is not, the message names
    // R.id.line.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_text;
      FrameLayout flText = rootView.findViewById(id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.iv_audio_tag;
      ImageView ivAudioTag = rootView.findViewById(id);
      if (ivAudioTag == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this id passes; for the other children a
      // different view class at their id throws ClassCastException at the assignment.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_audio_tag;
      TextView tvAudioTag = rootView.findViewById(id);
      if (tvAudioTag == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the ConstraintLayout cast of the root is the
      // last check and throws ClassCastException for any other root type.
      return new ItemBottomSheetBinding((ConstraintLayout) rootView, flContainer, flText,
          ivAudioTag, line, tvAudioName, tvAudioTag);
    }
    // getResourceName turns the id into package:type/entry form, so the error names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
