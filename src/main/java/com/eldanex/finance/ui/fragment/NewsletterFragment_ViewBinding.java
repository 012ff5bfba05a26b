/*
 * Binds NewsletterFragment's RecyclerView, refresh layout and loading view to the views with ids
 * rv, srl and loading_view in the given root view, and sets those fields back to null on unbind.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsletterFragment_ViewBinding implements Unbinder {
    private NewsletterFragment target;

    @UiThread
    public NewsletterFragment_ViewBinding(NewsletterFragment target, View source) {
        this.target = target;

        // These lookups are required, so an absent id or a mismatched view type throws here with
        // the field named in the message.
        target.mNewsletterRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mNewsletterRecyclerView'", RecyclerView.class);
        target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrlLayout'", SmartRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsletterFragment target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNewsletterRecyclerView = null;
        target.mSrlLayout = null;
        target.mLoadingView = null;
    }
}
