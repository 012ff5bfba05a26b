/*
 * Binds the views of a WebViewActivity, including its WebView, from a root view into the
 * activity's fields, and sends clicks from three controls to one onClick method. Close and share
 * are both stored on the activity and listened to, while back is only listened to. All three are
 * kept here for unbind, which must come once, after the constructor.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View llCloseView;

  private View llShareView;

  private View backBtnView;

  /**
   * Lookups run in order, and each throws IllegalStateException on a missing id or a wrong class.
   * The first absent view stops binding with the fields before it already set and the rest still
   * unset.
   */
  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    // The view is looked up once as a View and then cast, so the field and the listener refer to
    // the same instance.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'll_close' and method 'onClick'");
    target.ll_close = Utils.castView(view, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    // back_btn gets a listener but no field, so its only reference is held in backBtnView.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first so a repeated unbind throws. The local copy is then used to null
    // the seven fields.
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.webView = null;
    target.loading_view = null;
    target.ll_close = null;
    target.ll_share = null;
    target.ll_container = null;
    target.title_bar = null;

    // All three listeners are removed, including back_btn's, whose view the activity cannot reach.
    // Without this, each view would keep the activity alive through its captured listener.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
