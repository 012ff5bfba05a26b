/*
 * Gives typed access to the views of the password-change layout: four ClearEditText inputs, an
 * ImageView, a TitleLayout and a TextView. inflate loads R.layout.activity_change_password, and
 * bind looks up the seven children in order. It returns a binding only when all of them exist and
 * the root is a LinearLayout; otherwise it throws with the resource name of the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText etConfirmPassword;

    @NonNull
    public final ClearEditText etNewPassword;

    @NonNull
    public final ClearEditText etOldPassword;

    @NonNull
    public final ClearEditText etVerifyCode;

    @NonNull
    public final ImageView ivVerifyCode;

    /**
     * Resolved from the id title_layout, so the field name differs from the id it is found under.
     */
    @NonNull
    public final TitleLayout titleBar;

    @NonNull
    public final TextView tvPhone;

    private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText etConfirmPassword, @NonNull ClearEditText etNewPassword,
            @NonNull ClearEditText etOldPassword, @NonNull ClearEditText etVerifyCode,
            @NonNull ImageView ivVerifyCode, @NonNull TitleLayout titleBar,
            @NonNull TextView tvPhone) {
        // Stores the arguments unchanged; bind has already rejected any null one.
        this.rootView = rootView;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etOldPassword = etOldPassword;
        this.etVerifyCode = etVerifyCode;
        this.ivVerifyCode = ivVerifyCode;
        this.titleBar = titleBar;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching so the layout root is returned, while the parent, if given,
        // still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break leaves id on the missing view. For
        // example, if et_confirm_password is absent, no later lookup runs and the error names it.
        missingId: {
            id = R.id.et_confirm_password;
            ClearEditText etConfirmPassword = rootView.findViewById(id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            ClearEditText etNewPassword = rootView.findViewById(id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.et_old_password;
            ClearEditText etOldPassword = rootView.findViewById(id);
            if (etOldPassword == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            ClearEditText etVerifyCode = rootView.findViewById(id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.iv_verify_code;
            ImageView ivVerifyCode = rootView.findViewById(id);
            if (ivVerifyCode == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityChangePasswordBinding((LinearLayout) rootView, etConfirmPassword,
                    etNewPassword, etOldPassword, etVerifyCode, ivVerifyCode, titleBar,
                    tvPhone);
        }
        // Turns the numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
