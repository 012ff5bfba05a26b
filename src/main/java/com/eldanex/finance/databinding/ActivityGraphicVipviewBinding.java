/*
 * Binds the activity_graphic_vipview layout: a title bar plus an included list section, which is
 * wrapped in its own CommonListLayoutBinding instead of being held as a plain view. inflate hands
 * the new root to bind. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityGraphicVipviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonListLayoutBinding commonList;

    @NonNull
    public final TitleLayout titleLayout;

    private ActivityGraphicVipviewBinding(@NonNull LinearLayout rootView,
            @NonNull CommonListLayoutBinding commonList, @NonNull TitleLayout titleLayout) {
        this.rootView = rootView;
        this.commonList = commonList;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGraphicVipviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGraphicVipviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root. attachToParent set with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_graphic_vipview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGraphicVipviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.common_list;
            // Only the include's top view is found here. Its inner views are resolved by
            // CommonListLayoutBinding.bind, and any exception from that call leaves this method
            // uncaught.
            View commonList = rootView.findViewById(id);
            if (commonList == null) {
                break missingId;
            }
            CommonListLayoutBinding binding_commonList = CommonListLayoutBinding.bind(commonList);

            id = R.id.title_layout;
            TitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Requires a LinearLayout root, or the cast throws ClassCastException.
            return new ActivityGraphicVipviewBinding((LinearLayout) rootView, binding_commonList,
                    titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
