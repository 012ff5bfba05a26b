/*
 * Holds typed references to the views of the layout_audio_player_float layout: the cover image,
 * the close and play-state icons, and the audio name and time texts. inflate creates the tree and
 * delegates to bind, which resolves each child by id in a fixed order and builds the holder only
 * once all are found. The ConstraintLayout root is returned by getRoot() and is also stored as
 * contentLayout, so both refer to the same view. A missing child makes bind throw a
 * NullPointerException that names its resource id.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class LayoutAudioPlayerFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView audioCover;

  @NonNull
  public final ImageView floatClose;

  @NonNull
  public final ImageView floatPlayState;

  /**
   * Same object as the root; bind takes it by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvTime;

  private LayoutAudioPlayerFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView audioCover, @NonNull ImageView floatClose,
      @NonNull ImageView floatPlayState, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvAudioName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.audioCover = audioCover;
    this.floatClose = floatClose;
    this.floatPlayState = floatPlayState;
    this.contentLayout = contentLayout;
    this.tvAudioName = tvAudioName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayerFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayerFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is what gets returned and bound, while parent, if
    // given, still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_audio_player_float, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioPlayerFloatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block at the first null, and id keeps that view's id for the
    // message.
    missingId: {
      // Field names drop the iv_ prefix of their ids: iv_audio_cover binds to audioCover,
      // iv_float_close to floatClose and iv_float_play_state to floatPlayState.
      id = R.id.iv_audio_cover;
      RoundedImageView audioCover = rootView.findViewById(id);
      if (audioCover == null) {
        break missingId;
      }

      id = R.id.iv_float_close;
      ImageView floatClose = rootView.findViewById(id);
      if (floatClose == null) {
        break missingId;
      }

      id = R.id.iv_float_play_state;
      ImageView floatPlayState = rootView.findViewById(id);
      if (floatPlayState == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after the three icons have
      // already been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutAudioPlayerFloatBinding((ConstraintLayout) rootView, audioCover, floatClose,
          floatPlayState, contentLayout, tvAudioName, tvTime);
    }
    // For example, if tv_audio_name is absent, the first three lookups succeed, id is
    // R.id.tv_audio_name, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
