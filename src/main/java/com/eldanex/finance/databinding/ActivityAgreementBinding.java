/*
 * Wraps the activity_agreement layout, a LinearLayout holding a WebView and a title bar, in an
 * object with final references to both. inflate builds the tree and hands it to bind. bind checks
 * help_wb_main, then title_layout, and throws with the name of the first one absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView helpWbMain;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityAgreementBinding(@NonNull LinearLayout rootView, @NonNull WebView helpWbMain,
      @NonNull TitleLayout titleLayout) {
    // Fields are assigned once here and never reassigned, so the holder always points at the views
    // found during bind.
    this.rootView = rootView;
    this.helpWbMain = helpWbMain;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The WebView is checked first, so if both views are absent the message names help_wb_main.
      id = R.id.help_wb_main;
      WebView helpWbMain = rootView.findViewById(id);
      if (helpWbMain == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other class throws ClassCastException.
      return new ActivityAgreementBinding((LinearLayout) rootView, helpWbMain, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
