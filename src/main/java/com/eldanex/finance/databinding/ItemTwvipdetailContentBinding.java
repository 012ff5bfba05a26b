/*
 * Binds the item_twvipdetail_content layout: a LinearLayout root with a time TextView and a nested
 * LinearLayout found by id web. inflate creates the tree, optionally attaches it, and delegates to
 * bind. bind resolves both children, then wraps them with the root. The holder's fields are final,
 * so one instance stays tied to one inflated tree.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemTwvipdetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout webContainer;

  private ItemTwvipdetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeText, @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwvipdetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwvipdetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_twvipdetail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwvipdetailContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_vipdetail_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // webContainer is typed LinearLayout, so the view with id web in this layout must be a
      // LinearLayout, or the assignment fails with ClassCastException.
      id = R.id.web;
      LinearLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      return new ItemTwvipdetailContentBinding((LinearLayout) rootView, timeText, webContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which the
    // message then appends. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
