/*
 * Binds the activity_neican_details layout, whose root is a ConstraintLayout, to typed fields.
 * inflate produces the tree and passes its root to bind. bind performs eleven id lookups in a
 * fixed order and keeps the root itself under a second name. If any lookup returns null, the
 * labeled block is left early and a NullPointerException names that id. A successful bind yields
 * an object whose public fields are all non-null and never change.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNeicanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btSent;

  @NonNull
  public final EditText etContent;

  /**
   * Refers to the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout neicanDetailsRoot;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvOnlyContent;

  /**
   * Declared as plain View, so code that needs a subclass's methods must cast it.
   */
  @NonNull
  public final View view;

  private ActivityNeicanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btSent, @NonNull EditText etContent,
      @NonNull ConstraintLayout neicanDetailsRoot, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEdit,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvOnlyContent, @NonNull View view) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btSent = btSent;
    this.etContent = etContent;
    this.neicanDetailsRoot = neicanDetailsRoot;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.rlEdit = rlEdit;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.layoutTitle = layoutTitle;
    this.tvOnlyContent = tvOnlyContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeicanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeicanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params even though attaching
    // happens separately.
    View root = inflater.inflate(R.layout.activity_neican_details, parent, false);
    // Attaching by hand keeps the returned root equal to the layout root; parent must be non-null
    // when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeicanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block leaves id naming the view that
    // was absent. For example, if only tv_title is missing, the eight earlier lookups succeed and
    // id ends as R.id.tv_title.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bt_sent;
      TextView btSent = rootView.findViewById(id);
      if (btSent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Takes the root as this field without searching by id, so this step cannot trigger the
      // missing-view path. A root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout neicanDetailsRoot = (ConstraintLayout) rootView;

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_only_content;
      TextView tvOnlyContent = rootView.findViewById(id);
      if (tvOnlyContent == null) {
        break missingId;
      }

      // The last lookup, so a miss here means all ten earlier views were found.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root appears twice, once as rootView
      // and once as neicanDetailsRoot.
      return new ActivityNeicanDetailsBinding((ConstraintLayout) rootView, backBtn, btSent, etContent,
          neicanDetailsRoot, stateLayout, recyclerView, rlEdit, refreshLayout, tvTitle, layoutTitle,
          tvOnlyContent, view);
    }
    // Resolves the stored int id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as an exception, so a binding object with null
    // fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
