/*
 * Binds the views of the fragment_live layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up five required children by id and either returns a binding
 * holding them or throws, naming the first id it could not find. The root must be a FrameLayout
 * because bind casts it. All fields are set once in the private constructor and are final.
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
import com.eldanex.finance.widget.flingappbarlayout.MyRefreshLayout;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  @NonNull
  public final ViewPagerProhibitSlide viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentLiveBinding(@NonNull FrameLayout rootView, @NonNull AppLoadingView stateLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rv,
      @NonNull MyRefreshLayout refreshLayout, @NonNull ViewPagerProhibitSlide viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.magicIndicator = magicIndicator;
    this.rv = rv;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The root is added on the next lines only when asked. A null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the lookup that failed, skipping the return
    // and reaching the throw. Lookups stop at the first gap, so only one missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      MyRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPagerProhibitSlide viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLiveBinding((FrameLayout) rootView, stateLayout, magicIndicator,
          rv, refreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
