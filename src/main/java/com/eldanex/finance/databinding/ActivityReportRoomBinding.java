/*
 * Wraps the activity_report_room layout, whose root is a CantInterceptScrollView, and holds final
 * references to nineteen descendant views. These are five EditTexts, six layout containers, a
 * RecyclerView, a TitleLayout from lib_widget and several TextViews. Callers get an instance only
 * through bind, either directly with an inflated root or via the inflate overloads. bind resolves
 * the IDs one by one in a fixed order and builds the object once all have been found. Any absent
 * ID aborts with a NullPointerException naming that resource.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.CantInterceptScrollView;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityReportRoomBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, narrowed to CantInterceptScrollView. It is kept
   * private and exposed only through getRoot.
   */
  @NonNull
  private final CantInterceptScrollView rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etLecturerId;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etQq;

  @NonNull
  public final EditText etRoomId;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final LinearLayout layout02;

  @NonNull
  public final LinearLayout layout03;

  @NonNull
  public final RelativeLayout layout04;

  @NonNull
  public final LinearLayout layout05;

  @NonNull
  public final LinearLayout layout06;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityReportRoomBinding(@NonNull CantInterceptScrollView rootView,
      @NonNull EditText etContent, @NonNull EditText etLecturerId, @NonNull EditText etMobile,
      @NonNull EditText etQq, @NonNull EditText etRoomId, @NonNull LinearLayout layout01,
      @NonNull LinearLayout layout02, @NonNull LinearLayout layout03,
      @NonNull RelativeLayout layout04, @NonNull LinearLayout layout05,
      @NonNull LinearLayout layout06, @NonNull RecyclerView rvReason, @NonNull TextView tag,
      @NonNull TitleLayout titleLayout, @NonNull TextView tv01, @NonNull TextView tvContentCount,
      @NonNull TextView tvLecturerName, @NonNull TextView tvRoomName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etLecturerId = etLecturerId;
    this.etMobile = etMobile;
    this.etQq = etQq;
    this.etRoomId = etRoomId;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layout03 = layout03;
    this.layout04 = layout04;
    this.layout05 = layout05;
    this.layout06 = layout06;
    this.rvReason = rvReason;
    this.tag = tag;
    this.titleLayout = titleLayout;
    this.tv01 = tv01;
    this.tvContentCount = tvContentCount;
    this.tvLecturerName = tvLecturerName;
    this.tvRoomName = tvRoomName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CantInterceptScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to that
    // parent. It also returns the layout's root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_report_room, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportRoomBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // The generic findViewById result is cast to EditText on assignment. A view under this ID of
      // an unrelated class therefore throws ClassCastException instead of taking the break.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_lecturer_id;
      EditText etLecturerId = rootView.findViewById(id);
      if (etLecturerId == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_qq;
      EditText etQq = rootView.findViewById(id);
      if (etQq == null) {
        break missingId;
      }

      id = R.id.et_room_id;
      EditText etRoomId = rootView.findViewById(id);
      if (etRoomId == null) {
        break missingId;
      }

      // The lookup order is fixed. If all five EditText IDs resolve but ll_01 is absent, id still
      // holds R.id.ll_01 at the break, so the message names ll_01 and the thirteen later lookups
      // are skipped.
      id = R.id.ll_01;
      LinearLayout layout01 = rootView.findViewById(id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout layout02 = rootView.findViewById(id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.ll_03;
      LinearLayout layout03 = rootView.findViewById(id);
      if (layout03 == null) {
        break missingId;
      }

      id = R.id.ll_04;
      RelativeLayout layout04 = rootView.findViewById(id);
      if (layout04 == null) {
        break missingId;
      }

      id = R.id.ll_05;
      LinearLayout layout05 = rootView.findViewById(id);
      if (layout05 == null) {
        break missingId;
      }

      id = R.id.ll_06;
      LinearLayout layout06 = rootView.findViewById(id);
      if (layout06 == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = rootView.findViewById(id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The view under title_layout must be an instance of the TitleLayout imported from
      // lib_widget. A view of any other class under this ID fails the cast on assignment.
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = rootView.findViewById(id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast demands that rootView be a CantInterceptScrollView, as this layout's root is.
      // Otherwise ClassCastException is thrown after all nineteen lookups have passed.
      return new ActivityReportRoomBinding((CantInterceptScrollView) rootView, etContent,
          etLecturerId, etMobile, etQq, etRoomId, layout01, layout02, layout03, layout04, layout05,
          layout06, rvReason, tag, titleLayout, tv01, tvContentCount, tvLecturerName, tvRoomName,
          tvSubmit);
    }
    // getResourceName gives the full package:type/entry form, e.g. com.eldanex.finance:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing ID leads here, so a single bind call reports only the first absent view, even
    // when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
