/*
 * Wraps the dialog_celebration_rule_content layout, whose root is a NestedScrollView, and holds no
 * child views as fields. inflate builds the tree, attaches it if asked, and passes the root to
 * bind, which only checks it for null and casts it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class DialogCelebrationRuleContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogCelebrationRuleContentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCelebrationRuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCelebrationRuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_celebration_rule_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCelebrationRuleContentBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A root of another class
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCelebrationRuleContentBinding((NestedScrollView) rootView);
  }
}
