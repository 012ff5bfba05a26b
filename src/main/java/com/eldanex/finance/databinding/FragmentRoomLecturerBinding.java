/*
 * Binds the lecturer fragment layout, rooted in a LinearLayout, to four typed child references: an
 * AppLoadingView, a RecyclerView, a SmartRefreshLayout and a notice TextView. An instance comes
 * from inflate, which inflates the layout and forwards the root to bind, or from bind on an
 * existing tree. bind returns an instance only if all four ids resolve; otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRoomLecturerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRoomNotice;

  private FragmentRoomLecturerBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingView stateLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvRoomNotice) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRoomNotice = tvRoomNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_lecturer, parent, false);
    // Attaching after inflation, rather than inside inflate, keeps the root as the value bound
    // below; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLecturerBinding bind(@NonNull View rootView) {
    // Lookups run in the order state_layout, recycler_view, refresh_layout, tv_room_notice, and id
    // keeps the one being tried, so only the first missing id appears in the exception.
    int id;
    missingId: {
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = rootView.findViewById(id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      // Every field is known to be non-null at this point; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentRoomLecturerBinding((LinearLayout) rootView, stateLayout, recyclerView,
          refreshLayout, tvRoomNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
