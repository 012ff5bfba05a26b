/*
 * Binds choose_user_popup: a LinearLayout root and a ListView of users. containerView is not
 * looked up by ID; it is the root itself, so the field and getRoot return the same object. bind
 * casts the root, finds the list view and throws naming userListView if it is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ChooseUserPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ListView userListView;

  /**
   * When built through bind, rootView and containerView are the same instance, so changes made
   * through one show through the other.
   */
  private ChooseUserPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull ListView userListView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.userListView = userListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseUserPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseUserPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_user_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseUserPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the container view
      LinearLayout containerView = (LinearLayout) rootView;

      // The container needs no lookup, so this is the only assignment to id and the exception
      // below always names userListView.
      id = R.id.userListView;
      ListView userListView = rootView.findViewById(id);
      if (userListView == null) {
        break missingId;
      }

      // The root's type was already checked by the container cast above, so a root that is not a
      // LinearLayout fails before the list view is searched.
      return new ChooseUserPopupBinding((LinearLayout) rootView, containerView, userListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
