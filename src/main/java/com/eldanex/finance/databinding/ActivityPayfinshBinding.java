/*
 * Holds the eight views of the activity_payfinsh layout under a LinearLayout root: a button, a
 * title bar and six TextViews, one of them lookBtn. An instance comes from inflate, which inflates
 * the layout and passes its root to bind, or from bind directly on an existing view. bind finds
 * each id in turn and throws a NullPointerException naming the first missing one, so every public
 * field of a returned binding is non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityPayfinshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonOk;

    /**
     * Typed as a TextView, so any TextView subclass under look_btn is accepted, including a
     * Button, since Button extends TextView.
     */
    @NonNull
    public final TextView lookBtn;

    @NonNull
    public final TextView promptPayFinsh;

    @NonNull
    public final TextView promptPayFinsh2;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final TextView tvFromPoint;

    @NonNull
    public final TextView tvHotline;

    @NonNull
    public final TextView tvTro;

    private ActivityPayfinshBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
            @NonNull TextView lookBtn, @NonNull TextView promptPayFinsh,
            @NonNull TextView promptPayFinsh2, @NonNull TitleLayout titleLayout,
            @NonNull TextView tvFromPoint, @NonNull TextView tvHotline, @NonNull TextView tvTro) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.lookBtn = lookBtn;
        this.promptPayFinsh = promptPayFinsh;
        this.promptPayFinsh2 = promptPayFinsh2;
        this.titleLayout = titleLayout;
        this.tvFromPoint = tvFromPoint;
        this.tvHotline = tvHotline;
        this.tvTro = tvTro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayfinshBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and its XML layout params are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayfinshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, because attaching here would make the inflater return the
        // parent instead of the root bind needs. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_payfinsh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayfinshBinding bind(@NonNull View rootView) {
        // Declared outside the block so the error path can read which id was being looked up when
        // the break happened.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing: button_ok is
            // tried first and tv_tro last.
            id = R.id.button_ok;
            Button buttonOk = rootView.findViewById(id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.look_btn;
            TextView lookBtn = rootView.findViewById(id);
            if (lookBtn == null) {
                break missingId;
            }

            id = R.id.prompt_pay_finsh;
            TextView promptPayFinsh = rootView.findViewById(id);
            if (promptPayFinsh == null) {
                break missingId;
            }

            id = R.id.prompt_pay_finsh2;
            TextView promptPayFinsh2 = rootView.findViewById(id);
            if (promptPayFinsh2 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_from_point;
            TextView tvFromPoint = rootView.findViewById(id);
            if (tvFromPoint == null) {
                break missingId;
            }

            id = R.id.tv_hotline;
            TextView tvHotline = rootView.findViewById(id);
            if (tvHotline == null) {
                break missingId;
            }

            id = R.id.tv_tro;
            TextView tvTro = rootView.findViewById(id);
            if (tvTro == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // eight ids were found.
            return new ActivityPayfinshBinding((LinearLayout) rootView, buttonOk, lookBtn,
                    promptPayFinsh, promptPayFinsh2, titleLayout, tvFromPoint, tvHotline, tvTro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
