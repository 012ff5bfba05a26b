/*
 * Loading spinner dialog with a fixed style, configured by chained setters before it is shown.
 * onCreate reads fullScreen only when the window is first created, so changing it after the first
 * show does not change the window flags. show logs failures instead of throwing them.
 */
package com.eldanex.finance.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.eldanex.finance.R;
import com.eldanex.lib_base.log.LogUtils;

public class LoadingDialog extends Dialog
{
	boolean cancelable = false;
	boolean fullScreen = true;
	boolean keepScreenOn = false;

	public LoadingDialog(Context context)
	{
		super(context, R.style.AnimDialogLoading);
	}

	/**
	 * Each setter returns this, so calls can be chained straight after the constructor.
	 */
	public LoadingDialog setCanceledOnTouch(boolean canceledOnTouch) {
		this.cancelable = canceledOnTouch;
		return this;
	}
	
	public LoadingDialog setKeepScreenOn(boolean keepScreenOn) {
		this.keepScreenOn = keepScreenOn;
		return this;
	}
	
	public LoadingDialog setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With both flags set, touches outside the dialog window go to the windows behind it, and
		// the dialog receives ACTION_OUTSIDE events instead.
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}
		this.setContentView(R.layout.animloading);
		setCanceledOnTouchOutside(false);
	}

	private LoadingDialog(Context paramContext, boolean paramBoolean, DialogInterface.OnCancelListener paramOnCancelListener) {
		super(paramContext, paramBoolean, paramOnCancelListener);
	}

	public LoadingDialog(Context context, int theme)
	{
		super(context, R.style.AnimDialogLoading);
	}

	@Override
	public void show() {
		// Exceptions from super.show, such as a window that can no longer be added, are logged
		// rather than passed to the caller.
		try {
			super.show();
		} catch (Exception e) {
			LogUtils.printThrowable(e);
		}
	}
}
