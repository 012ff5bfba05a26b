/*
 * Shows the outcome of an album payment, either from the values passed in by the caller or from a
 * server query. initView copies the intent extras into fields, and initData depends on those
 * fields, so initView must run first. initData then chooses a path by payType: type 1 with status
 * 2 renders success from the extras, type 27 starts a countdown and queries when it reaches zero,
 * and type 124 queries at once. loadPayStatus picks the API call by albumType and sends the reply
 * to the success or failure view. The loading view stays up until one of these paths hides it.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.AlbumPayStatusBean;
import com.eldanex.finance.databinding.ActivityPayAlbumSuccessBinding;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * 页面介绍：专辑支付结果界面
 */
public class AlbumPayResultActivity extends FinanceBaseActivity<ActivityPayAlbumSuccessBinding> {

    /**
     * Countdown for the payType 27 path; initData disposes any earlier one before starting a new
     * one, and onStop disposes it.
     */
    private Disposable payTimer;
    /**
     * Stays 0 when the extra is absent; 2 is the success value, and the value is handed back to
     * the caller as "status" when the page is closed with "完成".
     */
    private int payStatus;  //支付状态
    private String albumName; //专辑名称
    private String nickname; //老师名称
    /**
     * With payType 1 this is shown as a coin amount and subtracted from userCoins; otherwise it is
     * shown unchanged after a ¥ sign.
     */
    private long price; //专辑价格
    private int payType; //支付类型
    private long giftDays; //赠送天数
    private String orderCode; //专辑订单
    private String endTime; //赠送直播间结束时间
    private long userCoins; //用户金币数量

    /**
     * Selects the status API in loadPayStatus; any value other than 1 or 2, including the default
     * 0, sends no request.
     */
    private int albumType;

    @Override
    protected void initData() {
        super.initData();
        // For payType 1 with any status other than 2, or any payType outside 1, 27 and 124, no
        // branch runs and the loading view stays on screen.
        if (payType == 1 && payStatus == 2) {
            showPaySuccessFromIntent();
        } else if (payType == 27) {
            //计时器回调为0时查询支付结果
            if (payTimer != null) {
                payTimer.dispose();
                payTimer = null;
            }
            // The query is made only on the tick whose value is 0; earlier ticks do nothing.
            payTimer = RxHelper.countdownSeconds(1L, this::onTimerTick);
        } else if (payType == 124) {
            loadPayStatus(orderCode);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            payStatus = intent.getIntExtra("payStatus", 0);
            // Extras are read only for a positive status, so otherwise payType stays 0 and
            // initData takes no branch.
            if (payStatus > 0) {
                albumName = intent.getStringExtra("albumName");
                nickname = intent.getStringExtra("nickname");
                price = intent.getLongExtra("price", 0);
                payType = intent.getIntExtra("payType", 0);
                giftDays = intent.getLongExtra("giftDays", 0);
                orderCode = intent.getStringExtra("orderCode");
                endTime = intent.getStringExtra("endTime");
                userCoins = intent.getLongExtra("userCoins", 0);
                albumType = intent.getIntExtra("albumType", 0);
            }
        }
        binding.btnPayStatus.setOnClickListener(this);
        // Shown until showPaySuccessFromIntent runs or a status request finishes.
        binding.loadingView.showLoading();
    }

