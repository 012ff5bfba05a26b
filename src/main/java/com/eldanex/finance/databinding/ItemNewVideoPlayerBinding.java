/*
 * Maps the item_new_video_player layout onto typed fields: a FrameLayout root plus eighteen
 * required child views. inflate builds the view tree and always ends in bind. bind looks up each
 * child by id in a fixed order and constructs the binding only when every lookup succeeds. The
 * first lookup that returns null ends the search and throws, naming that id. Callers read the
 * public final fields directly after bind returns.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemNewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every view field below is assigned once in the constructor and is non-null, because bind
   * constructs the object only after all eighteen lookups have returned a view.
   */
  @NonNull
  public final ConstraintLayout clLandLayout;

  @NonNull
  public final ConstraintLayout clLecturerFace;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Typed as the lib_widget RoundedImageView rather than an AppCompat class, so the view under
   * iv_lecturer_face must be that class or a subclass of it.
   */
  @NonNull
  public final RoundedImageView ivLecturerFace;

  @NonNull
  public final AppCompatImageView ivLiveTag;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final AppCompatSeekBar playerSeekBar;

  @NonNull
  public final AppCompatTextView tvAlbumTitle;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvCollectionVideo;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final AppCompatTextView tvPriseVideo;

  @NonNull
  public final AppCompatTextView tvShareVideo;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  /**
   * Declared as plain View, so any view class placed under view_living_tag satisfies its lookup.
   */
  @NonNull
  public final View viewLivingTag;

  private ItemNewVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLandLayout, @NonNull ConstraintLayout clLecturerFace,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flVideo,
      @NonNull AppCompatImageView ivCover, @NonNull RoundedImageView ivLecturerFace,
      @NonNull AppCompatImageView ivLiveTag, @NonNull LinearLayoutCompat llContainer,
      @NonNull AppCompatSeekBar playerSeekBar, @NonNull AppCompatTextView tvAlbumTitle,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvCollectionVideo,
      @NonNull AppCompatTextView tvFollow, @NonNull AppCompatTextView tvPriseVideo,
      @NonNull AppCompatTextView tvShareVideo, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvVideoTitle, @NonNull View viewLivingTag) {
    this.rootView = rootView;
    this.clLandLayout = clLandLayout;
    this.clLecturerFace = clLecturerFace;
    this.flContainer = flContainer;
    this.flVideo = flVideo;
    this.ivCover = ivCover;
    this.ivLecturerFace = ivLecturerFace;
    this.ivLiveTag = ivLiveTag;
    this.llContainer = llContainer;
    this.playerSeekBar = playerSeekBar;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAuthor = tvAuthor;
    this.tvCollectionVideo = tvCollectionVideo;
    this.tvFollow = tvFollow;
    this.tvPriseVideo = tvPriseVideo;
    this.tvShareVideo = tvShareVideo;
    this.tvTime = tvTime;
    this.tvVideoTitle = tvVideoTitle;
    this.viewLivingTag = viewLivingTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent even when it is not attached. With parent null and
    // attachToParent false, as in the one-argument overload, the view is built standalone.
    View root = inflater.inflate(R.layout.item_new_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVideoPlayerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every break jumps past the return to the throw that follows the block. Falling out of the
    // block any other way is impossible, because its last statement returns.
    missingId: {
      id = R.id.cl_land_layout;
      // findChildViewById searches below rootView, and its generic result is cast to the local's
      // declared type. A view of the wrong class under this id therefore fails with
      // ClassCastException rather than returning null.
      ConstraintLayout clLandLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLandLayout == null) {
        break missingId;
      }

      id = R.id.cl_lecturer_face;
      ConstraintLayout clLecturerFace = ViewBindings.findChildViewById(rootView, id);
      if (clLecturerFace == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_lecturer_face;
      RoundedImageView ivLecturerFace = ViewBindings.findChildViewById(rootView, id);
      if (ivLecturerFace == null) {
        break missingId;
      }

      id = R.id.iv_live_tag;
      AppCompatImageView ivLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTag == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      AppCompatSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      AppCompatTextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_collection_video;
      AppCompatTextView tvCollectionVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionVideo == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_prise_video;
      AppCompatTextView tvPriseVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriseVideo == null) {
        break missingId;
      }

      id = R.id.tv_share_video;
      AppCompatTextView tvShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareVideo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // This is the last of the eighteen lookups. Reaching the return below means every id in the
      // list was found.
      id = R.id.view_living_tag;
      View viewLivingTag = ViewBindings.findChildViewById(rootView, id);
      if (viewLivingTag == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose root element is a different class throws
      // ClassCastException here.
      return new ItemNewVideoPlayerBinding((FrameLayout) rootView, clLandLayout, clLecturerFace,
          flContainer, flVideo, ivCover, ivLecturerFace, ivLiveTag, llContainer, playerSeekBar,
          tvAlbumTitle, tvAuthor, tvCollectionVideo, tvFollow, tvPriseVideo, tvShareVideo, tvTime,
          tvVideoTitle, viewLivingTag);
    }
    // Example: if tv_follow is absent, the twelve earlier lookups succeed and id still holds
    // R.id.tv_follow. getResourceName then gives a name of the form package:id/tv_follow, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
