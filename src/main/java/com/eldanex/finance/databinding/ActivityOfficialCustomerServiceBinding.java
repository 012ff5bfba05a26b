/*
 * Binds the activity_official_customer_service layout to typed fields. It has the same send field,
 * input, list, refresh and loading views as the detail-screen binding in this package, plus a
 * TitleLayout in place of a hand-built title bar. inflate creates the tree and bind resolves the
 * views by id in a fixed order, stopping at the first absent one. The root ConstraintLayout is
 * exposed both through getRoot() and as neicanDetailsRoot.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.module_common.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOfficialCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etContent;

  /**
   * Same object as rootView, obtained by casting the root rather than by looking up an id.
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
  public final TitleLayout titleLayout;

  private ActivityOfficialCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull EditText etContent,
      @NonNull ConstraintLayout neicanDetailsRoot, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlEdit,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.neicanDetailsRoot = neicanDetailsRoot;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.rlEdit = rlEdit;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater; the optional addView below does it, so the
    // inflated root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_official_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Seven id lookups run in order. id is set before each one, so after a break it identifies the
    // first missing view, and views found earlier are dropped.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // No lookup is made here, so the root alias can never be reported as missing; a
      // non-ConstraintLayout root fails the cast instead.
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

      // The last lookup; a miss here means the six earlier views were all present.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all public fields are non-null from here on.
      return new ActivityOfficialCustomerServiceBinding((ConstraintLayout) rootView, btnSend,
          etContent, neicanDetailsRoot, stateLayout, recyclerView, rlEdit, refreshLayout,
          titleLayout);
    }
    // Converts the stored id into its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
