/*
 * Gives typed access to the speed fragment layout: a FrameLayout root with start and stop buttons,
 * text views for current and average values, and the layouts that contain them. inflate builds the
 * tree and hands it to bind, and bind resolves seven ids in sequence. The binding is built only
 * when none of them is missing. A missing id ends the lookups at once and is reported through a
 * NullPointerException with its resource name, so ids after it are never checked.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class FragmentSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnStartSpeed;

  @NonNull
  public final Button btnStopSpeed;

  @NonNull
  public final TextView speedAverage;

  @NonNull
  public final TextView speedAverageTime;

  @NonNull
  public final RelativeLayout speedContent;

  @NonNull
  public final TextView speedCurrent;

  @NonNull
  public final LinearLayout speedCurrentLayout;

  /**
   * Private; its only caller is bind, after each argument has passed its null check.
   */
  private FragmentSpeedBinding(@NonNull FrameLayout rootView, @NonNull Button btnStartSpeed,
      @NonNull Button btnStopSpeed, @NonNull TextView speedAverage,
      @NonNull TextView speedAverageTime, @NonNull RelativeLayout speedContent,
      @NonNull TextView speedCurrent, @NonNull LinearLayout speedCurrentLayout) {
    this.rootView = rootView;
    this.btnStartSpeed = btnStartSpeed;
    this.btnStopSpeed = btnStopSpeed;
    this.speedAverage = speedAverage;
    this.speedAverageTime = speedAverageTime;
    this.speedContent = speedContent;
    this.speedCurrent = speedCurrent;
    this.speedCurrentLayout = speedCurrentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the returned view is the layout's own root. When
    // attachToParent is true the root is added here, before bind, and it stays added even if bind
    // then throws.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so an early break leaves it holding the id that failed. For
    // example, with only speed_average absent, the first two lookups succeed, id is left at
    // R.id.speed_average, and the message names that resource.
    int id;
    missingId: {
      id = R.id.btn_start_speed;
      Button btnStartSpeed = rootView.findViewById(id);
      if (btnStartSpeed == null) {
        break missingId;
      }

      id = R.id.btn_stop_speed;
      Button btnStopSpeed = rootView.findViewById(id);
      if (btnStopSpeed == null) {
        break missingId;
      }

      id = R.id.speed_average;
      TextView speedAverage = rootView.findViewById(id);
      if (speedAverage == null) {
        break missingId;
      }

      id = R.id.speed_average_time;
      TextView speedAverageTime = rootView.findViewById(id);
      if (speedAverageTime == null) {
        break missingId;
      }

      id = R.id.speed_content;
      RelativeLayout speedContent = rootView.findViewById(id);
      if (speedContent == null) {
        break missingId;
      }

      id = R.id.speed_current;
      TextView speedCurrent = rootView.findViewById(id);
      if (speedCurrent == null) {
        break missingId;
      }

      id = R.id.speed_current_layout;
      LinearLayout speedCurrentLayout = rootView.findViewById(id);
      if (speedCurrentLayout == null) {
        break missingId;
      }

      return new FragmentSpeedBinding((FrameLayout) rootView, btnStartSpeed, btnStopSpeed,
          speedAverage, speedAverageTime, speedContent, speedCurrent, speedCurrentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
