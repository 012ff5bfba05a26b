/*
 * Wraps a row from the item_answer layout, rooted in a LinearLayout, exposing an ImageView and
 * seven TextViews. Callers inflate through either overload or bind an existing view; bind checks
 * the eight children one after another in field order and builds the binding only when all are
 * found, otherwise it throws naming the first missing id.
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

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the view with id remoteImageView; the field name and the id differ, so search the
   * layout for that id, not for remoteImage.
   */
  @NonNull
  public final ImageView remoteImage;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAgo;

  private ItemAnswerBinding(@NonNull LinearLayout root, @NonNull ImageView remoteImage,
      @NonNull TextView tvCharge, @NonNull TextView tvContent, @NonNull TextView tvLevel,
      @NonNull TextView tvLiveState, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTimeAgo) {
    this.root = root;
    this.remoteImage = remoteImage;
    this.tvCharge = tvCharge;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvLiveState = tvLiveState;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; the following addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup, so the code
    // after the block always knows which view was missing.
    missingId: {
      id = R.id.remoteImageView;
      // findViewById casts to the declared type, so a view with this id that is not an ImageView
      // throws ClassCastException rather than breaking out.
      ImageView remoteImage = rootView.findViewById(id);
      if (remoteImage == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      TextView tvLiveState = rootView.findViewById(id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timeAgo;
      TextView tvTimeAgo = rootView.findViewById(id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      return new ItemAnswerBinding((LinearLayout) rootView, remoteImage, tvCharge, tvContent,
          tvLevel, tvLiveState, tvName, tvTime, tvTimeAgo);
    }
    // The numeric id is turned back into its package:type/name form for the message, e.g. one
    // naming tv_timeAgo when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
