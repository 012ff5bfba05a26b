/*
 * Binds the gift_page layout, a LinearLayout root holding two LinearLayout rows with the ids
 * ll_gift_line1 and ll_gift_line2, exposed as giftLine1 and giftLine2. inflate delegates to bind,
 * which finds the rows in that order. It either returns a binding holding both rows or throws a
 * NullPointerException naming the first absent id.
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

public final class GiftPageBinding implements ViewBinding {
    /**
     * The rows are exposed only as containers; this class adds nothing to them.
     */
    @NonNull
    public final LinearLayout giftLine1;
    @NonNull
    public final LinearLayout giftLine2;
    @NonNull
    private final LinearLayout rootView;

    private GiftPageBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout giftLine1,
            @NonNull LinearLayout giftLine2
    ) {
        this.rootView = rootView;
        this.giftLine1 = giftLine1;
        this.giftLine2 = giftLine2;
    }

    @NonNull
    public static GiftPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams because attach is false. Attachment happens below,
        // and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.gift_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPageBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.ll_gift_line1;
            LinearLayout giftLine1 = rootView.findViewById(id);
            if (giftLine1 == null) {
                break missingId;
            }

            id = R.id.ll_gift_line2;
            // This lookup runs only when ll_gift_line1 was found. If this row is absent, id holds
            // R.id.ll_gift_line2 for the message.
            LinearLayout giftLine2 = rootView.findViewById(id);
            if (giftLine2 == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a LinearLayout fails
            // here with ClassCastException only when both rows are present.
            return new GiftPageBinding((LinearLayout) rootView, giftLine1, giftLine2);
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
