/*
 * Holds typed references to the views of the activity_exchange layout, whose root is a
 * LinearLayout. A binding comes from inflate, which inflates the layout and passes its root to
 * bind, or from calling bind on a view inflated elsewhere. bind looks up each required id in turn
 * and stops at the first one not found, reporting its resource name in a NullPointerException. As
 * a result, every public field of a returned binding is non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityExchangeBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buyButton;

    @NonNull
    public final CheckBox checkboxAgree;

    @NonNull
    public final ImageView ivMoreIntro;

    /**
     * Typed as a plain View, so bind accepts any view class under the line id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llAttribute;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llIntro;

    @NonNull
    public final LinearLayout llPayWay;

    @NonNull
    public final LinearLayout llProtocol;

    /**
     * bind checks only that a view with this id exists. The implicit cast from findViewById throws
     * ClassCastException if that view is not an AppLoadingView.
     */
    @NonNull
    public final AppLoadingView loadingView;

    @NonNull
    public final LinearLayout productGroup;

    @NonNull
    public final TitleLayout titleLayout;

    /**
     * tv1 to tv8 and the other TextView fields are only looked up by id; nothing here sets their
     * text or listeners.
     */
    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tv8;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvServiceName;

    @NonNull
    public final TextView tvServiceType;

    @NonNull
    public final TextView tvXieyi1;

    @NonNull
    public final TextView tvXieyi2;

    /**
     * Only stores the references. It is private, so bind is its only caller and has already
     * checked every argument.
     */
    private ActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull Button buyButton,
            @NonNull CheckBox checkboxAgree, @NonNull ImageView ivMoreIntro, @NonNull View line,
            @NonNull LinearLayout llAttribute, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llIntro, @NonNull LinearLayout llPayWay,
            @NonNull LinearLayout llProtocol, @NonNull AppLoadingView loadingView,
            @NonNull LinearLayout productGroup, @NonNull TitleLayout titleLayout,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
            @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvAgree,
            @NonNull TextView tvServiceName, @NonNull TextView tvServiceType,
            @NonNull TextView tvXieyi1, @NonNull TextView tvXieyi2) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.checkboxAgree = checkboxAgree;
        this.ivMoreIntro = ivMoreIntro;
        this.line = line;
        this.llAttribute = llAttribute;
        this.llContent = llContent;
        this.llIntro = llIntro;
        this.llPayWay = llPayWay;
        this.llProtocol = llProtocol;
        this.loadingView = loadingView;
        this.productGroup = productGroup;
        this.titleLayout = titleLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tvAgree = tvAgree;
        this.tvServiceName = tvServiceName;
        this.tvServiceType = tvServiceType;
        this.tvXieyi1 = tvXieyi1;
        this.tvXieyi2 = tvXieyi2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout params declared on the XML root are ignored and the root
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added by hand. Inflating with attach set would return the
        // parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_exchange, parent, false);
        // Passing true with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that contains all 25 ids below, whether or not it came from inflate.
     */
    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the last id tried when a break
        // leaves the block.
        int id;
        // Each lookup sets id first and breaks out on null. A full run returns from inside the
        // block, so the code after it runs only when a view is missing. findViewById searches
        // rootView itself and all its descendants.
        missingId: {
            // buy_btn is tried first and tv_xieyi2 last, so when several ids are missing, only the
            // earliest in this order is reported.
            id = R.id.buy_btn;
            Button buyButton = rootView.findViewById(id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.checkbox_agree;
            CheckBox checkboxAgree = rootView.findViewById(id);
            if (checkboxAgree == null) {
                break missingId;
            }

            id = R.id.iv_more_intro;
            ImageView ivMoreIntro = rootView.findViewById(id);
            if (ivMoreIntro == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_attribute;
            LinearLayout llAttribute = rootView.findViewById(id);
            if (llAttribute == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_intro;
            LinearLayout llIntro = rootView.findViewById(id);
            if (llIntro == null) {
                break missingId;
            }

            id = R.id.ll_pay_way;
            LinearLayout llPayWay = rootView.findViewById(id);
            if (llPayWay == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = rootView.findViewById(id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.loading_view;
            AppLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.product_group;
            LinearLayout productGroup = rootView.findViewById(id);
            if (productGroup == null) {
                break missingId;
            }

            id = R.id.title_layout;
            TitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = rootView.findViewById(id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            TextView tv7 = rootView.findViewById(id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv8;
            TextView tv8 = rootView.findViewById(id);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_service_name;
            TextView tvServiceName = rootView.findViewById(id);
            if (tvServiceName == null) {
                break missingId;
            }

            id = R.id.tv_service_type;
            TextView tvServiceType = rootView.findViewById(id);
            if (tvServiceType == null) {
                break missingId;
            }

            id = R.id.tv_xieyi1;
            TextView tvXieyi1 = rootView.findViewById(id);
            if (tvXieyi1 == null) {
                break missingId;
            }

            id = R.id.tv_xieyi2;
            TextView tvXieyi2 = rootView.findViewById(id);
            if (tvXieyi2 == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. A root of another type throws
            // ClassCastException even when every child id was found.
            return new ActivityExchangeBinding((LinearLayout) rootView, buyButton, checkboxAgree,
                    ivMoreIntro, line, llAttribute, llContent, llIntro, llPayWay, llProtocol,
                    loadingView, productGroup, titleLayout, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
                    tvAgree, tvServiceName, tvServiceType, tvXieyi1, tvXieyi2);
        }
        // getResourceName gives the failing id in package:type/entry form. For example, a missing
        // tv_xieyi2 yields a name ending in id/tv_xieyi2 after all 24 earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
