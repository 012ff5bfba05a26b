/*
 * Binds the app_error_layout tree, a NestedScrollView root with the views line,
 * ll_error_container, pb_loading and rl_error, as typed public fields. The inflate overloads
 * create the tree and call bind. bind looks the four IDs up in that order and either builds the
 * binding or throws NullPointerException with the resource name of the first ID it could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AppErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so any widget carrying the line ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llErrorContainer;

  /**
   * The view with ID pb_loading is assigned as an ImageView, so another widget type under that ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView pbLoading;

  @NonNull
  public final RelativeLayout rlError;

  private AppErrorLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View line,
      @NonNull LinearLayout llErrorContainer, @NonNull ImageView pbLoading,
      @NonNull RelativeLayout rlError) {
    this.rootView = rootView;
    this.line = line;
    this.llErrorContainer = llErrorContainer;
    this.pbLoading = pbLoading;
    this.rlError = rlError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = rootView.findViewById(id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ImageView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = rootView.findViewById(id);
      if (rlError == null) {
        break missingId;
      }

      return new AppErrorLayoutBinding((NestedScrollView) rootView, line, llErrorContainer,
          pbLoading, rlError);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing rl_error
    // yields the message prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
