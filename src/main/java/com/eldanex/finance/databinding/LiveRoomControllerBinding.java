/*
 * Builds a typed handle on the views of the live-room controller layout so callers can reach 23 of
 * its views as fields instead of searching by id each time. Either inflate creates the view tree
 * from R.layout.live_room_controller, optionally adds it to a parent, and hands the root to bind.
 * bind looks up every required id in a fixed order, stops at the first one that is absent, and
 * throws with that id's resource name. If all are present, it passes them with the root to the
 * private constructor. A binding is built only through bind, so every field it exposes is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.RoomChatView;
import com.eldanex.finance.widget.player.RoomStateView;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * Has no mutable state: all fields are final and set once, so one instance stays tied to the
 * single view tree that bind was given.
 */
public final class LiveRoomControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is one that bind found under the root, and it keeps the type that
   * bind's lookup asked for.
   */
  @NonNull
  public final RoomChatView danmuView;

  @NonNull
  public final FrameLayout flAudioContainer;

  @NonNull
  public final FrameLayout llFullScreenBar;

  @NonNull
  public final ImageView iconDanmu;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final RoundedImageView ivLecturerFace;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOnlyAudio;

  @NonNull
  public final ImageView ivRoomBack;

  @NonNull
  public final ImageView ivRoomMenu;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSideBar;

  @NonNull
  public final LinearLayout llRoomMenu;

  @NonNull
  public final LinearLayout llRoomShare;

  @NonNull
  public final LinearLayout rlTopBar;

  @NonNull
  public final RoomStateView roomStatus;

  @NonNull
  public final TextView tvDanmuInput;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomNumbers;

  @NonNull
  public final TextView tvRoomNumbersV;

  @NonNull
  public final TextView tvRoomTitle;

  private LiveRoomControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomChatView danmuView, @NonNull FrameLayout flAudioContainer,
      @NonNull FrameLayout llFullScreenBar, @NonNull ImageView iconDanmu, @NonNull ImageView ivFullScreen,
      @NonNull RoundedImageView ivLecturerFace, @NonNull ImageView ivLock,
      @NonNull ImageView ivOnlyAudio, @NonNull ImageView ivRoomBack, @NonNull ImageView ivRoomMenu,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llSideBar, @NonNull LinearLayout llRoomMenu,
      @NonNull LinearLayout llRoomShare, @NonNull LinearLayout rlTopBar,
      @NonNull RoomStateView roomStatus, @NonNull TextView tvDanmuInput,
      @NonNull TextView tvLecturerName, @NonNull TextView tvRoomId, @NonNull TextView tvRoomNumbers,
      @NonNull TextView tvRoomNumbersV, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.danmuView = danmuView;
    this.flAudioContainer = flAudioContainer;
    this.llFullScreenBar = llFullScreenBar;
    this.iconDanmu = iconDanmu;
    this.ivFullScreen = ivFullScreen;
    this.ivLecturerFace = ivLecturerFace;
    this.ivLock = ivLock;
    this.ivOnlyAudio = ivOnlyAudio;
    this.ivRoomBack = ivRoomBack;
    this.ivRoomMenu = ivRoomMenu;
    this.llBottomBar = llBottomBar;
    this.llContainer = llContainer;
    this.llSideBar = llSideBar;
    this.llRoomMenu = llRoomMenu;
    this.llRoomShare = llRoomShare;
    this.rlTopBar = rlTopBar;
    this.roomStatus = roomStatus;
    this.tvDanmuInput = tvDanmuInput;
    this.tvLecturerName = tvLecturerName;
    this.tvRoomId = tvRoomId;
    this.tvRoomNumbers = tvRoomNumbers;
    this.tvRoomNumbersV = tvRoomNumbersV;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root view that was passed to bind, whether it came from inflate or from an existing
    // tree.
    return rootView;
  }

  @NonNull
  public static LiveRoomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params taken from a container and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that LayoutInflater can still build layout
    // params suited to that parent for the root, while adding the view is left to the next step;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_room_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding goes through the same lookup path as bind(View), so an inflated layout that lacks a
    // required id fails here too.
    return bind(root);
  }

  /**
   * Gets its result by looking up each required id under rootView, returning a binding only when
   * all of them resolve. The first missing id ends the search, and the views after it are never
   * looked up.
   */
  @NonNull
  public static LiveRoomControllerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The success path ends in a return inside this block, so control reaches the code after the
    // block only through one of the breaks below.
    missingId: {
      id = R.id.danmu_view;
      // findViewById searches rootView and its descendants; assigning the result to a typed local
      // casts it, so a view with this id but of another class throws ClassCastException rather
      // than reaching the null check.
      RoomChatView danmuView = rootView.findViewById(id);
      if (danmuView == null) {
        break missingId;
      }

      // Example: if danmu_view is found but fl_audio_container is not, the break leaves id equal
      // to R.id.fl_audio_container, and that is the id the exception names.
      id = R.id.fl_audio_container;
      FrameLayout flAudioContainer = rootView.findViewById(id);
      if (flAudioContainer == null) {
        break missingId;
      }

      id = R.id.ll_full_screen_bar;
      FrameLayout llFullScreenBar = rootView.findViewById(id);
      if (llFullScreenBar == null) {
        break missingId;
      }

      id = R.id.icon_danmu;
      ImageView iconDanmu = rootView.findViewById(id);
      if (iconDanmu == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_lecturer_face;
      RoundedImageView ivLecturerFace = rootView.findViewById(id);
      if (ivLecturerFace == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_only_audio;
      ImageView ivOnlyAudio = rootView.findViewById(id);
      if (ivOnlyAudio == null) {
        break missingId;
      }

      id = R.id.iv_room_back;
      ImageView ivRoomBack = rootView.findViewById(id);
      if (ivRoomBack == null) {
        break missingId;
      }

      id = R.id.iv_room_menu;
      ImageView ivRoomMenu = rootView.findViewById(id);
      if (ivRoomMenu == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_side_bar;
      LinearLayout llSideBar = rootView.findViewById(id);
      if (llSideBar == null) {
        break missingId;
      }

      id = R.id.ll_room_menu;
      LinearLayout llRoomMenu = rootView.findViewById(id);
      if (llRoomMenu == null) {
        break missingId;
      }

      id = R.id.ll_room_share;
      LinearLayout llRoomShare = rootView.findViewById(id);
      if (llRoomShare == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      LinearLayout rlTopBar = rootView.findViewById(id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.room_status;
      RoomStateView roomStatus = rootView.findViewById(id);
      if (roomStatus == null) {
        break missingId;
      }

      id = R.id.tv_danmu_input;
      TextView tvDanmuInput = rootView.findViewById(id);
      if (tvDanmuInput == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_numbers;
      TextView tvRoomNumbers = rootView.findViewById(id);
      if (tvRoomNumbers == null) {
        break missingId;
      }

      id = R.id.tv_room_numbers_v;
      TextView tvRoomNumbersV = rootView.findViewById(id);
      if (tvRoomNumbersV == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = rootView.findViewById(id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind fails with ClassCastException when
      // given a root of another type, even if every child id is present.
      return new LiveRoomControllerBinding((ConstraintLayout) rootView, danmuView,
          flAudioContainer, llFullScreenBar, iconDanmu, ivFullScreen, ivLecturerFace, ivLock, ivOnlyAudio,
          ivRoomBack, ivRoomMenu, llBottomBar, llContainer, llSideBar, llRoomMenu,
          llRoomShare, rlTopBar, roomStatus, tvDanmuInput, tvLecturerName, tvRoomId,
          tvRoomNumbers, tvRoomNumbersV, tvRoomTitle);
    }
    // id still holds the value set just before the failed lookup, so the exception names only the
    // first missing view even when more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the form package:type/entry, e.g. "Missing required view with ID:
    // com.eldanex.finance:id/fl_lock".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
