/*
 * Binds the title_layout header, rooted at a RelativeLayout, to ten child views: three
 * LinearLayouts, two ImageViews, three TextViews, a FrameLayout and a lib_widget Line. inflate
 * loads the layout, optionally attaches it, and passes the root to bind. bind checks the ids in
 * the order back_btn, fl_right, iv_left_icon, line, ll_close, ll_share, share, sub_title, title,
 * tv_right. It stops at the first absent one, so the exception names a single id even when several
 * are missing.
 */
package com.eldanex.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.module_common.R;
import com.eldanex.lib_widget.Line;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final Line line;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter order matches neither the field order nor the lookup order. Several parameters share
   * a type (three LinearLayouts, three TextViews, two ImageViews), so a misordered argument in
   * bind would still compile and silently swap views.
   */
  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backButton,
      @NonNull FrameLayout rightFrame, @NonNull ImageView leftIcon, @NonNull Line line,
      @NonNull LinearLayout closeLayout, @NonNull LinearLayout shareLayout,
      @NonNull ImageView shareIcon, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeLayout = closeLayout;
    this.leftIcon = leftIcon;
    this.line = line;
    this.rightFrame = rightFrame;
    this.rightText = rightText;
    this.shareLayout = shareLayout;
    this.shareIcon = shareIcon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; the explicit addView is the single
    // place the root gets attached.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so whichever check breaks out leaves id pointing at the view
    // that was absent.
    missingId: {
      id = R.id.back_btn;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // findChildViewById infers Line from the assignment, so a view with this id but another type
      // fails with ClassCastException rather than the missing-view exception.
      id = R.id.line;
      Line line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The id share maps to the ImageView shareIcon, while ll_share maps to the LinearLayout
      // shareLayout; keep these two apart when editing.
      id = R.id.share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rightText, looked up last, is passed
      // last, but rightFrame, looked up second, goes in third place after the root.
      return new TitleLayoutBinding((RelativeLayout) rootView, backButton, rightFrame, leftIcon,
          line, closeLayout, shareLayout, shareIcon, subTitle, title, rightText);
    }
    // getResourceName yields package:id/entry; for instance, a layout without tv_right produces a
    // message ending in ":id/tv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
