/*
 * Holds the views of the activity_contact_us layout: a title bar and five SectionBar rows under a
 * LinearLayout root. bind finds each child by id in order, breaks out of its labeled block at the
 * first null and throws with that resource name. The inflate overloads create the tree and pass
 * its root to bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each SectionBar field is its id camel-cased with underscores removed, for example sb_hot_line
   * becomes sbHotLine.
   */
  @NonNull
  public final SectionBar sbHotLine;

  @NonNull
  public final SectionBar sbOnline;

  @NonNull
  public final SectionBar sbQq;

  @NonNull
  public final SectionBar sbWb;

  @NonNull
  public final SectionBar sbWx;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull SectionBar sbHotLine,
      @NonNull SectionBar sbOnline, @NonNull SectionBar sbQq, @NonNull SectionBar sbWb,
      @NonNull SectionBar sbWx, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.sbHotLine = sbHotLine;
    this.sbOnline = sbOnline;
    this.sbQq = sbQq;
    this.sbWb = sbWb;
    this.sbWx = sbWx;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and reaches the error message.
    int id;
    missingId: {
      id = R.id.sb_hot_line;
      SectionBar sbHotLine = rootView.findViewById(id);
      if (sbHotLine == null) {
        break missingId;
      }

      id = R.id.sb_online;
      SectionBar sbOnline = rootView.findViewById(id);
      if (sbOnline == null) {
        break missingId;
      }

      id = R.id.sb_qq;
      SectionBar sbQq = rootView.findViewById(id);
      if (sbQq == null) {
        break missingId;
      }

      id = R.id.sb_wb;
      // The field for sb_wb is sbWb and the field for sb_wx is sbWx. Keep these pairs in
      // step when renaming.
      SectionBar sbWb = rootView.findViewById(id);
      if (sbWb == null) {
        break missingId;
      }

      id = R.id.sb_wx;
      SectionBar sbWx = rootView.findViewById(id);
      if (sbWx == null) {
        break missingId;
      }

      // The title is checked last, so a layout missing both a row and the title reports the row.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All six children were found non-null; the root must be a LinearLayout for the cast.
      return new ActivityContactUsBinding((LinearLayout) rootView, sbHotLine, sbOnline, sbQq,
          sbWb, sbWx, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind runs on this layout's own root. addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
