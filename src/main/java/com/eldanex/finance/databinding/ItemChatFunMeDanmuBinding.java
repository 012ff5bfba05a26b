/*
 * Binds the item_chat_fun_me_danmu layout, a ConstraintLayout root with one TextView
 * tv_fun_user_msg. This is the same ID and root type that ItemChatFunMeBinding uses, but the
 * layout resource differs. bind finds the TextView or throws a NullPointerException naming its ID.
 * inflate and inflateInternal inflate the layout and hand the root to bind.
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

public final class ItemChatFunMeDanmuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvFunUserMsg;

    private ItemChatFunMeDanmuBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.tvFunUserMsg = textView;
    }

    @NonNull
    public static ItemChatFunMeDanmuBinding bind(@NonNull View view) {
        // Because the ID and root type match ItemChatFunMeBinding, this bind would also accept a
        // root inflated from item_chat_fun_me.
        TextView textView = view.findViewById(R.id.tv_fun_user_msg);
        if (textView != null) {
            // The ConstraintLayout cast happens only after the TextView is found, so a root of
            // another type fails with ClassCastException.
            return new ItemChatFunMeDanmuBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_fun_user_msg)));
    }

    @NonNull
    public static ItemChatFunMeDanmuBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false means the parent supplies LayoutParams for the
        // root, but the root is not yet added.
        View root = layoutInflater.inflate(R.layout.item_chat_fun_me_danmu, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, or addView throws NullPointerException.
            viewGroup.addView(root);
        }
        // If tv_fun_user_msg is missing after the root was added, the root remains in viewGroup as
        // bind throws.
        return bind(root);
    }

    /**
     * Without a parent, the root carries no LayoutParams from its XML until it is added.
     */
    @NonNull
    public static ItemChatFunMeDanmuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
