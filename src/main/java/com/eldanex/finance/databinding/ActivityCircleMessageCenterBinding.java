/*
 * Holds the views of the activity_circle_message_center layout: a LinearLayout root, a title bar
 * and a nested list binding. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required child by id and throws if one is absent, so a returned instance has every
 * field filled.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityCircleMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the common_list subtree in its own binding instead of exposing the raw view, so callers
   * reach its inner views through this field.
   */
  @NonNull
  public final CommonListLayoutBinding commonList;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityCircleMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonListLayoutBinding commonList, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.commonList = commonList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_list;
      View commonList = rootView.findViewById(id);
      if (commonList == null) {
        break missingId;
      }
      CommonListLayoutBinding binding_commonList = CommonListLayoutBinding.bind(commonList);

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other view type here raises
      // ClassCastException.
      return new ActivityCircleMessageCenterBinding((LinearLayout) rootView, binding_commonList,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCircleMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind runs on the new root itself. parent still
    // supplies layout params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_circle_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
