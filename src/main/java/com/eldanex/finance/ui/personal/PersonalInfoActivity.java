/*
 * Shows the logged-in user's profile and coin balances and lets the user edit the nickname or
 * exchange peas. onCreate fills name and ID from cached user info, registers a
 * UserInfoUpdateListener, fires the account and charge-data requests and shows a cancelable
 * loading dialog. applyUserInfo and applyCoinsInfo take JSON results and update the views and the
 * cached UserInfo. click opens the nickname editor, whose result onActivityResult applies, or
 * builds the pea exchange dialog. handleError starts an exchange for a given amount.
 */
package com.eldanex.finance.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.helper.LoginHelper;
import com.eldanex.finance.model.UserInfo;
import com.eldanex.finance.net.request.AccountRequest;
import com.eldanex.finance.net.request.ChargeDataLoader;
import com.eldanex.finance.net.request.JsonFieldReader;
import com.eldanex.finance.widget.IdentityView;
import com.eldanex.modules.widget.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity
  extends PersonBaseActivity
{
  /**
   * The coin and pea strings start at "-1", and peasValue at -1, until applyCoinsInfo fills them.
   */
  String coins = "-1";
  private TextView nicknameText;
  Button exchangeButton;
  private TextView accountIdText;
  boolean isRefreshing = false;
  int state;
  AccountRequest accountRequest;
  IdentityView identityView;
  TextView coinsText;
  TextView peasText;
  String peas = "-1";
  int peasValue = -1;
  ChargeDataLoader userInfoRequest;
  UserInfoUpdateListener userInfoListener;
  
  public final void applyCoinsInfo(String json)
  {
    try
    {
      JSONObject object = new JSONObject(json);
      coins = JsonFieldReader.getString(object, "coins", null);
      peas = JsonFieldReader.getString(object, "peas", null);
      // A missing "peas" sets peasValue to -1. A non-numeric one makes Double.valueOf throw
      // NumberFormatException, which is caught below.
      peasValue = peas == null ? -1 : Double.valueOf(peas).intValue();
      // Reached only when the peas parse succeeds; for example, "35.8" gives peasValue 35. After a
      // NumberFormatException, coins and peas already hold the new strings, but these views and
      // the cached coins keep their old values.
      coinsText.setText(coins);
      peasText.setText(peas);
      LoginHelper.getUserInfo().coins = coins;
    }
    catch (JSONException exception) {}
    catch (NumberFormatException exception) {}
  }
  
  public final void applyUserInfo(String userInfo)
  {
    // The raw string is saved first, so the store is updated even when the face key is missing and
    // getString throws; the old face then stays.
    LoginHelper.saveUserInfo(userInfo);
    try
    {
      JSONObject object = new JSONObject(userInfo);
      LoginHelper.getUserInfo().face = object.getString("face");
    }
    catch (JSONException exception)
    {
      exception.printStackTrace();
    }
    nicknameText.setText(LoginHelper.getNickname());
    identityView.setUserInfo(userInfo);
  }
  
  @Override
  public void click(View view)
  {
    switch (view.getId())
    {
    default: 
      return;
    // Request code 1000 ties this launch to the nickname handling in onActivityResult.
    case R.id.modify: 
      Intent intent = new Intent(this, ModifyPersonInfoActivity.class);
      intent.putExtra("nickname", nicknameText.getText().toString());
      startActivityForResult(intent, 1000);
      return;
    case R.id.btnExchange: 
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      EditText editText = (EditText) View.inflate(this, R.layout.edittext_layout, null);
      // Before applyCoinsInfo has run, the message shows -1 as the pea count.
      builder.setMessage(getResources().getString(R.string.exchange_tips) + peasValue + "\n" + getResources().getString(R.string.exchange_tips2));
      builder.enableInput();
      builder.setView(editText);
      builder.setNegativeButton(2131165276, null);
      // The positive button's listener is handed this dialog's EditText.
      builder.setPositiveButton(2131165275, new PeaExchangeListener(this, editText));
      builder.showDialog();
    }
  }
  
  @Override
  public void finish()
  {
    // The identity view is recycled on every finish, before the base class closes the activity.
    identityView.recycle();
    super.finish();
  }
  
  /**
   * Shows a non-cancelable loading dialog, then sends the amount as a string through
   * userInfoRequest.exchange.
   */
  protected final void handleError(int amount)
  {
    getStringRes(R.string.controller_error_msg);
    showLoading(false);
    userInfoRequest.exchange(String.valueOf(amount));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a result of -1 for request 1000 copies the returned nickname into the view and
    // LoginHelper; every result still reaches the base class.
    if (resultCode == -1) {
      switch (requestCode)
      {
      default: 
        break;
      case 1000: 
        String nickname = data.getStringExtra("nickname");
        nicknameText.setText(nickname);
        LoginHelper.setNickname(nickname);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.info_modify);
    setTitle(R.string.userinfo_title);
    identityView = ((IdentityView)findViewById(R.id.identity_icon));
    nicknameText = ((TextView)findViewById(R.id.nickname_));
    accountIdText = ((TextView)findViewById(R.id.userid));
    UserInfo userInfo = LoginHelper.getUserInfo();
    if (userInfo != null)
    {
    	nicknameText.setText(userInfo.nickname);
    	accountIdText.setText(userInfo.userId);
    }
    userInfoListener = new UserInfoUpdateListener(this);
    registerListener(userInfoListener);
    
    String info = getIntent().getStringExtra("userinfo");
    if ((info != null) && (!info.equals(""))) {
    	identityView.setUserInfo(info);
    }
    accountRequest = new AccountRequest(toString());
    accountRequest.request();
    exchangeButton = ((Button)findViewById(R.id.btnExchange));
    exchangeButton.setEnabled(false);
    coinsText = ((TextView)findViewById(R.id.text_coin));
    peasText = ((TextView)findViewById(R.id.text_pea));
    userInfoRequest = new ChargeDataLoader(toString());
    userInfoRequest.load();
    showLoading(true);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Releases the listener after the base onDestroy, matching registerListener in onCreate.
    unregisterListener(userInfoListener);
  }
}
