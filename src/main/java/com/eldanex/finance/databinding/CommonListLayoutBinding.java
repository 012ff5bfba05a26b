/*
 * Binds common_list_layout: a FrameLayout root holding an AppLoadingView state layout, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads pass the tree to bind. bind looks
 * up the three children in order, casting each to its field type, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Project widget looked up under state_layout; bind fails with ClassCastException if that
   * element is a different class.
   */
  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Looked up under srl, not refresh_layout; the type is SmartRefreshLayout from the scwang
   * refresh library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CommonListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppLoadingView stateLayout, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.rv = rv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_list_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.state_layout;
      // Assigning the findViewById result casts it, so a wrong element type fails here even though
      // the null check below passes.
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // Field names differ from the IDs: rv comes from rv and refreshLayout from srl.
      // Renaming those IDs changes these lookups.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CommonListLayoutBinding((FrameLayout) rootView, stateLayout, rv,
          refreshLayout);
    }
    // id holds the ID of the lookup that returned null, for example srl when only the refresh
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
