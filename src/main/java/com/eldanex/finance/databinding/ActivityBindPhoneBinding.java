package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.Line;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.TitleLayout;
import com.eldanex.lib_widget.banner.AppBanner;

/**
 * Holds references to the views of activity_bind_phone. All fields are non-null because bind
 * refuses to build an instance when any lookup fails.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBanner appBanner;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ClearEditText accountInput;

    @NonNull
    public final ClearEditText passwordInput;

    @NonNull
    public final ClearEditText verifyCodeInput;

    @NonNull
    public final RatioFrameLayout containerLayout;

    @NonNull
    public final ImageView showPasswordImage;

    @NonNull
    public final LinearLayout passwordContainer;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final TextView getCodeText;

    @NonNull
    public final TextView notBindText;

    @NonNull
    public final TextView reminderText;

    @NonNull
    public final Line divider;

    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppBanner appBanner,
            @NonNull Button confirmButton, @NonNull ClearEditText accountInput,
            @NonNull ClearEditText passwordInput, @NonNull ClearEditText verifyCodeInput,
            @NonNull RatioFrameLayout containerLayout, @NonNull ImageView showPasswordImage,
            @NonNull LinearLayout passwordContainer, @NonNull TitleLayout titleLayout,
            @NonNull TextView getCodeText, @NonNull TextView notBindText,
            @NonNull TextView reminderText, @NonNull Line divider) {
        this.rootView = rootView;
        this.appBanner = appBanner;
        this.confirmButton = confirmButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.verifyCodeInput = verifyCodeInput;
        this.containerLayout = containerLayout;
        this.showPasswordImage = showPasswordImage;
        this.passwordContainer = passwordContainer;
        this.titleLayout = titleLayout;
        this.getCodeText = getCodeText;
        this.notBindText = notBindText;
        this.reminderText = reminderText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. With true and a null parent, addView
     * throws NullPointerException.
     */
    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the result is the layout root, not the parent. Attaching, when
        // requested, happens separately below.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, and each view found must match its field type. Otherwise a
     * ClassCastException is thrown instead of the missing-view error.
     */
    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out here with id still holding that lookup's
        // value. The message therefore names the first missing view in the order below.
        missingId: {
            id = R.id.app_banner;
            AppBanner appBanner = (AppBanner) rootView.findViewById(id);
            if (appBanner == null) {
                break missingId;
            }

            id = R.id.bt_register_confirm;
            Button confirmButton = (Button) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.et_register_account;
            ClearEditText accountInput = (ClearEditText) rootView.findViewById(id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.et_register_password;
            ClearEditText passwordInput = (ClearEditText) rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.et_register_verify_code;
            ClearEditText verifyCodeInput = (ClearEditText) rootView.findViewById(id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.fl_container;
            RatioFrameLayout containerLayout = (RatioFrameLayout) rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.iv_register_can_see;
            ImageView showPasswordImage = (ImageView) rootView.findViewById(id);
            if (showPasswordImage == null) {
                break missingId;
            }

            id = R.id.ll_password_container;
            LinearLayout passwordContainer = (LinearLayout) rootView.findViewById(id);
            if (passwordContainer == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleLayout = (TitleLayout) rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView getCodeText = (TextView) rootView.findViewById(id);
            if (getCodeText == null) {
                break missingId;
            }

            id = R.id.tv_not_bind;
            TextView notBindText = (TextView) rootView.findViewById(id);
            if (notBindText == null) {
                break missingId;
            }

            id = R.id.tv_reminder_description;
            TextView reminderText = (TextView) rootView.findViewById(id);
            if (reminderText == null) {
                break missingId;
            }

            // The divider is found under the generic id view and must be a Line or a subclass.
            id = R.id.view;
            Line divider = (Line) rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new ActivityBindPhoneBinding((LinearLayout) rootView, appBanner, confirmButton,
                    accountInput, passwordInput, verifyCodeInput, containerLayout, showPasswordImage,
                    passwordContainer, titleLayout, getCodeText, notBindText, reminderText, divider);
        }
        // getResourceName throws Resources.NotFoundException if the id cannot be resolved. The
        // NullPointerException below is therefore reached only for ids the resources know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
