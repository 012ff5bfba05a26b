/*
 * Wraps the room_state_view layout, a FrameLayout holding a back image, an audio container and two
 * TextViews. inflate builds the tree, optionally attaches it, and hands the root to bind, which
 * finds the four children by ID and throws before construction if any is absent. The constructor
 * is private, so bind is the one path to an instance.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class RoomStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llAudioContainer;

  @NonNull
  public final TextView tvBackLive;

  @NonNull
  public final TextView tvStateView;

  private RoomStateViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llAudioContainer, @NonNull TextView tvBackLive,
      @NonNull TextView tvStateView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llAudioContainer = llAudioContainer;
    this.tvBackLive = tvBackLive;
    this.tvStateView = tvStateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.room_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so when tv_back_live is missing after img_back
    // and ll_audio_container succeed, id is R.id.tv_back_live when the message is built.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_audio_container;
      LinearLayout llAudioContainer = rootView.findViewById(id);
      if (llAudioContainer == null) {
        break missingId;
      }

      id = R.id.tv_back_live;
      TextView tvBackLive = rootView.findViewById(id);
      if (tvBackLive == null) {
        break missingId;
      }

      id = R.id.tv_state_view;
      TextView tvStateView = rootView.findViewById(id);
      if (tvStateView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type fails with ClassCastException even
      // after all children were found.
      return new RoomStateViewBinding((FrameLayout) rootView, imgBack, llAudioContainer, tvBackLive,
          tvStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
