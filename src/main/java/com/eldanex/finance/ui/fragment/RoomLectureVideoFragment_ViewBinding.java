/*
 * Binds a fragment's ViewPager, the clickable TextViews tv_most_new and tv_most_hot, two
 * LinearLayouts and a loading view. It wires both TextViews to the fragment's onClick through
 * debounced listeners. Those two views are kept in private fields as well as in the fragment,
 * because unbind clears the fragment's fields first and still has to detach the listeners
 * afterwards. unbind works once; a second call throws IllegalStateException.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class RoomLectureVideoFragment_ViewBinding implements Unbinder {
    private RoomLectureVideoFragment target;

    private View viewTvMostNew;
    private View viewTvMostHot;

    @UiThread
    public RoomLectureVideoFragment_ViewBinding(final RoomLectureVideoFragment target, View source) {
        this.target = target;

        View view;
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        // The view is fetched untyped, then cast for the field, stored for unbind and given a
        // listener. A missing id or a view that is not a TextView stops construction with an
        // exception naming the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_most_new, "field 'tv_most_new' and method 'onClick'");
        target.tv_most_new = Utils.castView(view, R.id.tv_most_new, "field 'tv_most_new'", TextView.class);
        viewTvMostNew = view;
        // Clicks are debounced: further clicks on any debounced view are ignored until a runnable
        // posted to the main loop re-enables them, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_most_hot, "field 'tv_most_hot' and method 'onClick'");
        target.tv_most_hot = Utils.castView(view, R.id.tv_most_hot, "field 'tv_most_hot'", TextView.class);
        viewTvMostHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_no_video = Utils.findRequiredViewAsType(source, R.id.ll_no_video, "field 'll_no_video'", LinearLayout.class);
        // rl_video_date is bound as a LinearLayout; any other class in the layout makes this
        // lookup throw.
        target.rl_video_date = Utils.findRequiredViewAsType(source, R.id.rl_video_date, "field 'rl_video_date'", LinearLayout.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomLectureVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_pager = null;
        target.tv_most_new = null;
        target.tv_most_hot = null;
        target.ll_no_video = null;
        target.rl_video_date = null;
        target.loading_view = null;

        // The listeners are removed because each anonymous listener captures the fragment. Both
        // fields are non-null here, since construction either set them or threw.
        viewTvMostNew.setOnClickListener(null);
        viewTvMostNew = null;
        viewTvMostHot.setOnClickListener(null);
        viewTvMostHot = null;
    }
}
