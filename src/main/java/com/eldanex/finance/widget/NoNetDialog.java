/*
 * Full-screen dialog shown while the network is down, with a close button that ends the live room.
 * The owner activity comes from the constructor context. onCreate builds the window and wires the
 * button to onClick, and show swallows failures. Chained setters store flags, and setContext swaps
 * the context that onClick checks.
 */
package com.eldanex.finance.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.eldanex.finance.R;
import com.eldanex.finance.component.live.LiveRoomActivity;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;

/**
 * Full-screen no-network dialog whose close button dismisses it and finishes the live room.
 */
public class NoNetDialog extends Dialog implements View.OnClickListener {

	boolean cancelable = true;
	boolean showCloseButton = false;
	boolean dismissOnNoNet = false;

	private Button closeButton;
	
	private Context context;

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public NoNetDialog(Context context) {
		super(context, R.style.AnimDialogLoading);
		this.setOwnerActivity((Activity) context);
		this.context = context;
	}

	public NoNetDialog setDismissOnNoNet(boolean dismissOnNoNet) {
		this.dismissOnNoNet = dismissOnNoNet;
		return this;
	}
	
	/**
	 * Changes only the context that onClick tests; the owner activity set in the constructor stays
	 * as it was.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	

	public NoNetDialog setShowCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
		return this;
	}

	public NoNetDialog withCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_no_net_close) {
			// Closing acts only when context is the live room, and any other context ignores the
			// click. The dialog is dismissed before the activity finishes.
			if (this.context != null && this.context instanceof LiveRoomActivity) {
				dismiss();
				((LiveRoomActivity)this.context).finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View root = AppContext.getLayoutInflater().inflate(R.layout.animloading_with_close, null);
		// Content is sized to the screen's pixel width and height, matching the MATCH_PARENT
		// window set above.
		this.setContentView(root, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext())));
		closeButton = this.findViewById(R.id.btn_no_net_close);
		closeButton.setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		// Any exception from showing, for example while the owner activity is finishing, is logged
		// instead of crashing the caller.
		try {
			super.show();
		} catch (Exception e) {
			LogUtils.printThrowable(e);
		}
	}

	/**
	 * The same Activity cast applies as in the one-argument constructor.
	 */
	public NoNetDialog(Context context, int theme) {
		super(context, R.style.AnimDialogLoading);
		this.setOwnerActivity((Activity) context);
		this.context = context;
	}
}
