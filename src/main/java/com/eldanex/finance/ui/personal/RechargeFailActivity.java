/*
 * Shows a recharge-failure screen with three actions: call the customer service number, return to
 * RechargeActivityV2, or open the service room. Each action and the close button report a click
 * through reportClick, which reads the "pay_type" extra. The back key is routed to the same close
 * handler. The failure message is shown only for pay type "1".
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.model.RoomDetail;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.utils.ScreenUtils;

import java.util.HashMap;

public class RechargeFailActivity extends PersonBaseActivity implements View.OnClickListener {

	private ViewGroup callServiceView;
	private ViewGroup continueRechargeView;
	private ViewGroup serviceRoomView;
	private TextView failMessageView;

	/**
	 * Name of the extra whose value, when present, describes where the user came from; onClick
	 * checks it against the service room number.
	 */
	public static String roomOrOtherKey = "isRoom_orOther";

	/**
	 * Pay types "1", "2" and "3" each map to a "from" label, and other types add no "from" entry.
	 * The tracked event name is fixed as "EnchargeFail".
	 */
	private void reportClick(String itemName) {
		String payType = getIntent().getStringExtra("pay_type");
		HashMap<String, String> contents = new HashMap<String, String>();
		if ("1".equals(payType)) {
			contents.put("from", "\u652f\u4ed8\u5b9d\u5feb\u6377\u652f\u4ed8");
		} else if ("2".equals(payType)) {
			contents.put("from", "\u652f\u4ed8\u5b9d\u7f51\u9875\u652f\u4ed8");
		} else if ("3".equals(payType)) {
			contents.put("from", "\u624b\u673a\u5145\u503c\u5361");
		} 
		contents.put("action", itemName);

		StatsTracker.trackSingleEvent(RechargeFailActivity.this,  "EnchargeFail");
	}

	@Override
	protected final boolean shouldHandleBack() {
		return false;
	};

	protected final void reportRechargeFail() {
		RoomDetail roomDetail = new RoomDetail();
		roomDetail.roomId = AppState.serviceRoomId;
		roomDetail.roomName = AppState.serviceRoomName;
		// The room number is turned into a string by concatenation, e.g. 100 becomes "100", and
		// "Recharge_Fail" is passed along as the source.
		ScreenUtils.openRoom(RechargeFailActivity.this, "" + AppState.serviceRoomNumber, AppState.serviceRoomName, "", "0",
				"Recharge_Fail");
	}

	@Override
	public void onBackPressed() {
		// Back behaves exactly like the close button, so it is also reported before the page
		// exits.
		onRightBtnClick(null);
	}

	@Override
	public void onClick(View v) {
		// While ScreenUtils.isInCall() is true, every button click is ignored.
		if (!ScreenUtils.isInCall()) {
			switch (v.getId()) {
			case R.id.call_service_btn:
				reportClick("拨打客服 点击次数");
				Intent phoneIntent = new Intent();
				// ACTION_CALL dials the number directly, and Android requires the CALL_PHONE
				// permission for it.
				phoneIntent.setAction("android.intent.action.CALL");
				phoneIntent.setData(Uri.parse("tel:" + getResources().getString(R.string.default_customer_service_phone)));
				startActivity(phoneIntent);
				break;
			case R.id.continue_recharge_btn:
				reportClick("继续充值 点击次数");
				Intent intent = new Intent(getApplicationContext(), RechargeActivityV2.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing RechargeActivityV2 back to the top
				// instead of stacking a new one; this page then finishes.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				break;
			case R.id.service_room_btn:
				reportClick("进入客服房间 点击次数");
				String from = getIntent().getStringExtra(roomOrOtherKey);
				// Example with service room number 100: a from of "RoomActivity:200" shows the
				// confirm dialog, while an empty from or "RoomActivity:100" opens the room
				// directly.
				if (!TextUtils.isEmpty(from) && !from.contains("RoomActivity:" + AppState.serviceRoomNumber)) {
					ScreenUtils.showConfirmDialog(RechargeFailActivity.this,
							new ConfirmDialogListener(RechargeFailActivity.this), R.string.recharge_fail_title,
							R.string.recharge_fail_no, R.string.recharge_fail_yes);
				} else {
					reportRechargeFail();
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_fail);
		setTitle(R.string.recharge_result_page_title);
		setLeftIcon(R.drawable.ic_actionbar_back);
		initActionBar();
		callServiceView = (ViewGroup) findViewById(R.id.call_service_btn);
		continueRechargeView = (ViewGroup) findViewById(R.id.continue_recharge_btn);
		serviceRoomView = (ViewGroup) findViewById(R.id.service_room_btn);
		failMessageView = (TextView) findViewById(R.id.fail_message);

		String payType = getIntent().getStringExtra("pay_type");

		// Only pay type "1" shows the text from the "fail_msg" extra; for other types the message
		// view keeps its visibility from the layout.
		if (payType != null && payType.equals("1")) {
			failMessageView.setVisibility(View.VISIBLE);
			String failMessage = getIntent().getStringExtra("fail_msg");
			failMessageView.setText(failMessage);
		}
		callServiceView.setOnClickListener(this);
		continueRechargeView.setOnClickListener(this);
		serviceRoomView.setOnClickListener(this);
	}

	@Override
	public void onRightBtnClick(View right) {
		reportClick("关闭 点击次数");
		ScreenUtils.exitPage(this);
	}
}
