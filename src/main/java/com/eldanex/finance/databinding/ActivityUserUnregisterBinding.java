/*
 * Gives typed access to the views of the activity_user_unregister layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and hand its root to bind. bind resolves
 * nine required ids in order and then builds the binding through the private constructor. If any
 * lookup returns null, it stops and throws with the name of that id. The three LinearLayout fields
 * and the text views are held together so that callers can reach all of them from one object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.TitleLayout;

/**
 * 注销申请界面
 */
public final class ActivityUserUnregisterBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final LinearLayout llRequestQuest;

  @NonNull
  public final LinearLayout llRequestSuccess;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView btnRequest;

  private ActivityUserUnregisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout llRequest,
      @NonNull LinearLayout llRequestQuest, @NonNull LinearLayout llRequestSuccess,
      @NonNull AppLoadingView stateLayout, @NonNull TitleLayout titleLayout,
      @NonNull TextView tvAgreement, @NonNull TextView tvQuestion,
      @NonNull TextView btnRequest) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llRequest = llRequest;
    this.llRequestQuest = llRequestQuest;
    this.llRequestSuccess = llRequestSuccess;
    this.stateLayout = stateLayout;
    this.titleLayout = titleLayout;
    this.tvAgreement = tvAgreement;
    this.tvQuestion = tvQuestion;
    this.btnRequest = btnRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's own layout attributes have no container to build layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by the addView call below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_user_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserUnregisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.et_content;
      // The type comes from the assignment target, so an et_content element that is not an
      // EditText fails with ClassCastException here instead of the missing-view exception.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_request;
      LinearLayout llRequest = rootView.findViewById(id);
      if (llRequest == null) {
        break missingId;
      }

      id = R.id.ll_request_quest;
      LinearLayout llRequestQuest = rootView.findViewById(id);
      if (llRequestQuest == null) {
        break missingId;
      }

      id = R.id.ll_request_success;
      LinearLayout llRequestSuccess = rootView.findViewById(id);
      if (llRequestSuccess == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // R.id.title_layout is also looked up by other bindings. findViewById only searches this
      // root's subtree, so each layout resolves its own element.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.btn_request;
      // btnRequest is typed as TextView, so any element with id btn_request must be a TextView or
      // a subclass of it.
      TextView btnRequest = rootView.findViewById(id);
      if (btnRequest == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The argument order must match the
      // constructor's parameter list.
      return new ActivityUserUnregisterBinding((ConstraintLayout) rootView, etContent,
          llRequest, llRequestQuest, llRequestSuccess, stateLayout, titleLayout, tvAgreement,
          tvQuestion, btnRequest);
    }
    // Example: if tv_question is missing, id still holds R.id.tv_question, and the message ends
    // with that resource's package:id/tv_question name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
