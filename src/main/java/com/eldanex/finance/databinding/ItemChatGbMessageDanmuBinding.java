/*
 * Binds the item_chat_gb_message_danmu layout, a ConstraintLayout root with one TextView
 * tv_gb_msg. This matches the ID and root type of ItemChatGbMessageBinding but inflates a separate
 * layout resource. bind finds the TextView or throws a NullPointerException naming tv_gb_msg.
 * inflate and inflateInternal inflate the layout and route the root through bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemChatGbMessageDanmuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvGbMsg;

    private ItemChatGbMessageDanmuBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.tvGbMsg = textView;
    }

    @NonNull
    public static ItemChatGbMessageDanmuBinding bind(@NonNull View view) {
        // Since the ID and root type match ItemChatGbMessageBinding, either class's bind accepts a
        // root from either layout.
        TextView textView = view.findViewById(R.id.tv_gb_msg);
        if (textView != null) {
            // The ConstraintLayout cast comes after the lookup, so a root of another type
            // containing tv_gb_msg fails with ClassCastException.
            return new ItemChatGbMessageDanmuBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_gb_msg)));
    }

    @NonNull
    public static ItemChatGbMessageDanmuBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup with attachToRoot false gives the root parent-based LayoutParams while leaving
        // it detached until the branch below.
        View root = layoutInflater.inflate(R.layout.item_chat_gb_message_danmu, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup has to be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        // Any addView has already happened, so a missing tv_gb_msg leaves the root inside
        // viewGroup as the exception propagates.
        return bind(root);
    }

    /**
     * Inflating with no parent means the root's XML layout_ attributes yield no LayoutParams yet.
     */
    @NonNull
    public static ItemChatGbMessageDanmuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
