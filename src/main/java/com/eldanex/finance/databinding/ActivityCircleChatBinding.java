/*
 * Holds direct references to the views of the activity_circle_chat layout so callers can reach
 * them without repeated lookups. A caller gets an instance from an inflate overload, which
 * inflates the layout and hands its root to bind, or calls bind on a root inflated elsewhere. bind
 * looks up each required child by id in a fixed order. It builds the object only when all of them
 * are found; otherwise it throws with the first missing id. Every field is final, so the
 * references stay fixed for the life of the instance.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.FaceViewPager;
import com.eldanex.finance.widget.IndicatorView;
import com.eldanex.module_common.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCircleChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind accepts only a root that is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final IndicatorView faceIndicator;

  @NonNull
  public final LinearLayout faceViewLayout;

  @NonNull
  public final FaceViewPager faceViewPager;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivEmoji;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final AppCompatImageView ivSendImg;

  /**
   * Same object as rootView: bind fills it by casting the root instead of by an id lookup, so it
   * has no null check of its own.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlEdit;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up under R.id.title_layout, an id that does not match this field's name.
   */
  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final AppCompatTextView tvSentMsg;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityCircleChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull IndicatorView faceIndicator,
      @NonNull LinearLayout faceViewLayout, @NonNull FaceViewPager faceViewPager,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivEmoji,
      @NonNull ImageView ivReport, @NonNull AppCompatImageView ivSendImg,
      @NonNull ConstraintLayout rootContainer, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlEdit,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayout titleBar,
      @NonNull AppCompatTextView tvSentMsg) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.faceIndicator = faceIndicator;
    this.faceViewLayout = faceViewLayout;
    this.faceViewPager = faceViewPager;
    this.flContainer = flContainer;
    this.ivEmoji = ivEmoji;
    this.ivReport = ivReport;
    this.ivSendImg = ivSendImg;
    this.rootContainer = rootContainer;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.rlEdit = rlEdit;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvSentMsg = tvSentMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand afterwards, so the returned root is the inflated view
    // itself and not the parent; the parent, when given, still shapes the root's layout params.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_circle_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleChatBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks past the return to the exception
    // below. The checks run in this order, so only the first missing view is reported; with both
    // iv_emoji and tv_sent_msg absent, the message names iv_emoji.
    missingId: {
      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.face_indicator;
      IndicatorView faceIndicator = rootView.findViewById(id);
      if (faceIndicator == null) {
        break missingId;
      }

      id = R.id.faceViewLayout;
      LinearLayout faceViewLayout = rootView.findViewById(id);
      if (faceViewLayout == null) {
        break missingId;
      }

      id = R.id.faceViewPager;
      FaceViewPager faceViewPager = rootView.findViewById(id);
      if (faceViewPager == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      AppCompatImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_send_img;
      AppCompatImageView ivSendImg = rootView.findViewById(id);
      if (ivSendImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the first
      // eight lookups have passed and before the rest run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      ConstraintLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_sent_msg;
      AppCompatTextView tvSentMsg = rootView.findViewById(id);
      if (tvSentMsg == null) {
        break missingId;
      }

      return new ActivityCircleChatBinding((ConstraintLayout) rootView, etContent, faceIndicator,
          faceViewLayout, faceViewPager, flContainer, ivEmoji, ivReport, ivSendImg, rootContainer,
          stateLayout, recyclerView, rlEdit, refreshLayout, titleBar, tvSentMsg);
    }
    // getResourceName gives the full package:type/entry name, so a missing et_content produces a
    // message ending in id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
