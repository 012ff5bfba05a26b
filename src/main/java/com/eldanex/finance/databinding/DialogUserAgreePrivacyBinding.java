/*
 * Gives typed access to the views of the dialog_user_agree_privacy layout, whose root is a
 * ConstraintLayout with two texts for agreeing and not agreeing, four tag texts and a content
 * text. inflate builds the view tree and passes its root to bind. bind looks up seven ids in a
 * fixed order and creates the instance only when all are present. The first id not found is turned
 * into its resource name and thrown in a NullPointerException.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * The fields agreeText, notAgreeText and tag1 to tag4 are found by the ids tv_agree, tv_not_agree and
 * tv_tag1 to tv_tag4. Only bind builds an instance, so all fields are non-null.
 */
public final class DialogUserAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatTextView notAgreeText;

  @NonNull
  public final AppCompatTextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  /**
   * Found by the id tv_content, the last lookup in bind.
   */
  @NonNull
  public final TextView contentText;

  private DialogUserAgreePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreeText, @NonNull AppCompatTextView notAgreeText,
      @NonNull AppCompatTextView tag1, @NonNull TextView tag2, @NonNull TextView tag3,
      @NonNull TextView tag4, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.notAgreeText = notAgreeText;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so nothing is attached and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, happens by addView afterwards,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_user_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreePrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // tv_agree is checked first, so when several ids are absent the error names the earliest in
      // this sequence: tv_agree, tv_not_agree, tv_tag1 to tv_tag4, tv_content.
      id = R.id.tv_agree;
      AppCompatTextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      AppCompatTextView notAgreeText = rootView.findViewById(id);
      if (notAgreeText == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      // tv_tag1 must resolve to an AppCompatTextView, while tv_tag2 to tv_tag4 only need to be
      // TextViews; a view of another type throws ClassCastException at the assignment.
      AppCompatTextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag4;
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new DialogUserAgreePrivacyBinding((ConstraintLayout) rootView, agreeText, notAgreeText, tag1,
          tag2, tag3, tag4, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
