/*
 * Binds the item_chat_fun_me layout, a ConstraintLayout root with a single TextView
 * tv_fun_user_msg. bind looks up that one view and throws a NullPointerException naming its ID if
 * the view is absent. inflate and inflateInternal inflate the layout, optionally attach it, and
 * pass the root through bind.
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

public final class ItemChatFunMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvFunUserMsg;

    private ItemChatFunMeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.tvFunUserMsg = textView;
    }

    @NonNull
    public static ItemChatFunMeBinding bind(@NonNull View view) {
        // The lookup runs before the cast, so a root lacking tv_fun_user_msg reports that ID even
        // if the root is not a ConstraintLayout.
        TextView textView = view.findViewById(R.id.tv_fun_user_msg);
        if (textView != null) {
            return new ItemChatFunMeBinding((ConstraintLayout) view, textView);
        }
        // With a single lookup, the failing ID is always tv_fun_user_msg, so it is named directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_fun_user_msg)));
    }

    @NonNull
    public static ItemChatFunMeBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup with attachToRoot false gives the root parent-derived LayoutParams
        // without adding it.
        View root = layoutInflater.inflate(R.layout.item_chat_fun_me, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null if attachToParent is true.
            viewGroup.addView(root);
        }
        // bind follows addView, so on failure the root is already attached to viewGroup.
        return bind(root);
    }

    /**
     * The null parent means the root's XML layout_ attributes are not applied until the view is
     * added.
     */
    @NonNull
    public static ItemChatFunMeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
