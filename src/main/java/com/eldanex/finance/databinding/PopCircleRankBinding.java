/*
 * Binds pop_circle_rank, a FrameLayout root holding one ImageView, ivRankGuide. inflate creates
 * the tree unattached and optionally adds it to a parent. bind checks that iv_rank_guide exists
 * before wrapping the root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PopCircleRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRankGuide;

  private PopCircleRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRankGuide) {
    this.rootView = rootView;
    this.ivRankGuide = ivRankGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCircleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCircleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_circle_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCircleRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rank_guide;
      ImageView ivRankGuide = rootView.findViewById(id);
      if (ivRankGuide == null) {
        break missingId;
      }

      // bind expects a FrameLayout root, and the cast throws ClassCastException for any other
      // type.
      return new PopCircleRankBinding((FrameLayout) rootView, ivRankGuide);
    }
    // iv_rank_guide is the only ID checked, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
