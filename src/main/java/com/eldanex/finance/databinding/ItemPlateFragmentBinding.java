/*
 * Binds a row of four text views, tv_plate_name, tv_plate_rate, tv_stock_name and tv_stock_rate,
 * under a LinearLayout. The inflate methods inflate item_plate_fragment and hand it to bind. bind
 * resolves the four labels by id and returns the binding, or throws naming the first label not
 * found.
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

public final class ItemPlateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields are TextViews; their text is set by callers, not by this binding.
   */
  @NonNull
  public final TextView tvPlateName;

  @NonNull
  public final TextView tvPlateRate;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockRate;

  private ItemPlateFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlateName,
      @NonNull TextView tvPlateRate, @NonNull TextView tvStockName,
      @NonNull TextView tvStockRate) {
    this.rootView = rootView;
    this.tvPlateName = tvPlateName;
    this.tvPlateRate = tvPlateRate;
    this.tvStockName = tvStockName;
    this.tvStockRate = tvStockRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding to it is done explicitly below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_plate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits with id holding the last id tried. For example, with tv_stock_name absent,
    // id is R.id.tv_stock_name when the break fires, and tv_stock_rate is not searched.
    missingId: {
      id = R.id.tv_plate_name;
      TextView tvPlateName = rootView.findViewById(id);
      if (tvPlateName == null) {
        break missingId;
      }

      id = R.id.tv_plate_rate;
      TextView tvPlateRate = rootView.findViewById(id);
      if (tvPlateRate == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_rate;
      TextView tvStockRate = rootView.findViewById(id);
      if (tvStockRate == null) {
        break missingId;
      }

      return new ItemPlateFragmentBinding((LinearLayout) rootView, tvPlateName, tvPlateRate,
          tvStockName, tvStockRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
