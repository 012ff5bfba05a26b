/*
 * Wraps the activity_report_chat layout, whose root is a CantInterceptScrollView, and holds final
 * references to ten descendants found by ID. These include an EditText, a RecyclerView, a
 * TitleLayout taken from module_common, and several TextViews. Inflation and binding both funnel
 * into bind, which checks each ID in declaration order and only then calls the private
 * constructor. The first absent ID aborts with a NullPointerException carrying its resource name,
 * so a returned binding never holds a null view.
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
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityReportChatBinding implements ViewBinding {
  @NonNull
  private final CantInterceptScrollView rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout layout03;

  @NonNull
  public final RelativeLayout layout04;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView btnSubmit;

  private ActivityReportChatBinding(@NonNull CantInterceptScrollView rootView,
      @NonNull EditText etContent, @NonNull LinearLayout layout03,
      @NonNull RelativeLayout layout04, @NonNull RecyclerView rvReason,
      @NonNull TextView tag, @NonNull TitleLayout titleLayout, @NonNull TextView tv01,
      @NonNull TextView tvTextCount, @NonNull TextView tvDesc, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layout03 = layout03;
    this.layout04 = layout04;
    this.rvReason = rvReason;
    this.tag = tag;
    this.titleLayout = titleLayout;
    this.tv01 = tv01;
    this.tvTextCount = tvTextCount;
    this.tvDesc = tvDesc;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public CantInterceptScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout's root itself, because
    // attaching through LayoutInflater would return the parent instead. That returned root is what
    // bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_report_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportChatBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.et_content;
      // findViewById returns a generic type that is cast to this local's type on assignment. A
      // view with this ID but a different class therefore throws ClassCastException rather than
      // reaching the break.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so after a break it still holds the ID that failed.
      // For example, if et_content is found but ll_03 is not, the message reports ll_03, and the
      // eight later IDs are never looked up.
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
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a CantInterceptScrollView; any other root type throws ClassCastException
      // here even though every child was found.
      return new ActivityReportChatBinding((CantInterceptScrollView) rootView, etContent, layout03,
          layout04, rvReason, tag, titleLayout, tv01, tvTextCount, tvDesc, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
