/*
 * Binds the item_title_tab_layout layout: a ConstraintLayout root with a PagerSlidingTabStrip and
 * a TextView. inflate builds the tree and passes it to bind. bind finds both children by id and
 * returns them with the root; a missing child ends in a NullPointerException that names its id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public final class ItemTitleTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  private ItemTitleTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreText, @NonNull PagerSlidingTabStrip tabStrip) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.tabStrip = tabStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTabLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The tab strip is looked up before the text even though the constructor takes the text first,
    // so when both are missing the error names tab.
    missingId: {
      id = R.id.tab;
      PagerSlidingTabStrip tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when both children exist.
      return new ItemTitleTabLayoutBinding((ConstraintLayout) rootView, moreText, tabStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
