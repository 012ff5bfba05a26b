/*
 * Binds the dialog_cirlce_share layout, a FrameLayout root holding a Line widget and six text
 * views, to typed fields. inflate builds the tree unattached, adds it to the parent if asked, and
 * passes the root to bind. bind resolves all seven children by id in a fixed order, stops at the
 * first absent one with an error naming it, and otherwise builds a holder whose fields are final.
 * Binding a root inflated elsewhere follows the same checks.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class DialogCirlceShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Line line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUrlShare;

  @NonNull
  public final TextView tvWxCircleShare;

  @NonNull
  public final TextView tvWxShare;

  @NonNull
  public final TextView tvQqShare;

  /**
   * Receives the views bind has already resolved and only stores them, so it relies on bind for
   * the non-null guarantee.
   */
  private DialogCirlceShareBinding(@NonNull FrameLayout rootView, @NonNull Line line,
      @NonNull TextView tvCancel, @NonNull TextView tvTag, @NonNull TextView tvUrlShare,
      @NonNull TextView tvWxCircleShare, @NonNull TextView tvWxShare, @NonNull TextView tvQqShare) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvTag = tvTag;
    this.tvUrlShare = tvUrlShare;
    this.tvWxCircleShare = tvWxCircleShare;
    this.tvWxShare = tvWxShare;
    this.tvQqShare = tvQqShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCirlceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, giving a detached tree whose root has
    // no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCirlceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the FrameLayout root, which the cast in bind
    // requires. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cirlce_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCirlceShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Seven lookups run in field order: line, tv_cancel, tv_tag, tv_url_share, tv_wx_circle_share,
    // tv_wx_share, tv_qq_share. If only tv_qq_share is absent, six lookups succeed before the
    // break, and the error names tv_qq_share.
    missingId: {
      id = R.id.line;
      Line line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_url_share;
      TextView tvUrlShare = rootView.findViewById(id);
      if (tvUrlShare == null) {
        break missingId;
      }

      id = R.id.tv_wx_circle_share;
      TextView tvWxCircleShare = rootView.findViewById(id);
      if (tvWxCircleShare == null) {
        break missingId;
      }

      id = R.id.tv_wx_share;
      TextView tvWxShare = rootView.findViewById(id);
      if (tvWxShare == null) {
        break missingId;
      }

      id = R.id.tv_qq_share;
      TextView tvQqShare = rootView.findViewById(id);
      if (tvQqShare == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root class throws ClassCastException after
      // all seven lookups succeed.
      return new DialogCirlceShareBinding((FrameLayout) rootView, line, tvCancel, tvTag, tvUrlShare,
          tvWxCircleShare, tvWxShare, tvQqShare);
    }
    // Reached only through a break, so id holds the first view that was not found. Its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
