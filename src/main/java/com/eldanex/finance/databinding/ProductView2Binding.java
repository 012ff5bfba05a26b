/*
 * Binds the product_view2 layout: a RelativeLayout root with two LinearLayouts and six TextViews,
 * held as final fields. inflate creates the tree unattached, optionally adds it to a parent and
 * calls bind. bind looks up all eight children in a fixed order and builds the instance only if
 * each is found; otherwise it throws, naming the first missing ID.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ProductView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final LinearLayout editNumber;

  @NonNull
  public final TextView jianBtn;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView unitView;

  private ProductView2Binding(@NonNull RelativeLayout rootView, @NonNull TextView addBtn,
      @NonNull LinearLayout editNumber, @NonNull TextView jianBtn, @NonNull LinearLayout ll01,
      @NonNull TextView numberView, @NonNull TextView tvName, @NonNull TextView tvValue,
      @NonNull TextView unitView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.editNumber = editNumber;
    this.jianBtn = jianBtn;
    this.ll01 = ll01;
    this.numberView = numberView;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in is used here only for layout params; attaching is handled by the check
    // that follows.
    View root = inflater.inflate(R.layout.product_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductView2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID just tried. For example, if edit_number
    // is missing, the addBtn already found is discarded and the message names edit_number.
    missingId: {
      id = R.id.addBtn;
      TextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.edit_number;
      LinearLayout editNumber = rootView.findViewById(id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.jian_btn;
      TextView jianBtn = rootView.findViewById(id);
      if (jianBtn == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = rootView.findViewById(id);
      if (ll01 == null) {
        break missingId;
      }

      // The field numberView is bound from R.id.number, an ID that does not match the field's
      // name. Renaming that ID in the layout means changing this line too.
      id = R.id.number;
      TextView numberView = rootView.findViewById(id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // In the same way, unitView is bound from R.id.unit.
      id = R.id.unit;
      TextView unitView = rootView.findViewById(id);
      if (unitView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw after all eight children were
      // found.
      return new ProductView2Binding((RelativeLayout) rootView, addBtn, editNumber, jianBtn, ll01,
          numberView, tvName, tvValue, unitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
