/*
 * Binds the dialog_celebration_rank_content layout, which holds an AppLoadingView, a RecyclerView
 * and three text views, to typed fields. Both inflate overloads end in bind, which resolves each
 * required child by id in a fixed order and casts the root to ConstraintLayout before building the
 * holder. Every field is final and set once, so a binding describes one inflated tree; inflating
 * again yields a new binding rather than updating this one.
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

public final class DialogCelebrationRankContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final RecyclerView rvRankContent;

  @NonNull
  public final TextView tvOpenRankList;

  @NonNull
  public final TextView tvTitleLecture;

  @NonNull
  public final TextView tvTitleTank;

  private DialogCelebrationRankContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView loadingView, @NonNull RecyclerView rvRankContent,
      @NonNull TextView tvOpenRankList, @NonNull TextView tvTitleLecture,
      @NonNull TextView tvTitleTank) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvRankContent = rvRankContent;
    this.tvOpenRankList = tvOpenRankList;
    this.tvTitleLecture = tvTitleLecture;
    this.tvTitleTank = tvTitleTank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCelebrationRankContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree the caller must
    // add to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrationRankContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root. Attaching is left to
    // addView, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.dialog_celebration_rank_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrationRankContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // findViewById searches the root and all its descendants, so these ids may sit at any depth. A
    // view that has the right id but a different class fails on assignment with ClassCastException
    // and never reaches the null check.
    missingId: {
      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_rank_content;
      RecyclerView rvRankContent = rootView.findViewById(id);
      if (rvRankContent == null) {
        break missingId;
      }

      id = R.id.tv_open_rank_list;
      TextView tvOpenRankList = rootView.findViewById(id);
      if (tvOpenRankList == null) {
        break missingId;
      }

      id = R.id.tv_title_lecture;
      TextView tvTitleLecture = rootView.findViewById(id);
      if (tvTitleLecture == null) {
        break missingId;
      }

      // tv_title_tank is looked up last, so it is named in the error only when the four earlier
      // views all exist.
      id = R.id.tv_title_tank;
      TextView tvTitleTank = rootView.findViewById(id);
      if (tvTitleTank == null) {
        break missingId;
      }

      return new DialogCelebrationRankContentBinding((ConstraintLayout) rootView, loadingView,
          rvRankContent, tvOpenRankList, tvTitleLecture, tvTitleTank);
    }
    // This is reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
