/*
 * Holds typed references to the views of the room chat fragment layout, so callers do not have to
 * look each view up again. Callers get an instance from one of the inflate overloads, which
 * inflate the layout resource and pass the root to bind, or from bind called directly on a view
 * tree that is already inflated. bind looks up each required child by id in a fixed order and
 * builds the instance only when every lookup succeeds. The first id that is missing stops
 * construction with a NullPointerException that names that resource.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.chatbase.RoomChatView;
import com.eldanex.finance.room.gift.CantTouchLayout;
import com.eldanex.module_common.widget.banner.AppBanner;

public final class FragmentRoomChatBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, exposed through getRoot; it is the same object as
   * chatContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBanner adBanner;

  @NonNull
  public final ConstraintLayout clCircleContainer;

  /**
   * bind does not look this up by id; it assigns the root itself, so this field is always
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout chatContainer;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivCustomerProduct;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ConstraintLayout modePrivate;

  @NonNull
  public final ConstraintLayout modePublic;

  @NonNull
  public final RoomChatView chatPrivate;

  @NonNull
  public final RoomChatView chatPublic;

  @NonNull
  public final CantTouchLayout newMessageView;

  @NonNull
  public final TextView tvLecturerDesc;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final AppCompatTextView tvSwitchPrivate;

  @NonNull
  public final AppCompatTextView tvSwitchPublic;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewContainer;

  @NonNull
  public final View viewRedPoint;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentRoomChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBanner adBanner,
      @NonNull ConstraintLayout clCircleContainer, @NonNull ConstraintLayout chatContainer,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivCustomerProduct,
      @NonNull ImageView ivTag, @NonNull ConstraintLayout modePrivate,
      @NonNull ConstraintLayout modePublic, @NonNull RoomChatView chatPrivate,
      @NonNull RoomChatView chatPublic, @NonNull CantTouchLayout newMessageView,
      @NonNull TextView tvLecturerDesc, @NonNull TextView tvMsg,
      @NonNull AppCompatTextView tvSwitchPrivate, @NonNull AppCompatTextView tvSwitchPublic,
      @NonNull TextView tvTag, @NonNull View viewContainer, @NonNull View viewRedPoint) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.clCircleContainer = clCircleContainer;
    this.chatContainer = chatContainer;
    this.clTop = clTop;
    this.ivCustomerProduct = ivCustomerProduct;
    this.ivTag = ivTag;
    this.modePrivate = modePrivate;
    this.modePublic = modePublic;
    this.chatPrivate = chatPrivate;
    this.chatPublic = chatPublic;
    this.newMessageView = newMessageView;
    this.tvLecturerDesc = tvLecturerDesc;
    this.tvMsg = tvMsg;
    this.tvSwitchPrivate = tvSwitchPrivate;
    this.tvSwitchPublic = tvSwitchPublic;
    this.tvTag = tvTag;
    this.viewContainer = viewContainer;
    this.viewRedPoint = viewRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build LayoutParams from and the
   * root's layout_* attributes are dropped; use the three-argument form when the container is
   * known.
   */
  @NonNull
  public static FragmentRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while a
    // non-null parent still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_room_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; the root is added
      // before bind runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view;
    // the lookup order decides which id is reported when several are absent.
    int id;
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches rootView and its descendants; a view with this id that is not an
      // AppBanner makes the assignment throw ClassCastException before the null check is reached.
      AppBanner adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.cl_circle_container;
      ConstraintLayout clCircleContainer = rootView.findViewById(id);
      if (clCircleContainer == null) {
        break missingId;
      }

      // This cast of the root is not covered by any null guard; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout chatContainer = (ConstraintLayout) rootView;

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_customer_product;
      ImageView ivCustomerProduct = rootView.findViewById(id);
      if (ivCustomerProduct == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.mode_private;
      ConstraintLayout modePrivate = rootView.findViewById(id);
      if (modePrivate == null) {
        break missingId;
      }

      id = R.id.mode_public;
      ConstraintLayout modePublic = rootView.findViewById(id);
      if (modePublic == null) {
        break missingId;
      }

      id = R.id.chat_private;
      RoomChatView chatPrivate = rootView.findViewById(id);
      if (chatPrivate == null) {
        break missingId;
      }

      id = R.id.chat_public;
      RoomChatView chatPublic = rootView.findViewById(id);
      if (chatPublic == null) {
        break missingId;
      }

      id = R.id.new_message_view;
      CantTouchLayout newMessageView = rootView.findViewById(id);
      if (newMessageView == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_desc;
      TextView tvLecturerDesc = rootView.findViewById(id);
      if (tvLecturerDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_switch_private;
      AppCompatTextView tvSwitchPrivate = rootView.findViewById(id);
      if (tvSwitchPrivate == null) {
        break missingId;
      }

      id = R.id.tv_switch_public;
      AppCompatTextView tvSwitchPublic = rootView.findViewById(id);
      if (tvSwitchPublic == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_red_point;
      View viewRedPoint = rootView.findViewById(id);
      if (viewRedPoint == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentRoomChatBinding((ConstraintLayout) rootView, adBanner, clCircleContainer,
          chatContainer, clTop, ivCustomerProduct, ivTag, modePrivate, modePublic, chatPrivate,
          chatPublic, newMessageView, tvLecturerDesc, tvMsg, tvSwitchPrivate, tvSwitchPublic,
          tvTag, viewContainer, viewRedPoint);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
