/*
 * Shared base for the personal screens: null-guarded static helpers for dialogs, view visibility
 * and event-dispatcher registration, plus one tracked LoadingDialog. Subclasses call showLoading
 * before a request and dismissLoading when it ends. Both subclasses shown pair registerListener in
 * onCreate with unregisterListener in onDestroy. click is an empty hook that subclasses override
 * to route view clicks.
 */
package com.eldanex.finance.ui.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.eldanex.finance.net.listener.UserInfoCallback;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.widget.LoadingDialog;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.module_common.toast.ToastUtil;

public class PersonBaseActivity
  extends BaseActivity
{
  /**
   * Holds only the dialog from the latest showLoading call, so dismissLoading cannot reach an
   * earlier dialog that was overwritten.
   */
  LoadingDialog loadingDialog;
  
  protected static void dismissDialog(Dialog dialog)
  {
    if ((dialog != null) && (dialog.isShowing())) {
      dialog.dismiss();
    }
  }
  
  protected static void emptyHook() {}
  
  protected static void hideView(View view)
  {
    if (view != null) {
      view.setVisibility(8);
    }
  }
  
  protected static void registerListener(UserInfoCallback callback)
  {
    if (callback != null) {
      EventManager.getInstance().getDispatcher().register(callback);
    }
  }
  
  protected static void showView(View view)
  {
    if (view != null) {
      view.setVisibility(0);
    }
  }
  
  protected static void unregisterListener(UserInfoCallback callback)
  {
    if (callback != null) {
      EventManager.getInstance().getDispatcher().unregister(callback);
    }
  }
  
  public void click(View view) {}
  
  protected final void dismissLoading()
  {
    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
      loadingDialog.dismiss();
    }
  }
  
  protected final String getStringRes(int resId)
  {
    return getResources().getString(resId);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onLeftBtnClick(View view)
  {
    // Closes the loading dialog before the left-button click reaches BaseActivity.
    dismissLoading();
    super.onLeftBtnClick(view);
  }
  
  protected final void showLoading(boolean cancelable)
  {
    // Builds a new dialog on each call; cancelable decides whether the user can close it.
    loadingDialog = new LoadingDialog(this).cancelable(cancelable);
    loadingDialog.show();
  }
  
  @Override
  protected final void showToast(int resId)
  {
    ToastUtil.showToast(this, resId);
  }
  
  @Override
  protected final void showToast(String message)
  {
    ToastUtil.showToast(this, message);
  }
}
