/*
 * Gives typed access to the views of the phone-binding layout: an AppBanner, a Button, three
 * ClearEditText inputs, a RatioFrameLayout, an ImageView, a LinearLayout, a TitleLayout, three
 * TextViews and a Line. inflate loads R.layout.activity_bind_phone, and bind resolves 13 child
 * views by id in a fixed order. bind builds the binding only when all of them are present and the
 * root is a LinearLayout; otherwise it throws with the name of the first missing id.
 */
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
import com.eldanex.module_common.widget.banner.AppBanner;

public final class ActivityBindPhoneBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts the view it receives to LinearLayout to fill this
     * field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBanner appBanner;

    @NonNull
    public final Button btRegisterConfirm;

    @NonNull
    public final ClearEditText etRegisterAccount;

    @NonNull
    public final ClearEditText etRegisterPassword;

    @NonNull
    public final ClearEditText etRegisterVerifyCode;

    /**
     * Resolved from the id fl_container and must be a RatioFrameLayout or a subclass of it.
     */
    @NonNull
    public final RatioFrameLayout containerLayout;

    @NonNull
    public final ImageView ivRegisterCanSee;

    @NonNull
    public final LinearLayout llPasswordContainer;

    /**
     * Resolved from the id title_layout; the field name differs from the id, so search for
     * title_layout when tracing the layout.
     */
    @NonNull
    public final TitleLayout commonTitle;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvNotBind;

    /**
     * Resolved from the id tv_reminder_description, not from a name matching the field.
     */
    @NonNull
    public final TextView reminderText;

    @NonNull
    public final Line view;

    /**
     * Assigns each argument unchanged; bind checks that none is null before calling this.
     */
    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppBanner appBanner,
            @NonNull Button btRegisterConfirm, @NonNull ClearEditText etRegisterAccount,
            @NonNull ClearEditText etRegisterPassword, @NonNull ClearEditText etRegisterVerifyCode,
            @NonNull RatioFrameLayout containerLayout, @NonNull ImageView ivRegisterCanSee,
            @NonNull LinearLayout llPasswordContainer, @NonNull TitleLayout commonTitle,
            @NonNull TextView tvGetCode, @NonNull TextView tvNotBind,
            @NonNull TextView reminderText, @NonNull Line view) {
        this.rootView = rootView;
        this.appBanner = appBanner;
        this.btRegisterConfirm = btRegisterConfirm;
        this.etRegisterAccount = etRegisterAccount;
        this.etRegisterPassword = etRegisterPassword;
        this.etRegisterVerifyCode = etRegisterVerifyCode;
        this.containerLayout = containerLayout;
        this.ivRegisterCanSee = ivRegisterCanSee;
        this.llPasswordContainer = llPasswordContainer;
        this.commonTitle = commonTitle;
        this.tvGetCode = tvGetCode;
        this.tvNotBind = tvNotBind;
        this.reminderText = reminderText;
        this.view = view;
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

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching so the layout root, not the parent, is returned, while the
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the first view that was
        // not found.
        int id;
        missingId: {
            // Each id is set before its lookup, so a null result can break straight out with id
            // still pointing at the missing view; the later lookups are skipped.
            id = R.id.app_banner;
            AppBanner appBanner = rootView.findViewById(id);
            if (appBanner == null) {
                break missingId;
            }

            id = R.id.bt_register_confirm;
            Button btRegisterConfirm = rootView.findViewById(id);
            if (btRegisterConfirm == null) {
                break missingId;
            }

            id = R.id.et_register_account;
            ClearEditText etRegisterAccount = rootView.findViewById(id);
            if (etRegisterAccount == null) {
                break missingId;
            }

            id = R.id.et_register_password;
            ClearEditText etRegisterPassword = rootView.findViewById(id);
            if (etRegisterPassword == null) {
                break missingId;
            }

            id = R.id.et_register_verify_code;
            ClearEditText etRegisterVerifyCode = rootView.findViewById(id);
            if (etRegisterVerifyCode == null) {
                break missingId;
            }

            id = R.id.fl_container;
            RatioFrameLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.iv_register_can_see;
            ImageView ivRegisterCanSee = rootView.findViewById(id);
            if (ivRegisterCanSee == null) {
                break missingId;
            }

            id = R.id.ll_password_container;
            LinearLayout llPasswordContainer = rootView.findViewById(id);
            if (llPasswordContainer == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout commonTitle = rootView.findViewById(id);
            if (commonTitle == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_not_bind;
            TextView tvNotBind = rootView.findViewById(id);
            if (tvNotBind == null) {
                break missingId;
            }

            id = R.id.tv_reminder_description;
            TextView reminderText = rootView.findViewById(id);
            if (reminderText == null) {
                break missingId;
            }

            // The view is found under the generic id view and must be a Line or a subclass.
            id = R.id.view;
            Line view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all 13 lookups returned views; a root that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new ActivityBindPhoneBinding((LinearLayout) rootView, appBanner, btRegisterConfirm,
                    etRegisterAccount, etRegisterPassword, etRegisterVerifyCode, containerLayout, ivRegisterCanSee,
                    llPasswordContainer, commonTitle, tvGetCode, tvNotBind, reminderText, view);
        }
        // getResourceName converts the numeric id into a readable package:type/entry name, such as
        // one ending in id/tv_get_code when that lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
