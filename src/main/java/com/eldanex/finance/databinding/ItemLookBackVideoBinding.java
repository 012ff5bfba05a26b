/*
 * Wraps the item_look_back_video row layout, giving typed fields for its avatar, play icon,
 * guideline and five text views. inflate creates the tree and always routes through bind. bind
 * resolves the eight children in declaration order and either returns a holder of final references
 * or throws for the first one missing. bind can also be applied directly to a view already
 * inflated elsewhere.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemLookBackVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other child even though it draws nothing, so bind throws if the layout
   * loses it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoCreateTime;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvViews;

  private ItemLookBackVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivPlayVideo,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvVideoCreateTime,
      @NonNull TextView tvVideoTime, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivPlayVideo = ivPlayVideo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVideoCreateTime = tvVideoCreateTime;
    this.tvVideoTime = tvVideoTime;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLookBackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLookBackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives correct layout params and returns the row
    // root itself. bind must receive that root for its cast to ConstraintLayout to succeed; the
    // optional addView happens afterwards.
    View root = inflater.inflate(R.layout.item_look_back_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLookBackVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // findViewById searches the root and its descendants, so the children may be nested at any
    // depth. Each null breaks out with id left at the failing lookup. For example, a layout
    // without tv_views passes the seven earlier checks and ends with id set to tv_views's id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = rootView.findViewById(id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_create_time;
      TextView tvVideoCreateTime = rootView.findViewById(id);
      if (tvVideoCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      return new ItemLookBackVideoBinding((ConstraintLayout) rootView, guideline, ivAvatar,
          ivPlayVideo, tvContent, tvTitle, tvVideoCreateTime, tvVideoTime, tvViews);
    }
    // getResourceName turns the int id back into its resource name so the message is readable; it
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
