/*
 * Holds direct references to the views of the activity_login layout, so callers need not call
 * findViewById again. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called on a tree inflated elsewhere. It looks up all 27 child views by ID in a
 * fixed order and hands them to the private constructor, so every field is final and set once. If
 * any ID is absent, bind throws instead of returning a partly filled binding, and the root must be
 * a LinearLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;

/**
 * Immutable view holder for activity_login. Instances come only from inflate or bind, because the
 * constructor is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private, so callers reach it through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRegisterConfirm;

  @NonNull
  public final Button btSignIn;

  @NonNull
  public final CheckBox cbLoginAgreement;

  @NonNull
  public final CheckBox cbRegisterAgreement;

  /**
   * Bound to the plain R.id.checkbox, a third CheckBox apart from the login and register agreement
   * boxes above.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ClearEditText etLoginPassword;

  @NonNull
  public final ClearEditText etLoginUserCount;

  @NonNull
  public final ClearEditText etRegisterAccount;

  @NonNull
  public final ClearEditText etRegisterPassword;

  @NonNull
  public final ClearEditText etRegisterVerifyCode;

  @NonNull
  public final ImageButton ibWxlogin;

  @NonNull
  public final ImageView ivLoginCanSee;

  @NonNull
  public final ImageView ivRegisterCanSee;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llRegisterContainer;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Typed as a plain View rather than TextView, as is tvLineRegister below, so only View methods
   * such as visibility or background are available without a cast.
   */
  @NonNull
  public final View tvLineLogin;

  @NonNull
  public final View tvLineRegister;

  @NonNull
  public final TextView tvUserTips;

  @NonNull
  public final TextView tvRegisterProtocol;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null.
   * Parameters follow the field order.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btRegisterConfirm,
      @NonNull Button btSignIn, @NonNull CheckBox cbLoginAgreement,
      @NonNull CheckBox cbRegisterAgreement, @NonNull CheckBox checkbox,
      @NonNull ClearEditText etLoginPassword, @NonNull ClearEditText etLoginUserCount,
      @NonNull ClearEditText etRegisterAccount, @NonNull ClearEditText etRegisterPassword,
      @NonNull ClearEditText etRegisterVerifyCode, @NonNull ImageButton ibWxlogin,
      @NonNull ImageView ivLoginCanSee, @NonNull ImageView ivRegisterCanSee,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginContainer, @NonNull LinearLayout llRegister,
      @NonNull LinearLayout llRegisterContainer, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvGetCode, @NonNull View tvLineLogin, @NonNull View tvLineRegister,
      @NonNull TextView tvUserTips, @NonNull TextView tvRegisterProtocol, @NonNull TextView tvReward,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btRegisterConfirm = btRegisterConfirm;
    this.btSignIn = btSignIn;
    this.cbLoginAgreement = cbLoginAgreement;
    this.cbRegisterAgreement = cbRegisterAgreement;
    this.checkbox = checkbox;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUserCount = etLoginUserCount;
    this.etRegisterAccount = etRegisterAccount;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterVerifyCode = etRegisterVerifyCode;
    this.ibWxlogin = ibWxlogin;
    this.ivLoginCanSee = ivLoginCanSee;
    this.ivRegisterCanSee = ivRegisterCanSee;
    this.llContainer = llContainer;
    this.llLogin = llLogin;
    this.llLoginContainer = llLoginContainer;
    this.llRegister = llRegister;
    this.llRegisterContainer = llRegisterContainer;
    this.tvForgotPassword = tvForgotPassword;
    this.tvGetCode = tvGetCode;
    this.tvLineLogin = tvLineLogin;
    this.tvLineRegister = tvLineRegister;
    this.tvUserTips = tvUserTips;
    this.tvRegisterProtocol = tvRegisterProtocol;
    this.tvReward = tvReward;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from XML are not turned into LayoutParams until
   * the view is added to some container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutParams are built for it, but attach is always false: inflating with
    // attach true would return the parent, not the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout that contains all of these IDs, whether it
   * came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing ID, and
    // the code after the block reports that ID. Success returns from inside the block, so that
    // code runs only on failure.
    missingId: {
      id = R.id.bt_register_confirm;
      // findViewById is generic, so the assignment target sets the type. A view of an incompatible
      // class under this ID fails with ClassCastException here, not with the missing-view message.
      Button btRegisterConfirm = rootView.findViewById(id);
      if (btRegisterConfirm == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if both bt_sign_in and tv_register are absent, only
      // bt_sign_in is named in the message.
      id = R.id.bt_sign_in;
      Button btSignIn = rootView.findViewById(id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.cb_login_agreement;
      CheckBox cbLoginAgreement = rootView.findViewById(id);
      if (cbLoginAgreement == null) {
        break missingId;
      }

      id = R.id.cb_register_agreement;
      CheckBox cbRegisterAgreement = rootView.findViewById(id);
      if (cbRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      ClearEditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_user_count;
      ClearEditText etLoginUserCount = rootView.findViewById(id);
      if (etLoginUserCount == null) {
        break missingId;
      }

      id = R.id.et_register_account;
      ClearEditText etRegisterAccount = rootView.findViewById(id);
      if (etRegisterAccount == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      ClearEditText etRegisterPassword = rootView.findViewById(id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_verify_code;
      ClearEditText etRegisterVerifyCode = rootView.findViewById(id);
      if (etRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.ib_wxlogin;
      ImageButton ibWxlogin = rootView.findViewById(id);
      if (ibWxlogin == null) {
        break missingId;
      }

      id = R.id.iv_login_can_see;
      ImageView ivLoginCanSee = rootView.findViewById(id);
      if (ivLoginCanSee == null) {
        break missingId;
      }

      id = R.id.iv_register_can_see;
      ImageView ivRegisterCanSee = rootView.findViewById(id);
      if (ivRegisterCanSee == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_container;
      LinearLayout llLoginContainer = rootView.findViewById(id);
      if (llLoginContainer == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = rootView.findViewById(id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.ll_register_container;
      LinearLayout llRegisterContainer = rootView.findViewById(id);
      if (llRegisterContainer == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_line_login;
      View tvLineLogin = rootView.findViewById(id);
      if (tvLineLogin == null) {
        break missingId;
      }

      id = R.id.tv_line_register;
      View tvLineRegister = rootView.findViewById(id);
      if (tvLineRegister == null) {
        break missingId;
      }

      id = R.id.tv_user_tips;
      TextView tvUserTips = rootView.findViewById(id);
      if (tvUserTips == null) {
        break missingId;
      }

      id = R.id.tv_register_protocol;
      TextView tvRegisterProtocol = rootView.findViewById(id);
      if (tvRegisterProtocol == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivityLoginBinding((LinearLayout) rootView, btRegisterConfirm, btSignIn,
          cbLoginAgreement, cbRegisterAgreement, checkbox, etLoginPassword, etLoginUserCount,
          etRegisterAccount, etRegisterPassword, etRegisterVerifyCode, ibWxlogin, ivLoginCanSee,
          ivRegisterCanSee, llContainer, llLogin, llLoginContainer, llRegister,
          llRegisterContainer, tvForgotPassword, tvGetCode, tvLineLogin, tvLineRegister,
          tvUserTips, tvRegisterProtocol, tvReward, tvLogin, tvRegister);
    }
    // Turns the numeric ID into its package:type/name form, e.g.
    // "com.eldanex.finance:id/bt_sign_in", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with absent views. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
