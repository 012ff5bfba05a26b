/*
 * Binds the item_change_parent layout, whose LinearLayout root has no children looked up by ID.
 * The public layout field and the private rootView hold the same object. bind only checks that the
 * view is non-null and casts it, while inflate and inflateInternal inflate the layout and pass the
 * root through bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemChangeParentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind passes one object for both parameters, so layout and getRoot always refer to the same
     * LinearLayout.
     */
    private ItemChangeParentBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout layout) {
        this.rootView = linearLayout;
        this.layout = layout;
    }

    @NonNull
    public static ItemChangeParentBinding bind(@NonNull View view) {
        // No findViewById call is made, so a null view is the only case that ends in this class's
        // own NullPointerException, whose message is the literal rootView rather than a resource
        // name. A non-null view that is not a LinearLayout fails the cast with ClassCastException.
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            return new ItemChangeParentBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * With no parent, the root's XML layout_ attributes yield no LayoutParams until the view is
     * added.
     */
    @NonNull
    public static ItemChangeParentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @NonNull
    public static ItemChangeParentBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used here only to build LayoutParams for the root, since attachToRoot is
        // false; attaching happens below.
        View root = layoutInflater.inflate(R.layout.item_change_parent, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
