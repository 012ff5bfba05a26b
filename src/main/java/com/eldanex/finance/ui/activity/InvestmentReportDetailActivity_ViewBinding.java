/*
 * Binds the title, time, author and content text views of an InvestmentReportDetailActivity by id,
 * and sends clicks on the agreement text to its onClick; unbind undoes all of it. Construction
 * needs every id present with the stated type. unbind may run once, and a second call throws.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class InvestmentReportDetailActivity_ViewBinding implements Unbinder {
    private InvestmentReportDetailActivity target;

    private View agreementView;

    @UiThread
    public InvestmentReportDetailActivity_ViewBinding(final InvestmentReportDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tougudetail_title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_tougudetail_time, "field 'mTime'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_tougudetail_author, "field 'mAuthor'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_tougudetail_content, "field 'mContent'", TextView.class);
        // The agreement view is found untyped first, so the same object fills
        // mInvestmentAgreement, carries a debouncing click listener and is kept in agreementView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_investment_agreement, "field 'mInvestmentAgreement' and method 'onClick'");
        target.mInvestmentAgreement = Utils.castView(view, R.id.tv_investment_agreement, "field 'mInvestmentAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvestmentReportDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTime = null;
        target.mAuthor = null;
        target.mContent = null;
        target.mInvestmentAgreement = null;

        // Listener removal comes after the fields are nulled, which is why the view was kept in a
        // field of its own.
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
