/*
 * View binding for the crash screen: inflate loads activity_default_crash and passes the root to
 * bind, which finds the two required buttons by id and returns a binding with direct fields for
 * them. Both inflate overloads end in bind, so a layout missing either button fails when it is
 * inflated, not at first use.
 */
package com.eldanex.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.module_common.R;

public final class ActivityDefaultCrashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Button restartButton;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ActivityDefaultCrashBinding(@NonNull RelativeLayout rootView, @NonNull Button infoButton,
      @NonNull Button restartButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that attachment happens only through the addView below;
    // the parent is still passed so it can supply layout params.
    View root = inflater.inflate(R.layout.activity_default_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultCrashBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each id is stored before its lookup, so after any break, id still holds the
    // view that was missing. The code after the block turns it into the exception message.
    missingId: {
      id = R.id.bt_info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.bt_restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The cast assumes bind is given this layout's own root view.
      return new ActivityDefaultCrashBinding((RelativeLayout) rootView, infoButton, restartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
