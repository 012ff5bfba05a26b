/*
 * Binds the dialog_input_code layout, a LinearLayout root holding a code EditText, an error
 * TextView, confirm and cancel buttons and two plain separator views. inflate creates the tree and
 * delegates to bind. bind finds the six children in declaration order and stores them in final
 * fields. The first child that is absent stops the process with a NullPointerException naming its
 * resource ID, so a returned binding always has every field set.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogInputCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final EditText etCode;

  /**
   * horMidLine and midLine are bound as plain View. Without a cast, only View methods such as
   * setVisibility are available on them.
   */
  @NonNull
  public final View horMidLine;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView tvErrorMsg;

  private DialogInputCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button buttonCancel, @NonNull EditText etCode, @NonNull View horMidLine,
      @NonNull View midLine, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonCancel = buttonCancel;
    this.etCode = etCode;
    this.horMidLine = horMidLine;
    this.midLine = midLine;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to compute layout params, and attachment is done by the
    // addView call. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findViewById. A break therefore leaves id naming exactly
    // the first missing child, for example R.id.et_code if the edit text is absent.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.hor_mid_line;
      View horMidLine = rootView.findViewById(id);
      if (horMidLine == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of another type fails here with
      // ClassCastException even though every child was found.
      return new DialogInputCodeBinding((LinearLayout) rootView, btnConfirm, buttonCancel, etCode,
          horMidLine, midLine, tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
