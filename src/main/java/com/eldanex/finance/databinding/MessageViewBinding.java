/*
 * Gives typed access to the views of the message-input layout, which has a LinearLayout root.
 * These cover the text field, send and face buttons, the face pager with its index and container,
 * gift and flower controls, and choose-user and tag labels. inflate builds the tree from
 * R.layout.message_view, optionally adds it to a parent, and calls bind. bind looks up 14 ids in a
 * fixed order and throws on the first one that is absent. Only when all are present does it call
 * the private constructor, so every public field is non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.FaceViewPager;

public final class MessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final TextView btnSendMsg;

  @NonNull
  public final LinearLayout faceIndexView;

  @NonNull
  public final LinearLayout faceViewLayout;

  @NonNull
  public final FaceViewPager faceViewPager;

  @NonNull
  public final ImageButton ibGiveGifts;

  @NonNull
  public final RelativeLayout layoutSendMsg;

  @NonNull
  public final LinearLayout llRoomFlower;

  /**
   * Held as a ConstraintLayout even though the root is a LinearLayout; its declared type comes
   * from the lookup in bind, not from the root.
   */
  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final LinearLayout sendMsgLayout;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView txtChooseUser;

  /**
   * Typed as EditText, so callers can read and edit the entered text directly.
   */
  @NonNull
  public final EditText txtMsg;

  private MessageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull TextView btnSendMsg, @NonNull LinearLayout faceIndexView,
      @NonNull LinearLayout faceViewLayout, @NonNull FaceViewPager faceViewPager,
      @NonNull ImageButton ibGiveGifts, @NonNull RelativeLayout layoutSendMsg,
      @NonNull LinearLayout llRoomFlower, @NonNull ConstraintLayout rlContainer,
      @NonNull LinearLayout sendMsgLayout, @NonNull TextView tvFlowerCount, @NonNull TextView tvTag,
      @NonNull TextView txtChooseUser, @NonNull EditText txtMsg) {
    // Only bind calls this constructor, and only after all 14 lookups succeeded.
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.faceIndexView = faceIndexView;
    this.faceViewLayout = faceViewLayout;
    this.faceViewPager = faceViewPager;
    this.ibGiveGifts = ibGiveGifts;
    this.layoutSendMsg = layoutSendMsg;
    this.llRoomFlower = llRoomFlower;
    this.rlContainer = rlContainer;
    this.sendMsgLayout = sendMsgLayout;
    this.tvFlowerCount = tvFlowerCount;
    this.tvTag = tvTag;
    this.txtChooseUser = txtChooseUser;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the view is added exactly once,
    // by the addView call below; that call throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id under rootView and checks for null before moving on. One missing id stops the
   * lookup and is reported by its resource name, and the ids after it are never searched.
   */
  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Falling out of this labeled block happens only through a break, because the last statement
    // inside it is a return.
    missingId: {
      id = R.id.btnFace;
      ImageView btnFace = rootView.findViewById(id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      TextView btnSendMsg = rootView.findViewById(id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.faceIndexView;
      LinearLayout faceIndexView = rootView.findViewById(id);
      if (faceIndexView == null) {
        break missingId;
      }

      id = R.id.faceViewLayout;
      LinearLayout faceViewLayout = rootView.findViewById(id);
      if (faceViewLayout == null) {
        break missingId;
      }

      id = R.id.faceViewPager;
      // FaceViewPager is a custom class; a view with this id of any other class makes the typed
      // assignment throw ClassCastException instead of returning null.
      FaceViewPager faceViewPager = rootView.findViewById(id);
      if (faceViewPager == null) {
        break missingId;
      }

      id = R.id.ib_give_gifts;
      ImageButton ibGiveGifts = rootView.findViewById(id);
      if (ibGiveGifts == null) {
        break missingId;
      }

      id = R.id.layout_send_msg;
      RelativeLayout layoutSendMsg = rootView.findViewById(id);
      if (layoutSendMsg == null) {
        break missingId;
      }

      id = R.id.ll_room_flower;
      LinearLayout llRoomFlower = rootView.findViewById(id);
      if (llRoomFlower == null) {
        break missingId;
      }

      id = R.id.rl_container;
      ConstraintLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.sendMsgLayout;
      LinearLayout sendMsgLayout = rootView.findViewById(id);
      if (sendMsgLayout == null) {
        break missingId;
      }

      id = R.id.tv_flower_count;
      TextView tvFlowerCount = rootView.findViewById(id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.txtChooseUser;
      TextView txtChooseUser = rootView.findViewById(id);
      if (txtChooseUser == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      // Last lookup; example: if only txt_msg's id is absent, the 13 earlier lookups succeed, id
      // ends as R.id.txtMsg, and that name appears in the exception.
      EditText txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of any other type.
      return new MessageViewBinding((LinearLayout) rootView, btnFace, btnSendMsg, faceIndexView,
          faceViewLayout, faceViewPager, ibGiveGifts, layoutSendMsg, llRoomFlower, rlContainer,
          sendMsgLayout, tvFlowerCount, tvTag, txtChooseUser, txtMsg);
    }
    // Turns the int id into its full resource name so that the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
