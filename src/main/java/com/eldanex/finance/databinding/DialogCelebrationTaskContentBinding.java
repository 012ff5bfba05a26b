/*
 * Binds the dialog_celebration_task_content layout's loading view, task list and task time text to
 * final fields. inflate creates the tree from the layout resource and passes its root to bind, the
 * single place that resolves children and fails fast when one is absent. bind can also wrap a root
 * inflated elsewhere. The root must be a ConstraintLayout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class DialogCelebrationTaskContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView rvTaskContent;

  @NonNull
  public final TextView tvTaskTime;

  /**
   * Private so that every instance comes from bind and therefore holds only non-null, resolved
   * views.
   */
  private DialogCelebrationTaskContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView loadingView, @NonNull RecyclerView rvTaskContent,
      @NonNull TextView tvTaskTime) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvTaskContent = rvTaskContent;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCelebrationTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrationTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_celebration_task_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrationTaskContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run loading_view, rv_task_content, then tv_task_time. If only tv_task_time is
    // absent, the first two succeed and the error names tv_task_time.
    missingId: {
      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_task_content;
      RecyclerView rvTaskContent = rootView.findViewById(id);
      if (rvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      return new DialogCelebrationTaskContentBinding((ConstraintLayout) rootView, loadingView,
          rvTaskContent, tvTaskTime);
    }
    // id is the last value assigned before the break, so the message always matches the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
