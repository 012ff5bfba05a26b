/*
 * Binds the dialog_care_model_tip layout. The inflate methods build its view tree, and bind finds
 * seven required child views by id, then passes them with the root to the private constructor. The
 * constructor runs only after all seven lookups return non-null, so every public field is set and
 * non-null. A missing id instead ends bind with a NullPointerException that names it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;

public final class DialogCareModelTipBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView image01;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView text01;

  @NonNull
  public final AppCompatTextView text02;

  @NonNull
  public final AppCompatTextView tvGoCareModel;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Only bind calls this, and only after each view has been found, so the arguments are never
   * checked here.
   */
  private DialogCareModelTipBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView image01,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView text01,
      @NonNull AppCompatTextView text02, @NonNull AppCompatTextView tvGoCareModel,
      @NonNull AppCompatTextView tvOk) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.image01 = image01;
    this.ivClose = ivClose;
    this.text01 = text01;
    this.text02 = text02;
    this.tvGoCareModel = tvGoCareModel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCareModelTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static DialogCareModelTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the result is the layout root that bind expects. parent only shapes
    // the layout params, and the explicit addView above handles attaching.
    View root = inflater.inflate(R.layout.dialog_care_model_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCareModelTipBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id still set to that view's id. The lookup order
    // therefore decides which id is reported: with both iv_close and tv_ok absent, the message
    // names iv_close.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.img_01;
      AppCompatImageView image01 = ViewBindings.findChildViewById(rootView, id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_01;
      AppCompatTextView text01 = ViewBindings.findChildViewById(rootView, id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      AppCompatTextView text02 = ViewBindings.findChildViewById(rootView, id);
      if (text02 == null) {
        break missingId;
      }

      id = R.id.tv_go_care_model;
      AppCompatTextView tvGoCareModel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCareModel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all seven views were found. A root that is not a ConstraintLayout fails
      // at this cast, not at a lookup.
      return new DialogCareModelTipBinding((ConstraintLayout) rootView, containerLayout, image01,
          ivClose, text01, text02, tvGoCareModel, tvOk);
    }
    // Turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
