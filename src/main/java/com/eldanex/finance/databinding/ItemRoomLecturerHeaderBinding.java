/*
 * Binds the item_room_lecturer_header layout: a LinearLayout root holding a RecyclerView, a
 * RelativeLayout and a text view. Both inflate overloads end in bind. bind looks up the three
 * children in order and returns a binding only if all of them exist. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * A view binding for the layout defined by {@code item_room_lecturer_header.xml}.
 */
public final class ItemRoomLecturerHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerViewHeader;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvRiskWarn;

  private ItemRoomLecturerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewHeader, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvRiskWarn) {
    this.root = rootView;
    this.recyclerViewHeader = recyclerViewHeader;
    this.rlContainer = rlContainer;
    this.tvRiskWarn = tvRiskWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoomLecturerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root and supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLecturerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for LayoutParams; attachment follows through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_lecturer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLecturerHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id keeps the ID of the last lookup, so at a break it names the absent view. The order
    // recycler_view_header, rl_container, tv_risk_warn decides which view is reported when more
    // than one is missing.
    missingId: {
      id = R.id.recycler_view_header;
      RecyclerView recyclerViewHeader = rootView.findViewById(id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_risk_warn;
      TextView tvRiskWarn = rootView.findViewById(id);
      if (tvRiskWarn == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The root cast is done only now, so a missing
      // child is reported before a wrong root type.
      return new ItemRoomLecturerHeaderBinding((LinearLayout) rootView, recyclerViewHeader,
          rlContainer, tvRiskWarn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
