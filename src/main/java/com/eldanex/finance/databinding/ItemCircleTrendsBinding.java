/*
 * Binds the item_circle_trends layout, whose ConstraintLayout root carries containers, image
 * views, custom widgets and text labels, plus four sub-layouts that get their own binding objects.
 * inflate builds the tree and calls bind. bind looks up each required view by ID in a fixed order
 * and wraps the four link_* views in their nested bindings as it goes. Only if every lookup
 * succeeds does it build the instance through the private constructor. All fields are final and
 * are set once in that constructor, so a binding stays attached to the single tree it was built
 * from.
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
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.RatioImageView;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCircleTrendsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserComment;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPrivateChat;

  @NonNull
  public final RatioImageView imgViewPoint01;

  @NonNull
  public final RatioImageView imgViewPoint02;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPrise;

  @NonNull
  public final Line line;

  /**
   * The four link fields hold binding objects, not views. Each one is built from the view found
   * under the matching link_* ID, and the views inside it are reached through that nested binding.
   */
  @NonNull
  public final ItemCircleAppLineAlbumBinding linkAlbum;

  @NonNull
  public final ItemCircleAppLineAudioBinding linkAudio;

  @NonNull
  public final ItemCircleAppLineLiveBinding linkLive;

  @NonNull
  public final ItemCircleAppLineVideoBinding linkVideo;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llImgContainer;

  @NonNull
  public final LinearLayout llPrise;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvCircleTime;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFansComment;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvLecturerReplay;

  @NonNull
  public final TextView tvPrise;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserType;

  /**
   * Typed only as View, so callers must cast it to use any widget-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after bind has checked each looked-up view for
   * null. The argument order must match the call at the end of bind, because many parameters share
   * a type and a swap would still compile.
   */
  private ItemCircleTrendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserComment, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flPrivateChat, @NonNull RatioImageView imgViewPoint01,
      @NonNull RatioImageView imgViewPoint02, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivPrise, @NonNull Line line,
      @NonNull ItemCircleAppLineAlbumBinding linkAlbum,
      @NonNull ItemCircleAppLineAudioBinding linkAudio,
      @NonNull ItemCircleAppLineLiveBinding linkLive,
      @NonNull ItemCircleAppLineVideoBinding linkVideo, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llImgContainer, @NonNull LinearLayout llPrise,
      @NonNull LinearLayout llShare, @NonNull TextView tvCircleName,
      @NonNull TextView tvCircleTime, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvFansComment, @NonNull TextView tvLabel,
      @NonNull TextView tvLecturerName, @NonNull TextView tvLecturerReplay,
      @NonNull TextView tvPrise, @NonNull TextView tvShare, @NonNull TextView tvUserType,
      @NonNull View view) {
    this.rootView = rootView;
    this.clUserComment = clUserComment;
    this.flContainer = flContainer;
    this.flPrivateChat = flPrivateChat;
    this.imgViewPoint01 = imgViewPoint01;
    this.imgViewPoint02 = imgViewPoint02;
    this.ivAvatar = ivAvatar;
    this.ivPrise = ivPrise;
    this.line = line;
    this.linkAlbum = linkAlbum;
    this.linkAudio = linkAudio;
    this.linkLive = linkLive;
    this.linkVideo = linkVideo;
    this.llComment = llComment;
    this.llImgContainer = llImgContainer;
    this.llPrise = llPrise;
    this.llShare = llShare;
    this.tvCircleName = tvCircleName;
    this.tvCircleTime = tvCircleTime;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFansComment = tvFansComment;
    this.tvLabel = tvLabel;
    this.tvLecturerName = tvLecturerName;
    this.tvLecturerReplay = tvLecturerReplay;
    this.tvPrise = tvPrise;
    this.tvShare = tvShare;
    this.tvUserType = tvUserType;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row without parent layout params. The three-argument form is needed when
    // the row should be sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent supplies layout params only, and
    // adding the view happens in the next step, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_circle_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTrendsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if ll_prise were absent, the checks up to ll_img_container pass, id is set to
    // R.id.ll_prise, and the lookup returns null. The break then jumps past the return with id
    // still holding that ID for the message after the block.
    missingId: {
      id = R.id.cl_user_comment;
      // findViewById checks the root and then searches all of its descendants, so a matching ID
      // anywhere in the tree counts. If an ID occurs more than once, the first match in that
      // depth-first search is taken.
      ConstraintLayout clUserComment = rootView.findViewById(id);
      if (clUserComment == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_private_chat;
      FrameLayout flPrivateChat = rootView.findViewById(id);
      if (flPrivateChat == null) {
        break missingId;
      }

      id = R.id.img_view_point_01;
      RatioImageView imgViewPoint01 = rootView.findViewById(id);
      if (imgViewPoint01 == null) {
        break missingId;
      }

      id = R.id.img_view_point_02;
      RatioImageView imgViewPoint02 = rootView.findViewById(id);
      if (imgViewPoint02 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_prise;
      ImageView ivPrise = rootView.findViewById(id);
      if (ivPrise == null) {
        break missingId;
      }

      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.link_album;
      // Found as a plain View because only its nested binding is kept; the view itself is not
      // stored in this class.
      View linkAlbum = rootView.findViewById(id);
      if (linkAlbum == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining lookups. Any exception it throws
      // therefore leaves this method at once, and none of the later IDs are checked.
      ItemCircleAppLineAlbumBinding binding_linkAlbum = ItemCircleAppLineAlbumBinding.bind(linkAlbum);

      id = R.id.link_audio;
      View linkAudio = rootView.findViewById(id);
      if (linkAudio == null) {
        break missingId;
      }
      // The same pattern is used for each of the four sub-layouts: look up the container, check it
      // for null, and then bind it right away.
      ItemCircleAppLineAudioBinding binding_linkAudio = ItemCircleAppLineAudioBinding.bind(linkAudio);

      id = R.id.link_live;
      View linkLive = rootView.findViewById(id);
      if (linkLive == null) {
        break missingId;
      }
      ItemCircleAppLineLiveBinding binding_linkLive = ItemCircleAppLineLiveBinding.bind(linkLive);

      id = R.id.link_video;
      View linkVideo = rootView.findViewById(id);
      if (linkVideo == null) {
        break missingId;
      }
      ItemCircleAppLineVideoBinding binding_linkVideo = ItemCircleAppLineVideoBinding.bind(linkVideo);

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_img_container;
      LinearLayout llImgContainer = rootView.findViewById(id);
      if (llImgContainer == null) {
        break missingId;
      }

      id = R.id.ll_prise;
      LinearLayout llPrise = rootView.findViewById(id);
      if (llPrise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_time;
      TextView tvCircleTime = rootView.findViewById(id);
      if (tvCircleTime == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fans_comment;
      TextView tvFansComment = rootView.findViewById(id);
      if (tvFansComment == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_replay;
      TextView tvLecturerReplay = rootView.findViewById(id);
      if (tvLecturerReplay == null) {
        break missingId;
      }

      id = R.id.tv_prise;
      TextView tvPrise = rootView.findViewById(id);
      if (tvPrise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      // R.id.view is the last ID checked, so it is reported missing only when every earlier lookup
      // has succeeded.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when no break occurred. The cast makes a root that is not a ConstraintLayout
      // fail with a ClassCastException instead of with the missing-view error.
      return new ItemCircleTrendsBinding((ConstraintLayout) rootView, clUserComment, flContainer,
          flPrivateChat, imgViewPoint01, imgViewPoint02, ivAvatar, ivPrise, line,
          binding_linkAlbum, binding_linkAudio, binding_linkLive, binding_linkVideo, llComment,
          llImgContainer, llPrise, llShare, tvCircleName, tvCircleTime, tvComment, tvContent,
          tvFansComment, tvLabel, tvLecturerName, tvLecturerReplay, tvPrise, tvShare, tvUserType,
          view);
    }
    // getResourceName yields the package:type/entry form, e.g. a missing tv_label gives
    // "com.eldanex.finance:id/tv_label" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view only, so at most one ID is reported even when several are
    // absent. No binding is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
