/*
 * Wraps a row from the item_audio_album layout, rooted in a ConstraintLayout, exposing a
 * Guideline, a RoundedImageView and nine TextViews. Both inflate overloads funnel into bind, which
 * resolves the eleven children in field order, stops at the first one that is absent and reports
 * it by resource name, and otherwise constructs an instance whose fields are all non-null. No
 * lookups happen after construction; callers use the stored references.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemAudioAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Guideline is a View, so it is found by findViewById like the other children and must also be
   * present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvAudioLectureName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaidTip;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private ItemAudioAlbumBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvAudioLectureName,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvLabel2,
      @NonNull TextView tvNum, @NonNull TextView tvPaidTip, @NonNull TextView tvSubscription,
      @NonNull TextView tvTitle, @NonNull TextView tvViews) {
    this.root = root;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.tvAudioLectureName = tvAudioLectureName;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvNum = tvNum;
    this.tvPaidTip = tvPaidTip;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAudioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout parameters, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_audio_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup is typed as RoundedImageView, so a plain ImageView under iv_avatar would fail
      // the cast with ClassCastException instead of reaching the null check.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_audio_lecture_name;
      TextView tvAudioLectureName = rootView.findViewById(id);
      if (tvAudioLectureName == null) {
        break missingId;
      }

      // Ids such as tv_content also appear in other layouts; the search is confined to the subtree
      // of rootView, so only this row's view is matched.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip;
      TextView tvPaidTip = rootView.findViewById(id);
      if (tvPaidTip == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      return new ItemAudioAlbumBinding((ConstraintLayout) rootView, guideline, ivAvatar,
          tvAudioLectureName, tvContent, tvLabel, tvLabel2, tvNum, tvPaidTip, tvSubscription,
          tvTitle, tvViews);
    }
    // id is the last lookup attempted: if the first ten children exist and tv_views does not, the
    // message names tv_views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
