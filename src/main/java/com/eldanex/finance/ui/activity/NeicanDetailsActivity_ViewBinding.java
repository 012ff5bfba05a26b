/*
 * Wires a NeicanDetailsActivity to its layout. Seven views go into the activity's fields, and two
 * of them, the content text and the send button, also forward clicks to the activity's onClick.
 * unbind nulls the fields, removes both listeners through the views saved here, and throws if run
 * twice.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NeicanDetailsActivity_ViewBinding implements Unbinder {
  private NeicanDetailsActivity target;

  /**
   * Held only so that unbind can reach the clickable views after the activity's fields are
   * cleared.
   */
  private View viewTvOnlyContent;

  private View viewBtSent;

  @UiThread
  public NeicanDetailsActivity_ViewBinding(final NeicanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView so the untyped view can also receive
    // a listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_only_content, "field 'tv_only_content' and method 'onClick'");
    target.tv_only_content = Utils.castView(view, R.id.tv_only_content, "field 'tv_only_content'", TextView.class);
    viewTvOnlyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click targets share onClick, which must branch on the id of v.
        target.onClick(v);
      }
    });
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sent, "field 'bt_sent' and method 'onClick'");
    target.bt_sent = Utils.castView(view, R.id.bt_sent, "field 'bt_sent'", TextView.class);
    viewBtSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks use a single typed lookup and need no saved reference.
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeicanDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_only_content = null;
    target.swipe_layout = null;
    target.recycler_view = null;
    target.et_content = null;
    target.bt_sent = null;
    target.loading_view = null;
    target.rl_edit = null;

    // Removing the listeners drops the anonymous classes, which capture the final target and so
    // hold a reference to the activity.
    viewTvOnlyContent.setOnClickListener(null);
    viewTvOnlyContent = null;
    viewBtSent.setOnClickListener(null);
    viewBtSent = null;
  }
}
