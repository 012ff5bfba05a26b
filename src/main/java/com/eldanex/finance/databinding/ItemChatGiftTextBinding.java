/*
 * Binds the item_chat_gift_text layout, a ConstraintLayout root with one TextView tv_gift_msg.
 * bind looks up that view and throws a NullPointerException naming tv_gift_msg if it is absent.
 * inflate and inflateInternal inflate the layout, optionally add it to a parent, and pass the root
 * to bind, and getRoot returns it.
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

public final class ItemChatGiftTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvGiftMsg;

    private ItemChatGiftTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.tvGiftMsg = textView;
    }

    @NonNull
    public static ItemChatGiftTextBinding bind(@NonNull View view) {
        // The lookup runs before the cast, so a missing tv_gift_msg is reported by ID even when
        // the root is not a ConstraintLayout.
        TextView textView = view.findViewById(R.id.tv_gift_msg);
        if (textView != null) {
            // A root of another type that does contain tv_gift_msg fails here with
            // ClassCastException.
            return new ItemChatGiftTextBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_gift_msg)));
    }

    @NonNull
    public static ItemChatGiftTextBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup only supplies LayoutParams for the root, and
        // attaching is done below.
        View root = layoutInflater.inflate(R.layout.item_chat_gift_text, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null if attachToParent is true.
            viewGroup.addView(root);
        }
        // bind runs after addView, so on failure the root is already attached to viewGroup.
        return bind(root);
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are not applied until it is added
     * somewhere.
     */
    @NonNull
    public static ItemChatGiftTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
