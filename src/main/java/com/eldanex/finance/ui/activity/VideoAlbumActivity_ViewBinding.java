/*
 * Looks up each view a VideoAlbumActivity uses inside a given root view, stores it into the
 * activity's fields, and sends clicks on the album author and subscription views to the activity's
 * onClick. The constructor does all the binding at once, and unbind reverses it; they must run in
 * that order, and unbind only once. The two clickable views are also held here, so unbind can
 * detach their listeners.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released, so a second unbind fails.
   */
  private VideoAlbumActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity's own field for it
   * is cleared separately.
   */
  private View tvAlbumAuthorView;

  private View tvSubscriptionView;

  /**
   * Every lookup is required. If the root has no view with the id, or the view is not of the
   * expected class, the library throws IllegalStateException with the quoted description, so a
   * layout missing any id fails here and not later on a null field.
   */
  @UiThread
  public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.icon_avatar = Utils.findRequiredViewAsType(source, R.id.icon_avatar, "field 'icon_avatar'", ImageView.class);
    target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
    target.tv_album_title = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tv_album_title'", TextView.class);
    target.tv_album_label = Utils.findRequiredViewAsType(source, R.id.tv_album_label, "field 'tv_album_label'", TextView.class);
    target.tv_album_label1 = Utils.findRequiredViewAsType(source, R.id.tv_album_label1, "field 'tv_album_label1'", TextView.class);
    // The author view needs both a typed field and a listener. It is found once as a plain View,
    // cast into the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_album_author, "field 'tv_album_author' and method 'onClick'");
    target.tv_album_author = Utils.castView(view, R.id.tv_album_author, "field 'tv_album_author'", TextView.class);
    tvAlbumAuthorView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once. Both listeners call the same onClick,
    // which receives the tapped view as its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_album_views = Utils.findRequiredViewAsType(source, R.id.tv_album_views, "field 'tv_album_views'", TextView.class);
    target.tv_album_num = Utils.findRequiredViewAsType(source, R.id.tv_album_num, "field 'tv_album_num'", TextView.class);
    target.tv_album_introduction = Utils.findRequiredViewAsType(source, R.id.tv_album_introduction, "field 'tv_album_introduction'", TextView.class);
    // view_status and line are bound without a type check, so they stay plain View references.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscription, "field 'tv_subscription' and method 'onClick'");
    target.tv_subscription = Utils.castView(view, R.id.tv_subscription, "field 'tv_subscription'", TextView.class);
    tvSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated call hits the
    // null check and throws instead of clearing twice.
    VideoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding the views after unbind.
    target.icon_avatar = null;
    target.iv_album_cover = null;
    target.tv_album_title = null;
    target.tv_album_label = null;
    target.tv_album_label1 = null;
    target.tv_album_author = null;
    target.tv_album_views = null;
    target.tv_album_num = null;
    target.tv_album_introduction = null;
    target.view_status = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_subscription = null;
    target.app_bar = null;
    target.toolbar = null;
    target.rv_content = null;
    target.loading_view = null;
    target.line = null;
    target.srl = null;

    // Each anonymous listener captures the activity, so a listener left attached would keep the
    // activity reachable through its view.
    tvAlbumAuthorView.setOnClickListener(null);
    tvAlbumAuthorView = null;
    tvSubscriptionView.setOnClickListener(null);
    tvSubscriptionView = null;
  }
}
