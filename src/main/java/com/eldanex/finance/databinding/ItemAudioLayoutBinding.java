/*
 * Wraps the item_audio_layout layout, a ConstraintLayout root with a cover image, five text views,
 * a Guideline and two Space views, as final fields. inflate passes the inflated root to bind,
 * which looks up all nine children by id and builds the binding only if each one is found;
 * otherwise it throws with the missing id's resource name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the view with this id to a Space variable, so the layout must put a Space there
   * or that assignment throws ClassCastException; the same holds for glH02.
   */
  @NonNull
  public final Space glH01;

  @NonNull
  public final Space glH02;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivAudioCover;

  @NonNull
  public final TextView tvAudioCreateTime;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvViews;

  /**
   * Only bind calls this, so every field is set to a view that findViewById really returned.
   */
  private ItemAudioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Space glH01,
      @NonNull Space glH02, @NonNull Guideline guideline, @NonNull RoundedImageView ivAudioCover,
      @NonNull TextView tvAudioCreateTime, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvAuthor, @NonNull TextView tvTimes, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.glH01 = glH01;
    this.glH02 = glH02;
    this.guideline = guideline;
    this.ivAudioCover = ivAudioCover;
    this.tvAudioCreateTime = tvAudioCreateTime;
    this.tvAudioTitle = tvAudioTitle;
    this.tvAuthor = tvAuthor;
    this.tvTimes = tvTimes;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false resolves layout params without attaching; the attach happens
    // just below, and only when asked for.
    View root = inflater.inflate(R.layout.item_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names the view that was not
    // found, for example R.id.guideline if the two Space views were found but the Guideline was
    // not.
    missingId: {
      id = R.id.gl_h_01;
      Space glH01 = rootView.findViewById(id);
      if (glH01 == null) {
        break missingId;
      }

      id = R.id.gl_h_02;
      Space glH02 = rootView.findViewById(id);
      if (glH02 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_audio_cover;
      RoundedImageView ivAudioCover = rootView.findViewById(id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.tv_audio_create_time;
      TextView tvAudioCreateTime = rootView.findViewById(id);
      if (tvAudioCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root of any type other than
      // ConstraintLayout fails here with ClassCastException.
      return new ItemAudioLayoutBinding((ConstraintLayout) rootView, glH01, glH02, guideline,
          ivAudioCover, tvAudioCreateTime, tvAudioTitle, tvAuthor, tvTimes, tvViews);
    }
    // getResourceName gives the readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
