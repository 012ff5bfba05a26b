/*
 * Shows a permission description screen with no title bar and no animation. The only way out is
 * tapping agreeText, which sets RESULT_OK and finishes.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityPermissionDescriptionBinding;

public class PermissionDescriptionActivity extends FinanceBaseActivity<ActivityPermissionDescriptionBinding> {

	@SuppressLint("SetTextI18n")
	@Override
	protected void initView() {
		super.initView();
		binding.agreeText.setOnClickListener(this);
	}

	@Override
	protected boolean isTitleEnabled() {
		return false;
	}

	@Override
	protected boolean isAnimationEnabled() {
		return false;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (binding.agreeText.getId() == view.getId()) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key-down means a back press never closes this screen, so the caller's
		// result always comes from the agree tap.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
