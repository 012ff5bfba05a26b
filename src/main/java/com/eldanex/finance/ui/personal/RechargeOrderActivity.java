/*
 * Builds a recharge order screen whose title, amount buttons and visible sections depend on the
 * "pay_type" and "phone_type" extras read in onCreate. setupOptions loads an amount list from
 * AppState into up to nine buttons, and selectAmount and the custom input keep selectedAmount and
 * priceValue in step. Submit either sends the agent id from mKeyboard to checkAgent or calls
 * startPayment directly, which routes to a phone-card screen, an order request or a WeChat pay
 * launch by pay type. onActivityResult reads "pay_result" from the screens started here and
 * reports success or failure through ScreenUtils.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.net.request.AccountRequest;
import com.eldanex.finance.net.request.ChargeDataLoader;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.EditDaiLiNumFL;
import com.eldanex.finance.widget.RechargeIdentityView;
import com.eldanex.finance.widget.RemoteImageView;
import com.eldanex.finance.widget.SoftInputRl;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.modules.widget.GEditText;

import java.util.ArrayList;

public class RechargeOrderActivity extends PersonBaseActivity implements View.OnClickListener {

	private TextView carrierText;
	RechargeIdentityView identityView;
	RemoteImageView logoImage;
	private LinearLayout extraLayout;
	private TextView bonusText;
	private TextView discountText;
	private TextView tipText;
	EditDaiLiNumFL mKeyboard;
	/**
	 * Amounts parsed from the AppState list chosen in setupOptions; index i backs the button at
	 * optionIds[i] and the matching case in onClick.
	 */
	private Integer[] amountOptions;
	/**
	 * Starts at the nine button slots and is lowered by setupOptions to the number of amounts when
	 * fewer are supplied, so the style loops stop at the filled slots.
	 */
	private int optionCount = 9;
	TextView amountDisplay;
	GEditText customAmountInput;
	View customAmountView;
	private String payType;
	private String phoneType;
	private int[] optionIds = { R.id.amount_1, R.id.amount_2, R.id.amount_3, R.id.amount_4, R.id.amount_5, R.id.amount_6, R.id.amount_7,
			R.id.amount_8, R.id.amount_9 };
	/**
	 * Sized for the initial nine slots, but setupOptions fills entries only up to optionCount, so
	 * later slots stay unset.
	 */
	private TextView[] optionViews = new TextView[optionCount];
	private ViewGroup typeLayout;
	private TextView amountHintText;
	TextView phoneText;
	private String roomId;
	private String broadId;
	private BalanceObserver balanceObserver;
	/**
	 * Amount sent with orders and payment launches; zero means nothing is chosen, and submit then
	 * shows a toast instead of paying.
	 */
	long selectedAmount = 0;
	/**
	 * Derived in selectAmount as 600 times the chosen preset, shown in amountDisplay and passed to
	 * onRechargeSucceeded on a "success" result.
	 */
	long priceValue = 0;
	/**
	 * Read from the "coin" extra; a value above zero makes setupOptions hand the first selection
	 * to DelayedOptionSetup instead of picking the first preset.
	 */
	long coinCount = 0;

	ChargeDataLoader orderRequest;
	private String agentId;
	/**
	 * Request code whose result is checked for WebRechargeActivity.RECHARGE_FAIL_KEY in
	 * onActivityResult.
	 */
	public static int requestCode = 200;
	DisplayImageOptions displayOptions = new Builder().a(R.drawable.ic_default).b(R.drawable.ic_default).c(R.drawable.ic_default)
			.a(true).a().a(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(200)).b();
	private Handler handler = new Handler();
	/**
	 * Passed when starting PhoneCardRechargeActivity so onActivityResult can tell its result apart
	 * from the web recharge one.
	 */
	private int phoneCardRequestCode = 100;

	/**
	 * Clears every button style, then highlights the one at position, and sets priceValue to 600
	 * times price, so choosing 10 shows 6000. The custom input is emptied and both keyboards are
	 * hidden, and the input is swapped back for its clickable placeholder view.
	 */
	private void selectAmount(int position, long price) {
		resetOptionStyles();
		customAmountInput.setText("");
		optionViews[position].setBackgroundResource(R.drawable.amount_btn_down);
		optionViews[position].setTextColor(0xFF1DC271);
		priceValue = 600L * price;
		amountDisplay.setText(priceValue + "");
		DeviceInfoUtils.hideSoftInput(customAmountInput, RechargeOrderActivity.this);
		mKeyboard.hideKeyboard();
		selectedAmount = price;
		customAmountView.setVisibility(View.VISIBLE);
		customAmountInput.setVisibility(View.GONE);
	}

	/**
	 * Parses each string into the same index of intAmounts; the loop runs over the array length,
	 * so callers size the array from the list. A non-numeric entry throws NumberFormatException.
	 */
	private static void fillAmounts(ArrayList<String> amounts, Integer[] intAmounts) {
		for (int i = 0; i < intAmounts.length; i++) {
			intAmounts[i] = Integer.parseInt((String) amounts.get(i));
		}
	}

	static String getUserPhone() {
		return LoginHelper.getUserInfo().phone + "";
	}

	/**
	 * Checks phoneType first: any non-null phoneType forwards the current intent, with roomid,
	 * broadid, agent_id and amount extras, to PhoneCardRechargeActivity whatever payType is.
	 * Otherwise payType "1" creates an order, "2" launches WeChat pay and "46" creates an exchange
	 * order; any other type does nothing. Types "2" and "46" refuse amounts above 30000 with a
	 * toast, and both order paths need the network.
	 */
	final void startPayment() {
		if (phoneType != null) {
			Intent intent = getIntent();
			intent.setClass(RechargeOrderActivity.this, PhoneCardRechargeActivity.class);
			intent.putExtra("roomid", roomId);
			intent.putExtra("broadid", broadId);
			intent.putExtra("agent_id", agentId);
			intent.putExtra("mobile_card_payvalue", selectedAmount);
			startActivityForResult(intent, phoneCardRequestCode);
		} else if ("1".equals(payType)) {
			if (DeviceInfoUtils.isNetworkAvailable(this)) {
				String userId = LoginHelper.getUserId();
				String num = String.valueOf(selectedAmount);
				String cardNo = "";
				orderRequest.createOrder(num, userId, payType, "", cardNo, roomId, broadId, agentId);
				showLoading(false);
			} else {
				showToast(R.string.no_network);
			}

		} else if ("2".equals(payType)) {
			if (selectedAmount > 30000L) {
				ToastUtil.showToast(getApplicationContext(), "");
			} else {
				ScreenUtils.startWechatPay(this, String.valueOf(selectedAmount), roomId, broadId, "", "1", LoginHelper.getUserId(), agentId);
			}

		} else if ("46".equals(payType)) {
			if (selectedAmount > 30000L) {
				ToastUtil.showToast(getApplicationContext(), "");
			} else if (DeviceInfoUtils.isNetworkAvailable(this)) {
				String userId = LoginHelper.getUserId();
				String num = String.valueOf(selectedAmount);
				orderRequest.createExchangeOrder(num, userId, payType, "1", "", roomId, broadId, agentId);
				showLoading(false);
			} else {
				showToast(R.string.no_network);
			}
		}
	}

	/**
	 * Clears the preset choice and price; with selectedAmount back at zero, submit is refused
	 * until a new amount is set.
	 */
	final void resetAmount() {
		resetOptionStyles();
		amountDisplay.setText("");
		selectedAmount = 0;
		priceValue = 0;
	}

	/**
	 * Loops only to optionCount, so buttons beyond the loaded amounts are never restyled.
	 */
	private void resetOptionStyles() {
		for (int i = 0; i < optionCount; i++) {
			optionViews[i].setBackgroundResource(R.drawable.amount_btn);
			optionViews[i].setTextColor(getResources().getColor(R.color.text_color_black));
		}
	}

	/**
	 * Chooses the list: when phoneType is set and payType is "3", the phone-card list for the
	 * carrier, with any carrier other than telecom or union falling back to the mobile list; the
	 * exchange list for "46"; otherwise the general recharge list.
	 */
	private void setupOptions() {
		if (phoneType != null && "3".equals(payType)) {
			extraLayout.setVisibility(View.GONE);
			if ("china_telecom".equals(phoneType)) {
				amountOptions = new Integer[AppState.telecomCardAmounts.size()];
				fillAmounts(AppState.telecomCardAmounts, amountOptions);
			} else if ("china_union".equals(phoneType)) {
				amountOptions = new Integer[AppState.unionCardAmounts.size()];
				fillAmounts(AppState.unionCardAmounts, amountOptions);

			} else {
				amountOptions = new Integer[AppState.mobileCardAmounts.size()];
				fillAmounts(AppState.mobileCardAmounts, amountOptions);
			}
		} else if ("46".equals(payType)) {
			amountOptions = new Integer[AppState.exchangeAmounts.size()];
			fillAmounts(AppState.exchangeAmounts, amountOptions);
		} else {
			amountOptions = new Integer[AppState.rechargeAmounts.size()];
			fillAmounts(AppState.rechargeAmounts, amountOptions);
		}
		if (amountOptions.length < optionCount) {
			optionCount = amountOptions.length;
		}
		for (int i = 0; i < optionCount; i++) {
			optionViews[i] = (TextView) findViewById(optionIds[i]);
			optionViews[i].setOnClickListener(this);
			optionViews[i].setText(amountOptions[i] + "");
		}
		// With three or fewer amounts only the used buttons are changed, and the rest keep the
		// visibility set in the layout.
		if (optionCount <= 3) {
			for (int i = 0; i < optionCount; i++) {
				optionViews[i].setVisibility(View.VISIBLE);
			}
		} else if (optionCount > 3 && optionCount <= 6) {
			for (int i = 0; i < optionIds.length; i++) {
				if (i < optionCount) {
					optionViews[i].setVisibility(View.VISIBLE);
				} else if (i < 6) {
					findViewById(optionIds[i]).setVisibility(View.INVISIBLE);
				} else {
					findViewById(optionIds[i]).setVisibility(View.GONE);
				}
			}
		} else {
			for (int i = 0; i < optionIds.length; i++) {
				if (i < optionCount) {
					optionViews[i].setVisibility(View.VISIBLE);
				} else {
					findViewById(optionIds[i]).setVisibility(View.INVISIBLE);
				}
			}
		}
		resetOptionStyles();
		// A positive coin count defers the first selection by 300 ms to DelayedOptionSetup;
		// otherwise the first amount is preselected when at least one exists.
		if (coinCount > 0) {
			handler.postDelayed(new DelayedOptionSetup(this), 300);
		} else if (optionCount > 0) {
			selectAmount(0, amountOptions[0]);
		}
	}

	/**
	 * @param v
	 *            :表示需要清除焦点的 View 将其父视图 的 isfocusbale 设置成true,控制焦点
	 */
	public void clearFocus(View v) {
		if (v != null) {
			ViewGroup group = (ViewGroup) v.getParent();
			group.setFocusable(true);
			group.setFocusableInTouchMode(true);
			group.requestFocus();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down outside the custom input's on-screen rectangle, the keyboard is
		// hidden and focus is dropped; the event is then always passed on so the tapped view still
		// gets it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX();
			float y = ev.getY();
			Rect frame = new Rect();
			customAmountInput.getGlobalVisibleRect(frame);
			if (!frame.contains((int) x, (int) y)) {
				// 关闭软键盘
				DeviceInfoUtils.hideSoftInput(customAmountInput, RechargeOrderActivity.this);
				customAmountInput.clearFocus();
			}

		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int data_requestCode, int resultCode, Intent data) {
		// Results without data are ignored. The phone-card and web-recharge failure checks run
		// first, and "pay_result" is then read for any request code, so one result can report a
		// failure from both checks.
		if (data != null) {
			if (data_requestCode == phoneCardRequestCode && resultCode == PhoneCardRechargeActivity.resultCode) {
				ScreenUtils.onRechargeFailed(this);
			} else if (RechargeOrderActivity.requestCode == data_requestCode && data != null
					&& data.getBooleanExtra(WebRechargeActivity.RECHARGE_FAIL_KEY, false)) {
				ScreenUtils.onRechargeFailed(this);
			}
			Bundle extras = data.getExtras();
			if (extras != null) {
				String str = extras.getString("pay_result");
				if (str != null) {
					// Success reports priceValue rather than selectedAmount and refreshes user
					// info; "cancel" also refreshes user info before reporting failure.
					if (str.equalsIgnoreCase("success")) {
						ScreenUtils.onRechargeSucceeded(this, LoginHelper.getUserId(), priceValue, true);
						orderRequest.requestUserInfo();
					} else if (str.equalsIgnoreCase("fail")) {
						ScreenUtils.onRechargeFailed(this);
					} else if (str.equalsIgnoreCase("cancel")) {
						orderRequest.requestUserInfo();
						ScreenUtils.onRechargeFailed(this);
					}
				}
			}
			super.onActivityResult(data_requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Each preset id maps to the same index in amountOptions that setupOptions used for its
		// label.
		case R.id.amount_1: {
			selectAmount(0, amountOptions[0]);
			break;
		}
		case R.id.amount_2: {
			selectAmount(1, amountOptions[1]);
			break;
		}
		case R.id.amount_3: {
			selectAmount(2, amountOptions[2]);
			break;
		}
		case R.id.amount_4: {
			selectAmount(3, amountOptions[3]);
			break;
		}
		case R.id.amount_5: {
			selectAmount(4, amountOptions[4]);
			break;
		}
		case R.id.amount_6: {
			selectAmount(5, amountOptions[5]);
			break;
		}
		case R.id.amount_7: {
			selectAmount(6, amountOptions[6]);
			break;
		}
		case R.id.amount_8: {
			selectAmount(7, amountOptions[7]);
			break;
		}
		case R.id.amount_9: {
			selectAmount(8, amountOptions[8]);
			break;
		}
		// Switching to custom entry clears the preset choice, swaps the placeholder for the input,
		// focuses it and opens the keyboard.
		case R.id.custom_amount:
			resetAmount();
			customAmountView.setVisibility(View.GONE);
			customAmountInput.setVisibility(View.VISIBLE);
			customAmountInput.requestFocus();
			DeviceInfoUtils.showSoftInput(RechargeOrderActivity.this);

			break;
		// Needs the network and a positive amount. A non-empty agent id from mKeyboard is sent to
		// checkAgent and stored in agentId, and startPayment is not called here in that case; an
		// empty id goes straight to startPayment.
		case R.id.submit_payment_btn: {
			if (DeviceInfoUtils.isNetworkAvailable(this)) {
				if (selectedAmount > 0) {
					String userId = mKeyboard.getAgentId();
					if (!TextUtils.isEmpty(userId)) {
						showLoading(false);
						orderRequest.checkAgent(userId);
						agentId = userId;
					} else {
						startPayment();
					}
				} else {
					showToast("");
				}
			} else {
				showToast(R.string.no_network);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_order);
		SoftInputRl main_root = (SoftInputRl) findViewById(R.id.root);
		mKeyboard = (EditDaiLiNumFL) findViewById(R.id.amount_keyboard);
		main_root.setListener(mKeyboard);
		typeLayout = (ViewGroup) findViewById(R.id.amount_choices);
		amountDisplay = (TextView) findViewById(R.id.amount_display);
		customAmountView = findViewById(R.id.custom_amount);
		carrierText = (TextView) findViewById(R.id.phone_operator);
		carrierText.setText(LoginHelper.getDisplayName());
		customAmountView.setOnClickListener(this);
		customAmountInput = (GEditText) findViewById(R.id.custom_amount_input);
		customAmountInput.addTextChangedListener(new AmountTextWatcher(this, (byte) 0));
		phoneText = (TextView) findViewById(R.id.phone_number);
		identityView = (RechargeIdentityView) findViewById(R.id.payment_number);
		logoImage = (RemoteImageView) findViewById(R.id.aris_ic_logo);
		amountHintText = (TextView) findViewById(R.id.amount_text);
		amountHintText.setText(LoginHelper.getUserId() + "");
		tipText = (TextView) findViewById(R.id.tip_text);
		bonusText = (TextView) findViewById(R.id.bonus_text);
		discountText = (TextView) findViewById(R.id.discount_text);
		customAmountInput.setGOnFocusChangeListener(new FocusChangeListener(this));
		findViewById(R.id.submit_payment_btn).setOnClickListener(this);
		extraLayout = (LinearLayout) findViewById(R.id.recharge_extra_options);
		Intent intent = getIntent();
		payType = intent.getStringExtra("pay_type");
		phoneType = intent.getStringExtra("phone_type");
		coinCount = intent.getIntExtra("coin", 0);
		roomId = intent.getStringExtra("roomid");
		broadId = intent.getStringExtra("broadid");
		// Uses the same payType and phoneType test as setupOptions; only the phone-card and
		// exchange types show the amount grid.
		if (phoneType != null && "3".equals(payType)) {
			setTitle(R.string.title_phone_card_recharge);
			typeLayout.setVisibility(View.VISIBLE);
		} else if ("46".equals(payType)) {
			setTitle(R.string.user_icon_exchange);
			typeLayout.setVisibility(View.VISIBLE);
			tipText.setText("");
			bonusText.setVisibility(View.GONE);
			discountText.setVisibility(View.GONE);
		} else if ("2".equals(payType)) {
			setTitle(R.string.title_wechat_recharge);
			typeLayout.setVisibility(View.GONE);
		} else {
			setTitle(R.string.recharge);
			typeLayout.setVisibility(View.GONE);
		}
		com.nostra13.universalimageloader.core.ImageLoader.a().a("drawable://" + R.drawable.ic_default, logoImage, displayOptions);
		// Registered here and unregistered in onDestroy, so balance updates reach this screen only
		// while it exists.
		balanceObserver = new BalanceObserver(this);
		registerListener(balanceObserver);
		orderRequest = new ChargeDataLoader(this.toString());
		setupOptions();
		AccountRequest balanceRequest = new AccountRequest(this.toString());
		balanceRequest.requestBalance();
		// 判断当前手机是否有值，有则显示手机号
		if (LoginHelper.getUserInfo().phone != null && !LoginHelper.getUserInfo().phone.equals("")) {
			phoneText.setText(getUserPhone());
		} else {
			// Without a stored phone, user info is requested instead of showing a number.
			orderRequest.requestUserInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterListener(balanceObserver);
	}

	@Override
	protected void onPause() {
		// Hides the keyboard before the screen leaves the foreground.
		DeviceInfoUtils.hideSoftInput(customAmountInput, RechargeOrderActivity.this);
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showToast("当前充值金额是:" + selectedAmount);
		return super.onTouchEvent(event);
	}
}
