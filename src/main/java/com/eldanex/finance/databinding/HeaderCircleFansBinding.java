/*
 * Binds the views of the header_circle_fans layout to typed fields, so callers can reach its image
 * view and search text view without repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind can also be called directly on a view that was inflated elsewhere.
 * bind finds each child by id and builds the instance through the private constructor. Every field
 * is final, so an instance always refers to the views that were found at bind time.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class HeaderCircleFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivManagerGroup;

  @NonNull
  public final AppCompatTextView tvGoSearch;

  private HeaderCircleFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivManagerGroup, @NonNull AppCompatTextView tvGoSearch) {
    this.rootView = rootView;
    this.ivManagerGroup = ivManagerGroup;
    this.tvGoSearch = tvGoSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below instead, so calling this with attachToParent true and a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.header_circle_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleFansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_manager_group;
      AppCompatImageView ivManagerGroup = rootView.findViewById(id);
      if (ivManagerGroup == null) {
        break missingId;
      }

      id = R.id.tv_go_search;
      AppCompatTextView tvGoSearch = rootView.findViewById(id);
      if (tvGoSearch == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type fails this cast after both
      // child lookups have already succeeded.
      return new HeaderCircleFansBinding((ConstraintLayout) rootView, ivManagerGroup, tvGoSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
