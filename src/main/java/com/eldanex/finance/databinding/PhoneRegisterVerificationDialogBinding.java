/*
 * Gives callers direct references to the submit button, code input, code image, refresh progress
 * bar, countdown and other text views, and a click-area view of the verification dialog layout. An
 * instance comes from inflate, which inflates the layout unattached, optionally adds it to a
 * parent and then calls bind, or from bind on an already inflated tree. bind checks the IDs one by
 * one in a fixed order and, if any is absent, throws with the resource name of the first missing
 * one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;

/**
 * Binds the nine views of phone_register_verification_dialog, including a ClearEditText from
 * lib_widget. Each field is non-null, because bind throws rather than construct with a view
 * missing.
 */
public final class PhoneRegisterVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPhoneVerificationSubmit;

  @NonNull
  public final ClearEditText editTextVerificationCode;

  @NonNull
  public final ImageView imageViewVerificationCode;

  @NonNull
  public final ProgressBar progressBarRefreshVerifCode;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewCountDown;

  @NonNull
  public final TextView textViewNextVerificationCode;

  @NonNull
  public final TextView textViewRefreshVericode;

  @NonNull
  public final View viewClickArea;

  /**
   * Fields are assigned in a different order from the parameters, with viewClickArea set second.
   * Because every field is final and set before the constructor returns, this order has no effect.
   */
  private PhoneRegisterVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPhoneVerificationSubmit,
      @NonNull ClearEditText editTextVerificationCode,
      @NonNull ImageView imageViewVerificationCode,
      @NonNull ProgressBar progressBarRefreshVerifCode, @NonNull TextView textView1,
      @NonNull TextView textViewCountDown, @NonNull TextView textViewNextVerificationCode,
      @NonNull TextView textViewRefreshVericode, @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.viewClickArea = viewClickArea;
    this.buttonPhoneVerificationSubmit = buttonPhoneVerificationSubmit;
    this.editTextVerificationCode = editTextVerificationCode;
    this.imageViewVerificationCode = imageViewVerificationCode;
    this.progressBarRefreshVerifCode = progressBarRefreshVerifCode;
    this.textView1 = textView1;
    this.textViewCountDown = textViewCountDown;
    this.textViewNextVerificationCode = textViewNextVerificationCode;
    this.textViewRefreshVericode = textViewRefreshVericode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneRegisterVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneRegisterVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; the root joins it just
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_register_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneRegisterVerificationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id set to the ID just tried. For
    // example, if editText_verification_code is absent, the button found earlier is discarded and
    // the exception names editText_verification_code.
    missingId: {
      id = R.id.button_phone_verification_submit;
      Button buttonPhoneVerificationSubmit = rootView.findViewById(id);
      if (buttonPhoneVerificationSubmit == null) {
        break missingId;
      }

      id = R.id.editText_verification_code;
      // findViewById's result is cast to ClearEditText on assignment. A view with this ID but of
      // another class therefore throws ClassCastException here rather than producing a missing-ID
      // error.
      ClearEditText editTextVerificationCode = rootView.findViewById(id);
      if (editTextVerificationCode == null) {
        break missingId;
      }

      id = R.id.imageView_verification_code;
      ImageView imageViewVerificationCode = rootView.findViewById(id);
      if (imageViewVerificationCode == null) {
        break missingId;
      }

      id = R.id.progressBar_refresh_verif_code;
      ProgressBar progressBarRefreshVerifCode = rootView.findViewById(id);
      if (progressBarRefreshVerifCode == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_count_down;
      TextView textViewCountDown = rootView.findViewById(id);
      if (textViewCountDown == null) {
        break missingId;
      }

      id = R.id.textView_next_verification_code;
      TextView textViewNextVerificationCode = rootView.findViewById(id);
      if (textViewNextVerificationCode == null) {
        break missingId;
      }

      id = R.id.textView_refresh_vericode;
      TextView textViewRefreshVericode = rootView.findViewById(id);
      if (textViewRefreshVericode == null) {
        break missingId;
      }

      // view_click_area is taken as a plain View, so any widget type at this ID is accepted.
      id = R.id.view_click_area;
      View viewClickArea = rootView.findViewById(id);
      if (viewClickArea == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type makes this cast throw after
      // all nine children were found.
      return new PhoneRegisterVerificationDialogBinding((LinearLayout) rootView,
          buttonPhoneVerificationSubmit, editTextVerificationCode, imageViewVerificationCode,
          progressBarRefreshVerifCode, textView1, textViewCountDown, textViewNextVerificationCode,
          textViewRefreshVericode, viewClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
