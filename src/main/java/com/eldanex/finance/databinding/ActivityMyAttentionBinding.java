/*
 * Binds activity_my_attention, a LinearLayout root with a TitleLayout and an included common list
 * layout. bind wraps the include in CommonListLayoutBinding before looking up the title bar. It
 * returns a binding only when both are found and throws with the missing ID otherwise.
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

public final class ActivityMyAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included list layout. Its inner views are reached through it, and its
   * root through commonList.getRoot().
   */
  @NonNull
  public final CommonListLayoutBinding commonList;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityMyAttentionBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root. Attaching afterwards
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAttentionBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    missingId: {
      id = R.id.common_list;
      // Only presence is checked here. The included layout's own children are resolved by
      // CommonListLayoutBinding.bind on the next line, before title_layout is looked up.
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

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new ActivityMyAttentionBinding((LinearLayout) rootView, binding_commonList,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
