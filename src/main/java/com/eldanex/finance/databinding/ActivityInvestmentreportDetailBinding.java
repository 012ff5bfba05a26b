/*
 * Holds the title bar and five TextViews of the activity_investmentreport_detail layout, whose
 * root is a LinearLayout. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from bind on an existing view. bind resolves the ids in a fixed order and
 * throws a NullPointerException carrying the resource name of the first missing one. No field of a
 * returned binding is null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityInvestmentreportDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose return type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleLayout titleLayout;

    @NonNull
    public final TextView tvInvestmentAgreement;

    @NonNull
    public final TextView tvTougudetailAuthor;

    @NonNull
    public final TextView tvTougudetailContent;

    @NonNull
    public final TextView tvTougudetailTime;

    @NonNull
    public final TextView tvTougudetailTitle;

    /**
     * Private, so bind is the only way to build an instance, and every argument has been checked
     * there.
     */
    private ActivityInvestmentreportDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TitleLayout titleLayout, @NonNull TextView tvInvestmentAgreement,
            @NonNull TextView tvTougudetailAuthor, @NonNull TextView tvTougudetailContent,
            @NonNull TextView tvTougudetailTime, @NonNull TextView tvTougudetailTitle) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tvInvestmentAgreement = tvInvestmentAgreement;
        this.tvTougudetailAuthor = tvTougudetailAuthor;
        this.tvTougudetailContent = tvTougudetailContent;
        this.tvTougudetailTime = tvTougudetailTime;
        this.tvTougudetailTitle = tvTougudetailTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvestmentreportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout params declared on the XML root are ignored and the root
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvestmentreportDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never inflated with attach set, since the inflater would then return the parent. The
        // root is added separately so bind always gets it, and a true flag with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_investmentreport_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvestmentreportDetailBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, break exits here with id holding the failing resource. Success
        // returns inside the block, so the lines after it run only for a missing view.
        missingId: {
            id = R.id.title_layout;
            TitleLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_investment_agreement;
            TextView tvInvestmentAgreement = rootView.findViewById(id);
            if (tvInvestmentAgreement == null) {
                break missingId;
            }

            id = R.id.tv_tougudetail_author;
            TextView tvTougudetailAuthor = rootView.findViewById(id);
            if (tvTougudetailAuthor == null) {
                break missingId;
            }

            id = R.id.tv_tougudetail_content;
            TextView tvTougudetailContent = rootView.findViewById(id);
            if (tvTougudetailContent == null) {
                break missingId;
            }

            id = R.id.tv_tougudetail_time;
            TextView tvTougudetailTime = rootView.findViewById(id);
            if (tvTougudetailTime == null) {
                break missingId;
            }

            id = R.id.tv_tougudetail_title;
            TextView tvTougudetailTitle = rootView.findViewById(id);
            if (tvTougudetailTitle == null) {
                break missingId;
            }

            return new ActivityInvestmentreportDetailBinding((LinearLayout) rootView, titleLayout,
                    tvInvestmentAgreement, tvTougudetailAuthor, tvTougudetailContent,
                    tvTougudetailTime, tvTougudetailTitle);
        }
        // For a layout lacking tv_tougudetail_time, the four earlier lookups succeed and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
