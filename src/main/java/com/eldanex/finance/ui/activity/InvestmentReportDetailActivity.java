/*
 * Shows one investment report and opens its service agreement. initView reads the "id" and
 * "order_id" extras into fields, and initData uses reportId, so it depends on initView having run
 * first. The detail request fills title, creation time, author and an HTML body, and sets the
 * agreement label only once a product arrives. Tapping that label requests agreement data for
 * orderId and starts AgreementActivity with a URL whose query string is built from the returned
 * fields.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.InvestmentReportAgreelBean;
import com.eldanex.finance.bean.InvestmentReportDetailBean;
import com.eldanex.finance.databinding.ActivityInvestmentreportDetailBinding;
import com.eldanex.finance.net.ApiParams;
import com.eldanex.finance.net.ApiService;
import com.eldanex.finance.net.callback.ApiObserver;
import com.eldanex.finance.net.callback.ApiSubscriber;

import java.util.HashMap;

public class InvestmentReportDetailActivity extends FinanceBaseActivity<ActivityInvestmentreportDetailBinding> {

    /**
     * Sent as id for the detail request; 0 when the "id" extra is missing.
     */
    private int reportId;
    private String agreementUrl;
    /**
     * Sent as cash_order_id when the agreement label is tapped; 0 when the "order_id" extra is
     * missing.
     */
    private int orderId;

    @Override
    protected void initData() {
        super.initData();

        HashMap<String, Object> params = ApiParams.getBaseParams();
        params.put("id", reportId);
        ApiService.getInvestmentReportDetail(params, new ApiObserver<InvestmentReportDetailBean>(this, false) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(InvestmentReportDetailBean data) {
                // Nothing on screen changes when either the reply or its product is null.
                if (data != null) {
                    InvestmentReportDetailBean.ProductBean product = data.product;
                    if (product != null) {
                        binding.tvTougudetailTitle.setText(product.name);
                        binding.tvTougudetailTime.setText(product.created_at);
                        binding.tvTougudetailAuthor.setText("作者: " + product.author);
                        String content = product.content;
                        Spanned spanned;
                        // From API 24 the flag form is used; the single-argument form used on
                        // older versions behaves like FROM_HTML_MODE_LEGACY.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(content);
                        }
                        binding.tvTougudetailContent.setText(spanned);
                        binding.tvInvestmentAgreement.setText(getResources().getString(R.string.investment_agreement));
                    }
                }

            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();

        reportId = getIntent().getIntExtra("id", 0);
        orderId = getIntent().getIntExtra("order_id", 0);
        // The click is handled by this activity's onClick, which matches the view id.
        binding.tvInvestmentAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_investment_agreement) {
            // 投服协议
            HashMap<String, Object> params = ApiParams.getBaseParams();
            params.put("cash_order_id", orderId);
            // A new agreement request is sent on each tap; nothing opens if the reply or its info
            // is null.
            ApiService.getInvestmentAgreement(params, new ApiSubscriber<InvestmentReportAgreelBean>(this) {
                @Override
                public void onSuccess(InvestmentReportAgreelBean data) {
                    if (data != null) {
                        InvestmentReportAgreelBean.InfoBean info = data.info;
                        if (info != null) {
                            StringBuilder url = new StringBuilder();
                            url.append("https://agreement-host.example/sub/xld_tzgwfwxy_new.html?");
                            // Text fields such as payType, uname, tname, the date fields and
                            // moneyBig pass through Uri.encode; the other values are appended as
                            // they are.
                            url.append("uid=").append(info.uid).append("&payType=").append(Uri.encode(info.payType));
                            url.append("&tqcode=").append(info.tqcode).append("&uname=").append(Uri.encode(info.uname));
                            url.append("&umobile=").append(info.umobile).append("&money=").append(info.money);
                            url.append("&createTime=").append(info.createTime).append("&tname=").append(Uri.encode(info.tname));
                            url.append("&startTime=").append(info.startTime).append("&endTime=").append(info.endTime).append("&ucode=").append(info.ucode);
                            url.append("&startDate=").append(Uri.encode(info.startDate)).append("&endDate=").append(Uri.encode(info.endDate));
                            url.append("&createDate=").append(Uri.encode(info.createDate)).append("&moneyBig=").append(Uri.encode(info.moneyBig));
                            // Kept in a field but only read on the next line.
                            agreementUrl = url.toString();
                            Intent intent = new Intent(InvestmentReportDetailActivity.this, AgreementActivity.class);
                            intent.putExtra("url", agreementUrl);
                            intent.putExtra("save", true);
                            intent.putExtra("title", "投顾服务协议");
                            startActivity(intent);
                        }
                    }
                }

            }, this);
        }
    }
}
