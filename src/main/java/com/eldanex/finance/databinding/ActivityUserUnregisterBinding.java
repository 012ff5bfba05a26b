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
   * Typed ConstraintLayout because bind casts the inflated root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final LinearLayout questLayout;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView requestText;

  /**
   * Private, so instances come only from bind after all nine views were found, which keeps every
   * field non-null.
   */
  private ActivityUserUnregisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contactInput, @NonNull LinearLayout requestLayout,
      @NonNull LinearLayout questLayout, @NonNull LinearLayout successLayout,
      @NonNull AppLoadingView loadingView, @NonNull TitleLayout titleLayout,
      @NonNull TextView agreementText, @NonNull TextView questionText,
      @NonNull TextView requestText) {
    this.rootView = rootView;
    this.contactInput = contactInput;
    this.requestLayout = requestLayout;
    this.questLayout = questLayout;
    this.successLayout = successLayout;
    this.loadingView = loadingView;
    this.titleLayout = titleLayout;
    this.agreementText = agreementText;
    this.questionText = questionText;
    this.requestText = requestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a parent
    // still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_unregister, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched anywhere under rootView, including rootView itself. The lookup order
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityUserUnregisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.et_contact;
      EditText contactInput = rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.ll_request;
      LinearLayout requestLayout = rootView.findViewById(id);
      if (requestLayout == null) {
        break missingId;
      }

      // Request, question and success layouts are all required together, even if only one is shown
      // at a time.
      id = R.id.ll_request_quest;
      LinearLayout questLayout = rootView.findViewById(id);
      if (questLayout == null) {
        break missingId;
      }

      id = R.id.ll_request_success;
      LinearLayout successLayout = rootView.findViewById(id);
      if (successLayout == null) {
        break missingId;
      }

      // This layout uses the id loading_layout, not loading_view, for its AppLoadingView.
      id = R.id.loading_layout;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.tv_request;
      TextView requestText = rootView.findViewById(id);
      if (requestText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityUserUnregisterBinding((ConstraintLayout) rootView, contactInput,
          requestLayout, questLayout, successLayout, loadingView, titleLayout, agreementText,
          questionText, requestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
