/*
 * Wraps the pwd_edittext layout, whose root is itself the EditText, so the binding holds no child
 * fields and getRoot returns that root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PwdEdittextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private PwdEdittextBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent throws NullPointerException at addView, since
    // attaching is done there rather than during inflation.
    View root = inflater.inflate(R.layout.pwd_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdEdittextBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the single validation; a root of any other
    // view type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PwdEdittextBinding((EditText) rootView);
  }
}
