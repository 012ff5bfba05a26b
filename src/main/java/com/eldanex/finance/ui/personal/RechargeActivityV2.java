/*
 * Offers payment options for a recharge and reacts to the result each payment flow returns.
 * onCreate reads the order details from the launching intent. onClick then hands off to
 * ScreenUtils.startRecharge when hasMoney is false; when it is true, it starts the payment
 * directly through the ChargeDataLoader or the web recharge screen. onActivityResult maps the
 * returned "pay_result" to success or failure screens. For hasMoney orders, a PayResultListener is
 * registered on the event bus and unregistered in onDestroy.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.data.loader.ChargeDataLoader;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.utils.LoginHelper;
import com.eldanex.finance.utils.ScreenUtils;
import com.eldanex.modules.event.bus.EventManager;
import com.eldanex.modules.utils.DeviceInfoUtils;

public class RechargeActivityV2 extends PersonBaseActivity implements View.OnClickListener {

	private String roomId;

	/**
	 * Taken from the "hasMoney" extra; it decides both whether clicks pay directly and whether a
	 * PayResultListener is registered.
	 */
	private boolean hasMoney = false;
	private String broadId;
	int coin;
	private String goodsId;
	String type, payedUserId;
	private PayResultListener payResultListener;

	ChargeDataLoader payOrderManager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// True only when the returned intent carries WebRechargeActivity.RECHARGE_FAIL_KEY set to
		// true.
		boolean need_refresh = false;
		if (data != null)
			need_refresh = data != null ? data.getBooleanExtra(WebRechargeActivity.RECHARGE_FAIL_KEY, false) : false;

		// This failure screen does not depend on "pay_result" below, so a single result can show
		// it and still reach the checks that follow.
		if (need_refresh && (RechargeOrderActivity.requestCode == requestCode || requestCode == 0x8fc)) {
			ScreenUtils.showRechargeFail(this);
		}

		// With no data the method returns before super.onActivityResult is called.
		if (data == null) {
			return;
		}
		String result = data.getExtras().getString("pay_result");
		if (result != null) {
			// Type "2" credits payedUserId with an amount of 0; type "1" credits the signed-in
			// user with coin * 600, e.g. coin 5 gives 3000. Success and cancel clear the loader,
			// fail does not; any other type or result string does nothing here.
			if ("2".equals(type)) {
				if (result.equalsIgnoreCase("success")) {
					payOrderManager.clear();
					ScreenUtils.rechargeSuccess(RechargeActivityV2.this, payedUserId, 0, true);
				} else if (result.equalsIgnoreCase("fail")) {
					ScreenUtils.showRechargeFail(this);
				} else if (result.equalsIgnoreCase("cancel")) {
					payOrderManager.clear();
					ScreenUtils.showRechargeFail(this);
				}
			} else if ("1".equals(type)) {
				if (result.equalsIgnoreCase("success")) {
					payOrderManager.clear();
					ScreenUtils.rechargeSuccess(RechargeActivityV2.this, LoginHelper.getUserId(), coin * 600, true);
				} else if (result.equalsIgnoreCase("fail")) {
					ScreenUtils.showRechargeFail(this);
				} else if (result.equalsIgnoreCase("cancel")) {
					payOrderManager.clear();
					ScreenUtils.showRechargeFail(this);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Checked before the switch, so no payment option starts without a connection.
		if (!DeviceInfoUtils.isNetworkConnected(this)) {
			showToast(R.string.network_error);
			return;
		}
		switch (v.getId()) {

		case R.id.card_alipay:
			StatsTracker.trackEvent(this, "EnchargeType",
					"\u652f\u4ed8\u5b9d\u5feb\u6377\u652f\u4ed8");
			// "1", "2" and "46" are the pay codes passed on. Without hasMoney, the code goes to
			// startRecharge together with the coin and room data.
			if (!hasMoney) {
				ScreenUtils.startRecharge(this, "1", null, coin, roomId, broadId);
			} else {
				// Stored on this activity's own intent, so later reads of getIntent() here see the
				// chosen type; for this option it is set only on the direct-pay path.
				getIntent().putExtra("pay_type", "1");
				// Direct requests pass coin as a string, e.g. 5 becomes "5", along with the type,
				// goods and room values read from the launching intent.
				payOrderManager.requestPay(String.valueOf(coin), payedUserId, "1", type, goodsId, roomId, broadId, null);
				showLoading(false);
			}

			break;
		case R.id.card_alipay_web:
			// Unlike the quick and bank options, the web option records its pay type before the
			// hasMoney branch, so it is set on both paths.
			getIntent().putExtra("pay_type", "2");
			StatsTracker.trackEvent(this, "EnchargeType", "\u652f\u4ed8\u5b9d\u7f51\u9875\u652f\u4ed8");

			if (!hasMoney) {
				ScreenUtils.startRecharge(this, "2", null, coin, roomId, broadId);
			} else {
				ScreenUtils.startWebRecharge(this, String.valueOf(coin), roomId, broadId, goodsId, type, payedUserId,
						null);
			}

			break;
		case R.id.card_recharge_btn:
			getIntent().putExtra("pay_type", "3");
			StatsTracker.trackEvent(this, "EnchargeType", "\u624b\u673a\u5361\u5145\u503c");
			ScreenUtils.startCardRecharge(this, roomId, broadId);
			break;

		case R.id.card_unimpay:
			StatsTracker.trackEvent(this, "EnchargeType",
					"\u94f6\u8054\u5361\u5145\u503c");
			if (!hasMoney) {
				ScreenUtils.startRecharge(this, "46", null, coin, roomId, broadId);
			} else {
				getIntent().putExtra("pay_type", "46");
				payOrderManager.requestBankPay(String.valueOf(coin), payedUserId, "46", type, goodsId, roomId, broadId,
						null);
				showLoading(false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With "needFinish" set, the activity finishes without reading extras or creating
		// payOrderManager, so both it and payResultListener stay null.
		if (getIntent().getBooleanExtra("needFinish", false)) {
			finish();
		} else {
			setContentView(R.layout.act_charge_subpage);
			setTitle(R.string.chongzhi);
			roomId = getIntent().getStringExtra("roomid");
			broadId = getIntent().getStringExtra("broadid");
			coin = getIntent().getIntExtra("coin", 0);
			type = getIntent().getStringExtra("type");
			goodsId = getIntent().getStringExtra("goodsId");
			hasMoney = getIntent().getBooleanExtra("hasMoney", false);
			payedUserId = getIntent().getStringExtra("payedUserId");
			// A preset coin amount hides the card recharge button and card_recharge_other.
			if (coin > 0) {
				findViewById(R.id.card_recharge_other).setVisibility(View.GONE);
				findViewById(R.id.card_recharge_btn).setVisibility(View.GONE);
			}
			if (hasMoney) {
				payResultListener = new PayResultListener(this);
				EventManager.getInstance().getBus().register(payResultListener);
			}
			// Created last and only on the non-finishing path; onActivityResult and the direct-pay
			// clicks use it.
			payOrderManager = new ChargeDataLoader(toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers activities that never registered, either because hasMoney was
		// false or because needFinish ended onCreate early.
		if (payResultListener != null) {
			EventManager.getInstance().getBus().unregister(payResultListener);
			payResultListener = null;
		}

	}

}
