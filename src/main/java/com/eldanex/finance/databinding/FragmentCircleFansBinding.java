/*
 * Binds the fragment_circle_fans layout to typed view references. The inflate overloads build the
 * view tree and pass its root to bind, which looks up four child views by id and hands them, with
 * the root cast to FrameLayout, to the private constructor. Callers get either a fully populated
 * instance or an exception, never a partly bound one, and getRoot returns the same root view that
 * bind received.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCircleFansBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; because bind casts the root to FrameLayout, the
   * inflated layout must have a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCircleFansBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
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
  public static FragmentCircleFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params. Attaching happens on the next line when requested, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_circle_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleFansBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // first view that was not found. For example, if iv_refresh and state_layout resolve but rv
    // does not, id still holds R.id.rv when control reaches the throw.
    missingId: {
      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCircleFansBinding((FrameLayout) rootView, ivRefresh, stateLayout, rv,
          refreshLayout);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
