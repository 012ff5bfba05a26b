/*
 * Shows red-diamond price choices as radio buttons built from AppState.diamondPriceItems, where
 * each entry splits on "::" into a command, a count and two label parts. Confirm reads the checked
 * button's id back as the list index and starts a diamond recharge through ScreenUtils when the
 * host is RedDiamondWithAristocraticPrivilegeActivity. A DiamondBalanceWatcher is registered with
 * the EventManager notifier in onCreateView and unregistered in onDestroy, and onResume queries
 * the balance through a lazily created AccountRequest.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.net.request.AccountRequest;
import com.eldanex.finance.ui.home.HomeBaseFragment;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.widget.GEditText;

public class RechargeRedDiamondFragment extends HomeBaseFragment {
    private RadioGroup mPayRg;
    private AccountRequest mBalanceRequest;
    private LinearLayout mDetailLayout;
    LinearLayout mResultLayout;
    LinearLayout mPriceLayout;
    private View mExpandLayout;
    private ImageView mExpandImg;
    private GEditText mMoneyText;
    TextView mDiamondCountTv;
    TextView mNobilityTv;
    TextView mPriceTv;
    TextView mDiscountTv;
    TextView mNoticeTv;
    TextView mRefreshTv;
    /**
     * Set in onCreateView from the text placed in mMoneyText and passed to startDiamondRecharge on
     * confirm.
     */
    String mCurrentBalance;
    private DiamondBalanceWatcher mcounts;

    public static final RechargeRedDiamondFragment newInstance() {

        return new RechargeRedDiamondFragment();
    }


    /**
     * Flips mDetailLayout and the arrow icon together; onCreateView calls it once, so the section
     * starts in the opposite state to its layout visibility.
     */
    private void toggleState() {
        if (mDetailLayout.getVisibility() == View.GONE) {//未显示
            mDetailLayout.setVisibility(View.VISIBLE);
            expandView(mExpandLayout);
            mExpandImg.setImageResource(R.drawable.ic_diamond_in_expanded);
        } else {
            mDetailLayout.setVisibility(View.GONE);
            collapseView(mExpandLayout);
            mExpandImg.setImageResource(R.drawable.ic_diamond_in_collapsed);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        View view = inflater.inflate(R.layout.red_diamond_rechange_tab,null);
        mPayRg = (RadioGroup) view.findViewById(R.id.pay_amount_rg);
        // Each button's id is set to its list index, which onClick uses to look the entry up
        // again; the first button is checked so confirm has a choice when the list is not empty.
        for (int i = 0; i < AppState.diamondPriceItems.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio, null);
            rb.setId(i);
            if (i == 0) {
                rb.setChecked(true);
            }
            mPayRg.addView(rb);
            // Parts 2 and 3 of the entry form the label, and the text from "(" through ")" is
            // shrunk to 80% and greyed. For example, "100" plus "(bonus 10)" keeps "100" as is and
            // styles "(bonus 10)". If a bracket is missing, indexOf returns -1 and setSpan throws.
            String counts = AppState.diamondPriceItems.get(i)
                    .split("::")[2]
                    + AppState.diamondPriceItems.get(i).split("::")[3];
            SpannableString spanString = new SpannableString(counts.trim());
            spanString.setSpan(new RelativeSizeSpan(0.80f),
                    counts.indexOf("("), counts.indexOf(")") + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(156,
                    156, 156));
            spanString.setSpan(span, counts.indexOf("("), counts.indexOf(")") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rb.setText(spanString);
        }
       mConfirmButtn =  (Button) view.findViewById(R.id.confirm);
        mConfirmButtn.setOnClickListener(this);
        firstPayOption = view.findViewById(R.id.wechat_payment);
        firstPayOption.setOnClickListener(this);
        secondPayOption = view.findViewById(R.id.bank_payment);
        secondPayOption.setOnClickListener(this);
        mExpandToggle = view.findViewById(R.id.expand_toggle);
        mExpandToggle.setOnClickListener(this);
        mMoneyText = (GEditText) view.findViewById(R.id.balance_number_display);
        String mBalance = LoginHelper.getUserId();
        mMoneyText.setText(mBalance);
        //光标移到末尾
        mMoneyText.setSelection(mBalance.length());
        mCurrentBalance = mBalance;
        mMoneyText.addTextChangedListener(new DiamondTextWatcher(this, view));
        mExpandImg = (ImageView) view.findViewById(R.id.expandIv);
        mExpandLayout = view.findViewById(R.id.diamond_logic_expanded);
        //展开布局
        mDetailLayout = (LinearLayout) view.findViewById(R.id.diamond_expanded);
        mPriceLayout = (LinearLayout) view.findViewById(R.id.amount_calculation_blk);
        mResultLayout = (LinearLayout) view.findViewById(R.id.amount_result_blk);
        mDiamondCountTv = (TextView) view.findViewById(R.id.exchange_to_account);
        mNobilityTv = (TextView) view.findViewById(R.id.exchange_privilege_tips_diamond);
        mPriceTv = (TextView) view.findViewById(R.id.price);
        mDiscountTv = (TextView) view.findViewById(R.id.discount_notice_diamond);
        mNoticeTv = (TextView) view.findViewById(R.id.notice_diamond);

        mRefreshTv = (TextView) view.findViewById(R.id.refresh_exchange_arrival);
        mRefreshTv.setOnClickListener(this);
        toggleState();
        mcounts = new DiamondBalanceWatcher(this);
            //注册监听
        EventManager.getInstance().getNotifier().register(mcounts);

        return view;

    }



    Button mConfirmButtn;
    View firstPayOption;
    View secondPayOption;
    View mExpandToggle;
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The checked id is the list index set in onCreateView; part 1 of that entry is parsed
            // as the count and part 0 is used as the command.
            case R.id.confirm:
                if(DeviceInfoUtils.isNetworkAvailable(getActivity())){
                    String command = "";
                    String mCounts = "";
                    for (int i = 0;
                         i < mPayRg.getChildCount(); i++) {
                        int currentItemId = mPayRg
                                .getCheckedRadioButtonId();
                        mCounts = AppState.diamondPriceItems.get(currentItemId)
                                .split("::")[1];
                        command = AppState.diamondPriceItems.get(currentItemId)
                                .split("::")[0];
                    }
                    Activity currentActivity = getActivity();
                    // Nothing starts unless the host is
                    // RedDiamondWithAristocraticPrivilegeActivity, whose roomId is forwarded; the
                    // host intent first gets a "FromWhichActivity" extra naming the host class.
                    if(currentActivity instanceof RedDiamondWithAristocraticPrivilegeActivity){
                        RedDiamondWithAristocraticPrivilegeActivity privilegeActivity =(RedDiamondWithAristocraticPrivilegeActivity)currentActivity;
                        Intent intent = currentActivity.getIntent();
                        intent.putExtra("FromWhichActivity", currentActivity.getClass().getName());
                        ScreenUtils.startDiamondRecharge(
                                currentActivity,
                                "2",
                                command,
                                Integer.parseInt(mCounts),
                                privilegeActivity.roomId,
                                mCurrentBalance, true, mCurrentBalance);

                    }
                }else{
                    showNetworkError();
                }

                break;
            case R.id.wechat_payment:
                ScreenUtils.openRecharge(getActivity(), "1");
                break;
            case R.id.bank_payment:
                ScreenUtils.openRecharge(getActivity(), "2");
                break;

            case R.id.expand_toggle:
                //展开或收起详细计算情况
                toggleState();
                break;

            // mBalanceRequest already exists here because onResume creates it before any click can
            // arrive.
            case R.id.refresh_exchange_arrival:
                //刷新余额
                mResultLayout.setVisibility(View.VISIBLE);
                mRefreshTv.setVisibility(View.GONE);
                mBalanceRequest.queryBalance(LoginHelper.getUserId());
                break;

            default:
                break;
        }
    }

    /**
     * Unregisters the watcher and clears the field, so a second call skips the unregister.
     */
    @Override
    public void onDestroy() {
        if (mcounts != null) {
            EventManager.getInstance().getNotifier().unregister(mcounts);
            mcounts = null;
        }
        super.onDestroy();
    }

    /**
     * Reuses one AccountRequest across resumes and refreshes the balance each time the fragment
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        if (mBalanceRequest == null) {
            mBalanceRequest = new AccountRequest(toString());
        }
        mBalanceRequest.queryBalance(LoginHelper.getUserId());
        super.onResume();
    }

}
