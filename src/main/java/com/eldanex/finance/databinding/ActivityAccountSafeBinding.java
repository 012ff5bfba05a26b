/*
 * Holds final references to a loading view, three SectionBar rows and the title bar of the
 * activity_account_safe layout, under a LinearLayout root. inflate creates the view tree and
 * passes it to bind. bind can also be called alone on a tree inflated elsewhere. Lookups run in
 * field order, and the first absent id aborts with a NullPointerException, so a returned holder
 * never has a null field.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingView stateView;

  @NonNull
  public final SectionBar sbBindPhone;

  @NonNull
  public final SectionBar sbPassword;

  @NonNull
  public final SectionBar sbUnregister;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Reached only from bind, after all five lookups have found their views.
   */
  private ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingView stateView, @NonNull SectionBar sbBindPhone,
      @NonNull SectionBar sbPassword, @NonNull SectionBar sbUnregister,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.sbBindPhone = sbBindPhone;
    this.sbPassword = sbPassword;
    this.sbUnregister = sbUnregister;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the optional addView below
    // is the only step that attaches it.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a view nested at any depth is
      // found; if ids repeat, it returns the first match it reaches.
      id = R.id.state_view;
      AppLoadingView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.sb_bind_phone;
      SectionBar sbBindPhone = rootView.findViewById(id);
      if (sbBindPhone == null) {
        break missingId;
      }

      id = R.id.sb_password;
      SectionBar sbPassword = rootView.findViewById(id);
      if (sbPassword == null) {
        break missingId;
      }

      id = R.id.sb_unregister;
      SectionBar sbUnregister = rootView.findViewById(id);
      if (sbUnregister == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityAccountSafeBinding((LinearLayout) rootView, stateView, sbBindPhone,
          sbPassword, sbUnregister, titleLayout);
    }
    // If, for example, sb_password is absent, the two earlier lookups succeeded and id still holds
    // R.id.sb_password when the block is left, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
