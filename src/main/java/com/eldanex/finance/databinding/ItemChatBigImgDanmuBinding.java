/*
 * Binds the item_chat_big_img_danmu layout: a LinearLayout root with an ImageView iv_img and a
 * TextView tv_normal_text_msg. These are the same IDs and field names that ItemChatBigImgBinding
 * uses, but the class inflates its own layout resource. bind finds both children and throws a
 * NullPointerException naming the first absent one. inflate and inflateInternal inflate the layout
 * and route the root through bind.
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

public final class ItemChatBigImgDanmuBinding implements ViewBinding {
    @NonNull
    public final ImageView ivImg;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvNormalTextMsg;

    /**
     * The parameters differ in type, so a wrong argument order in bind would be a compile error,
     * not a silent mis-binding.
     */
    private ItemChatBigImgDanmuBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.ivImg = imageView;
        this.tvNormalTextMsg = textView;
    }

    /**
     * Because the IDs match those in ItemChatBigImgBinding, either bind method would accept a root
     * from either layout, provided both children are present and the root is a LinearLayout.
     */
    @NonNull
    public static ItemChatBigImgDanmuBinding bind(@NonNull View view) {
        // id tracks the ID being searched, so the error reports the first of the two views that is
        // absent.
        int id = R.id.iv_img;
        ImageView imageView = view.findViewById(R.id.iv_img);
        if (imageView != null) {
            id = R.id.tv_normal_text_msg;
            TextView textView = view.findViewById(R.id.tv_normal_text_msg);
            if (textView != null) {
                // The LinearLayout cast runs after both lookups succeed, so a root of another type
                // fails with ClassCastException rather than the missing-view message.
                return new ItemChatBigImgDanmuBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemChatBigImgDanmuBinding inflateInternal(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup only shapes the root's LayoutParams; attaching is
        // left to the branch below.
        View root = layoutInflater.inflate(R.layout.item_chat_big_img_danmu, viewGroup, false);
        // When attachToParent is true, viewGroup has to be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Any addView has already run, so a missing child leaves the root attached to viewGroup
        // when bind throws.
        return bind(root);
    }

    /**
     * Passes a null parent, so the root gets no LayoutParams from its XML attributes at this
     * stage.
     */
    @NonNull
    public static ItemChatBigImgDanmuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateInternal(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
