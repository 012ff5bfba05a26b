/*
 * Binds the gg_dialog_alert layout's title, message, two buttons, divider views and containers to
 * typed final fields, for code that fills in the dialog and attaches listeners. inflate delegates
 * to bind, which looks up nine child ids in a fixed order and stops at the first absent one,
 * reporting it in a NullPointerException. The root LinearLayout serves twice: as rootView,
 * returned by getRoot, and as dialogLayout. Every field is set once by the private constructor, so
 * a binding cannot be re-pointed at other views after bind returns.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class GgDialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button buttonCancel;

  /**
   * This is the same object as the root and is not looked up by id, so it can never be the cause
   * of a missing-view error.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final FrameLayout frameView;

  /**
   * horMidLine and midLine are typed as plain View, so any view class at hor_mid_line or mid_line
   * satisfies their lookups.
   */
  @NonNull
  public final View horMidLine;

  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * buttonLayout comes last here although it is declared first. bind passes arguments positionally
   * in this same order, so any change to this list must be mirrored in bind's constructor call.
   */
  private GgDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull Button buttonCancel, @NonNull LinearLayout dialogLayout,
      @NonNull FrameLayout frameView, @NonNull View horMidLine,
      @NonNull LinearLayout layoutDialogContent, @NonNull View midLine,
      @NonNull TextView tvMessage, @NonNull TextView tvDialogTitle,
      @NonNull LinearLayout buttonLayout) {
    this.buttonLayout = buttonLayout;
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.buttonCancel = buttonCancel;
    this.dialogLayout = dialogLayout;
    this.frameView = frameView;
    this.horMidLine = horMidLine;
    this.layoutDialogContent = layoutDialogContent;
    this.midLine = midLine;
    this.tvMessage = tvMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attach is false here. The root is added
    // separately so that bind receives the layout root itself.
    View root = inflater.inflate(R.layout.gg_dialog_alert, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgDialogAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      // findViewById searches the root and its descendants. If the view found is not a Button, the
      // generic result is cast at this assignment and throws ClassCastException instead of taking
      // the missing-id path.
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup and without changing id. A root that is not a
      // LinearLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.frame_view;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.hor_mid_line;
      View horMidLine = rootView.findViewById(id);
      if (horMidLine == null) {
        break missingId;
      }

      id = R.id.layout_dialog_content;
      LinearLayout layoutDialogContent = rootView.findViewById(id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = rootView.findViewById(id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.button_layout;
      // button_layout is checked last. If only it is absent, eight lookups succeed, id then holds
      // R.id.button_layout, and the thrown message names button_layout.
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      return new GgDialogAlertBinding((LinearLayout) rootView, btConfirm, buttonCancel, dialogLayout,
          frameView, horMidLine, layoutDialogContent, midLine, tvMessage, tvDialogTitle, buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
