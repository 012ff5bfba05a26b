/*
 * Wraps the dialog_album_price layout, exposing a close ImageView, an AppLoadingView, a
 * RecyclerView, and two TextViews held as btnPay and tvTag. Callers get an instance either from
 * inflate, which inflates and then calls bind, or from bind on an existing tree. bind looks up the
 * five views in a fixed order and stops at the first missing one, so later IDs are not checked
 * once one fails.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class DialogAlbumPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView tvTag;

  private DialogAlbumPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView btnPay, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.btnPay = btnPay;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When the caller asks to attach, addView below
    // does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_album_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumPriceBinding bind(@NonNull View rootView) {
    int id;
    // With btn_close, loading_view and recycler_view present but btn_pay absent, the break leaves
    // id equal to R.id.btn_pay. The thrown message then ends with that ID's resource name in
    // package:type/entry form.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new DialogAlbumPriceBinding((LinearLayout) rootView, btnClose, loadingView, recyclerView,
          btnPay, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
