/*
 * Binds the item_content_neican_me layout, whose root is a RelativeLayout, to three typed
 * children: a rounded avatar image and two text views. inflate creates the view tree and hands its
 * root to bind. bind builds the binding only if all three IDs are found, and otherwise throws a
 * NullPointerException naming the first missing one.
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

public final class ItemContentNeicanMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iconAvatarMe;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemContentNeicanMeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView iconAvatarMe, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iconAvatarMe = iconAvatarMe;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentNeicanMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentNeicanMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root. When attachToParent is true,
    // the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.item_content_neican_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentNeicanMeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if icon_avatar_me and tv_content are found
    // but tv_time is not, id equals R.id.tv_time after the break, and that name appears in the
    // exception.
    missingId: {
      id = R.id.icon_avatar_me;
      RoundedImageView iconAvatarMe = rootView.findViewById(id);
      if (iconAvatarMe == null) {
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

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ItemContentNeicanMeBinding((RelativeLayout) rootView, iconAvatarMe, tvContent,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
