/*
 * Gives typed access to the single GridView inside item_ll_hot_teacherheader, with the
 * LinearLayout root returned by getRoot. inflate creates the views and delegates to bind, which is
 * the only place that resolves the grid and checks that it exists.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemLlHotTeacherheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  private ItemLlHotTeacherheaderBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLlHotTeacherheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLlHotTeacherheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is a separate step, so bind always receives
    // the inflated root and never the parent.
    View root = inflater.inflate(R.layout.item_ll_hot_teacherheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLlHotTeacherheaderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has one exit: a null grid breaks to the throw with id
    // already set to the grid's id.
    missingId: {
      id = R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing grid is reported even if the root is not a
      // LinearLayout.
      return new ItemLlHotTeacherheaderBinding((LinearLayout) rootView, gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
