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

/**
 * Holds references to the views of activity_change_password. bind guarantees every field is
 * non-null before the constructor runs.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText newConfirmInput;

    @NonNull
    public final ClearEditText newPasswordInput;

    @NonNull
    public final ClearEditText oldPasswordInput;

    @NonNull
    public final ClearEditText verifyCodeInput;

    @NonNull
    public final ImageView picCodeImage;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final TextView phoneNumberText;

    private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ClearEditText newConfirmInput, @NonNull ClearEditText newPasswordInput,
            @NonNull ClearEditText oldPasswordInput, @NonNull ClearEditText verifyCodeInput,
            @NonNull ImageView picCodeImage, @NonNull TitleLayout titleLayout,
            @NonNull TextView phoneNumberText) {
        this.rootView = rootView;
        this.newConfirmInput = newConfirmInput;
        this.newPasswordInput = newPasswordInput;
        this.oldPasswordInput = oldPasswordInput;
        this.verifyCodeInput = verifyCodeInput;
        this.picCodeImage = picCodeImage;
        this.titleLayout = titleLayout;
        this.phoneNumberText = phoneNumberText;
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

    /**
     * attachToParent set to true requires a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break leaves id naming the first missing
        // view in the order below.
        missingId: {
            id = R.id.et_new_confirm_password;
            ClearEditText newConfirmInput = (ClearEditText) rootView.findViewById(id);
            if (newConfirmInput == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            ClearEditText newPasswordInput = (ClearEditText) rootView.findViewById(id);
            if (newPasswordInput == null) {
                break missingId;
            }

            id = R.id.et_old_password;
            ClearEditText oldPasswordInput = (ClearEditText) rootView.findViewById(id);
            if (oldPasswordInput == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            ClearEditText verifyCodeInput = (ClearEditText) rootView.findViewById(id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.iv_pic_code;
            ImageView picCodeImage = (ImageView) rootView.findViewById(id);
            if (picCodeImage == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleLayout = (TitleLayout) rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The id is mixed case, tv_phoneNumber, so a rename in the layout must match it
            // exactly.
            id = R.id.tv_phoneNumber;
            TextView phoneNumberText = (TextView) rootView.findViewById(id);
            if (phoneNumberText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityChangePasswordBinding((LinearLayout) rootView, newConfirmInput,
                    newPasswordInput, oldPasswordInput, verifyCodeInput, picCodeImage, titleLayout,
                    phoneNumberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
