/*
 * Inflates the audio row layout, or wraps an existing view, and keeps typed references to its
 * guideline, cover image and four text views. The two inflate overloads funnel into bind, which
 * checks six children in declaration order and builds the holder only when all are present;
 * otherwise it throws with the name of the first one not found. The root itself is exposed both
 * through getRoot and through the container field.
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

public final class ItemCircleAppLineAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The guideline is looked up like any other child, so the layout must give it this id or binding
   * fails, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivAudioCover;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvViews;

  private ItemCircleAppLineAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull RoundedImageView ivAudioCover, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvAuthor, @NonNull TextView tvTimes, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.ivAudioCover = ivAudioCover;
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
  public static ItemCircleAppLineAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root carries no parent-derived layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAppLineAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater; when it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_circle_app_line_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAppLineAudioBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before the
      // guideline lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new ItemCircleAppLineAudioBinding((ConstraintLayout) rootView, container, guideline,
          ivAudioCover, tvAudioTitle, tvAuthor, tvTimes, tvViews);
    }
    // Example: if tv_author is absent, the three earlier lookups succeed, id is left at
    // R.id.tv_author, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
