/*
 * Holds typed references to the views of the album list layout: a tab strip, a title bar and a
 * view pager under a LinearLayout root. inflate builds the layout and passes it to bind. bind
 * looks up each required child by id and fails with that id's resource name if one is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PagerSlidingTabStrip tab;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAlbumListBinding(@NonNull LinearLayout root,
      @NonNull PagerSlidingTabStrip tab, @NonNull TitleLayout titleLayout,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tab = tab;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id holding the first missing view. With tab and
    // title_layout present but vp absent, the error names vp's resource.
    missingId: {
      id = R.id.tab;
      PagerSlidingTabStrip tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityAlbumListBinding((LinearLayout) rootView, tab, titleLayout, viewPager);
    }
    // getResourceName turns the int id into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
