/*
 * Binds the item_tab_layout layout: a ConstraintLayout root containing a Material TabLayout with
 * id tab. The inflate overloads build the tree and pass it to bind, which finds that one child and
 * returns a holder with the root and tabLayout, or throws naming the absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldanex.finance.R;

public final class ItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  private ItemTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root here, never the parent, because the inflater was told
    // not to attach.
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reaching this line means the TabLayout was found; a root of any type other than
      // ConstraintLayout fails this cast.
      return new ItemTabLayoutBinding((ConstraintLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
