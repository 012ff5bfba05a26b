/*
 * Gives typed access to the views of the activity_video_detail layout, which has a LinearLayout
 * root. The inflate overloads create the view tree and hand its root to bind. bind looks up eight
 * required ids in order and builds the binding only when all eight are found. If any is missing,
 * it throws with the name of the first one. Callers then work with the fields directly, for
 * example the video containers, the live-status row and the RecyclerView.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.RatioRelativeLayout;

/**
 * 视频详情
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from iv_video_cover, and recyclerView from rv, so search by id rather than by field name
   * when editing the layout.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView ivCloseLiveStatus;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEnterLive;

  /**
   * Typed as RatioRelativeLayout, so the video_container element must be of that type or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatioRelativeLayout videoContainer;

  @NonNull
  public final RelativeLayout videoCoverContainer;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView ivCloseLiveStatus,
      @NonNull LinearLayout llLiveStatus, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEnterLive,
      @NonNull RatioRelativeLayout videoContainer,
      @NonNull RelativeLayout videoCoverContainer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.ivCloseLiveStatus = ivCloseLiveStatus;
    this.llLiveStatus = llLiveStatus;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.tvEnterLive = tvEnterLive;
    this.videoContainer = videoContainer;
    this.videoCoverContainer = videoCoverContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params from the root's XML attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching happens in the branch
    // below. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_video_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_close_live_status;
      ImageView ivCloseLiveStatus = rootView.findViewById(id);
      if (ivCloseLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout llLiveStatus = rootView.findViewById(id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Example: if rv is absent but the four ids before it exist, id holds R.id.rv at the break
      // and the message names rv.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_enter_live;
      TextView tvEnterLive = rootView.findViewById(id);
      if (tvEnterLive == null) {
        break missingId;
      }

      id = R.id.video_container;
      RatioRelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_cover_container;
      RelativeLayout videoCoverContainer = rootView.findViewById(id);
      if (videoCoverContainer == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The constructor arguments follow the lookup
      // order, and the root is cast to LinearLayout.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, coverImage, ivCloseLiveStatus,
          llLiveStatus, stateLayout, recyclerView, tvEnterLive, videoContainer,
          videoCoverContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
