/*
 * Wraps item_dialog_netchange: a LinearLayout root with three TextViews, found by ID in the order
 * continue_play, msg, stop_play. inflate builds the tree and passes its root to bind. bind
 * constructs the binding only when all three are present, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemDialogNetchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continuePlay;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView stopPlay;

  private ItemDialogNetchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continuePlay, @NonNull TextView msg, @NonNull TextView stopPlay) {
    this.rootView = rootView;
    this.continuePlay = continuePlay;
    this.msg = msg;
    this.stopPlay = stopPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogNetchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogNetchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind receives this layout's root. A true
    // attachToParent adds it to parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_netchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNetchangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If continue_play is found but msg is not, id is R.id.msg at
    // the break, stop_play is never searched, and the message names msg.
    missingId: {
      id = R.id.continue_play;
      TextView continuePlay = rootView.findViewById(id);
      if (continuePlay == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.stop_play;
      TextView stopPlay = rootView.findViewById(id);
      if (stopPlay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new ItemDialogNetchangeBinding((LinearLayout) rootView, continuePlay, msg, stopPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
