/*
 * Connects the dialog_lecturer_profile_save layout to its one confirm view. inflate builds the
 * tree from the layout and calls bind, which resolves btn_confirm and wraps it with the root. The
 * returned binding always holds a non-null btnConfirm.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Holds the single required view of dialog_lecturer_profile_save. btnConfirm is typed as TextView,
 * and the root must be a LinearLayout.
 */
public final class DialogLecturerProfileSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  private DialogLecturerProfileSaveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLecturerProfileSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLecturerProfileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and addView attaches the root
    // afterwards. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_lecturer_profile_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLecturerProfileSaveBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block. A miss throws NullPointerException naming
    // R.id.btn_confirm.
    TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
    if (btnConfirm == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_confirm);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when btn_confirm was found. The cast throws ClassCastException when the root is
    // not a LinearLayout.
    return new DialogLecturerProfileSaveBinding((LinearLayout) rootView, btnConfirm);
  }
}