    private void onTimerTick(Long time) throws Exception {
        if (time == 0) {
            loadPayStatus(orderCode);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (R.id.btn_pay_status == id) {
            // Only a success view sets this text, so a result is returned only after success;
            // after a failure, whose button reads the repay text, the page just closes.
            if (TextUtils.equals("完成", binding.btnPayStatus.getText())) {
                Intent intent = new Intent();
                intent.putExtra("status", payStatus);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPaySuccessFromIntent() {
        binding.loadingView.hideLoading();
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_success);
        binding.tvPayStatus.setText(getString(R.string.text_pay_success));
        binding.tvPayStatusDes.setText(getString(R.string.text_pay_success_des));
        binding.tvAlbumName.setText("专辑: " + albumName);
        binding.layoutAlbumInfo.setVisibility(View.VISIBLE);
        binding.tvTeacherName.setText("老师名称: " + nickname);
        if (payType == 1) {
            binding.tvPayPrice.setText("支付金额: " + price + "元宝");
            // Balance after payment, e.g. 500 coins and price 120 gives "(余额: 380元宝)"; the result
            // is not kept from going below zero.
            binding.tvBalance.setText("(余额: " + (userCoins - price) + "元宝)");
            binding.tvBalance.setVisibility(View.VISIBLE);
        } else {
            binding.tvPayPrice.setText("支付金额: ￥" + price);
            binding.tvBalance.setVisibility(View.GONE);
        }
        // Gift rows appear only when both an end time and a positive day count are present;
        // otherwise both rows are hidden.
        if (!StringUtils.isNullOrBlankString(endTime) && giftDays > 0) {
            ViewUtil.visible(binding.tvGiftDays);
            ViewUtil.visible(binding.tvGiftEndTime);
            binding.tvGiftDays.setText("赠送直播间: " + giftDays + "天");
            binding.tvGiftEndTime.setText("赠送直播间时间截止至 " + endTime);
        } else {
            ViewUtil.gone(binding.tvGiftDays);
            ViewUtil.gone(binding.tvGiftEndTime);
        }
        binding.tvOrderCode.setText("订单号: " + orderCode);
        binding.btnPayStatus.setText("完成");
        binding.layoutOrderInfo.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void showPaySuccess(AlbumPayStatusBean payStatusBean) {
        // Unlike the intent path, this does not hide the loading view itself; the subscriber's
        // finish callback does that.
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_success);
        binding.tvPayStatus.setText(getString(R.string.text_pay_success));
        binding.tvPayStatusDes.setText(getString(R.string.text_pay_success_des));
        binding.tvAlbumName.setText("专辑: " + payStatusBean.albumName);
        binding.layoutAlbumInfo.setVisibility(View.VISIBLE);
        binding.tvTeacherName.setText("老师名称: " + payStatusBean.nickname);
        // The queried price is in fen and shown in yuan, while the intent price is shown unchanged.
        binding.tvPayPrice.setText("支付金额: ￥" + StringExtKt.fenToYuan(payStatusBean.price));
        binding.tvBalance.setVisibility(View.GONE);
        if (!StringUtils.isNullOrBlankString(payStatusBean.endTime) && payStatusBean.giftDays > 0) {
            ViewUtil.visible(binding.tvGiftDays);
            ViewUtil.visible(binding.tvGiftEndTime);
            binding.tvGiftDays.setText("赠送直播间: " + payStatusBean.giftDays + "天");
            binding.tvGiftEndTime.setText("赠送直播间时间截止至 " + payStatusBean.endTime);
        } else {
            ViewUtil.gone(binding.tvGiftDays);
            ViewUtil.gone(binding.tvGiftEndTime);
        }
        binding.tvOrderCode.setText("订单号: " + payStatusBean.orderCode);
        binding.btnPayStatus.setText("完成");
        binding.layoutOrderInfo.setVisibility(View.VISIBLE);
    }

    private void showPayFailure() {
        binding.ivPayStatus.setImageResource(R.drawable.ic_pay_failure);
        binding.tvPayStatus.setText(getString(R.string.text_pay_failure));
        binding.tvPayStatusDes.setText(getString(R.string.text_pay_failure_des));
        // INVISIBLE keeps the space of the hidden sections, so the layout does not shift.
        binding.layoutAlbumInfo.setVisibility(View.INVISIBLE);
        binding.btnPayStatus.setText(getString(R.string.text_repay));
        binding.layoutOrderInfo.setVisibility(View.INVISIBLE);
    }

    private void loadPayStatus(final String orderCode) {
        HashMap<String, Object> requestParams = RequestParams.getBaseParams();
        requestParams.put("orderCode", orderCode);
        RxSubscriber<AlbumPayStatusBean> albumPayStatusBeanRxSubscriber = new RxSubscriber<AlbumPayStatusBean>(activity) {

            @Override
            public void onSuccess(final AlbumPayStatusBean payStatusBean) {
                // A null reply and any status other than 2 both count as a failure.
                if (payStatusBean != null) {
                    if (payStatusBean.payStatus == 2) {
                        //支付成功
                        showPaySuccess(payStatusBean);
                    } else {
                        showPayFailure();
                    }
                } else {
                    showPayFailure();
                }
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // A failed request also shows the failure view, so the button then offers to pay
                // again.
                showPayFailure();
            }

            @Override
            public void finish() {
                super.finish();
                // Runs after both success and error, so the loading view is hidden whichever way
                // the request ends.
                binding.loadingView.hideLoading();
            }
        };
        if (albumType == 2) {
            ApiClient.loadAlbumPayStatus(requestParams, albumPayStatusBeanRxSubscriber, this);
        } else if (albumType == 1) {
            ApiClient.loadAlbumPayStatusWithError(requestParams, albumPayStatusBeanRxSubscriber, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once disposed, a countdown that has not reached 0 never triggers the query.
        if (payTimer != null) {
            payTimer.dispose();
        }
    }
}
