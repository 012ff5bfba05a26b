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

/**
 * Holds the views of fragment_audio. Only bind builds an instance, so every field is non-null.
 */
public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout srl;

  @NonNull
  public final ViewPagerProhibitSlide vp;

  private FragmentAudioBinding(@NonNull FrameLayout rootView, @NonNull AppLoadingView loadingView,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rv,
      @NonNull MyRefreshLayout srl, @NonNull ViewPagerProhibitSlide vp) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.rv = rv;
    this.srl = srl;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order loading_view, magic_indicator, rv, srl, vp, and the first absent id
   * is reported. Each found view must match its declared type, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.vp;
      ViewPagerProhibitSlide vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentAudioBinding((FrameLayout) rootView, loadingView, magicIndicator, rv, srl,
          vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
