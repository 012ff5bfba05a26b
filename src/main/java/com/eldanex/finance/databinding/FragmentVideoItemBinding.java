/*
 * Binds the views of the fragment_video_item layout to typed final fields, so callers reach the
 * tab scroller, loading view and list without repeated lookups. Both inflate overloads build the
 * layout and end in bind; a caller holding an already inflated root can call bind directly. bind
 * checks the three required children in a fixed order and creates an instance only when all three
 * are found. Because the constructor is private, bind is the only way to get a binding.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class FragmentVideoItemBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot. bind casts it to LinearLayout only after
   * all three lookups succeed, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView rv;

  private FragmentVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView tabScrollView, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.tabScrollView = tabScrollView;
    this.stateLayout = stateLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies LayoutParams for the
    // root. Attaching happens separately below, which means bind always receives the layout's own
    // root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_video_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; the
    // one-argument overload passes false to avoid that.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tab_scroll_view;
      HorizontalScrollView tabScrollView = rootView.findViewById(id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      // If tab_scroll_view is found but state_layout is absent, id still holds R.id.state_layout
      // at the break. The message then names state_layout, and rv is never searched.
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentVideoItemBinding((LinearLayout) rootView, tabScrollView, stateLayout, rv);
    }
    // getResourceName turns the numeric id held at the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
