/*
 * Holds typed references to the views of the alivc_view_control layout, so callers reach the
 * control bar, title bar, seek bar and info texts without repeated id lookups. inflate adds the
 * layout's views to the given parent and then binds that parent, so the parent itself becomes the
 * binding's root. bind looks up fifteen views by id in a fixed order. It stops at the first id
 * that is not found and reports that id's resource name in a NullPointerException. The binding is
 * built only when every lookup succeeds.
 */
package com.eldanex.aliplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.aliplayer.R;

import java.util.Objects;

public final class AlivcViewControlBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the parent that received the layout,
   * not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bigStateImage;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final LinearLayout largeBar;

  @NonNull
  public final AppCompatTextView largeDuration;

  @NonNull
  public final AppCompatTextView largePosition;

  @NonNull
  public final SeekBar largeSeekBar;

  @NonNull
  public final AppCompatTextView playCountText;

  @NonNull
  public final AppCompatImageView screenModeImage;

  @NonNull
  public final AppCompatImageView stateImage;

  @NonNull
  public final LinearLayout titleBackLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout videoInfoLayout;

  @NonNull
  public final AppCompatTextView videoTagText;

  @NonNull
  public final AppCompatTextView videoTitleText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AlivcViewControlBinding(@NonNull View rootView, @NonNull ImageView bigStateImage,
      @NonNull LinearLayout controlBar, @NonNull LinearLayout largeBar,
      @NonNull AppCompatTextView largeDuration, @NonNull AppCompatTextView largePosition,
      @NonNull SeekBar largeSeekBar, @NonNull AppCompatTextView playCountText,
      @NonNull AppCompatImageView screenModeImage, @NonNull AppCompatImageView stateImage,
      @NonNull LinearLayout titleBackLayout, @NonNull LinearLayout titleBar,
      @NonNull LinearLayout titleContainer, @NonNull LinearLayout videoInfoLayout,
      @NonNull AppCompatTextView videoTagText, @NonNull AppCompatTextView videoTitleText) {
    this.rootView = rootView;
    this.bigStateImage = bigStateImage;
    this.controlBar = controlBar;
    this.largeBar = largeBar;
    this.largeDuration = largeDuration;
    this.largePosition = largePosition;
    this.largeSeekBar = largeSeekBar;
    this.playCountText = playCountText;
    this.screenModeImage = screenModeImage;
    this.stateImage = stateImage;
    this.titleBackLayout = titleBackLayout;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
    this.videoInfoLayout = videoInfoLayout;
    this.videoTagText = videoTagText;
    this.videoTitleText = videoTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views are attached to this parent, and the parent then serves as the root, so a
    // null parent is rejected at once with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a parent given, the inflater attaches the new views to it, which lets the lookups below
    // find them as the parent's children.
    inflater.inflate(R.layout.alivc_view_control, parent);
    return bind(parent);
  }

  @NonNull
  public static AlivcViewControlBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, which the error
    // message then names.
    int id;
    // Any break leaves this block, skipping the constructor call and going straight to the
    // exception below.
    missingId: {
      id = R.id.alivc_info_large_bar;
      // Searches the root's children for the id; a null result means the layout lacks this view.
      LinearLayout largeBar = ViewBindings.findChildViewById(rootView, id);
      if (largeBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_duration;
      AppCompatTextView largeDuration = ViewBindings.findChildViewById(rootView, id);
      if (largeDuration == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_position;
      AppCompatTextView largePosition = ViewBindings.findChildViewById(rootView, id);
      if (largePosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_large_seekbar;
      SeekBar largeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (largeSeekBar == null) {
        break missingId;
      }

      id = R.id.alivc_player_big_state;
      ImageView bigStateImage = ViewBindings.findChildViewById(rootView, id);
      if (bigStateImage == null) {
        break missingId;
      }

      id = R.id.alivc_player_state;
      AppCompatImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.alivc_screen_mode;
      AppCompatImageView screenModeImage = ViewBindings.findChildViewById(rootView, id);
      if (screenModeImage == null) {
        break missingId;
      }

      id = R.id.alivc_title_back;
      LinearLayout titleBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBackLayout == null) {
        break missingId;
      }

      id = R.id.controlbar;
      LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_info;
      LinearLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      AppCompatTextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      AppCompatTextView videoTagText = ViewBindings.findChildViewById(rootView, id);
      if (videoTagText == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, which keeps every @NonNull field
      // non-null.
      return new AlivcViewControlBinding(rootView, bigStateImage, controlBar, largeBar,
          largeDuration, largePosition, largeSeekBar, playCountText, screenModeImage, stateImage,
          titleBackLayout, titleBar, titleContainer, videoInfoLayout, videoTagText, videoTitleText);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
