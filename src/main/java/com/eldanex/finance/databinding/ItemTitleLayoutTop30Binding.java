/*
 * Binds the item_title_layout_top30 layout. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up three TextViews by id
 * and wraps them with the root in a holder whose fields are final. bind can also be called
 * directly on a view already inflated from the same layout. A missing child ends in a
 * NullPointerException naming that view's resource id, and a root that is not a ConstraintLayout
 * fails its cast with ClassCastException.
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

public final class ItemTitleLayoutTop30Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playAllText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemTitleLayoutTop30Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playAllText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.playAllText = playAllText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleLayoutTop30Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleLayoutTop30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Attaching is
    // done just below, so when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_title_layout_top30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleLayoutTop30Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order shown and stop at the first null, so only the first missing id is
    // reported even when several views are absent.
    missingId: {
      id = R.id.tv_play_all;
      TextView playAllText = rootView.findViewById(id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTitleLayoutTop30Binding((ConstraintLayout) rootView, playAllText, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
