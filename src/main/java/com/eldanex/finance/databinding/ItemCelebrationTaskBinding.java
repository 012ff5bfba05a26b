/*
 * Binds the item_celebration_task layout, a ConstraintLayout root holding one RoundedImageView and
 * three TextViews, to final fields. inflate and inflateInternal inflate the layout and pass the
 * root to bind. bind finds the four children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent, and getRoot hands back the bound root.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCelebrationTaskBinding implements ViewBinding {
    @NonNull
    public final RoundedImageView ivTaskIcon;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvTaskDesc;
    @NonNull
    public final TextView tvTaskName;
    @NonNull
    public final TextView tvTaskPlay;

    /**
     * The three TextView parameters share one type, so their order must match the call in bind;
     * swapping two would compile but bind the wrong views.
     */
    private ItemCelebrationTaskBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskName, @NonNull TextView tvTaskPlay) {
        this.root = constraintLayout;
        this.ivTaskIcon = roundedImageView;
        this.tvTaskDesc = tvTaskDesc;
        this.tvTaskName = tvTaskName;
        this.tvTaskPlay = tvTaskPlay;
    }

    /**
     * The argument has to be the layout's root. The cast to ConstraintLayout runs only after all
     * four lookups succeed, so a root of another type that still holds the children fails with
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static ItemCelebrationTaskBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the thrown message reports exactly the first view
        // that was not found.
        int id = R.id.iv_task_icon;
        RoundedImageView roundedImageView = view.findViewById(R.id.iv_task_icon);
        if (roundedImageView != null) {
            id = R.id.tv_task_desc;
            TextView tvTaskDesc = view.findViewById(R.id.tv_task_desc);
            if (tvTaskDesc != null) {
                id = R.id.tv_task_name;
                TextView tvTaskName = view.findViewById(R.id.tv_task_name);
                if (tvTaskName != null) {
                    id = R.id.tv_task_play;
                    TextView tvTaskPlay = view.findViewById(R.id.tv_task_play);
                    if (tvTaskPlay != null) {
                        return new ItemCelebrationTaskBinding((ConstraintLayout) view, roundedImageView, tvTaskDesc, tvTaskName, tvTaskPlay);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCelebrationTaskBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup with attachToRoot false lets the inflater derive the root's
        // LayoutParams from the parent without adding it.
        View root = layoutInflater.inflate(R.layout.item_celebration_task, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding happens after any addView, so on a missing child the root is already inside
        // viewGroup when the exception is thrown.
        return bind(root);
    }

    /**
     * No parent is supplied, so the root's layout_ attributes from the XML are not turned into
     * LayoutParams at this point.
     */
    @NonNull
    public static ItemCelebrationTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
