/*
 * Binds the item_title_rank_layout layout, whose FrameLayout root holds a RadioGroup and two
 * RadioButtons. inflate reads the layout, adds the root to a parent only when attachToParent is
 * true, and passes it to bind. bind looks up the three views by id and returns them in a holder
 * whose fields never change. A missing view raises a NullPointerException naming its resource, and
 * a root that is not a FrameLayout raises ClassCastException.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemTitleRankLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton popularityButton;

  @NonNull
  public final RadioButton subscriptionButton;

  @NonNull
  public final RadioGroup tabGroup;

  private ItemTitleRankLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton popularityButton, @NonNull RadioButton subscriptionButton,
      @NonNull RadioGroup tabGroup) {
    this.rootView = rootView;
    this.popularityButton = popularityButton;
    this.subscriptionButton = subscriptionButton;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_rank_layout, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it; the
    // one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleRankLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, with id
    // still set to the view that was not found. For example, if rb_subscription is absent,
    // rb_popularity passes and the message names rb_subscription, even when rg_tab is absent too.
    missingId: {
      id = R.id.rb_popularity;
      RadioButton popularityButton = rootView.findViewById(id);
      if (popularityButton == null) {
        break missingId;
      }

      id = R.id.rb_subscription;
      RadioButton subscriptionButton = rootView.findViewById(id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup tabGroup = rootView.findViewById(id);
      if (tabGroup == null) {
        break missingId;
      }

      return new ItemTitleRankLayoutBinding((FrameLayout) rootView, popularityButton,
          subscriptionButton, tabGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
