/*
 * Holds the views of the activity_circle_trends_detail layout under a LinearLayout root: a title
 * bar, a loading state view, a list, three circle text views, an input row, an image button and a
 * message text view. bind resolves nine children by id in declaration order. It stops at the first
 * null and throws with that resource name. Both inflate overloads funnel into bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;

/**
 * Views of activity_circle_trends_detail. Several field names differ from their ids (btnFace
 * from btnFace, recyclerView from rv_comment, messageText from txtMsg), so search by id when
 * changing the layout.
 */
public final class ActivityCircleTrendsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvCircleComment;

  @NonNull
  public final TextView tvCirclePrise;

  @NonNull
  public final TextView tvCircleShare;

  /**
   * Resolved from R.id.txtMsg, so the field name and the id do not match.
   */
  @NonNull
  public final TextView messageText;

  private ActivityCircleTrendsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFace, @NonNull LinearLayout llInput,
      @NonNull AppLoadingView stateLayout, @NonNull RecyclerView recyclerView,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvCircleComment, @NonNull TextView tvCirclePrise,
      @NonNull TextView tvCircleShare, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.llInput = llInput;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvCircleComment = tvCircleComment;
    this.tvCirclePrise = tvCirclePrise;
    this.tvCircleShare = tvCircleShare;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. A layout missing several ids
      // reports only the first of them, here btnFace if it is absent.
      id = R.id.btnFace;
      ImageView btnFace = rootView.findViewById(id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The list is found by R.id.recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_circle_comment;
      TextView tvCircleComment = rootView.findViewById(id);
      if (tvCircleComment == null) {
        break missingId;
      }

      // The field and the id both spell prise; references from other code must use this spelling.
      id = R.id.tv_circle_prise;
      TextView tvCirclePrise = rootView.findViewById(id);
      if (tvCirclePrise == null) {
        break missingId;
      }

      id = R.id.tv_circle_share;
      TextView tvCircleShare = rootView.findViewById(id);
      if (tvCircleShare == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // Reached once all nine views exist; the cast needs the inflated root to be a LinearLayout.
      return new ActivityCircleTrendsDetailBinding((LinearLayout) rootView, btnFace, llInput,
          stateLayout, recyclerView, titleLayout, tvCircleComment, tvCirclePrise, tvCircleShare, messageText);
    }
    // The failing id stays in id after the break, so the message names the exact view that was
    // absent, for example tv_circle_share if only that one is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. A true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_circle_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
