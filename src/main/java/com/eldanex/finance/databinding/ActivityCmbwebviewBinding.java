/*
 * Holds the three views of the activity_cmbwebview layout, a loading state view, a BaseWebView and
 * a title bar, under a LinearLayout root. bind looks each one up by id and throws naming the first
 * that is missing; inflate builds the tree and calls bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.eldanex.finance.component.web.webview.BaseWebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCmbwebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * stateLayout maps to R.id.apploading_view and webView maps to R.id.ggwebview, so search by id
   * when editing the layout.
   */
  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final BaseWebView webView;

  @NonNull
  public final TitleLayout titleBar;

  private ActivityCmbwebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingView stateLayout, @NonNull BaseWebView webView,
      @NonNull TitleLayout titleBar) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.webView = webView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmbwebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apploading_view;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The found view is typed as BaseWebView, so the layout must declare that class or a
      // subclass of it at ggwebview or the assignment fails with ClassCastException.
      id = R.id.ggwebview;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; a root that is not a LinearLayout fails the
      // cast.
      return new ActivityCmbwebviewBinding((LinearLayout) rootView, stateLayout, webView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCmbwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmbwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_cmbwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
