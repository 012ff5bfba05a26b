package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * Binds five required views of pop_room_menu under a FrameLayout root.
 */
public final class PopRoomMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRecodingState;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout llRecoding;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvRecodingState;

  private PopRoomMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRecodingState,
      @NonNull View viewLine, @NonNull LinearLayout llRecoding, @NonNull LinearLayout llReport,
      @NonNull TextView tvRecodingState) {
    this.rootView = rootView;
    this.ivRecodingState = ivRecodingState;
    this.viewLine = viewLine;
    this.llRecoding = llRecoding;
    this.llReport = llReport;
    this.tvRecodingState = tvRecodingState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.pop_room_menu, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id then names it in the exception.
    missingId: {
      id = R.id.iv_recoding_state;
      ImageView ivRecodingState = rootView.findViewById(id);
      if (ivRecodingState == null) {
        break missingId;
      }

      // The field viewLine is bound from R.id.line. Any View type is accepted here, so no cast can
      // fail for it.
      id = R.id.line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.ll_recoding;
      LinearLayout llRecoding = rootView.findViewById(id);
      if (llRecoding == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tv_recoding_state;
      TextView tvRecodingState = rootView.findViewById(id);
      if (tvRecodingState == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this throws ClassCastException.
      return new PopRoomMenuBinding((FrameLayout) rootView, ivRecodingState, viewLine, llRecoding,
          llReport, tvRecodingState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
