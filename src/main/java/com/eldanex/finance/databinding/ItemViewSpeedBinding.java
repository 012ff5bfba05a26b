/*
 * Wraps the item_view_speed layout, giving typed access to four radio buttons, their RadioGroup, a
 * tip TextView and a LinearLayout. inflate puts the layout's views directly into the caller's
 * parent and then binds that parent. bind, whether reached from inflate or called directly, looks
 * up the seven ids in order and throws naming the first one it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemViewSpeedBinding implements ViewBinding {
  /**
   * Held as a plain View because bind never casts its root; after inflate it is the parent given
   * by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton normalButton;

  @NonNull
  public final RadioButton halfButton;

  @NonNull
  public final RadioButton quarterButton;

  /**
   * Looked up on its own, like the four buttons; this class does not check that those buttons sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup speedGroup;

  @NonNull
  public final TextView speedTip;

  @NonNull
  public final LinearLayout speedView;

  @NonNull
  public final RadioButton twoButton;

  /**
   * Called only from bind once all seven lookups returned views, so every field is non-null.
   */
  private ItemViewSpeedBinding(@NonNull View rootView, @NonNull RadioButton normalButton,
      @NonNull RadioButton halfButton, @NonNull RadioButton quarterButton,
      @NonNull RadioGroup speedGroup, @NonNull TextView speedTip, @NonNull LinearLayout speedView,
      @NonNull RadioButton twoButton) {
    this.rootView = rootView;
    this.normalButton = normalButton;
    this.halfButton = halfButton;
    this.quarterButton = quarterButton;
    this.speedGroup = speedGroup;
    this.speedTip = speedTip;
    this.speedView = speedView;
    this.twoButton = twoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check throws with the message "parent"
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views land inside parent and
    // bind is then run on parent itself.
    inflater.inflate(R.layout.item_view_speed, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If speed_tip is absent, the lookups for normal, one_half, one_quartern and speed_group
    // succeed, the message names speed_tip, and speed_view and two are never searched.
    missingId: {
      id = R.id.normal;
      // The generic findViewById result is cast to RadioButton, so a view with this id of another
      // class throws ClassCastException.
      RadioButton normalButton = rootView.findViewById(id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.one_half;
      RadioButton halfButton = rootView.findViewById(id);
      if (halfButton == null) {
        break missingId;
      }

      id = R.id.one_quartern;
      RadioButton quarterButton = rootView.findViewById(id);
      if (quarterButton == null) {
        break missingId;
      }

      id = R.id.speed_group;
      RadioGroup speedGroup = rootView.findViewById(id);
      if (speedGroup == null) {
        break missingId;
      }

      id = R.id.speed_tip;
      TextView speedTip = rootView.findViewById(id);
      if (speedTip == null) {
        break missingId;
      }

      id = R.id.speed_view;
      LinearLayout speedView = rootView.findViewById(id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.two;
      RadioButton twoButton = rootView.findViewById(id);
      if (twoButton == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View, including a parent from inflate, can serve
      // as root.
      return new ItemViewSpeedBinding(rootView, normalButton, halfButton, quarterButton,
          speedGroup, speedTip, speedView, twoButton);
    }
    // getResourceName gives the failing id as "package:type/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
