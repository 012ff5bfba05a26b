/*
 * Binds the app_share_type layout: a LinearLayout root holding one ImageView and four LinearLayout
 * share entries. inflate builds the view tree, and bind finds each child by ID in turn, stopping
 * at the first missing one and throwing with its resource name. Callers reach the children through
 * the public fields.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AppShareTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareCopy;

  @NonNull
  public final ImageView ivNewer;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareWc;

  @NonNull
  public final LinearLayout shareWx;

  /**
   * shareCopy comes last in this parameter list and in the call in bind, even though its field is
   * declared first. The four share entries share one type, so a swap between them would still
   * compile.
   */
  private AppShareTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewer,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareWc, @NonNull LinearLayout shareWx,
      @NonNull LinearLayout shareCopy) {
    this.shareCopy = shareCopy;
    this.rootView = rootView;
    this.ivNewer = ivNewer;
    this.shareQq = shareQq;
    this.shareWc = shareWc;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_share_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppShareTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run iv_newer, share_qq, share_wc, share_wx, share_copy. If both share_qq and
      // share_copy are absent, the exception names share_qq and share_copy is never searched.
      id = R.id.iv_newer;
      ImageView ivNewer = rootView.findViewById(id);
      if (ivNewer == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_wc;
      LinearLayout shareWc = rootView.findViewById(id);
      if (shareWc == null) {
        break missingId;
      }

      id = R.id.share_wx;
      LinearLayout shareWx = rootView.findViewById(id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.share_copy;
      LinearLayout shareCopy = rootView.findViewById(id);
      if (shareCopy == null) {
        break missingId;
      }

      // Arguments are matched by position only, and four of them are LinearLayout, so the order
      // here must follow the constructor's parameter order.
      return new AppShareTypeBinding((LinearLayout) rootView, ivNewer, shareQq, shareWc, shareWx, shareCopy);
    }
    // Reached only through a break; id then holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
