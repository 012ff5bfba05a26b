/*
 * Binds the animloading_with_close layout, whose RelativeLayout root holds a LinearLayout, a
 * btnNoNetClose button, a loading text and an included progress layout wrapped as
 * AppLoadingProgressbarBinding. The two inflate methods build the tree and call bind. bind
 * resolves the four IDs in order and returns the binding only when each is found.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AnimloadingWithCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button btnNoNetClose;

  @NonNull
  public final AppLoadingProgressbarBinding loadingLayout;

  @NonNull
  public final TextView loadingText;

  private AnimloadingWithCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button btnNoNetClose,
      @NonNull AppLoadingProgressbarBinding loadingLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.btnNoNetClose = btnNoNetClose;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimloadingWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimloadingWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. The view joins the parent
    // solely through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.animloading_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimloadingWithCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.btn_no_net_close;
      // The button is checked before loading_layout, so when both are absent the exception names
      // btn_no_net_close.
      Button btnNoNetClose = rootView.findViewById(id);
      if (btnNoNetClose == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The included view is wrapped here, after its null check. The nested binding is created
      // before the last lookup, so a missing loading_text still throws after it.
      AppLoadingProgressbarBinding binding_loadingLayout = AppLoadingProgressbarBinding.bind(loadingLayout);

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new AnimloadingWithCloseBinding((RelativeLayout) rootView, linearLayout, btnNoNetClose,
          binding_loadingLayout, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
