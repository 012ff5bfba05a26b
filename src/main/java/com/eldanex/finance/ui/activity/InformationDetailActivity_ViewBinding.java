/*
 * Connects the views of an InformationDetailActivity to its fields and routes clicks on the share
 * row and the saved icon to the activity's onClick, which tells them apart by view id. Views are
 * looked up under the given source, and each required lookup fails with a message naming the field
 * when the id is missing or the view has another type. The layout ids and the fields must
 * therefore stay in step.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class InformationDetailActivity_ViewBinding implements Unbinder {
    private InformationDetailActivity target;

    /**
     * The two clickable views are kept here because unbind nulls the activity's fields first and
     * still needs them to remove the listeners.
     */
    private View shareView;
    private View collectionView;

    @UiThread
    public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Found as a plain View so that one reference can both fill mShare and carry the listener.
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'mShare' and method 'onClick'");
        target.mShare = Utils.castView(view, R.id.ll_share, "field 'mShare'", LinearLayout.class);
        shareView = view;
        // Each debouncing listener drops further clicks until a posted re-enable runs, so a fast
        // double tap on share or save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInformationDetailTitle = Utils.findRequiredViewAsType(source, R.id.information_detail_title, "field 'mInformationDetailTitle'", TextView.class);
        target.sll_layout = Utils.findRequiredViewAsType(source, R.id.sll_layout, "field 'sll_layout'", ScrollView.class);
        target.mInformationDetailTime = Utils.findRequiredViewAsType(source, R.id.information_detail_time, "field 'mInformationDetailTime'", TextView.class);
        target.mInformationDetailName = Utils.findRequiredViewAsType(source, R.id.information_detail_name, "field 'mInformationDetailName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.information_detail_collection, "field 'mInformationDetailCollection' and method 'onClick'");
        target.mInformationDetailCollection = Utils.castView(view, R.id.information_detail_collection, "field 'mInformationDetailCollection'", ImageView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInformationDetailSummary = Utils.findRequiredViewAsType(source, R.id.information_detail_summary, "field 'mInformationDetailSummary'", TextView.class);
        target.mInformationDetailLayout = Utils.findRequiredViewAsType(source, R.id.information_detail_layout, "field 'mInformationDetailLayout'", LinearLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw above instead of nulling the fields of
        // a released activity again.
        this.target = null;

        target.mShare = null;
        target.mInformationDetailTitle = null;
        target.sll_layout = null;
        target.mInformationDetailTime = null;
        target.mInformationDetailName = null;
        target.mInformationDetailCollection = null;
        target.mInformationDetailSummary = null;
        target.mInformationDetailLayout = null;
        target.mLoadingView = null;

        // Detaching both listeners releases the anonymous classes, which hold the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
    }
}
