/*
 * Binds the item_content_neican_other layout, a RelativeLayout root with an avatar image and two
 * text views. Its tv_content and tv_time IDs are the same as those used by
 * ItemContentNeicanMeBinding; only the avatar ID differs. Each binding searches only within the
 * root it is given, so the shared IDs resolve to this layout's own views. bind either returns all
 * three or throws, naming the first missing ID.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemContentNeicanOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iconAvatarOther;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemContentNeicanOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView iconAvatarOther, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iconAvatarOther = iconAvatarOther;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentNeicanOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentNeicanOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens afterwards with addView,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_neican_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentNeicanOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If only icon_avatar_other is missing,
    // id still holds R.id.icon_avatar_other, and neither text view is searched.
    missingId: {
      id = R.id.icon_avatar_other;
      RoundedImageView iconAvatarOther = rootView.findViewById(id);
      if (iconAvatarOther == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. Any other type throws ClassCastException after
      // all the lookups have succeeded.
      return new ItemContentNeicanOtherBinding((RelativeLayout) rootView, iconAvatarOther,
          tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
