/*
 * Wraps the item_view_quality layout, which exposes one ListView. inflate adds the layout's views
 * straight into a caller-supplied parent, and bind then uses that parent as the root. The root is
 * a plain View and the parent is required.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemViewQualityBinding implements ViewBinding {
  /**
   * A plain View because bind accepts any root without casting; after inflate this is the parent
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView qualityView;

  private ItemViewQualityBinding(@NonNull View rootView, @NonNull ListView qualityView) {
    this.rootView = rootView;
    this.qualityView = qualityView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQualityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here with the message "parent"
    // before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the layout's views to it, which is
    // why bind is given parent rather than a new root.
    inflater.inflate(R.layout.item_view_quality, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.quality_view;
      ListView qualityView = rootView.findViewById(id);
      if (qualityView == null) {
        break missingId;
      }

      return new ItemViewQualityBinding(rootView, qualityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
