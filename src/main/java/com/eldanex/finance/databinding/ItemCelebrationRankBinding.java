/*
 * Binds the views of the item_celebration_rank layout to typed fields: a ConstraintLayout root
 * holding four Guidelines, two image views and five TextViews. A caller either passes an already
 * inflated root to bind, or calls inflate or inflateInternal, which inflate the layout and then
 * send the new root through bind. bind looks up each child by resource ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. A binding therefore exists
 * only when every field holds a view, and getRoot returns the same view that was handed to bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * Instances come only from the private constructor called in bind, and every view field is final,
 * so one binding stays tied to a single inflated view tree for its whole life.
 */
public final class ItemCelebrationRankBinding implements ViewBinding {
    /**
     * Guidelines draw nothing, yet bind still requires all four of them, so a layout that lacks
     * any one guideline fails to bind even if every visible child is present.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final ImageView ivRankNum;
    @NonNull
    public final RoundedImageView ivUserIcon;
    /**
     * The root is kept private and is reached only through getRoot, which returns it typed as
     * ConstraintLayout rather than as a plain View.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvFlowerCount;
    @NonNull
    public final TextView tvOpenRoom;
    @NonNull
    public final TextView tvRankName;
    @NonNull
    public final TextView tvRankNum;
    @NonNull
    public final TextView tvUserId;

    /**
     * Five of these parameters share the TextView type, so the argument order in bind must match
     * this signature exactly; swapping two of them would still compile and would bind the wrong
     * views silently.
     */
    private ItemCelebrationRankBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView imageView, @NonNull RoundedImageView roundedImageView, @NonNull TextView tvFlowerCount, @NonNull TextView tvOpenRoom, @NonNull TextView tvRankName, @NonNull TextView tvRankNum, @NonNull TextView tvUserId) {
        this.root = constraintLayout;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivRankNum = imageView;
        this.ivUserIcon = roundedImageView;
        this.tvFlowerCount = tvFlowerCount;
        this.tvOpenRoom = tvOpenRoom;
        this.tvRankName = tvRankName;
        this.tvRankNum = tvRankNum;
        this.tvUserId = tvUserId;
    }

    /**
     * findViewById searches the given view and all its descendants, so a child nested inside an
     * inner ViewGroup is still found; the view passed in must be the layout's root.
     */
    @NonNull
    public static ItemCelebrationRankBinding bind(@NonNull View view) {
        // id always holds the ID of the view being looked up. When a lookup returns null, the
        // exception below names that first missing view, not the last ID in the list.
        int id = R.id.guideline1;
        Guideline guideline = view.findViewById(R.id.guideline1);
        if (guideline != null) {
            id = R.id.guideline2;
            Guideline guideline2 = view.findViewById(R.id.guideline2);
            if (guideline2 != null) {
                id = R.id.guideline3;
                Guideline guideline3 = view.findViewById(R.id.guideline3);
                if (guideline3 != null) {
                    id = R.id.guideline4;
                    Guideline guideline4 = view.findViewById(R.id.guideline4);
                    if (guideline4 != null) {
                        id = R.id.iv_rank_num;
                        ImageView imageView = view.findViewById(R.id.iv_rank_num);
                        if (imageView != null) {
                            id = R.id.iv_user_icon;
                            RoundedImageView roundedImageView = view.findViewById(R.id.iv_user_icon);
                            if (roundedImageView != null) {
                                id = R.id.tv_flower_count;
                                TextView tvFlowerCount = view.findViewById(R.id.tv_flower_count);
                                if (tvFlowerCount != null) {
                                    id = R.id.tv_open_room;
                                    TextView tvOpenRoom = view.findViewById(R.id.tv_open_room);
                                    if (tvOpenRoom != null) {
                                        id = R.id.tv_rank_name;
                                        TextView tvRankName = view.findViewById(R.id.tv_rank_name);
                                        if (tvRankName != null) {
                                            id = R.id.tv_rank_num;
                                            TextView tvRankNum = view.findViewById(R.id.tv_rank_num);
                                            if (tvRankNum != null) {
                                                id = R.id.tv_user_id;
                                                TextView tvUserId = view.findViewById(R.id.tv_user_id);
                                                if (tvUserId != null) {
                                                    // The cast to ConstraintLayout runs only after all
                                                    // eleven lookups succeed, so a root of another type
                                                    // that still contains every child fails with
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    return new ItemCelebrationRankBinding((ConstraintLayout) view, guideline, guideline2, guideline3, guideline4, imageView, roundedImageView, tvFlowerCount, tvOpenRoom, tvRankName, tvRankNum, tvUserId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the findViewById calls returned null. getResourceName
        // turns id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Used by inflate with a null parent and no attach; a caller that needs the root sized by a
     * parent's LayoutParams passes that parent here.
     */
    @NonNull
    public static ItemCelebrationRankBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets LayoutInflater build the root's
        // LayoutParams from the parent while leaving the actual add to the branch below.
        View root = layoutInflater.inflate(R.layout.item_celebration_rank, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView, so if a child is missing, the root is already a child of
        // viewGroup when the exception propagates.
        return bind(root);
    }

    /**
     * With no parent given, the layout_ attributes on the root element in the XML produce no
     * LayoutParams until the view is added to some container.
     */
    @NonNull
    public static ItemCelebrationRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    /**
     * Returns the exact object passed to bind, not a copy, so changes made through it show in the
     * live view tree.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
