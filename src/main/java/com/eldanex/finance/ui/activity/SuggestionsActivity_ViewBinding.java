/*
 * Binds SuggestionsActivity's eleven view fields by id with type checks. Two of them, the
 * add-picture image and the submit button, also send their clicks through a debouncing listener to
 * target.onClick. unbind nulls all eleven fields and the target, then detaches the two listeners.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.CantInterceptScrollView;

public class SuggestionsActivity_ViewBinding implements Unbinder {
  private SuggestionsActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View addPictureView;
  private View submitView;

  @UiThread
  public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
    this.target = target;

    View view;
    // The four category text views get plain field bindings with no click handling here.
    target.mTvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'mTvLive'", TextView.class);
    target.mTvViewpoint = Utils.findRequiredViewAsType(source, R.id.tv_viewpoint, "field 'mTvViewpoint'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'mTvOthers'", TextView.class);
    // The scroll view must have the CantInterceptScrollView type, or the binding fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CantInterceptScrollView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    // The add-picture view is looked up untyped first, because it needs both a listener and a
    // typed ImageView field.
    view = Utils.findRequiredView(source, R.id.iv_addPicture, "field 'mIvAddPicture' and method 'onClick'");
    target.mIvAddPicture = Utils.castView(view, R.id.iv_addPicture, "field 'mIvAddPicture'", ImageView.class);
    addPictureView = view;
    // The same onClick receives both clickable views, so it must branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // Submit follows the same pattern as add-picture: a typed Button field plus a debounced click
    // forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsActivity target = this.target;
    // Guards against unbinding twice, which would otherwise hit already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLive = null;
    target.mTvViewpoint = null;
    target.mTvCharge = null;
    target.mTvOthers = null;
    target.mScrollView = null;
    target.mEtContent = null;
    target.mTvContentNum = null;
    target.mIvAddPicture = null;
    target.mEtContact = null;
    target.mBtnSubmit = null;
    target.recycler_view = null;

    // Detaching the listeners drops their captured reference to the activity.
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
