/*
 * Binds the gift_view layout to final typed fields. The layout has a FrameLayout root and forty
 * required children: buttons, a pager with an indicator, six radio buttons plus their radio group,
 * an edit field, a progress bar, and a run of tvTag views. inflate hands the new root to bind,
 * which resolves each child id in the order the fields are declared. bind builds the binding only
 * after all forty are found, and the first absent id ends the search with a NullPointerException.
 * IndicatorView and WrapContentHeightViewPager come from the app's own widget packages, so the
 * views at faceIndexView and vp_gift must be those classes or subclasses.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.IndicatorView;
import com.eldanex.module_common.widget.WrapContentHeightViewPager;

public final class GiftViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnChooseUser;

  @NonNull
  public final Button btnSendGift;

  @NonNull
  public final IndicatorView faceIndexView;

  /**
   * This is distinct from tvGiftCount: it comes from gift_count_txt, while that field comes from
   * tv_gift_count. bind checks the two ids independently.
   */
  @NonNull
  public final TextView giftCountTxt;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final RelativeLayout giftPeopleCount;

  /**
   * Typed as plain View, so any view class at gift_people_divider satisfies the lookup.
   */
  @NonNull
  public final View giftPeopleDivider;

  @NonNull
  public final TextView guaguabiValue;

  @NonNull
  public final RelativeLayout guaguabiValueLayout;

  @NonNull
  public final ProgressBar guaguabiWaiting;

  @NonNull
  public final TextView initText;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llSetCount;

  /**
   * Typed FrameLayout, not LinearLayout, so the view at ll_users must be a FrameLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llUsers;

  /**
   * The six radio buttons are found by their own ids from the root, not through rgContainer. bind
   * therefore does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb188;

  @NonNull
  public final RadioButton rb521;

  @NonNull
  public final RadioButton rb99;

  @NonNull
  public final RadioButton rb999;

  @NonNull
  public final RadioButton rbOthers;

  /**
   * Typed TextView rather than Button, so a plain TextView at recharge_btn satisfies the lookup.
   */
  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final RadioGroup rgContainer;

  @NonNull
  public final TextView textChooseUserTxt;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvGiftCount;

  /**
   * tvTag0 to tvTag9 map to tv_tag_0 through tv_tag_9 and are bound in ascending order. If, say,
   * tv_tag_3 and tv_tag_7 are both absent, the error names tv_tag_3.
   */
  @NonNull
  public final TextView tvTag0;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTag5;

  @NonNull
  public final TextView tvTag6;

  @NonNull
  public final TextView tvTag7;

  @NonNull
  public final TextView tvTag8;

  @NonNull
  public final TextView tvTag9;

  @NonNull
  public final TextView tvTagConfirm;

  /**
   * An ImageView despite the tv prefix: bind requires an ImageView or a subclass at tv_tag_del.
   */
  @NonNull
  public final ImageView tvTagDel;

  /**
   * bind requires an EditText or a subclass at txtSendCount; a plain TextView there throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final EditText txtSendCount;

  @NonNull
  public final WrapContentHeightViewPager vpGift;

  /**
   * Parameters follow the same order as the field declarations and bind's lookups. bind passes
   * them positionally, and many share a type, so swapping two same-typed arguments would still
   * compile but bind the wrong views.
   */
  private GiftViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnChooseUser,
      @NonNull Button btnSendGift, @NonNull IndicatorView faceIndexView,
      @NonNull TextView giftCountTxt, @NonNull LinearLayout giftLayout,
      @NonNull RelativeLayout giftPeopleCount, @NonNull View giftPeopleDivider,
      @NonNull TextView guaguabiValue, @NonNull RelativeLayout guaguabiValueLayout,
      @NonNull ProgressBar guaguabiWaiting, @NonNull TextView initText,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llSetCount, @NonNull FrameLayout llUsers, @NonNull RadioButton rb10,
      @NonNull RadioButton rb188, @NonNull RadioButton rb521, @NonNull RadioButton rb99,
      @NonNull RadioButton rb999, @NonNull RadioButton rbOthers, @NonNull TextView rechargeBtn,
      @NonNull RadioGroup rgContainer, @NonNull TextView textChooseUserTxt,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvGiftCount, @NonNull TextView tvTag0,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTag4, @NonNull TextView tvTag5, @NonNull TextView tvTag6,
      @NonNull TextView tvTag7, @NonNull TextView tvTag8, @NonNull TextView tvTag9,
      @NonNull TextView tvTagConfirm, @NonNull ImageView tvTagDel, @NonNull EditText txtSendCount,
      @NonNull WrapContentHeightViewPager vpGift) {
    this.rootView = rootView;
    this.btnChooseUser = btnChooseUser;
    this.btnSendGift = btnSendGift;
    this.faceIndexView = faceIndexView;
    this.giftCountTxt = giftCountTxt;
    this.giftLayout = giftLayout;
    this.giftPeopleCount = giftPeopleCount;
    this.giftPeopleDivider = giftPeopleDivider;
    this.guaguabiValue = guaguabiValue;
    this.guaguabiValueLayout = guaguabiValueLayout;
    this.guaguabiWaiting = guaguabiWaiting;
    this.initText = initText;
    this.llContainer = llContainer;
    this.llGift = llGift;
    this.llSetCount = llSetCount;
    this.llUsers = llUsers;
    this.rb10 = rb10;
    this.rb188 = rb188;
    this.rb521 = rb521;
    this.rb99 = rb99;
    this.rb999 = rb999;
    this.rbOthers = rbOthers;
    this.rechargeBtn = rechargeBtn;
    this.rgContainer = rgContainer;
    this.textChooseUserTxt = textChooseUserTxt;
    this.topLayout = topLayout;
    this.tvGiftCount = tvGiftCount;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
    this.tvTag6 = tvTag6;
    this.tvTag7 = tvTag7;
    this.tvTag8 = tvTag8;
    this.tvTag9 = tvTag9;
    this.tvTagConfirm = tvTagConfirm;
    this.tvTagDel = tvTagDel;
    this.txtSendCount = txtSendCount;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied. Callers adding the root to a container should use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies LayoutParams. The manual addView below keeps
    // the result pointed at the layout's own root.
    View root = inflater.inflate(R.layout.gift_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each break skips the constructor call and leaves id holding the id just tried, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.btnChooseUser;
      // This is the first lookup. If btnChooseUser is absent, nothing else is searched and the
      // message names btnChooseUser.
      Button btnChooseUser = rootView.findViewById(id);
      if (btnChooseUser == null) {
        break missingId;
      }

      id = R.id.btnSendGift;
      Button btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.faceIndexView;
      IndicatorView faceIndexView = rootView.findViewById(id);
      if (faceIndexView == null) {
        break missingId;
      }

      id = R.id.gift_count_txt;
      TextView giftCountTxt = rootView.findViewById(id);
      if (giftCountTxt == null) {
        break missingId;
      }

      id = R.id.giftLayout;
      LinearLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_people_count;
      RelativeLayout giftPeopleCount = rootView.findViewById(id);
      if (giftPeopleCount == null) {
        break missingId;
      }

      id = R.id.gift_people_divider;
      View giftPeopleDivider = rootView.findViewById(id);
      if (giftPeopleDivider == null) {
        break missingId;
      }

      id = R.id.guaguabi_value;
      TextView guaguabiValue = rootView.findViewById(id);
      if (guaguabiValue == null) {
        break missingId;
      }

      id = R.id.guaguabi_value_layout;
      RelativeLayout guaguabiValueLayout = rootView.findViewById(id);
      if (guaguabiValueLayout == null) {
        break missingId;
      }

      id = R.id.guaguabi_waiting;
      // A ProgressBar or a subclass is required at guaguabi_waiting; any other view there throws
      // ClassCastException at this assignment.
      ProgressBar guaguabiWaiting = rootView.findViewById(id);
      if (guaguabiWaiting == null) {
        break missingId;
      }

      id = R.id.initText;
      TextView initText = rootView.findViewById(id);
      if (initText == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_set_count;
      LinearLayout llSetCount = rootView.findViewById(id);
      if (llSetCount == null) {
        break missingId;
      }

      id = R.id.ll_users;
      FrameLayout llUsers = rootView.findViewById(id);
      if (llUsers == null) {
        break missingId;
      }

      id = R.id.rb_10;
      // Radio buttons are bound in the order rb_10, rb_188, rb_521, rb_99, rb_999, rb_others,
      // which is not numeric order. With rb_99 and rb_521 both absent, the message names rb_521.
      RadioButton rb10 = rootView.findViewById(id);
      if (rb10 == null) {
        break missingId;
      }

      id = R.id.rb_188;
      RadioButton rb188 = rootView.findViewById(id);
      if (rb188 == null) {
        break missingId;
      }

      id = R.id.rb_521;
      RadioButton rb521 = rootView.findViewById(id);
      if (rb521 == null) {
        break missingId;
      }

      id = R.id.rb_99;
      RadioButton rb99 = rootView.findViewById(id);
      if (rb99 == null) {
        break missingId;
      }

      id = R.id.rb_999;
      RadioButton rb999 = rootView.findViewById(id);
      if (rb999 == null) {
        break missingId;
      }

      id = R.id.rb_others;
      RadioButton rbOthers = rootView.findViewById(id);
      if (rbOthers == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      TextView rechargeBtn = rootView.findViewById(id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.rg_container;
      // rg_container is looked up after its radio buttons, so a layout missing both a radio button
      // and rg_container reports the radio button.
      RadioGroup rgContainer = rootView.findViewById(id);
      if (rgContainer == null) {
        break missingId;
      }

      id = R.id.textChooseUser_txt;
      TextView textChooseUserTxt = rootView.findViewById(id);
      if (textChooseUserTxt == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_0;
      TextView tvTag0 = rootView.findViewById(id);
      if (tvTag0 == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag_4;
      TextView tvTag4 = rootView.findViewById(id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.tv_tag_5;
      TextView tvTag5 = rootView.findViewById(id);
      if (tvTag5 == null) {
        break missingId;
      }

      id = R.id.tv_tag_6;
      TextView tvTag6 = rootView.findViewById(id);
      if (tvTag6 == null) {
        break missingId;
      }

      id = R.id.tv_tag_7;
      TextView tvTag7 = rootView.findViewById(id);
      if (tvTag7 == null) {
        break missingId;
      }

      id = R.id.tv_tag_8;
      TextView tvTag8 = rootView.findViewById(id);
      if (tvTag8 == null) {
        break missingId;
      }

      id = R.id.tv_tag_9;
      TextView tvTag9 = rootView.findViewById(id);
      if (tvTag9 == null) {
        break missingId;
      }

      id = R.id.tv_tag_confirm;
      TextView tvTagConfirm = rootView.findViewById(id);
      if (tvTagConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tag_del;
      ImageView tvTagDel = rootView.findViewById(id);
      if (tvTagDel == null) {
        break missingId;
      }

      id = R.id.txtSendCount;
      EditText txtSendCount = rootView.findViewById(id);
      if (txtSendCount == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      // This is the last lookup. Control reaches the constructor only when vp_gift is found, so a
      // binding never exists with a null field.
      WrapContentHeightViewPager vpGift = rootView.findViewById(id);
      if (vpGift == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only here, after all forty lookups. A root of another
      // type therefore fails with ClassCastException only when every child is present.
      return new GiftViewBinding((FrameLayout) rootView, btnChooseUser, btnSendGift, faceIndexView,
          giftCountTxt, giftLayout, giftPeopleCount, giftPeopleDivider, guaguabiValue,
          guaguabiValueLayout, guaguabiWaiting, initText, llContainer, llGift, llSetCount, llUsers,
          rb10, rb188, rb521, rb99, rb999, rbOthers, rechargeBtn, rgContainer, textChooseUserTxt,
          topLayout, tvGiftCount, tvTag0, tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6, tvTag7,
          tvTag8, tvTag9, tvTagConfirm, tvTagDel, txtSendCount, vpGift);
    }
    // getResourceName yields the full package:type/entry name of whichever id was being searched
    // when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
