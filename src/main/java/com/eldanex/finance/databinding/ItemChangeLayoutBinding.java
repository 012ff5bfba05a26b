/*
 * Binds the item_change_layout layout: a ConstraintLayout root, exposed both by getRoot and by the
 * public layout field, plus one TextView with ID tv_change. bind casts the root first, then looks
 * up the TextView and throws a NullPointerException naming tv_change if it is absent. inflate and
 * inflateInternal inflate the layout and route the new root through bind.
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

public final class ItemChangeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * layout is the same object as rootView, not a separately found child, because bind passes the
     * root for both.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView tvChange;

    private ItemChangeLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.layout = layout;
        this.tvChange = textView;
    }

    @NonNull
    public static ItemChangeLayoutBinding bind(@NonNull View view) {
        // The cast happens before the lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when tv_change is also missing.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = view.findViewById(R.id.tv_change);
        if (textView != null) {
            return new ItemChangeLayoutBinding(constraintLayout, constraintLayout, textView);
        }
        // Only one view is looked up, so the message names R.id.tv_change directly instead of
        // tracking the ID in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_change)));
    }

    /**
     * Inflates with no parent and no attach, so the root has no LayoutParams until it is added
     * somewhere.
     */
    @NonNull
    public static ItemChangeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @NonNull
    public static ItemChangeLayoutBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false supplies parent-derived LayoutParams for the
        // root but leaves attaching to the branch below.
        View root = layoutInflater.inflate(R.layout.item_change_layout, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
