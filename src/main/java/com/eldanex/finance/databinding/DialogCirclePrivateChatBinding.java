/*
 * Binds the dialog_circle_private_chat layout, with a close button, loading view, list and tag
 * text, to typed fields. inflate turns the layout resource into a detached tree, attaches it only
 * on request, and always finishes in bind. bind resolves each child by id within this root, throws
 * naming the first one missing, and casts the root to ConstraintLayout to build the holder.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class DialogCirclePrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTag;

  private DialogCirclePrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCirclePrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params. The caller is responsible for placing
    // the root in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCirclePrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attachment happens
    // separately so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_circle_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCirclePrivateChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Order is btn_close, loading_view, recycler_view, tv_tag. With recycler_view and tv_tag both
    // absent, the error names recycler_view, and tv_tag is never looked up.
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

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Runs only after all four children are found. The cast then requires a ConstraintLayout
      // root, or it throws ClassCastException.
      return new DialogCirclePrivateChatBinding((ConstraintLayout) rootView, btnClose, loadingView,
          recyclerView, tvTag);
    }
    // The message carries the full resource name of the failed id, for example
    // "<package>:id/tv_tag", so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
