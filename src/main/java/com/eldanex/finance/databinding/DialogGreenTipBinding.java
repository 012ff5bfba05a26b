/*
 * Wraps an inflated dialog_green_tip view tree and gives typed access to its close image and its
 * BaseWebView. Either inflate method builds the tree from the layout and passes its root to bind.
 * bind looks up each child by ID once and keeps it in a final field, so callers never search the
 * tree again. bind can also be called on its own with a root that is already inflated.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.eldanex.finance.component.web.webview.BaseWebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Holds the views of the dialog_green_tip layout. The root must be a LinearLayout, and closeTip
 * and webView must both be present.
 */
public final class DialogGreenTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeTip;

  @NonNull
  public final BaseWebView webView;

  private DialogGreenTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeTip,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.closeTip = closeTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreenTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only to build layout
    // params, and the addView below does the attaching. So attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_green_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGreenTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the first view not
    // found, and that is the ID the exception below reports.
    missingId: {
      id = R.id.closeTip;
      ImageView closeTip = rootView.findViewById(id);
      if (closeTip == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogGreenTipBinding((LinearLayout) rootView, closeTip, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
