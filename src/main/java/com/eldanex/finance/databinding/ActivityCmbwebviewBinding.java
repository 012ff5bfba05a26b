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
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.TitleLayout;

/**
 * Views of activity_cmbwebview: a loading view, a WebView and a title bar, all required.
 */
public final class ActivityCmbwebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingView apploadingView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityCmbwebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingView apploadingView, @NonNull WebView webView,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.apploadingView = apploadingView;
    this.webView = webView;
    this.titleLayout = titleLayout;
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
      AppLoadingView apploadingView = (AppLoadingView) rootView.findViewById(id);
      if (apploadingView == null) {
        break missingId;
      }

      // The WebView's id is ggwebview, and its field is named webView.
      id = R.id.ggwebview;
      // The cast requires the view to be a WebView or a subclass. Anything else throws
      // ClassCastException.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = (TitleLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityCmbwebviewBinding((LinearLayout) rootView, apploadingView, webView,
          titleLayout);
    }
    // id still holds the last id tried, which is the missing one, because every successful lookup
    // moves on to the next assignment.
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
    View root = inflater.inflate(R.layout.activity_cmbwebview, parent, false);
    // attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
