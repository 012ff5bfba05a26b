/*
 * Binds the activity_group_msg_edit layout, whose root is a ConstraintLayout, to an EditText, an
 * image view, a RecyclerView, a TitleLayout and a text view. The inflate overloads inflate the
 * layout unattached and pass its root to bind. bind searches the five ids in order and builds the
 * binding only when all are present; otherwise it throws naming the first one missing.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityGroupMsgEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatImageView ivAddPicture;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvInputCount;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * returned non-null views.
   */
  private ActivityGroupMsgEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull AppCompatImageView ivAddPicture,
      @NonNull RecyclerView recyclerView, @NonNull TitleLayout titleLayout,
      @NonNull AppCompatTextView tvInputCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivAddPicture = ivAddPicture;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvInputCount = tvInputCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMsgEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMsgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; addView below attaches
    // it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_group_msg_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMsgEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order matters for the error message only. If recycler_view and tv_input_count are both
    // absent, the break at recycler_view means only it is reported.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_addPicture;
      AppCompatImageView ivAddPicture = rootView.findViewById(id);
      if (ivAddPicture == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      AppCompatTextView tvInputCount = rootView.findViewById(id);
      if (tvInputCount == null) {
        break missingId;
      }

      // Casting requires rootView itself to be a ConstraintLayout, not merely to contain the five
      // children.
      return new ActivityGroupMsgEditBinding((ConstraintLayout) rootView, etContent, ivAddPicture,
          recyclerView, titleLayout, tvInputCount);
    }
    // id still holds the id whose lookup failed, so getResourceName yields that view's
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
