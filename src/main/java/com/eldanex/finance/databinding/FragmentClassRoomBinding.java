/*
 * Maps the fragment_class_room layout, rooted in a LinearLayout, onto four public final view
 * fields. Inflation and binding are split so that a caller holding an already inflated view can
 * call bind directly, while inflate creates the tree first. Both paths end in the same ordered
 * lookup, which fails fast on the first absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public final class FragmentClassRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Declared as a plain View, so bind accepts any widget type under view_status, and callers get
   * no subtype-specific methods.
   */
  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vp;

  private FragmentClassRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView search,
      @NonNull PagerSlidingTabStrip tabs, @NonNull View viewStatus, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.search = search;
    this.tabs = tabs;
    this.viewStatus = viewStatus;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_room, parent, false);
    // Here parent is dereferenced, so passing null together with attachToParent true fails before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRoomBinding bind(@NonNull View rootView) {
    int id;
    // The four guarded lookups start with search. If both search and tabs are absent, only search
    // is named in the exception, because control leaves the block at the first null.
    missingId: {
      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentClassRoomBinding((LinearLayout) rootView, search, tabs, viewStatus,
          vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
