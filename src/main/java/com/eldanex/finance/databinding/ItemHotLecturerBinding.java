/*
 * Holds the views of the item_hot_lecturer layout: its ConstraintLayout root, exposed both by
 * getRoot() and as contentLayout, and four children found by ID. Creation goes through inflate,
 * which builds the tree from the layout resource, or through bind on an existing tree. Either way,
 * a holder is returned only when every child exists. Each field is final and set in the private
 * constructor.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemHotLecturerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView: bind assigns it by casting the root rather than by lookup, so the
   * two fields never differ.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private ItemHotLecturerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView avatar,
      @NonNull TextView introduction, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.introduction = introduction;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, which bind
    // needs. Attaching is then done by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_lecturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotLecturerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order riv_avatar, tv_introduction, tv_label, tv_title. For example, if
    // only tv_label is absent, the first two lookups succeed and the message names tv_label.
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      RoundedImageView avatar = rootView.findViewById(R.id.riv_avatar);
      if (avatar == null) {
        id = R.id.riv_avatar;
        break missingId;
      }
      TextView introduction = rootView.findViewById(R.id.tv_introduction);
      if (introduction == null) {
        id = R.id.tv_introduction;
        break missingId;
      }
      TextView label = rootView.findViewById(R.id.tv_label);
      if (label == null) {
        id = R.id.tv_label;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ItemHotLecturerBinding((ConstraintLayout) rootView, contentLayout, avatar,
          introduction, label, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
