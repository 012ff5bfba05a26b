/*
 * Holds final, typed references to seven views of the activity_about_us layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order. bind either returns a holder with every field set or throws, naming the first id it
 * could not find. The constructor is private, so instances come only from inflate or bind, and no
 * field of a returned holder is null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SectionBar encourageItem;

  @NonNull
  public final SectionBar privateItem;

  @NonNull
  public final SectionBar serviceItem;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView versionText;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull SectionBar encourageItem, @NonNull SectionBar privateItem,
      @NonNull SectionBar serviceItem, @NonNull TitleLayout titleLayout, @NonNull TextView tv,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.encourageItem = encourageItem;
    this.privateItem = privateItem;
    this.serviceItem = serviceItem;
    this.titleLayout = titleLayout;
    this.tv = tv;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout when the holder
    // was built.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, and it gets no layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. With attachToRoot
    // false, the inflater returns the layout's own root rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.sb_encourage;
      SectionBar encourageItem = rootView.findViewById(id);
      if (encourageItem == null) {
        break missingId;
      }

      id = R.id.sb_private;
      SectionBar privateItem = rootView.findViewById(id);
      if (privateItem == null) {
        break missingId;
      }

      id = R.id.sb_service;
      SectionBar serviceItem = rootView.findViewById(id);
      if (serviceItem == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException, so no holder is built.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, logoImage, encourageItem, privateItem,
          serviceItem, titleLayout, tv, versionText);
    }
    // getResourceName turns the int id into a "package:id/name" string, so a missing tv_version
    // yields a message ending in "id/tv_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
