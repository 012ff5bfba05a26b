/*
 * Binds the dialog_room_flower layout, a ConstraintLayout root with sixteen required child views:
 * a choose-user button, a count EditText, two images, two containers, five RadioButtons with their
 * RadioGroup, and four text views. inflate builds the tree and calls bind. bind resolves the
 * children one by one in the same order as the constructor parameters. The first missing child
 * aborts the whole bind with a NullPointerException that names its ID. So any binding that is
 * returned has all sixteen fields non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogRoomFlowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseUser;

  @NonNull
  public final EditText etFlowerCountSelected;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final LinearLayout llContent;

  /**
   * llUsers is bound as a FrameLayout, so the view with ID ll_users must be a FrameLayout or a
   * subclass for the generic findViewById assignment to succeed.
   */
  @NonNull
  public final FrameLayout llUsers;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb666;

  @NonNull
  public final RadioButton rb88;

  @NonNull
  public final RadioButton rb999;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioGroup rgFlower;

  @NonNull
  public final TextView tvFlowerNum;

  @NonNull
  public final TextView tvSentFlower;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagTwo;

  /**
   * Neighbouring parameters of the same type, such as the five RadioButtons or the four TextViews,
   * are told apart only by position. Any reordering here must be matched in the constructor call
   * in bind.
   */
  private DialogRoomFlowerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChooseUser,
      @NonNull EditText etFlowerCountSelected, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlower, @NonNull LinearLayout llContent,
      @NonNull FrameLayout llUsers, @NonNull RadioButton rb1, @NonNull RadioButton rb666,
      @NonNull RadioButton rb88, @NonNull RadioButton rb999, @NonNull RadioButton rbAll,
      @NonNull RadioGroup rgFlower, @NonNull TextView tvFlowerNum,
      @NonNull TextView tvSentFlower, @NonNull TextView tvTag, @NonNull TextView tvTagTwo) {
    this.rootView = rootView;
    this.btnChooseUser = btnChooseUser;
    this.etFlowerCountSelected = etFlowerCountSelected;
    this.ivClose = ivClose;
    this.ivFlower = ivFlower;
    this.llContent = llContent;
    this.llUsers = llUsers;
    this.rb1 = rb1;
    this.rb666 = rb666;
    this.rb88 = rb88;
    this.rb999 = rb999;
    this.rbAll = rbAll;
    this.rgFlower = rgFlower;
    this.tvFlowerNum = tvFlowerNum;
    this.tvSentFlower = tvSentFlower;
    this.tvTag = tvTag;
    this.tvTagTwo = tvTagTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, and the addView call attaches the
    // root. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_room_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFlowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first absent view, and none of the views found before it are kept.
    missingId: {
      // This lookup uses the camel-case ID R.id.btnChooseUser, while every other lookup uses a
      // snake_case name, so the layout must declare it with exactly that spelling.
      id = R.id.btnChooseUser;
      Button btnChooseUser = rootView.findViewById(id);
      if (btnChooseUser == null) {
        break missingId;
      }

      id = R.id.et_flower_count_selected;
      EditText etFlowerCountSelected = rootView.findViewById(id);
      if (etFlowerCountSelected == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      ImageView ivFlower = rootView.findViewById(id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_users;
      FrameLayout llUsers = rootView.findViewById(id);
      if (llUsers == null) {
        break missingId;
      }

      // Each of the five RadioButtons is looked up and required on its own, separately from
      // rg_flower, which is checked after them. bind does not check that the buttons sit inside
      // that group.
      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_666;
      RadioButton rb666 = rootView.findViewById(id);
      if (rb666 == null) {
        break missingId;
      }

      id = R.id.rb_88;
      RadioButton rb88 = rootView.findViewById(id);
      if (rb88 == null) {
        break missingId;
      }

      id = R.id.rb_999;
      RadioButton rb999 = rootView.findViewById(id);
      if (rb999 == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rg_flower;
      RadioGroup rgFlower = rootView.findViewById(id);
      if (rgFlower == null) {
        break missingId;
      }

      id = R.id.tv_flower_num;
      TextView tvFlowerNum = rootView.findViewById(id);
      if (tvFlowerNum == null) {
        break missingId;
      }

      id = R.id.tv_sent_flower;
      TextView tvSentFlower = rootView.findViewById(id);
      if (tvSentFlower == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTagTwo = rootView.findViewById(id);
      if (tvTagTwo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast needs a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new DialogRoomFlowerBinding((ConstraintLayout) rootView, btnChooseUser,
          etFlowerCountSelected, ivClose, ivFlower, llContent, llUsers, rb1, rb666, rb88, rb999,
          rbAll, rgFlower, tvFlowerNum, tvSentFlower, tvTag, tvTagTwo);
    }
    // If tv_flower_num were the first view missing, id would still hold R.id.tv_flower_num, and
    // the message would end with a name of the form package:id/tv_flower_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
