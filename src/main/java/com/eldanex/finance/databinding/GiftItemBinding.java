/*
 * Binds one gift_item row: its LinearLayout root, one image view and two text views, keyed by the
 * ids giftImage, txtName and txtPrice. inflate builds the row and hands it to bind, which resolves
 * the children in that order and throws a NullPointerException naming the first absent id. The
 * root itself also fills itemLayout, so callers holding either field reach the same view.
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

public final class GiftItemBinding implements ViewBinding {
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView priceText;
    /**
     * This is the same object as itemLayout. It is kept private, so outside code reaches it
     * through getRoot or itemLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private GiftItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayout,
            @NonNull ImageView giftImage,
            @NonNull TextView nameText,
            @NonNull TextView priceText
    ) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.giftImage = giftImage;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the row LayoutParams from that parent.
        // Attaching is done separately, so bind gets the row root and not the parent.
        View root = inflater.inflate(R.layout.gift_item, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another view type throws
            // ClassCastException at once and never reaches the missing-id message. id is still
            // unassigned at this point, which compiles because no break can occur before its first
            // assignment.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.giftImage;
            ImageView giftImage = rootView.findViewById(id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            // With giftImage and txtName found but txtPrice absent, the break leaves id equal to
            // R.id.txtPrice, so the error names txtPrice.
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            return new GiftItemBinding((LinearLayout) rootView, itemLayout, giftImage, nameText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
