/*
 * Gives typed access to the three required views of the activity_video_album_list layout: a tab
 * strip, a title bar and a ViewPager. inflate builds the tree and bind resolves the ids in order.
 * bind throws with the name of the first id it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.lib_widget.TitleLayout;

/**
 * 课程类型列表
 */
public final class ActivityVideoAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.tab; pager below comes from R.id.vp, so these field names do not match their
   * ids.
   */
  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager pager;

  private ActivityVideoAlbumListBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip tabStrip, @NonNull TitleLayout titleLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabStrip = tabStrip;
    this.titleLayout = titleLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done by addView. attachToParent set to true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_video_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAlbumListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tab;
      PagerSlidingTabStrip tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Looked up last, so if both tab and vp are missing, only tab is named in the exception.
      id = R.id.vp;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type in the layout throws
      // ClassCastException here.
      return new ActivityVideoAlbumListBinding((LinearLayout) rootView, tabStrip, titleLayout,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
