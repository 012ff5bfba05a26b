/*
 * Binds the views of an AudioDetailActivity layout into the activity's fields and sends clicks on
 * thirteen views to the activity's single onClick method. The constructor looks up each view by
 * resource id under source and casts it to the field's declared type. For clickable views it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses all of
 * this: it nulls the activity's fields, detaches every listener and drops the kept views, and it
 * succeeds only once per binding instance.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.CircularProgress;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public class AudioDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being filled until unbind sets it to null; that null is how a second
     * unbind call is detected.
     */
    private AudioDetailActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener later; every anonymous
     * listener captures target, so a listener left attached would keep the activity reachable from
     * the view.
     */
    private View llShareView;
    private View playerStateView;
    private View nextView;
    private View preView;
    private View collectionView;
    private View playerAlbumView;
    private View backView;
    private View albumInfoView;
    private View albumSubView;
    private View lecturerFaceView;
    private View lecturerNameView;
    private View attentionView;
    private View showListView;

    /**
     * source is the root searched for every id, and each lookup is required: a missing id, or a
     * view whose class does not fit the field, makes the constructor throw IllegalStateException
     * with the target only partly bound.
     */
    @UiThread
    public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source, so the same instance is
        // cast into the field and also stored for unbinding.
        View view;
        // The description string is used only in the exception message when the id is absent; here
        // it names both the field and the onClick handler that need the view.
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
        target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        llShareView = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until a reset has run
        // on the main thread, so a quick double tap reaches onClick once; all these listeners
        // share that one gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click source calls the same onClick(View), so the activity must tell them
                // apart by the view passed in, for example by its id.
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one call and are not kept here, so
        // unbind only nulls their fields.
        target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", RoundedImageView.class);
        target.tv_audio_play_count = Utils.findRequiredViewAsType(source, R.id.tv_audio_play_count, "field 'tv_audio_play_count'", TextView.class);
        target.tv_audio_update_time = Utils.findRequiredViewAsType(source, R.id.tv_audio_update_time, "field 'tv_audio_update_time'", TextView.class);
        target.sb_audio_player = Utils.findRequiredViewAsType(source, R.id.sb_audio_player, "field 'sb_audio_player'", SeekBar.class);
        target.tv_time_now = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'tv_time_now'", TextView.class);
        target.tv_time_total = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tv_time_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_player_state, "field 'iv_player_state' and method 'onClick'");
        target.iv_player_state = Utils.castView(view, R.id.iv_player_state, "field 'iv_player_state'", ImageView.class);
        playerStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
        target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pre, "field 'iv_pre' and method 'onClick'");
        target.iv_pre = Utils.castView(view, R.id.iv_pre, "field 'iv_pre'", ImageView.class);
        preView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The collection control is cast to TextView, so the layout entry for this id must be a
        // TextView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.iv_audio_collection, "field 'iv_audio_collection' and method 'onClick'");
        target.iv_audio_collection = Utils.castView(view, R.id.iv_audio_collection, "field 'iv_audio_collection'", TextView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_player_album, "field 'iv_player_album' and method 'onClick'");
        target.iv_player_album = Utils.castView(view, R.id.iv_player_album, "field 'iv_player_album'", RoundedImageView.class);
        playerAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_album_cover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'iv_album_cover'", ImageView.class);
        target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", TextView.class);
        target.tv_album_sub_count = Utils.findRequiredViewAsType(source, R.id.tv_album_sub_count, "field 'tv_album_sub_count'", TextView.class);
        // tv_audio_album_sub and cl_album_info get separate listeners but call the same onClick,
        // so one click on either reaches the activity as that view.
        view = Utils.findRequiredView(source, R.id.tv_audio_album_sub, "field 'tv_audio_album_sub' and method 'onClick'");
        target.tv_audio_album_sub = Utils.castView(view, R.id.tv_audio_album_sub, "field 'tv_audio_album_sub'", TextView.class);
        albumSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_album_info, "field 'cl_album_info' and method 'onClick'");
        target.cl_album_info = Utils.castView(view, R.id.cl_album_info, "field 'cl_album_info'", ConstraintLayout.class);
        albumInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_lecturer_face, "field 'iv_lecturer_face' and method 'onClick'");
        target.iv_lecturer_face = Utils.castView(view, R.id.iv_lecturer_face, "field 'iv_lecturer_face'", RoundedImageView.class);
        lecturerFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lecturer_name, "field 'tv_lecturer_name' and method 'onClick'");
        target.tv_lecturer_name = Utils.castView(view, R.id.tv_lecturer_name, "field 'tv_lecturer_name'", TextView.class);
        lecturerNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_lecturer_tag = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_tag, "field 'tv_lecturer_tag'", TextView.class);
        target.tv_lecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tv_lecturer'", TextView.class);
        target.tv_sub_count = Utils.findRequiredViewAsType(source, R.id.tv_sub_count, "field 'tv_sub_count'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        // line and cl_container are bound as plain View with no cast, so any view class under
        // those ids satisfies the binding.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.cl_container = Utils.findRequiredView(source, R.id.cl_container, "field 'cl_container'");
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", AppLoadingView.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", CircularProgress.class);
        // status_bar is likewise bound as plain View, while the title-bar views below are cast to
        // their exact widget types.
        target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
        target.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestedScrollView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
        // iv_share and iv_back are bound only as fields; share and back clicks come through the
        // listeners on ll_share and back_btn.
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // iv_show_list and back_btn have a click handler but no field on the activity, so the
        // description names only the method and the view lives only in showListView or backView.
        view = Utils.findRequiredView(source, R.id.iv_show_list, "method 'onClick'");
        showListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
      }

    /**
     * Clears all bindings made by the constructor; callers must invoke it at most once, because
     * the second call finds target already null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        AudioDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the null check above makes any later call
        // fail immediately.
        this.target = null;

        // Nulls every activity field the constructor assigned, including those whose views also
        // carry a listener, so later code in the activity sees null rather than a detached view.
        target.ll_share = null;
        target.iv_audio = null;
        target.tv_audio_play_count = null;
        target.tv_audio_update_time = null;
        target.sb_audio_player = null;
        target.tv_time_now = null;
        target.tv_time_total = null;
        target.iv_player_state = null;
        target.iv_next = null;
        target.iv_pre = null;
        target.iv_audio_collection = null;
        target.iv_player_album = null;
        target.iv_album_cover = null;
        target.tv_album_name = null;
        target.tv_album_sub_count = null;
        target.tv_audio_album_sub = null;
        target.cl_album_info = null;
        target.rv_content = null;
        target.iv_lecturer_face = null;
        target.tv_lecturer_name = null;
        target.tv_lecturer_tag = null;
        target.tv_lecturer = null;
        target.tv_sub_count = null;
        target.tv_more = null;
        target.line = null;
        target.cl_container = null;
        target.tv_attention = null;
        target.loading_layout = null;
        target.pb_loading = null;
        target.status_bar = null;
        target.nest_scroll = null;
        target.title_bar = null;
        target.iv_share = null;
        target.iv_back = null;
        target.title = null;


        // Removing each listener breaks the path from the view back to the activity through the
        // captured target; the kept view is then dropped as well.
        llShareView.setOnClickListener(null);
        llShareView = null;
        playerStateView.setOnClickListener(null);
        playerStateView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        preView.setOnClickListener(null);
        preView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        playerAlbumView.setOnClickListener(null);
        playerAlbumView = null;
        albumSubView.setOnClickListener(null);
        albumSubView = null;
        albumInfoView.setOnClickListener(null);
        albumInfoView = null;
        lecturerFaceView.setOnClickListener(null);
        lecturerFaceView = null;
        lecturerNameView.setOnClickListener(null);
        lecturerNameView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        showListView.setOnClickListener(null);
        showListView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
