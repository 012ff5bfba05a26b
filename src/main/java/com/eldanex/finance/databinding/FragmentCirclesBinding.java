package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.flingappbarlayout.MyRefreshLayout;
import com.eldanex.lib_widget.TitleLayout;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed view references for R.layout.fragment_circles, built only through bind. Each field is
 * non-null because bind throws before construction if any view is absent.
 */
public final class FragmentCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout srl;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPagerProhibitSlide vp;

  private FragmentCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView loadingView, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView rv, @NonNull MyRefreshLayout srl, @NonNull TitleLayout titleLayout,
      @NonNull ViewPagerProhibitSlide vp) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.rv = rv;
    this.srl = srl;
    this.titleLayout = titleLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true, inflate would return parent instead of the layout root, and bind would then run
    // on the wrong view.
    View root = inflater.inflate(R.layout.fragment_circles, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCirclesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Reordering them changes which missing
    // id the exception reports.
    missingId: {
      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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
      MyRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPagerProhibitSlide vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentCirclesBinding((ConstraintLayout) rootView, loadingView, magicIndicator,
          rv, srl, titleLayout, vp);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
