/*
 * Binds the root of the item_home_search_title layout and its two children, an image under
 * iv_clean and text under tv_title, as final fields set once in the private constructor. Callers
 * get an instance from inflate, or from bind on a view that is already inflated, and there is no
 * other path that creates one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemHomeSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final TextView title;

  private ItemHomeSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView clean,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clean = clean;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this labeled block, skipping
    // the rest. If both views are absent, only iv_clean is reported, since it is checked first.
    missingId: {
      ImageView clean = rootView.findViewById(R.id.iv_clean);
      if (clean == null) {
        id = R.id.iv_clean;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root is cast here, so a layout whose root is not a LinearLayout fails with a
      // ClassCastException.
      return new ItemHomeSearchTitleBinding((LinearLayout) rootView, clean, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
