/*
 * Wraps the room screen's inflated view tree and keeps a direct reference to each named child
 * view, so callers read fields instead of calling findViewById again. Both inflate methods build
 * the layout and pass its root to bind. bind looks up every view by id in a fixed order and hands
 * the results to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a binding object exists only when every view was found.
 * The root must itself be a ResizeLayout, and it is exposed both through getRoot and as
 * resizeLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.finance.room.gift.CantTouchLayout;
import com.eldanex.finance.widget.MessageView;
import com.eldanex.finance.widget.ResizeLayout;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.media.FVideoPlayer;

public final class ActivityRoomBinding implements ViewBinding {
  /**
   * Holds the same object as resizeLayout, because bind casts the one root view for both.
   */
  @NonNull
  private final ResizeLayout rootView;

  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final CantTouchLayout giftContainer;

  @NonNull
  public final LinearLayout greenTip;

  @NonNull
  public final ImageView ivFlowerTip;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * This view is not found by id; it is the root view itself, so it and getRoot() always return
   * the same instance.
   */
  @NonNull
  public final ResizeLayout resizeLayout;

  @NonNull
  public final PagerSlidingTabStrip slidingTabLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvRoomCollection;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FVideoPlayer videoPlayer;

  /**
   * Only stores references. Several neighbouring parameters share a type: two FrameLayouts, two
   * ImageViews, two LinearLayouts and two TextViews. They are matched purely by position, so a
   * reordering here or in bind's call still compiles but swaps the fields.
   */
  private ActivityRoomBinding(@NonNull ResizeLayout rootView, @NonNull ViewPager contentViewPager,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flVideoContainer,
      @NonNull CantTouchLayout giftContainer, @NonNull LinearLayout greenTip,
      @NonNull ImageView ivFlowerTip, @NonNull ImageView ivCollection,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llTip,
      @NonNull MessageView messageView, @NonNull RelativeLayout rlContainer,
      @NonNull ResizeLayout resizeLayout, @NonNull PagerSlidingTabStrip slidingTabLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvRoomCollection,
      @NonNull TextView tvTime, @NonNull FrameLayout videoLayout,
      @NonNull FVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.contentViewPager = contentViewPager;
    this.flContainer = flContainer;
    this.flVideoContainer = flVideoContainer;
    this.giftContainer = giftContainer;
    this.greenTip = greenTip;
    this.ivFlowerTip = ivFlowerTip;
    this.ivCollection = ivCollection;
    this.llCollection = llCollection;
    this.llTip = llTip;
    this.messageView = messageView;
    this.rlContainer = rlContainer;
    this.resizeLayout = resizeLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.topLayout = topLayout;
    this.tvRoomCollection = tvRoomCollection;
    this.tvTime = tvTime;
    this.videoLayout = videoLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ResizeLayout getRoot() {
    // Returns the top of the inflated tree, the view an activity passes to setContentView or a
    // caller adds to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from one and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies
    // LayoutParams, and the returned view is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root already sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The success path returns from inside this labeled block. Any null lookup breaks out to the
    // throw below, with id still holding the id that failed. For example, if fl_video_container is
    // absent, the first two lookups succeed, id equals R.id.fl_video_container, and the error
    // names that id.
    missingId: {
      id = R.id.contentViewPager;
      // The declared type of each local fixes the cast on assignment, so a view of an unrelated
      // class under this id throws ClassCastException rather than breaking out.
      ViewPager contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.gift_container;
      CantTouchLayout giftContainer = rootView.findViewById(id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.greenTip;
      LinearLayout greenTip = rootView.findViewById(id);
      if (greenTip == null) {
        break missingId;
      }

      id = R.id.iv_flower_tip;
      ImageView ivFlowerTip = rootView.findViewById(id);
      if (ivFlowerTip == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // This view is cast rather than looked up and does not change id. A root that is not a
      // ResizeLayout throws ClassCastException here, after the first eleven lookups have passed.
      ResizeLayout resizeLayout = (ResizeLayout) rootView;

      id = R.id.sliding_tab_layout;
      PagerSlidingTabStrip slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_room_collection;
      TextView tvRoomCollection = rootView.findViewById(id);
      if (tvRoomCollection == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      FVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Casts the root a second time for rootView, so the first two arguments are the same object.
      return new ActivityRoomBinding((ResizeLayout) rootView, contentViewPager, flContainer,
          flVideoContainer, giftContainer, greenTip, ivFlowerTip, ivCollection,
          llCollection, llTip, messageView, rlContainer, resizeLayout, slidingTabLayout, topLayout,
          tvRoomCollection, tvTime, videoLayout, videoPlayer);
    }
    // getResourceName returns the full "package:id/name" form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes up through inflate to whoever built the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
