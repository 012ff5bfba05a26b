/*
 * Collects a phone recharge card's serial and password and submits them as a recharge. onCreate
 * reads the amount, pay type, phone type and room, broad and agent ids from the intent, sets the
 * carrier label and expected length, and registers a RechargeResultListener that stays registered
 * until onDestroy. onClick strips spaces, checks both lengths against the phone type and, when a
 * network is available, shows a non-cancelable loading dialog and calls RechargeRequest.submit.
 * Touches outside the inputs and submit button hide the keyboard and move focus off the inputs.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.net.request.ChargeDataLoader;
import com.eldanex.finance.net.request.RechargeRequest;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.module_common.toast.ToastUtil;

public class PhoneCardRechargeActivity
  extends PersonBaseActivity
  implements View.OnClickListener
{
  EditText cardPasswordInput;
  EditText cardSerialInput;
  private String agentId;
  /**
   * Set in onCreate to payValue times 600; for example, a pay value of 10 gives 6000.
   */
  long coinAmount = 0L;
  private String broadId;
  private TextView amountText;
  /**
   * Set from the phone type in onCreate (36, 20 or 8) and sent as the first submit argument. It
   * stays 0 when no phone type is given.
   */
  private int expectedLength;
  
  private String payType;
  private long payValue;
  private String phoneType;
  private String roomId;
  private RechargeRequest rechargeRequest;
  private RechargeResultListener rechargeListener;
  private Button submitButton;
  ChargeDataLoader userInfoRequest;
  private TextView carrierText;
  
  /**
   * Public and static, so whatever value it holds when finish runs becomes the result for every
   * instance.
   */
  public static int resultCode = 101;
  
  /**
   * Undoes the focus block that clearFocus sets, making both inputs focusable again, including in
   * touch mode.
   */
  static void enableInputFocus(PhoneCardRechargeActivity activity)
  {
    activity.cardSerialInput.setFocusable(true);
    activity.cardPasswordInput.setFocusable(true);
    activity.cardSerialInput.setFocusableInTouchMode(true);
    activity.cardPasswordInput.setFocusableInTouchMode(true);
  }
  
  public void clearFocus(View view)
  {
    if (view != null)
    {
      // Blocking focus on both inputs lets the parent take it, and FocusResetRunnable is posted on
      // the serial input 100 ms later. The cast requires the focused view's parent to be a
      // ViewGroup.
      cardSerialInput.setFocusable(false);
      cardPasswordInput.setFocusable(false);
      cardSerialInput.postDelayed(new FocusResetRunnable(this), 100L);
      ViewGroup parent = (ViewGroup) view.getParent();
      parent.setFocusable(true);
      parent.setFocusableInTouchMode(true);
      parent.requestFocus();
    }
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Hides the keyboard when the touch falls outside the inputs and the submit button.
    boolean touchedOutside = true;
    // A touch counts as inside when its pointer lies strictly within a view's screen box. For
    // example, a view at (100, 200) sized 300x80 takes x between 100 and 400 and y between 200 and
    // 280, edges excluded.
    View[] views = new View[] { cardSerialInput, cardPasswordInput, submitButton };
    int count = views.length;
    int i = 0;
    while (i < count)
    {
      View view = views[i];
      int[] location = { 0, 0 };
      view.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int bottom = view.getHeight() + top;
      int right = view.getWidth() + left;
      // Tests the pointer of the current action, so a multi-touch event uses the finger that
      // changed.
      int pointerIndex = event.getActionIndex();
      if ((event.getX(pointerIndex) > left) && (event.getX(pointerIndex) < right) && (event.getY(pointerIndex) > top) && (event.getY(pointerIndex) < bottom))
      {
        touchedOutside = false;
        break;
      }
      i++;
    }
    if (touchedOutside)
    {
      DeviceInfoUtils.hideSoftInput(cardSerialInput, this);
      clearFocus(getCurrentFocus());
    }
    // The event is always passed on, so hiding the keyboard never consumes the touch.
    return super.dispatchTouchEvent(event);
  }
  
  @Override
  public void finish()
  {
    // Each finish sets the static resultCode as the result, whatever the recharge outcome.
    setResult(resultCode);
    super.finish();
  }
  
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Only the click id matched here continues; any other id returns at once.
            case 2131296397: 
                break;
            default: 
                return;
        }
        // Spaces are stripped from the serial and the password, as their length checks at the
        // next step ignore inner spaces.
        String serial = cardSerialInput.getText().toString().trim().replace(" ", "");
        String password = cardPasswordInput.getText().toString().trim().replace(" ", "");

        boolean valid = false;
        if (!TextUtils.isEmpty(serial))
        {
            // Recomputes the same stripped length. A phone type other than the three checked
            // leaves valid false.
            int serialLength = cardSerialInput.getText().toString().trim().replace(" ", "").length();
            if ("china_mobile".equals(phoneType)) {
                if ((serialLength == 10) || (serialLength == 16) || (serialLength == 17)) {
                    valid = true;
                }
            } else if ("china_union".equals(phoneType)) {
                if (serialLength == 15) {
                    valid = true;
                }
            } else if ("china_telecom".equals(phoneType)) {
                if (serialLength == 19) {
                    valid = true;
                }
            }
        }
        // Runs only when the serial passed and the password is not empty, and its result replaces
        // the serial result. For example, with the type that needs a 15-character serial, a
        // 19-character password passes and an 18-character one fails.
        if ((valid) && (!TextUtils.isEmpty(password)))
        {
            int passwordLength = cardPasswordInput.getText().toString().trim().replace(" ", "").length();
            if ("china_mobile".equals(phoneType)) {
                if ((passwordLength == 8) || (passwordLength == 17) || (passwordLength == 18) || (passwordLength == 21)) {
                    valid = true;
                } else {
                    valid = false;
                }
            } else if ("china_union".equals(phoneType))
            {
                if (passwordLength == 19) {
                    valid = true;
                } else {
                    valid = false;
                }
            } else if ("china_telecom".equals(phoneType))
            {
                if (passwordLength == 18) {
                    valid = true;
                } else {
                    valid = false;
                }
            }
            else valid = false;
        }
        else
        {
            valid = false;
        }
        if (valid)
        {
            clearFocus(getCurrentFocus());
            DeviceInfoUtils.hideSoftInput(cardSerialInput, this);
            // Without a network, only a toast appears and nothing is submitted. With one, two
            // empty strings fill the arguments between the password and roomId.
            if (DeviceInfoUtils.isNetworkAvailable(this))
            {
                showLoading(false);

                rechargeRequest.submit("" + expectedLength, "" + payValue, serial, password, "", "", roomId, broadId, agentId);
            }
            else
            {
                showToast(R.string.network_error);
            }
        }
        else
        {
            ToastUtil.showToast(this, "序列号或卡密输入错误");
        }
    }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mobile_charge);
    setTitle(R.string.mobile_card_recharge);
    cardSerialInput = ((EditText)findViewById(R.id.payment_serial_input));
    cardSerialInput.setCompoundDrawables(null, null, null, null);
    cardPasswordInput = ((EditText)findViewById(R.id.payment_password_input));
    cardPasswordInput.setCompoundDrawables(null, null, null, null);
    submitButton = ((Button)findViewById(R.id.btnNext));
    amountText = ((TextView)findViewById(R.id.amount));
    carrierText = ((TextView)findViewById(R.id.card_type));
    submitButton.setOnClickListener(this);
    cardSerialInput.addTextChangedListener(new CardSerialWatcher(this));
    Intent intent = getIntent();
    payValue = intent.getLongExtra("mobile_card_payvalue", 0L);
    payType = intent.getStringExtra("pay_type");
    phoneType = intent.getStringExtra("phone_type");
    coinAmount = (payValue * 600L);
    roomId = intent.getStringExtra("roomid");
    broadId = intent.getStringExtra("broadid");
    agentId = intent.getStringExtra("agent_id");
    // A non-null phone type matching neither of the first two values takes the last branch, with
    // length 8. A null type leaves expectedLength at 0 and the amount text unset.
    if (phoneType != null)
    {
      if ("china_telecom".equals(phoneType))
      {
        carrierText.setText(R.string.cardrecharge_telecom);
        expectedLength = 36;
      }
      else if ("china_union".equals(phoneType))
      {
        carrierText.setText(R.string.cardrecharge_unicom);
        expectedLength = 20;
      }
      else
      {
        carrierText.setText(R.string.cardrecharge_mobile);
        expectedLength = 8;
      }
      amountText.setText(payValue + "元");
    }
    rechargeListener = new RechargeResultListener(this);
    userInfoRequest = new ChargeDataLoader(toString());
    registerListener(rechargeListener);
    rechargeRequest = new RechargeRequest(toString());
  }
  
  @Override
  protected void onDestroy()
  {
    // Unregisters before the base onDestroy, the reverse of the registration in onCreate.
    unregisterListener(rechargeListener);
    super.onDestroy();
  }
  
  @Override
  protected void onPause()
  {
    DeviceInfoUtils.hideSoftInput(cardSerialInput, this);
    super.onPause();
  }
  
  /**
   * Focuses the view and asks the input method service to show the keyboard for it.
   */
  public void requestFocus(View view)
  {
    view.requestFocus();
    ((InputMethodManager)getSystemService("input_method")).showSoftInput(view, 1);
  }
}
