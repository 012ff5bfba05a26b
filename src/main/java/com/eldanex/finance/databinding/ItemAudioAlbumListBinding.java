/*
 * Wraps a row from the item_audio_album_list layout, rooted in a ConstraintLayout, exposing a
 * Guideline, two ImageViews and six TextViews. The inflate overloads create the row and call bind;
 * bind walks the nine ids in field order, breaks out at the first missing one and throws naming
 * it, and only when all nine resolve does it call the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemAudioAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  /**
   * ivAudioTag and tvAudioTag come from separate ids, iv_audio_tag and tv_audio_tag, so the two
   * fields hold different views.
   */
  @NonNull
  public final ImageView ivAudioTag;

  @NonNull
  public final ImageView ivPlayerState;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioPlayCount;

  @NonNull
  public final TextView tvAudioPublicTime;

  @NonNull
  public final TextView tvAudioTag;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvPosition;

  private ItemAudioAlbumListBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull ImageView ivAudioTag, @NonNull ImageView ivPlayerState,
      @NonNull TextView tvAudioName, @NonNull TextView tvAudioPlayCount,
      @NonNull TextView tvAudioPublicTime, @NonNull TextView tvAudioTag,
      @NonNull TextView tvAudioTime, @NonNull TextView tvPosition) {
    this.root = root;
    this.guideline = guideline;
    this.ivAudioTag = ivAudioTag;
    this.ivPlayerState = ivPlayerState;
    this.tvAudioName = tvAudioName;
    this.tvAudioPlayCount = tvAudioPlayCount;
    this.tvAudioPublicTime = tvAudioPublicTime;
    this.tvAudioTag = tvAudioTag;
    this.tvAudioTime = tvAudioTime;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAudioAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent to layout parameters only; when attachToParent is
    // true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw after each check.
    missingId: {
      // R.id.guideline is the same id ItemAudioAlbumBinding uses; since lookup is limited to
      // rootView, each binding gets the guideline of its own row.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_audio_tag;
      ImageView ivAudioTag = rootView.findViewById(id);
      if (ivAudioTag == null) {
        break missingId;
      }

      id = R.id.iv_player_state;
      ImageView ivPlayerState = rootView.findViewById(id);
      if (ivPlayerState == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_count;
      TextView tvAudioPlayCount = rootView.findViewById(id);
      if (tvAudioPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_audio_public_time;
      TextView tvAudioPublicTime = rootView.findViewById(id);
      if (tvAudioPublicTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_tag;
      TextView tvAudioTag = rootView.findViewById(id);
      if (tvAudioTag == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the root cast throws
      // ClassCastException if the passed view is not a ConstraintLayout.
      return new ItemAudioAlbumListBinding((ConstraintLayout) rootView, guideline, ivAudioTag,
          ivPlayerState, tvAudioName, tvAudioPlayCount, tvAudioPublicTime, tvAudioTag, tvAudioTime,
          tvPosition);
    }
    // The message carries the resource name of the absent id, so for example a missing tv_position
    // is reported by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
