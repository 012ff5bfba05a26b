/*
 * Binds the views of a VideoDetailActivity from a root view into its fields and wires the
 * live-close and enter-room controls to its onClick, then undoes both in unbind. The two controls
 * get no field on the activity and serve only as click sources. This class keeps their references
 * so unbind can reach them.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.RatioRelativeLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View ivVideoLiveCloseView;

  private View tvEnterRoomView;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.video_container = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'video_container'", RatioRelativeLayout.class);
    target.video_cover_container = Utils.findRequiredViewAsType(source, R.id.video_cover_container, "field 'video_cover_container'", RelativeLayout.class);
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.ll_live_status = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'll_live_status'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    // The description names only the method, because this view has no field. The lookup still
    // throws if the id is absent, so the layout must contain it even though the activity never
    // stores it.
    view = Utils.findRequiredView(source, R.id.iv_video_live_close, "method 'onClick'");
    ivVideoLiveCloseView = view;
    // Both listeners forward the tapped view to the same onClick, and the debouncing drops a
    // repeat click that arrives before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_room, "method 'onClick'");
    tvEnterRoomView = view;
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
    // The target field is cleared before anything else, so a second call throws
    // IllegalStateException. Only the six typed fields are nulled, since the two clickable views
    // were never assigned to the activity.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_container = null;
    target.video_cover_container = null;
    target.iv_video_cover = null;
    target.ll_live_status = null;
    target.rv = null;
    target.loading_view = null;

    // Detaching the listeners drops the anonymous objects that capture the activity, which would
    // otherwise stay reachable from these views.
    ivVideoLiveCloseView.setOnClickListener(null);
    ivVideoLiveCloseView = null;
    tvEnterRoomView.setOnClickListener(null);
    tvEnterRoomView = null;
  }
}
