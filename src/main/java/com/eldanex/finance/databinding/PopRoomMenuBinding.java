/*
 * Binds pop_room_menu, giving callers a FrameLayout root plus an ImageView, a plain View, two
 * LinearLayouts and a TextView. inflate builds the tree unattached, optionally adds it to a parent
 * and passes it to bind. bind resolves all five children before the private constructor runs, so a
 * returned instance has every field set. The first child that cannot be found is reported by
 * resource name.
 */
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

public final class PopRoomMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRecoding;

  @NonNull
  public final View lineRecoding;

  @NonNull
  public final LinearLayout llRecoding;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvRecoding;

  private PopRoomMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRecoding,
      @NonNull View lineRecoding, @NonNull LinearLayout llRecoding, @NonNull LinearLayout llReport,
      @NonNull TextView tvRecoding) {
    this.rootView = rootView;
    this.ivRecoding = ivRecoding;
    this.lineRecoding = lineRecoding;
    this.llRecoding = llRecoding;
    this.llReport = llReport;
    this.tvRecoding = tvRecoding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the check below attaches instead, and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_room_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoomMenuBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in the order iv_recoding, line_recoding, ll_recoding, ll_report, tv_recoding.
    // A null result breaks out with id still holding that ID, so if both ll_recoding and
    // tv_recoding are absent, only ll_recoding is reported.
    missingId: {
      id = R.id.iv_recoding;
      ImageView ivRecoding = rootView.findViewById(id);
      if (ivRecoding == null) {
        break missingId;
      }

      // The field lineRecoding is bound from R.id.line_recoding. Any View type is accepted here, so no cast can
      // fail for it.
      id = R.id.line_recoding;
      View lineRecoding = rootView.findViewById(id);
      if (lineRecoding == null) {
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

      id = R.id.tv_recoding;
      TextView tvRecoding = rootView.findViewById(id);
      if (tvRecoding == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new PopRoomMenuBinding((FrameLayout) rootView, ivRecoding, lineRecoding, llRecoding,
          llReport, tvRecoding);
    }
    // The message carries the full resource name of the ID that was held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
