/*
 * Shows four toggle images for push settings, restores their selected states from a '|'-separated
 * preference string when the screen is created, and writes them back when it closes. The main
 * toggle also animates a panel holding the other three toggles: click starts a vertical scale
 * animation, and onAnimationEnd then calls showView or hideView depending on which animation
 * ended. finish builds the string in the same field order that onCreate reads, saves it, asks the
 * application to update push settings, then closes the screen.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.modules.utils.PreferenceUtils;

public class PushMessageSettingActivity extends PersonBaseActivity implements Animation.AnimationListener {

	private ImageView soundSwitch;
	private ImageView vibrateSwitch;
	private ImageView nightSwitch;
	private ImageView mainSwitch;
	private View settingsPanel;
	/**
	 * A new animation is created on each main-switch click; onAnimationEnd compares by identity
	 * against showAnimation to choose which panel call to make.
	 */
	ScaleAnimation showAnimation,hideAnimation;
	@Override
	public void click(View v) {
		switch (v.getId()) {
		// Main switch: flips its own state and animates the panel the opposite way from its
		// current visibility, so a visible panel collapses and a hidden one expands.
		case 2131296418:
			mainSwitch.setSelected(!mainSwitch.isSelected());
			if (settingsPanel.getVisibility() == View.VISIBLE) {

				// Scales height from full to zero around pixel point (0, 1); fillAfter holds the
				// collapsed frame until onAnimationEnd calls hideView.
				hideAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
						0.0f, 1.0f);
				hideAnimation.setDuration(300);
				hideAnimation.setFillAfter(true);
				hideAnimation.setAnimationListener(this);
				settingsPanel.startAnimation(hideAnimation);
			} else {
				showAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
						0.0f, 0.0f);
				showAnimation.setDuration(300);
				showAnimation.setFillAfter(true);
				showAnimation.setAnimationListener(this);
				settingsPanel.startAnimation(showAnimation);
			}
			break;
		// The other three cases only flip their own toggle; their states reach the preference only
		// when finish runs.
		case 2131296421:
			vibrateSwitch.setSelected(!vibrateSwitch.isSelected());
			break;
		case 2131296423:
			soundSwitch.setSelected(!soundSwitch.isSelected());
			break;
		case 2131296425:
			nightSwitch.setSelected(!nightSwitch.isSelected());
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_pushmessagesetting);
		setTitle(getString(R.string.personal_settions_push_message));
		settingsPanel = findViewById(R.id.push_setting_panel);
		vibrateSwitch = (ImageView) findViewById(R.id.vibrate_switch);
		soundSwitch = (ImageView) findViewById(R.id.sound_switch);
		// Default when no setting is stored: sound selected, the others left unselected.
		soundSwitch.setSelected(true);
		nightSwitch = (ImageView) findViewById(R.id.night_switch);
		mainSwitch = (ImageView) findViewById(R.id.main_switch);
		String pushSettingString = PreferenceUtils.getString(this, "guagua",
				"key_push_setting");
		if (!TextUtils.isEmpty(pushSettingString)) {
			String[] tempArray = null;
			// Fields are indexed as main, sound, vibrate, night, so at least four integer fields
			// are needed. A value of 0 selects a toggle, 1 clears it, and any other number leaves
			// the default.
			tempArray = pushSettingString.split("\\|");
			// "0" means selected, "1" means not selected
			if (Integer.valueOf(tempArray[1]).intValue() == 0) {
				soundSwitch.setSelected(true);
			} else if (Integer.valueOf(tempArray[1]).intValue() == 1) {
				soundSwitch.setSelected(false);
			}
			if (Integer.valueOf(tempArray[2]).intValue() == 0) {
				vibrateSwitch.setSelected(true);
			} else if (Integer.valueOf(tempArray[2]).intValue() == 1) {
				vibrateSwitch.setSelected(false);
			}
			if (Integer.valueOf(tempArray[3]).intValue() == 0) {
				nightSwitch.setSelected(true);
			} else if (Integer.valueOf(tempArray[3]).intValue() == 1) {
				nightSwitch.setSelected(false);
			}
			// A selected main toggle hides the panel, which matches click: selecting main while
			// the panel is visible runs the hide animation.
			if (Integer.valueOf(tempArray[0]).intValue() == 0) {
				mainSwitch.setSelected(true);
				hideView(settingsPanel);
			} else if (Integer.valueOf(tempArray[0]).intValue() == 1) {
				mainSwitch.setSelected(false);
				showView(settingsPanel);
			}
		}

	}

	@Override
	public void finish() {

		// Each toggle becomes 0 when selected and 1 otherwise, in index order main, sound,
		// vibrate, night. For example, main off, sound on, vibrate off, night on gives
		// "1|0|1|0|22:00|8:00".
		StringBuilder builder = new StringBuilder();
		if (mainSwitch.isSelected()) {
			builder.append("0|");
		} else {

			builder.append("1|");
		}
		if (soundSwitch.isSelected()) {
			builder.append("0|");
		} else {
			builder.append("1|");
		}
		if (vibrateSwitch.isSelected()) {
			builder.append("0|");
		} else {
			builder.append("1|");
		}
		if (nightSwitch.isSelected()) {
			builder.append("0|");
		} else {
			builder.append("1|");
		}
		// The trailing time pair is fixed; onCreate never reads any field past index 3.
		builder.append("22:00|8:00");
		PreferenceUtils.putString(this, "guagua",
				"key_push_setting", builder.toString());
		((GuaGuaApplication) getApplicationContext()).updatePushSetting();
		super.finish();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Any animation other than showAnimation, including hideAnimation, ends with hideView.
		if(animation==showAnimation)
		{
			showView(settingsPanel);
		}else
		{
			hideView(settingsPanel);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	

	
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}
