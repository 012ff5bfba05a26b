/*
 * Offers phone-card carrier rows, showing only the row that matches the application's channel id,
 * and forwards the chosen carrier to the recharge order screen with pay type "3".
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.util.ScreenUtils;

public class RechargePhonePayActivity extends PersonBaseActivity implements View.OnClickListener {

	/**
	 * Any click starts the order screen; an id outside the three carrier rows passes an empty
	 * carrier string. The roomid and broadid extras this screen received are passed on.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = getIntent();
		int id = v.getId();
		String mobileOperator = "";
		switch (id) {
		case R.id.rlCMCC:
			mobileOperator = "china_mobile";
			break;
		case R.id.rlCUC:
			mobileOperator = "china_union";
			break;
		case R.id.rlTELECOM:
			mobileOperator = "china_telecom";
			break;
		default:
			break;
		}
		ScreenUtils.startRechargeOrder(this, "3", mobileOperator, 0, intent.getStringExtra("roomid"), intent.getStringExtra("broadid"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_phone_option);
		setTitle(R.string.title_phone_card_recharge);

		// Channels other than 216, 214 and 215 change no row, leaving every row at its layout
		// visibility.
		String channel = GuaGuaApplication.channelId;
		if (channel.equals("216")) {// 移动
			findViewById(R.id.rlCMCC).setVisibility(View.VISIBLE);
			findViewById(R.id.rlCUC).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM_new).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM_new_fixed).setVisibility(View.GONE);
		} else if (channel.equals("214")) {// 联通
			findViewById(R.id.rlCMCC).setVisibility(View.GONE);
			findViewById(R.id.rlCUC).setVisibility(View.VISIBLE);
			findViewById(R.id.rlTELECOM).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM_new).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM_new_fixed).setVisibility(View.GONE);
		} else if (channel.equals("215")) {// 电信
			findViewById(R.id.rlCMCC).setVisibility(View.GONE);
			findViewById(R.id.rlCUC).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM).setVisibility(View.VISIBLE);
			findViewById(R.id.rlTELECOM_new).setVisibility(View.GONE);
			findViewById(R.id.rlTELECOM_new_fixed).setVisibility(View.GONE);

		}
	}

}
