/*
 * Holds typed references to the views of the welfare layout: a tab strip, a title bar and a view
 * pager under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind looks
 * up tab_welfare, title_layout and vp_welfare in that order and fails with the resource name of
 * the first one it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityMyWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final PagerSlidingTabStrip tabWelfare;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager vpWelfare;

  private ActivityMyWelfareBinding(@NonNull ConstraintLayout root,
      @NonNull PagerSlidingTabStrip tabWelfare, @NonNull TitleLayout titleLayout,
      @NonNull ViewPager vpWelfare) {
    this.root = root;
    this.tabWelfare = tabWelfare;
    this.titleLayout = titleLayout;
    this.vpWelfare = vpWelfare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWelfareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. If tab_welfare is
    // absent, the block breaks at once with id = R.id.tab_welfare, and the other two views are
    // never checked.
    missingId: {
      id = R.id.tab_welfare;
      PagerSlidingTabStrip tabWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tabWelfare == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vp_welfare;
      ViewPager vpWelfare = ViewBindings.findChildViewById(rootView, id);
      if (vpWelfare == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityMyWelfareBinding((ConstraintLayout) rootView, tabWelfare, titleLayout,
          vpWelfare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so every public field is non-null in a built instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
