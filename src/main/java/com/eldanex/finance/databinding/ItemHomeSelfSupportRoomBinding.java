/*
 * Gives typed access to the root of the item_home_self_support_room layout, a RatioRelativeLayout,
 * and seven of its descendants. inflate turns the layout resource into views and hands the root to
 * bind. bind resolves the children in a fixed order and either returns a filled holder or throws,
 * naming the missing ID. The holder keeps no other state, and every field is assigned once and
 * never changes.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.RatioRelativeLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemHomeSelfSupportRoomBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final RatioFrameLayout frame;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView nextTime;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView state;

  private ItemHomeSelfSupportRoomBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull RatioFrameLayout frame, @NonNull RoundedImageView cover,
      @NonNull LinearLayout container, @NonNull TextView liveTitle, @NonNull TextView nextTime,
      @NonNull TextView secondTitle, @NonNull TextView state) {
    this.rootView = rootView;
    this.frame = frame;
    this.cover = cover;
    this.container = container;
    this.liveTitle = liveTitle;
    this.nextTime = nextTime;
    this.secondTitle = secondTitle;
    this.state = state;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSelfSupportRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSelfSupportRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout root reaches bind, because attachToRoot false makes inflate return that root
    // rather than parent. The layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.item_home_self_support_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSelfSupportRoomBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in the order fl, iv_room_cover, ll_container, tv_live_title,
    // tv_next_time, tv_second_title, tv_state, and the first null one sets id and leaves the
    // block. For example, if both tv_next_time and tv_state are missing, the exception names
    // tv_next_time, and tv_state is never searched.
    missingId: {
      RatioFrameLayout frame = rootView.findViewById(R.id.fl);
      if (frame == null) {
        id = R.id.fl;
        break missingId;
      }
      RoundedImageView cover = rootView.findViewById(R.id.iv_room_cover);
      if (cover == null) {
        id = R.id.iv_room_cover;
        break missingId;
      }
      LinearLayout container = rootView.findViewById(R.id.ll_container);
      if (container == null) {
        id = R.id.ll_container;
        break missingId;
      }
      TextView liveTitle = rootView.findViewById(R.id.tv_live_title);
      if (liveTitle == null) {
        id = R.id.tv_live_title;
        break missingId;
      }
      TextView nextTime = rootView.findViewById(R.id.tv_next_time);
      if (nextTime == null) {
        id = R.id.tv_next_time;
        break missingId;
      }
      TextView secondTitle = rootView.findViewById(R.id.tv_second_title);
      if (secondTitle == null) {
        id = R.id.tv_second_title;
        break missingId;
      }
      TextView state = rootView.findViewById(R.id.tv_state);
      if (state == null) {
        id = R.id.tv_state;
        break missingId;
      }
      return new ItemHomeSelfSupportRoomBinding((RatioRelativeLayout) rootView, frame, cover,
          container, liveTitle, nextTime, secondTitle, state);
    }
    // This point is reached only through a break, so id is always assigned here. The numeric ID is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
