/*
 * Holds typed references to the nineteen child views of the item_view_control layout under a
 * RelativeLayout root. Among them are two parallel sets of bar, position text, duration text and
 * seek bar, one large and one small. The rest are image views for player state, screen mode and
 * cover, several LinearLayout containers, and text views for play count, tag and title. Every
 * instance is built by bind, which both inflate overloads call. bind looks up each id in a fixed
 * order and passes the results to the private constructor. All fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemViewControlBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrower RelativeLayout type that the cast in bind
   * guarantees.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The large bar is a LinearLayout while smallInfoBar is a RelativeLayout; changing either
   * container's class in the layout makes its lookup fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout largeInfoBar;

  @NonNull
  public final TextView largeDuration;

  @NonNull
  public final TextView largePosition;

  /**
   * The two seek bars are separate widgets; nothing in this class keeps their progress in step, so
   * a caller showing both must update each.
   */
  @NonNull
  public final SeekBar largeSeekBar;

  @NonNull
  public final RelativeLayout smallInfoBar;

  @NonNull
  public final TextView smallDuration;

  @NonNull
  public final TextView smallPosition;

  @NonNull
  public final SeekBar smallSeekBar;

  @NonNull
  public final ImageView playerState;

  @NonNull
  public final ImageView screenMode;

  /**
   * Bound as a LinearLayout container, not as an image.
   */
  @NonNull
  public final LinearLayout titleBack;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView videoTitle;

  /**
   * The twenty parameters follow the lookup order in bind. Many share a type, so swapping two of
   * equal type would still compile but bind the wrong views to the fields.
   */
  private ItemViewControlBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout largeInfoBar, @NonNull TextView largeDuration,
      @NonNull TextView largePosition, @NonNull SeekBar largeSeekBar,
      @NonNull RelativeLayout smallInfoBar, @NonNull TextView smallDuration,
      @NonNull TextView smallPosition, @NonNull SeekBar smallSeekBar,
      @NonNull ImageView playerState, @NonNull ImageView screenMode,
      @NonNull LinearLayout titleBack, @NonNull LinearLayout controlBar,
      @NonNull ImageView videoCover, @NonNull LinearLayout titleContainer,
      @NonNull LinearLayout videoInfo, @NonNull LinearLayout titleBar,
      @NonNull TextView playCount, @NonNull TextView tag, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.largeInfoBar = largeInfoBar;
    this.largeDuration = largeDuration;
    this.largePosition = largePosition;
    this.largeSeekBar = largeSeekBar;
    this.smallInfoBar = smallInfoBar;
    this.smallDuration = smallDuration;
    this.smallPosition = smallPosition;
    this.smallSeekBar = smallSeekBar;
    this.playerState = playerState;
    this.screenMode = screenMode;
    this.titleBack = titleBack;
    this.controlBar = controlBar;
    this.videoCover = videoCover;
    this.titleContainer = titleContainer;
    this.videoInfo = videoInfo;
    this.titleBar = titleBar;
    this.playCount = playCount;
    this.tag = tag;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; a non-null parent only contributes
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.item_view_control, parent, false);
    // The root is attached before bind, so a failed lookup still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With nineteen lookups, only the first gap is reported: a root missing both
    // alivc_info_small_bar and titlebar fails on alivc_info_small_bar.
    missingId: {
      id = R.id.alivc_info_large_bar;
      // findViewById searches rootView and its subtree; the generic result is cast to
      // LinearLayout, so a view with this id of another class throws ClassCastException.
      LinearLayout largeInfoBar = rootView.findViewById(id);
      if (largeInfoBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_duration;
      TextView largeDuration = rootView.findViewById(id);
      if (largeDuration == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_position;
      TextView largePosition = rootView.findViewById(id);
      if (largePosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_seekbar;
      SeekBar largeSeekBar = rootView.findViewById(id);
      if (largeSeekBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_bar;
      RelativeLayout smallInfoBar = rootView.findViewById(id);
      if (smallInfoBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_duration;
      TextView smallDuration = rootView.findViewById(id);
      if (smallDuration == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_position;
      TextView smallPosition = rootView.findViewById(id);
      if (smallPosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_seekbar;
      SeekBar smallSeekBar = rootView.findViewById(id);
      if (smallSeekBar == null) {
        break missingId;
      }

      id = R.id.alivc_player_state;
      ImageView playerState = rootView.findViewById(id);
      if (playerState == null) {
        break missingId;
      }

      id = R.id.alivc_screen_mode;
      ImageView screenMode = rootView.findViewById(id);
      if (screenMode == null) {
        break missingId;
      }

      id = R.id.alivc_title_back;
      LinearLayout titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // The id here is R.id.controlbar and below it is R.id.titlebar, each without an underscore;
      // the field names controlBar and titleBar differ from them.
      id = R.id.controlbar;
      LinearLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      // The same iv_video_cover id is used in other layouts; the search covers only this root's
      // subtree, so those do not clash.
      id = R.id.iv_video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_info;
      LinearLayout videoInfo = rootView.findViewById(id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even after
      // all children were found.
      return new ItemViewControlBinding((RelativeLayout) rootView, largeInfoBar, largeDuration,
          largePosition, largeSeekBar, smallInfoBar, smallDuration, smallPosition, smallSeekBar,
          playerState, screenMode, titleBack, controlBar, videoCover, titleContainer, videoInfo,
          titleBar, playCount, tag, videoTitle);
    }
    // getResourceName turns the failing id into "package:type/entry" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
