/*
 * Binds the activity_fans_page layout to typed, final fields so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, or
 * callers call bind directly on a root they inflated themselves. bind looks up twenty-three
 * required children by id in a fixed order and calls the private constructor only when every one
 * is found. The first missing id stops the search with a NullPointerException that names it. After
 * construction the instance only holds references and does no further lookups.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.circleimage.RoundedImageView;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityFansPageBinding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout because bind casts the passed view to that type; it
   * is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RoundedImageView ivHead;

  /**
   * line through line5 are six distinct views, each bound from its own id, and bind requires every
   * one of them like any other child.
   */
  @NonNull
  public final Line line;

  @NonNull
  public final Line line1;

  @NonNull
  public final Line line2;

  @NonNull
  public final Line line3;

  @NonNull
  public final Line line4;

  @NonNull
  public final Line line5;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llLiveChat;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final SectionBar sbGroup;

  @NonNull
  public final SwitchCompat switchOnline;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final TextView tvChatDetail;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final AppCompatTextView tvJoinTime;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final TextView tvUserAction;

  @NonNull
  public final AppCompatTextView tvUserNickName;

  @NonNull
  public final AppCompatTextView tvUserRemarkName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly: many parameters share a type, so a
   * swap would still compile but bind the wrong view.
   */
  private ActivityFansPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RoundedImageView ivHead,
      @NonNull Line line, @NonNull Line line1, @NonNull Line line2, @NonNull Line line3,
      @NonNull Line line4, @NonNull Line line5, @NonNull LinearLayout llCircle,
      @NonNull LinearLayout llLiveChat, @NonNull LinearLayout llOnline,
      @NonNull AppLoadingView stateLayout, @NonNull SectionBar sbGroup,
      @NonNull SwitchCompat switchOnline, @NonNull TitleLayout titleLayout,
      @NonNull AppCompatTextView tvChat, @NonNull TextView tvChatDetail,
      @NonNull TextView tvChatStatus, @NonNull AppCompatTextView tvJoinTime,
      @NonNull AppCompatTextView tvMove, @NonNull TextView tvUserAction,
      @NonNull AppCompatTextView tvUserNickName, @NonNull AppCompatTextView tvUserRemarkName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivHead = ivHead;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llCircle = llCircle;
    this.llLiveChat = llLiveChat;
    this.llOnline = llOnline;
    this.stateLayout = stateLayout;
    this.sbGroup = sbGroup;
    this.switchOnline = switchOnline;
    this.titleLayout = titleLayout;
    this.tvChat = tvChat;
    this.tvChatDetail = tvChatDetail;
    this.tvChatStatus = tvChatStatus;
    this.tvJoinTime = tvJoinTime;
    this.tvMove = tvMove;
    this.tvUserAction = tvUserAction;
    this.tvUserNickName = tvUserNickName;
    this.tvUserRemarkName = tvUserRemarkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself, which is what bind
    // needs, and uses parent only to build its layout params. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_fans_page, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated roots and roots supplied to bind get the same
    // required-view checks.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be a root whose subtree
   * holds every id below.
   */
  @NonNull
  public static ActivityFansPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still set,
    // skipping the remaining lookups and the constructor. For example, if cl_container is found
    // but iv_head is not, id is R.id.iv_head at the break, the message names iv_head, and line and
    // later ids are never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      Line line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Line line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Line line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      Line line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      Line line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = rootView.findViewById(id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_live_chat;
      LinearLayout llLiveChat = rootView.findViewById(id);
      if (llLiveChat == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = rootView.findViewById(id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.sb_group;
      SectionBar sbGroup = rootView.findViewById(id);
      if (sbGroup == null) {
        break missingId;
      }

      id = R.id.switch_online;
      SwitchCompat switchOnline = rootView.findViewById(id);
      if (switchOnline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_detail;
      TextView tvChatDetail = rootView.findViewById(id);
      if (tvChatDetail == null) {
        break missingId;
      }

      id = R.id.tv_chat_status;
      TextView tvChatStatus = rootView.findViewById(id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      AppCompatTextView tvJoinTime = rootView.findViewById(id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_move;
      AppCompatTextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_user_action;
      TextView tvUserAction = rootView.findViewById(id);
      if (tvUserAction == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      AppCompatTextView tvUserNickName = rootView.findViewById(id);
      if (tvUserNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_remark_name;
      AppCompatTextView tvUserRemarkName = rootView.findViewById(id);
      if (tvUserRemarkName == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. If rootView is not a ConstraintLayout, this cast
      // throws ClassCastException even though every child was found.
      return new ActivityFansPageBinding((ConstraintLayout) rootView, clContainer, ivHead, line,
          line1, line2, line3, line4, line5, llCircle, llLiveChat, llOnline, stateLayout, sbGroup,
          switchOnline, titleLayout, tvChat, tvChatDetail, tvChatStatus, tvJoinTime, tvMove,
          tvUserAction, tvUserNickName, tvUserRemarkName);
    }
    // Reachable only through a break, so id holds the first missing view's id; getResourceName
    // turns it into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
