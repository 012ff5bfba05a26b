/*
 * Binds four UserInfoActivity fields by id, three with a type check and fl_right as a plain View,
 * and sets none of them up for clicks. unbind nulls the fields and the target, and a second call
 * throws.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.tv_guagua_id = Utils.findRequiredViewAsType(source, R.id.tv_guagua_id, "field 'tv_guagua_id'", TextView.class);
    // findRequiredView checks only that the id exists, so fl_right can be any kind of View.
    target.fl_right = Utils.findRequiredView(source, R.id.fl_right, "field 'fl_right'");
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is null only after an earlier unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
    target.tv_guagua_id = null;
    target.fl_right = null;
    target.tv_right = null;
  }
}
