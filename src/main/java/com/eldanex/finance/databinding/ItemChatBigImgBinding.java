/*
 * Binds the item_chat_big_img layout, a LinearLayout root holding an ImageView iv_img and a
 * TextView tv_normal_text_msg. bind looks up both views by ID and throws a NullPointerException
 * naming the first one missing. inflate and inflateInternal inflate the layout and send the root
 * through bind, and getRoot returns it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemChatBigImgBinding implements ViewBinding {
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvNormalTextMsg;

    /**
     * The two children have different types, so a mix-up in argument order would fail to compile
     * rather than bind the wrong view.
     */
    private ItemChatBigImgBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.ivImg = imageView;
        this.tvNormalTextMsg = textView;
    }

    /**
     * The view must be the layout's root; the cast to LinearLayout comes after both lookups, so a
     * root of another type holding both children fails with ClassCastException.
     */
    @NonNull
    public static ItemChatBigImgBinding bind(@NonNull View view) {
        // id changes before each lookup, so the thrown message names whichever of the two views was
        // missing first.
        int id = R.id.iv_img;
        ImageView imageView = view.findViewById(R.id.iv_img);
        if (imageView != null) {
            id = R.id.tv_normal_text_msg;
            TextView textView = view.findViewById(R.id.tv_normal_text_msg);
            if (textView != null) {
                return new ItemChatBigImgBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemChatBigImgBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup, when given, only supplies LayoutParams to the inflated root here, because
        // attachToRoot is false.
        View root = layoutInflater.inflate(R.layout.item_chat_big_img, viewGroup, false);
        // viewGroup must not be null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // If a child is missing after addView has run, the root stays attached to viewGroup while
        // the exception propagates.
        return bind(root);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes from the XML are not applied
     * until it is added elsewhere.
     */
    @NonNull
    public static ItemChatBigImgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
