/*
 * Binds the header_home_layout views, a LinearLayout root holding an IndicatorView, a
 * RelativeLayout and a ViewPager, to final typed fields. The inflate overloads create the layout
 * and hand its root to bind. bind looks up the three children by id in a fixed order and builds
 * the binding only when all of them are present. Otherwise it throws, and the message names the
 * first id that was not found.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.IndicatorView;

public final class HeaderHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView headerIndicator;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ViewPager vpHeader;

  private HeaderHomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView headerIndicator, @NonNull RelativeLayout rlHeader,
      @NonNull ViewPager vpHeader) {
    this.rootView = rootView;
    this.headerIndicator = headerIndicator;
    this.rlHeader = rlHeader;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent to generate the root's layout
    // params. Adding the root by hand afterwards keeps bind working on the inflated root rather
    // than on the parent.
    View root = inflater.inflate(R.layout.header_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_indicator;
      IndicatorView headerIndicator = rootView.findViewById(id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.vp_header;
      ViewPager vpHeader = rootView.findViewById(id);
      if (vpHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type fails this cast with a ClassCastException,
      // which happens only after all three lookups succeed.
      return new HeaderHomeLayoutBinding((LinearLayout) rootView, headerIndicator, rlHeader,
          vpHeader);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
