/*
 * Binds the item_chat_gb_message layout, a ConstraintLayout root with one TextView tv_gb_msg. bind
 * looks up that view and throws a NullPointerException naming tv_gb_msg when it is absent. inflate
 * and inflateInternal inflate the layout, attach it if asked, and send the root to bind, and
 * getRoot returns it.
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

public final class ItemChatGbMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvGbMsg;

    private ItemChatGbMessageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.tvGbMsg = textView;
    }

    @NonNull
    public static ItemChatGbMessageBinding bind(@NonNull View view) {
        // The lookup precedes the cast, so a missing tv_gb_msg is reported even if the root is of
        // the wrong type.
        TextView textView = view.findViewById(R.id.tv_gb_msg);
        if (textView != null) {
            return new ItemChatGbMessageBinding((ConstraintLayout) view, textView);
        }
        // Only one ID can fail here, so it is named directly rather than through a tracking
        // variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_gb_msg)));
    }

    @NonNull
    public static ItemChatGbMessageBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, viewGroup only provides LayoutParams for the inflated root.
        View root = layoutInflater.inflate(R.layout.item_chat_gb_message, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        // Binding after addView means a failed lookup leaves the root attached to viewGroup.
        return bind(root);
    }

    /**
     * A null parent leaves the root's XML layout_ attributes unapplied until it is added to a
     * container.
     */
    @NonNull
    public static ItemChatGbMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
