/*
 * Binds nineteen views of a ZhiboDetailsActivity from a root view into its fields and attaches a
 * debouncing click listener to eight of them, all forwarding to one onClick. Several fields have
 * names unlike their ids, so the id passed to each lookup, not the field name, decides which
 * layout view is bound. unbind must follow the constructor once: it nulls every field, then
 * detaches the eight listeners through the references kept here.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ScrollViewWithListener;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public class ZhiboDetailsActivity_ViewBinding implements Unbinder {
  private ZhiboDetailsActivity target;

  /**
   * Each of these eight fields holds a clickable view so unbind can remove its listener. Each is
   * nulled right after its listener is cleared.
   */
  private View ivLecturerFaceView;

  private View tvAttentionView;

  private View llShareView;

  private View tvPriseNumView;

  private View tvHeaderAttentionView;

  private View ivPriseView;

  private View ivCollectView;

  private View ivLecturerHeaderFaceView;

  /**
   * Runs on the UI thread. A missing id or mismatched class throws IllegalStateException partway
   * through, leaving the fields bound so far set and the later ones unset.
   */
  @UiThread
  public ZhiboDetailsActivity_ViewBinding(final ZhiboDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Two lecturer face images are bound: this one and iv_lecturer_header_face further down. Both
    // are RoundedImageView and both are clickable, so onClick must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_lecturer_face, "field 'iv_lecturer_face' and method 'onClick'");
    target.iv_lecturer_face = Utils.castView(view, R.id.iv_lecturer_face, "field 'iv_lecturer_face'", RoundedImageView.class);
    ivLecturerFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lecturer_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_name, "field 'tv_lecturer_name'", TextView.class);
    target.tv_lecturer_tag = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_tag, "field 'tv_lecturer_tag'", TextView.class);
    // tv_attention and tv_header_attention are separate views with separate listeners that reach
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_view_point_time = Utils.findRequiredViewAsType(source, R.id.tv_view_point_time, "field 'tv_view_point_time'", TextView.class);
    // Here the field names differ from the ids: prompt, mLin_websignature, mLin_web and, below,
    // mScr_main are looked up by detile_ ids. The description strings carry the field name, so a
    // failure message names the field rather than the id.
    target.prompt = Utils.findRequiredViewAsType(source, R.id.detile_tv_pppp, "field 'prompt'", TextView.class);
    target.mLin_websignature = Utils.findRequiredViewAsType(source, R.id.detile_lin_websignature, "field 'mLin_websignature'", LinearLayout.class);
    target.mLin_web = Utils.findRequiredViewAsType(source, R.id.detile_lin_web, "field 'mLin_web'", LinearLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as ScrollViewWithListener, so the layout view with this id must be of that class, or
    // the cast throws.
    target.mScr_main = Utils.findRequiredViewAsType(source, R.id.detile_scr_scroll, "field 'mScr_main'", ScrollViewWithListener.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", AppLoadingView.class);
    // tv_prise_num and iv_prise are both clickable, and each forwards its own view to onClick on
    // its own.
    view = Utils.findRequiredView(source, R.id.tv_prise_num, "field 'tv_prise_num' and method 'onClick'");
    target.tv_prise_num = Utils.castView(view, R.id.tv_prise_num, "field 'tv_prise_num'", TextView.class);
    tvPriseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lecturer_header_name = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_header_name, "field 'tv_lecturer_header_name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_attention, "field 'tv_header_attention' and method 'onClick'");
    target.tv_header_attention = Utils.castView(view, R.id.tv_header_attention, "field 'tv_header_attention'", TextView.class);
    tvHeaderAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
    target.iv_prise = Utils.castView(view, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
    ivPriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lecturer_header_face, "field 'iv_lecturer_header_face' and method 'onClick'");
    target.iv_lecturer_header_face = Utils.castView(view, R.id.iv_lecturer_header_face, "field 'iv_lecturer_header_face'", RoundedImageView.class);
    ivLecturerHeaderFaceView = view;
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
    // As in the other unbind methods, the target is cleared before the fields, so a repeated call
    // throws instead of nulling fields on an already released activity.
    ZhiboDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_lecturer_face = null;
    target.tv_lecturer_name = null;
    target.tv_lecturer_tag = null;
    target.tv_attention = null;
    target.tv_view_point_time = null;
    target.prompt = null;
    target.mLin_websignature = null;
    target.mLin_web = null;
    target.title_bar = null;
    target.ll_share = null;
    target.mScr_main = null;
    target.loading_layout = null;
    target.tv_prise_num = null;
    target.tv_lecturer_header_name = null;
    target.title = null;
    target.tv_header_attention = null;
    target.iv_prise = null;
    target.iv_collect = null;
    target.iv_lecturer_header_face = null;

    // Listeners are detached in the order they were attached. Each one captured the activity, so
    // leaving any one attached would keep the activity reachable through its view.
    ivLecturerFaceView.setOnClickListener(null);
    ivLecturerFaceView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvPriseNumView.setOnClickListener(null);
    tvPriseNumView = null;
    tvHeaderAttentionView.setOnClickListener(null);
    tvHeaderAttentionView = null;
    ivPriseView.setOnClickListener(null);
    ivPriseView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivLecturerHeaderFaceView.setOnClickListener(null);
    ivLecturerHeaderFaceView = null;
  }
}
