/*
 * Wraps the anchor_view layout, whose root is a ConstraintLayout, and exposes btnFullScreen,
 * ivUserface, llFullScreen and txtAnchorName as typed fields. The inflate overloads create the
 * tree and pass it to bind. bind looks each view up by ID and returns the binding only when all
 * four exist; otherwise it reports the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AnchorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView ivUserface;

  @NonNull
  public final LinearLayout llFullScreen;

  @NonNull
  public final TextView txtAnchorName;

  private AnchorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFullScreen,
      @NonNull ImageView ivUserface, @NonNull LinearLayout llFullScreen,
      @NonNull TextView txtAnchorName) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.ivUserface = ivUserface;
    this.llFullScreen = llFullScreen;
    this.txtAnchorName = txtAnchorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means bind always receives the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.anchor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFullScreen;
      // The generic findViewById result is cast to ImageView at this assignment, so a view with
      // this ID of another type throws ClassCastException rather than reaching the null check.
      ImageView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_userface;
      ImageView ivUserface = rootView.findViewById(id);
      if (ivUserface == null) {
        break missingId;
      }

      id = R.id.ll_FullScreen;
      LinearLayout llFullScreen = rootView.findViewById(id);
      if (llFullScreen == null) {
        break missingId;
      }

      id = R.id.txtAnchorName;
      TextView txtAnchorName = rootView.findViewById(id);
      if (txtAnchorName == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new AnchorViewBinding((ConstraintLayout) rootView, btnFullScreen, ivUserface,
          llFullScreen, txtAnchorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
