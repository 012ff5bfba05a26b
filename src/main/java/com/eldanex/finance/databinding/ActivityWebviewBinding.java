/*
 * Holds typed references to the views of the activity_webview layout, so callers reach the web
 * view, title layout, loading view and container without their own lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves each child by ID in a fixed
 * order and builds the object only when all four are found. Otherwise it throws
 * NullPointerException naming the first ID it could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.eldanex.finance.component.web.webview.BaseWebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppLoadingView statusLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final BaseWebView webView;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull LinearLayout llContainer, @NonNull AppLoadingView statusLayout,
      @NonNull TitleLayout titleLayout, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.llContainer = llContainer;
    this.statusLayout = statusLayout;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always left to the addView below, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // flVideo is the root view itself, not a child lookup. A root of any other type fails
    // here with ClassCastException.
    FrameLayout flVideo = (FrameLayout) rootView;

    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view in this order: container, loading view, title, web view.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The private root and the public flVideo field both receive this same FrameLayout, so
      // getRoot() and flVideo return one view.
      return new ActivityWebviewBinding((FrameLayout) rootView, flVideo, llContainer,
          statusLayout, titleLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
