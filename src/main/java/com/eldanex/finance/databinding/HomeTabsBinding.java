/*
 * Binds the home_tabs layout, a LinearLayout root with five ImageViews, five RelativeLayouts, five
 * TextViews and one plain View, to final typed fields. The inflate overloads create the layout and
 * pass its root to bind. bind resolves the sixteen children by id in a fixed order and calls the
 * private constructor only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find. Because every field is set once from that lookup, a
 * binding instance never holds a null view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class HomeTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClassRoom;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLecturer;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final ImageView ivTrend;

  @NonNull
  public final RelativeLayout rlClassRoom;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlLecturer;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final RelativeLayout rlTrend;

  /**
   * tvLabel1 through tvLabel5 are looked up by the ids t1 through t5, in that order, so the field
   * names do not match their ids.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  /**
   * This is typed as a plain View, so only View methods such as visibility changes are available
   * on it without a cast.
   */
  @NonNull
  public final View viewCircleRedPoint;

  /**
   * The constructor is private so that instances come only from bind, which checks every argument
   * for null before calling it.
   */
  private HomeTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClassRoom,
      @NonNull ImageView ivHome, @NonNull ImageView ivLecturer, @NonNull ImageView ivPersonal,
      @NonNull ImageView ivTrend, @NonNull RelativeLayout rlClassRoom,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlLecturer,
      @NonNull RelativeLayout rlPersonal, @NonNull RelativeLayout rlTrend,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull View viewCircleRedPoint) {
    this.rootView = rootView;
    this.ivClassRoom = ivClassRoom;
    this.ivHome = ivHome;
    this.ivLecturer = ivLecturer;
    this.ivPersonal = ivPersonal;
    this.ivTrend = ivTrend;
    this.rlClassRoom = rlClassRoom;
    this.rlHome = rlHome;
    this.rlLecturer = rlLecturer;
    this.rlPersonal = rlPersonal;
    this.rlTrend = rlTrend;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.viewCircleRedPoint = viewCircleRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the statements appear, and the first miss stops the search. For
   * example, if both iv_home and t3 are absent, the exception names iv_home, because it is checked
   * second and t3 is checked twelfth.
   */
  @NonNull
  public static HomeTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_class_room;
      ImageView ivClassRoom = rootView.findViewById(id);
      if (ivClassRoom == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_lecturer;
      ImageView ivLecturer = rootView.findViewById(id);
      if (ivLecturer == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.iv_trend;
      ImageView ivTrend = rootView.findViewById(id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.rl_class_room;
      RelativeLayout rlClassRoom = rootView.findViewById(id);
      if (rlClassRoom == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_lecturer;
      RelativeLayout rlLecturer = rootView.findViewById(id);
      if (rlLecturer == null) {
        break missingId;
      }

      id = R.id.rl_personal;
      RelativeLayout rlPersonal = rootView.findViewById(id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.rl_trend;
      RelativeLayout rlTrend = rootView.findViewById(id);
      if (rlTrend == null) {
        break missingId;
      }

      // Each label field takes its view from the matching t id. Pointing one of these lookups at
      // the wrong id would bind the wrong label without any error, because all five are TextViews.
      id = R.id.t1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      // This view is found with findViewById like the others, so it is required even though it has
      // no more specific type.
      id = R.id.view_circle_red_point;
      View viewCircleRedPoint = rootView.findViewById(id);
      if (viewCircleRedPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type fails this cast only after all
      // sixteen lookups pass.
      return new HomeTabsBinding((LinearLayout) rootView, ivClassRoom, ivHome, ivLecturer,
          ivPersonal, ivTrend, rlClassRoom, rlHome, rlLecturer, rlPersonal, rlTrend, tvLabel1,
          tvLabel2, tvLabel3, tvLabel4, tvLabel5, viewCircleRedPoint);
    }
    // The name comes from the last id assigned before the break, which is the view that was not
    // found. getResourceName throws Resources.NotFoundException if that id is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
