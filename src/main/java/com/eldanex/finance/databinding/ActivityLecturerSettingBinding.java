/*
 * Binds the activity_lecturer_setting layout, whose root is a LinearLayout, to 18 typed child
 * views: text inputs, images, containers, a title bar and text labels. It follows the same
 * inflate-then-bind path as the home binding above. bind checks each id in turn and builds the
 * object only after all 18 are found. Otherwise it throws, naming the first absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.TitleLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * Every field is set once, in the constructor, and bind gives that constructor only non-null
 * views, so callers need no null checks.
 */
public final class ActivityLecturerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ClearEditText etAddress;

  @NonNull
  public final ClearEditText etId;

  /**
   * Unlike the other et fields, this one is a plain EditText, not a ClearEditText, so code that
   * needs ClearEditText methods cannot use it.
   */
  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ClearEditText etNickname;

  @NonNull
  public final ClearEditText etQq;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIconChange;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final TextView tvIntroductionCount;

  @NonNull
  public final TextView tvGgid;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTip;

  /**
   * The order of these parameters has to match the argument order of the constructor call at the
   * end of bind, since many of them share a type.
   */
  private ActivityLecturerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etAddress, @NonNull ClearEditText etId,
      @NonNull EditText etIntroduction, @NonNull ClearEditText etName,
      @NonNull ClearEditText etNickname, @NonNull ClearEditText etQq, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIconChange, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout llContainer, @NonNull AppLoadingView stateLayout,
      @NonNull RelativeLayout rlIcon, @NonNull TitleLayout titleBar, @NonNull TextView tvIntroductionCount,
      @NonNull TextView tvGgid, @NonNull TextView tvIntroduction, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTip) {
    this.root = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etIntroduction = etIntroduction;
    this.etName = etName;
    this.etNickname = etNickname;
    this.etQq = etQq;
    this.ivArrow = ivArrow;
    this.ivIconChange = ivIconChange;
    this.ivAvatar = ivAvatar;
    this.llContainer = llContainer;
    this.stateLayout = stateLayout;
    this.rlIcon = rlIcon;
    this.titleBar = titleBar;
    this.tvIntroductionCount = tvIntroductionCount;
    this.tvGgid = tvGgid;
    this.tvIntroduction = tvIntroduction;
    this.tvPhone = tvPhone;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLecturerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the returned root itself, for
    // example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLecturerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attach is false here; it is added
    // to the parent below only when asked.
    View root = inflater.inflate(R.layout.activity_lecturer_setting, parent, false);
    // This needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLecturerSettingBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the construction and reaches the throw. The id variable
    // then holds whichever lookup came up empty first.
    missingId: {
      id = R.id.et_address;
      ClearEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id;
      ClearEditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      // The local is an EditText, so a ClearEditText with this id would still bind, while a view
      // that is not an EditText causes a ClassCastException.
      EditText etIntroduction = rootView.findViewById(id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_qq;
      ClearEditText etQq = rootView.findViewById(id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon_change;
      ImageView ivIconChange = rootView.findViewById(id);
      if (ivIconChange == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = rootView.findViewById(id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_introduction_count;
      TextView tvIntroductionCount = rootView.findViewById(id);
      if (tvIntroductionCount == null) {
        break missingId;
      }

      id = R.id.tv_ggid;
      TextView tvGgid = rootView.findViewById(id);
      if (tvGgid == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws a ClassCastException after all the
      // lookups have passed.
      return new ActivityLecturerSettingBinding((LinearLayout) rootView, etAddress, etId,
          etIntroduction, etName, etNickname, etQq, ivArrow, ivIconChange, ivAvatar, llContainer,
          stateLayout, rlIcon, titleBar, tvIntroductionCount, tvGgid, tvIntroduction, tvPhone, tvPhoneTip);
    }
    // getResourceName gives the id's full package:type/name form, which makes the missing view
    // easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null result, so no caller gets a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
