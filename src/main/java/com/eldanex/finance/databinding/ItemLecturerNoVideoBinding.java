/*
 * Wraps the lecturer no-video item layout, whose LinearLayout root must contain a TextView with
 * the ID tv_no_date. Inflating feeds the new root into bind, which either stores that TextView in
 * noDate or throws.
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

public final class ItemLecturerNoVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDate;

  private ItemLecturerNoVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView noDate) {
    this.rootView = rootView;
    this.noDate = noDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturerNoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturerNoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecturer_no_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturerNoVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_date;
      TextView tvNoDate = rootView.findViewById(id);
      // A missing view skips the constructor, and getResourceName then turns the ID into its
      // package:type/entry resource name for the exception message.
      if (tvNoDate == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or the cast fails. The view found under tv_no_date
      // is stored in noDate, so the field name and the ID differ.
      return new ItemLecturerNoVideoBinding((LinearLayout) rootView, tvNoDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
