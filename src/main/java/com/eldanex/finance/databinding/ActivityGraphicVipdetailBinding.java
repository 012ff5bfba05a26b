/*
 * Holds the four views of the activity_graphic_vipdetail layout: a loading widget, a RecyclerView,
 * a SmartRefreshLayout and a title bar, under a LinearLayout root. inflate creates the root and
 * hands it to bind. bind resolves each id in order and throws a NullPointerException naming the
 * first one absent, so a returned binding has no null fields.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGraphicVipdetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppLoadingView loadingView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TitleLayout titleLayout;

    private ActivityGraphicVipdetailBinding(@NonNull LinearLayout rootView,
            @NonNull AppLoadingView loadingView, @NonNull RecyclerView rv,
            @NonNull SmartRefreshLayout srl, @NonNull TitleLayout titleLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rv = rv;
        this.srl = srl;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGraphicVipdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGraphicVipdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand so that the layout root, not the parent, reaches
        // bind. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_graphic_vipdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGraphicVipdetailBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls to the error path with id still set to the failed
        // lookup. For example, a layout without srl reports that id after loadingView and rv were
        // found.
        missingId: {
            id = R.id.loading_view;
            AppLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException.
            return new ActivityGraphicVipdetailBinding((LinearLayout) rootView, loadingView, rv,
                    srl, titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
